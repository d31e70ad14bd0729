/*
 * Runs a one-screen photo editor: the user picks an image through a content chooser, steps through
 * numbered effects grouped in five categories, sees a preview and starts a background save. The
 * shared state is the current category (nCategoria, 1 to 5), the current effect (nEffetto, 1 to
 * that category's count) and a downscaled, orientation-corrected copy of the picture cached in
 * immagineSchermo. The effect, category and colour-slider handlers change that state and call
 * impostaFoto, which decodes the file only when the cache is empty, runs impostaEffetto on a
 * mutable copy and shows the result. Saving releases the cache and starts ThreadSalvataggio, and
 * MyHandler rebuilds the preview and closes the progress dialog when a result message arrives.
 */
package g.t.photoeffects;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

public class PhotoeffectsActivity extends Activity {
	
    /**
     * Request code passed to startActivityForResult by the load button, so onActivityResult can
     * tell the picker's reply apart from others.
     */
    public static final int SELECT_PICTURE=1;
    /**
     * Number of categories. It sizes numeroEffettiCategoria and sets the wrap-around limit of the
     * category buttons.
     */
    private static int numeroCategorie = 5;
	/**
	 * Filesystem path of the chosen picture. The preview, the EXIF lookup and the save thread all
	 * read from it, and it is set only after a path was found.
	 */
	private String filePath;
	/**
	 * Cached preview before any effect is applied. Null means the file must be decoded again,
	 * which is how a new picture or the end of a save forces a reload.
	 */
	private Bitmap immagineSchermo;
	private int heightFotoSchermo;
	private int widthFotoSchermo;
	/**
	 * Category index, starting at 1. It is 0 until a picture loads, but every button that reads it
	 * stays disabled until then.
	 */
	private int nCategoria;
	private int nEffetto;
	private ProgressDialog progressDialog;
	/**
	 * Reference to the activity, used inside the anonymous listeners where this would mean the
	 * listener.
	 */
	private PhotoeffectsActivity questa;
	private ImageView imageView;
	private SeekBar seekBarRed;
	private SeekBar seekBarGreen;
	private SeekBar seekBarBlue;
	private TextView titoloSeekBarRed;
	private TextView titoloSeekBarGreen;
	private TextView titoloSeekBarBlue;
	private Button pubblicita;
	private TextView labelEffetto;
	/**
	 * Effect count for each category, indexed by category minus one. The last effect of categories
	 * 4 and 5 has no case in impostaEffetto and is the one that shows the pubblicita button.
	 */
	private int[] numeroEffettiCategoria;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView, which comes a few lines
        // below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        questa=this;
        
        setContentView(R.layout.main);
        
        //Prendiamo le dimensioni in pixel...
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        
        // Index 0 belongs to category 1, so every lookup uses nCategoria-1.
        numeroEffettiCategoria = new int[PhotoeffectsActivity.numeroCategorie];
        numeroEffettiCategoria[0] = 12;
        numeroEffettiCategoria[1] = 41;
        numeroEffettiCategoria[2] = 8;
        numeroEffettiCategoria[3] = 22;
        numeroEffettiCategoria[4] = 15;
        
        seekBarRed = (SeekBar)findViewById(R.id.seekBarRed);
        seekBarRed.setVisibility(View.GONE);
        seekBarGreen = (SeekBar)findViewById(R.id.seekBarGreen);
        seekBarGreen.setVisibility(View.GONE);
        seekBarBlue = (SeekBar)findViewById(R.id.seekBarBlue);
        seekBarBlue.setVisibility(View.GONE);
        titoloSeekBarRed = (TextView)findViewById(R.id.titoloSeekBarRed);
        titoloSeekBarRed.setVisibility(View.GONE);
        titoloSeekBarGreen = (TextView)findViewById(R.id.titoloSeekBarGreen);
        titoloSeekBarGreen.setVisibility(View.GONE);
        titoloSeekBarBlue = (TextView)findViewById(R.id.titoloSeekBarBlue);
        titoloSeekBarBlue.setVisibility(View.GONE);
        
        imageView = (ImageView)findViewById(R.id.imageView);
        pubblicita = (Button)findViewById(R.id.pubblicita);
        pubblicita.setVisibility(View.GONE);
        labelEffetto = (TextView)findViewById(R.id.effetto);
        labelEffetto.setVisibility(View.VISIBLE);
        Button carica = (Button)findViewById(R.id.carica);
        Button salva = (Button)findViewById(R.id.salva);
        // Saving and browsing stay disabled until onActivityResult has loaded a picture, because
        // they need filePath and a category of at least 1.
        salva.setEnabled(false);
        Button menoEffetto= (Button)findViewById(R.id.menoEffetto);
        menoEffetto.setEnabled(false);
        Button piuEffetto= (Button)findViewById(R.id.piuEffetto);
        piuEffetto.setEnabled(false);
        menoEffetto.setText("<");
        Button menoCategoria=(Button)findViewById(R.id.menoCategoria);
        menoCategoria.setEnabled(false);
        Button piuCategoria=(Button)findViewById(R.id.piuCategoria);
        piuCategoria.setEnabled(false);
        menoCategoria.setText("<");
        TextView effetto=(TextView)findViewById(R.id.effetto);
        // Placeholder labels for the empty screen. Once a picture is shown, impostaTitoloEffetto
        // rewrites both labels through GestoreLabel.
        effetto.setText("1. "+this.getString(R.string.normale));
        TextView categoria=(TextView)findViewById(R.id.categoria);
        categoria.setText("Categoria: Effetti Geometrici");
        
        pubblicita.setOnClickListener(new OnClickListener() {
	         public void onClick(View v) {
	             Intent intent = 
					 new Intent(Intent.ACTION_VIEW);
	             // Opens the store listing URI given here with ACTION_VIEW.
	             intent.setData(Uri.parse("market://details?id=g.t.photoframes"));
				 startActivity(intent);
	         }
	    });
        
        carica.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
            	Intent intent = new Intent();
            	intent.setType("image/*");
            	intent.setAction(Intent.ACTION_GET_CONTENT);
            	// Wraps the GET_CONTENT request in a chooser. The reply arrives in
            	// onActivityResult under SELECT_PICTURE.
            	startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_PICTURE);
            }
         });
        
        piuEffetto.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
            	nEffetto++;
            	// Wraps past the last effect back to 1. With the 41 effects of category 2, effect
            	// 41 becomes 42 and then 1.
            	if (nEffetto > numeroEffettiCategoria[nCategoria-1])
            		nEffetto = 1;
            	// The three colour sliders and their titles are shown only for category 4 and only
            	// when an effect other than 1 is active, because only that category reads them, to
            	// build the frame colour.
            	if ((nCategoria == 4) && (nEffetto != 1)) {
            		seekBarRed.setVisibility(View.VISIBLE);
            		seekBarGreen.setVisibility(View.VISIBLE);
            		seekBarBlue.setVisibility(View.VISIBLE);
		            titoloSeekBarRed.setVisibility(View.VISIBLE);
		            titoloSeekBarGreen.setVisibility(View.VISIBLE);
		            titoloSeekBarBlue.setVisibility(View.VISIBLE);
            	} else {
            		seekBarRed.setVisibility(View.GONE);
    	            seekBarGreen.setVisibility(View.GONE);
    	            seekBarBlue.setVisibility(View.GONE);
    	            titoloSeekBarRed.setVisibility(View.GONE);
    	            titoloSeekBarGreen.setVisibility(View.GONE);
    	            titoloSeekBarBlue.setVisibility(View.GONE);
            	}
            	// On the last effect of category 4 (22) or 5 (15), the pubblicita button replaces
            	// the effect label. impostaEffetto has no case for these numbers, so the picture
            	// stays as it is.
            	if (((nCategoria == 5) || (nCategoria == 4)) && (nEffetto == numeroEffettiCategoria[nCategoria-1])) {
            		pubblicita.setVisibility(View.VISIBLE);
            		labelEffetto.setVisibility(View.GONE);
            	} else {
            		pubblicita.setVisibility(View.GONE);
            		labelEffetto.setVisibility(View.VISIBLE);
            	}
            	// Recomputes the preview from the cached original, so effects never stack.
            	impostaFoto();
            }
         });
        
        menoEffetto.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                nEffetto--;
            	// Wraps backwards: from effect 1 the count drops to 0 and is set to the category's
            	// last effect, for example 8 in category 3.
            	if (nEffetto == 0)
            		nEffetto = numeroEffettiCategoria[nCategoria-1];
            	if ((nCategoria == 4) && (nEffetto != 1)) {
            		seekBarRed.setVisibility(View.VISIBLE);
    	            seekBarGreen.setVisibility(View.VISIBLE);
    	            seekBarBlue.setVisibility(View.VISIBLE);
    	            titoloSeekBarRed.setVisibility(View.VISIBLE);
    	            titoloSeekBarGreen.setVisibility(View.VISIBLE);
    	            titoloSeekBarBlue.setVisibility(View.VISIBLE);
            	} else {
            		seekBarRed.setVisibility(View.GONE);
    	            seekBarGreen.setVisibility(View.GONE);
    	            seekBarBlue.setVisibility(View.GONE);
    	            titoloSeekBarRed.setVisibility(View.GONE);
    	            titoloSeekBarGreen.setVisibility(View.GONE);
    	            titoloSeekBarBlue.setVisibility(View.GONE);
            	}
            	if (((nCategoria == 5) || (nCategoria == 4)) && (nEffetto == numeroEffettiCategoria[nCategoria-1])) {
            		pubblicita.setVisibility(View.VISIBLE);
            		labelEffetto.setVisibility(View.GONE);
            	} else {
            		pubblicita.setVisibility(View.GONE);
            		labelEffetto.setVisibility(View.VISIBLE);
            	}
                impostaFoto();
            }
         });
        
        piuCategoria.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
            	nCategoria++;
            	// Categories cycle 1 to 5 and then back to 1.
            	if (nCategoria > PhotoeffectsActivity.numeroCategorie) 
            		nCategoria = 1;
            	// A category change always starts at effect 1. Both visibility checks below then
            	// come out false, so the sliders are hidden and the label is shown.
            	nEffetto = 1;
            	if ((nCategoria == 4) && (nEffetto != 1)) {
            		seekBarRed.setVisibility(View.VISIBLE);
            		seekBarGreen.setVisibility(View.VISIBLE);
            		seekBarBlue.setVisibility(View.VISIBLE);
		            titoloSeekBarRed.setVisibility(View.VISIBLE);
		            titoloSeekBarGreen.setVisibility(View.VISIBLE);
		            titoloSeekBarBlue.setVisibility(View.VISIBLE);
            	} else {
            		seekBarRed.setVisibility(View.GONE);
    	            seekBarGreen.setVisibility(View.GONE);
    	            seekBarBlue.setVisibility(View.GONE);
    	            titoloSeekBarRed.setVisibility(View.GONE);
    	            titoloSeekBarGreen.setVisibility(View.GONE);
    	            titoloSeekBarBlue.setVisibility(View.GONE);
            	}
            	if (((nCategoria == 5) || (nCategoria == 4)) && (nEffetto == numeroEffettiCategoria[nCategoria-1])) {
            		pubblicita.setVisibility(View.VISIBLE);
            		labelEffetto.setVisibility(View.GONE);
            	} else {
            		pubblicita.setVisibility(View.GONE);
            		labelEffetto.setVisibility(View.VISIBLE);
            	}
                impostaFoto();
            }
         });
        
        menoCategoria.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
            	nCategoria--;
            	// Stepping back from category 1 lands on the last category, 5.
            	if (nCategoria == 0) 
            		nCategoria = PhotoeffectsActivity.numeroCategorie;
            	nEffetto = 1;
            	if ((nCategoria == 4) && (nEffetto != 1)) {
            		seekBarRed.setVisibility(View.VISIBLE);
            		seekBarGreen.setVisibility(View.VISIBLE);
            		seekBarBlue.setVisibility(View.VISIBLE);
		            titoloSeekBarRed.setVisibility(View.VISIBLE);
		            titoloSeekBarGreen.setVisibility(View.VISIBLE);
		            titoloSeekBarBlue.setVisibility(View.VISIBLE);
            	} else {
            		seekBarRed.setVisibility(View.GONE);
    	            seekBarGreen.setVisibility(View.GONE);
    	            seekBarBlue.setVisibility(View.GONE);
    	            titoloSeekBarRed.setVisibility(View.GONE);
    	            titoloSeekBarGreen.setVisibility(View.GONE);
    	            titoloSeekBarBlue.setVisibility(View.GONE);
            	}
            	if (((nCategoria == 5) || (nCategoria == 4)) && (nEffetto == numeroEffettiCategoria[nCategoria-1])) {
            		pubblicita.setVisibility(View.VISIBLE);
            		labelEffetto.setVisibility(View.GONE);
            	} else {
            		pubblicita.setVisibility(View.GONE);
            		labelEffetto.setVisibility(View.VISIBLE);
            	}
                impostaFoto();
            }
         });
        
        salva.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
            	progressDialog = ProgressDialog.show(questa, "", 
            			PhotoeffectsActivity.this.getString(R.string.salvataggio));
            	// Releases the preview's pixel memory before the save starts. Because the field is
            	// left null, the impostaFoto call made by MyHandler decodes the file again.
            	immagineSchermo.recycle();
            	immagineSchermo = null;
            	// A Handler built with no arguments binds to the current thread's looper, here the
            	// UI thread, so handleMessage can safely touch views.
            	Handler handler = new MyHandler();
        	    ThreadSalvataggio mioThread = 
        	    	new ThreadSalvataggio(handler, filePath, nCategoria, nEffetto, questa);
        	    mioThread.start();
            }
         });
        
        seekBarRed.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
        	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}
			public void onStartTrackingTouch(SeekBar seekBar) {}
			// The preview is recomputed only when the finger lifts, not on every progress step,
			// because each recompute decodes nothing but still reprocesses every pixel.
			public void onStopTrackingTouch(SeekBar seekBar) {
				impostaFoto();
			}
        });
        
        seekBarGreen.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
        	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}
			public void onStartTrackingTouch(SeekBar seekBar) {}
			public void onStopTrackingTouch(SeekBar seekBar) {
				impostaFoto();
			}
        });
        
        seekBarBlue.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
        	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}
			public void onStartTrackingTouch(SeekBar seekBar) {}
			public void onStopTrackingTouch(SeekBar seekBar) {
				impostaFoto();
			}
        });
        
    }
    
    /**
     * Reads the view's laid-out size. Both values are 0 before the first layout pass, and
     * decodeFile then falls back to its default pixel budget.
     */
    public void trovaDimensioniMassimaFotoSchermo() {
    	heightFotoSchermo = imageView.getHeight();
		widthFotoSchermo = imageView.getWidth();
    }
    
    /**
     * Rotates clockwise by 90 degrees times molt: 1 turns right, -1 turns left, 2 turns upside
     * down. The result is a new bitmap whose width and height are swapped when molt is odd, and
     * bilinear filtering is on.
     */
    public Bitmap ruota90GradiVersoDestra(int molt, Bitmap bitmapDaRuotare) {
    	Matrix matrix = new Matrix();
    	matrix.postRotate(90 * molt);
    	return Bitmap.createBitmap(bitmapDaRuotare, 0, 0, bitmapDaRuotare.getWidth(), bitmapDaRuotare.getHeight(), matrix, true);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent); 
        switch(requestCode) { 
        case SELECT_PICTURE:
            if(resultCode == RESULT_OK){
                // Looks up the file path of the returned content URI through the MediaStore DATA
                // column.
                Uri selectedImage = imageReturnedIntent.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = this.getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                // The path is null when the cursor has no row or the column is absent.
                String percorso = (cursor.moveToFirst() && columnIndex >= 0) ? cursor.getString(columnIndex) : null;
                cursor.close();
                // With no path there is nothing to decode or save beside, so the old picture stays.
                if (percorso == null)
                	break;
                filePath = percorso;
                // A new picture always starts at category 1, effect 1, with the sliders hidden.
                nEffetto = 1;
        	    nCategoria = 1;
        	    seekBarRed.setVisibility(View.GONE);
	            seekBarGreen.setVisibility(View.GONE);
	            seekBarBlue.setVisibility(View.GONE);
	            titoloSeekBarRed.setVisibility(View.GONE);
	            titoloSeekBarGreen.setVisibility(View.GONE);
	            titoloSeekBarBlue.setVisibility(View.GONE);
	            // Clearing the cache makes impostaFoto decode the newly chosen file rather than
	            // reuse the old preview.
	            immagineSchermo = null;
                impostaFoto();
                Button salva = (Button)findViewById(R.id.salva);
                // The browse and save buttons are enabled only after the first successful load.
                // They stay enabled from then on.
                salva.setEnabled(true);
                Button menoEffetto= (Button)findViewById(R.id.menoEffetto);
                menoEffetto.setEnabled(true);
                Button piuEffetto= (Button)findViewById(R.id.piuEffetto);
                piuEffetto.setEnabled(true);
                Button menoCategoria=(Button)findViewById(R.id.menoCategoria);
                menoCategoria.setEnabled(true);
                Button piuCategoria=(Button)findViewById(R.id.piuCategoria);
                piuCategoria.setEnabled(true);
            }
            break;
        }
    }
      
    /**
     * Updates the effect and category labels for the current state. GestoreLabel receives both
     * TextViews and the activity.
     */
    public void impostaTitoloEffetto() {
    	TextView effetto=(TextView)findViewById(R.id.effetto);
    	TextView categoria=(TextView)findViewById(R.id.categoria);
    	GestoreLabel.labels(nCategoria, nEffetto, effetto, categoria, this);
    }
    
    /**
     * Applies the current category and effect to daMod and returns the bitmap to show. The pixels
     * are copied into an int array of width*height entries, changed by one static routine and
     * written back; for example, a 480x600 bitmap needs 288000 ints. Effect 1 and any number
     * without a case leave the array untouched. The bitmap must be mutable for setPixels to
     * succeed.
     */
    public Bitmap impostaEffetto(Bitmap daMod) {
    	int height=daMod.getHeight();
		int width=daMod.getWidth();
		int dim=height*width;
		// Cleared by effects that return a new bitmap (the rotations and wanted). Their size can
		// differ, so writing the old array back with the old width and height must be skipped.
		boolean cambia=true;
		// Asks for a collection before the large array is allocated, to lower the chance of
		// running out of memory.
		Runtime.getRuntime().gc();
		int[] pixels=new int[dim];
		daMod.getPixels(pixels,0,width,0,0,width,height);
		switch (nCategoria) {
		case 1:
			switch (nEffetto) {
			case 2:	pixels=EffettiGeometrici.specchioVerticale(pixels,width,height);
				break;
			case 3:	pixels=EffettiGeometrici.specchioOrizzontale(pixels,width,height);
				break;
			case 4:	pixels=EffettiGeometrici.specchioObliquo(pixels,width,height);
				break;
			case 5:	pixels=EffettiGeometrici.reverseVerticale(pixels,width,height);
				break;
			case 6:	pixels=EffettiGeometrici.reverseOrizzontale(pixels,width,height);
				break;
			case 7:	pixels=EffettiGeometrici.cerchio(pixels,width,height);
				break;
			case 8: cambia=false;
					daMod=ruota90GradiVersoDestra(1, daMod);
				break;
			case 9: cambia=false;
					daMod=ruota90GradiVersoDestra(-1, daMod);
				break;
			case 10: cambia=false;
						daMod=ruota90GradiVersoDestra(2, daMod);
				break;
			case 11: pixels=EffettiGeometrici.angoliInvertiti(pixels, width,height);
				break;
			case 12: pixels=EffettiGeometrici.mashUp(pixels, width,height);
				break;
			}
			break;
		case 2:
			switch (nEffetto) {
			case 2:	pixels=EffettiColore.soloRosso(pixels, width,height);
				break;
			case 3:	pixels=EffettiColore.soloVerde(pixels, width,height);
				break;
			case 4:	pixels=EffettiColore.soloBlu(pixels, width,height);
				break;
			case 5:	pixels=EffettiColore.soloGiallo(pixels, width,height);
				break;
			case 6:	pixels=EffettiColore.soloViola(pixels, width,height);
				break;
			case 7:	pixels=EffettiColore.soloAzzurro(pixels, width,height);
				break;
			case 8:	pixels=EffettiColore.soloArancio(pixels, width,height);
				break;
			case 9: pixels=EffettiColore.togliRosso(pixels, width,height);
				break;
			case 10:pixels=EffettiColore.togliVerde(pixels, width,height);
				break;
			case 11:pixels=EffettiColore.togliBlu(pixels, width,height);
				break;
			case 12:pixels=EffettiColore.coloriInversi(pixels, width,height);
				break;
			case 13:pixels=EffettiColore.RGBtoGBR(pixels, width,height);
				break;
			case 14:pixels=EffettiColore.RGBtoBRG(pixels, width,height);
			break;
			case 15:pixels=EffettiColore.greenForBlue(pixels, width,height);
				break;
			case 16:pixels=EffettiColore.redForBlue(pixels, width,height);
				break;
			case 17:pixels=EffettiColore.inverseDiScuri(pixels, width,height);
				break;
			case 18:pixels=EffettiColore.nero(pixels, width,height);
				break;
			case 19:pixels=EffettiColore.violetNeon(pixels, width,height);
				break;
			case 20:pixels=EffettiColore.blueMoonlight(pixels, width,height);
				break;
			case 21:pixels=EffettiColore.blueMoonlightDaSinistraADestra(pixels, width,height);
				break;
			case 22:pixels=EffettiColore.scurisci(pixels, width,height);
				break;
			case 23:pixels=EffettiColore.schiarisci(pixels, width,height);
				break;
			case 24:pixels=EffettiColore.grigi(pixels, width,height);
				break;
			case 25:pixels=EffettiColore.gialloPiuBlu(pixels, width,height);
				break;
			case 26:pixels=EffettiColore.cupo(pixels, width,height);
				break;
			case 27:pixels=EffettiColore.logaritmo(pixels, width,height);
				break;
			case 28:pixels=EffettiColore.sangue(pixels, width,height);
				break;
			case 29:pixels=EffettiColore.parabola(pixels, width,height);
				break;
			case 30:pixels=EffettiColore.vecchioGiornale(pixels, width,height);
				break;
			case 31:pixels=EffettiColore.multiColor(pixels, width,height);
				break;
			case 32:pixels=EffettiColore.multiColor2(pixels, width,height);
				break;
			case 33:pixels=EffettiColore.NAND(pixels, width,height);
				break;
			case 34:pixels=EffettiColore.rossiccio(pixels, width,height);
				break;
			case 35:pixels=EffettiColore.grigiastro(pixels, width,height);
				break;
			case 36:pixels=EffettiColore.giallastro(pixels, width,height);
				break;
			case 37:pixels=EffettiColore.tricolor(pixels, width,height);
				break;
			case 38:pixels=EffettiColore.RGB(pixels, width,height);
				break;
			case 39:pixels=EffettiColore.tenebre(pixels, width,height);
				break;
			case 40:pixels=EffettiColore.verdastro(pixels, width,height);
				break;
			case 41:pixels=EffettiColore.smorza(pixels, width,height);
				break;
			}
			break;
		case 3:
			switch (nEffetto) {
			case 2:	pixels=EffettiVari.ritratto(pixels, width,height);
				break;
			case 3:	pixels=EffettiVari.bordi(pixels, width,height);
				break;
			case 4:	pixels=EffettiVari.quattroColori(pixels, width,height);
				break;
			case 5:	pixels=EffettiVari.avatar(pixels, width,height);
				break;
			case 6:	pixels=EffettiVari.random(pixels, width,height);
				break;
			case 7:	pixels=EffettiVari.mosaico(pixels, width,height);
				break;
			case 8: cambia=false;
					daMod=EffettiVari.wanted(daMod, width, height, this);
				break;
			}
			break;	
		case 4:
			// Builds an opaque colour from the three sliders. Each progress step adds 51 to its
			// channel, so a progress of 5 gives 255. For example, red 5, green 0 and blue 2 give
			// 0xffff0066.
			int coloreTela = 0xff000000;
			coloreTela+=0x00010000 * (51 * seekBarRed.getProgress());
			coloreTela+=0x00000100 * (51 * seekBarGreen.getProgress());
			coloreTela+=(51 * seekBarBlue.getProgress());
			switch (nEffetto) {
			case 2:	pixels=Cornici.semplice(pixels, width, height, coloreTela);
				break;
			case 3:	pixels=Cornici.curve(pixels, width, height, coloreTela);
				break;
			case 4:	pixels=Cornici.tubo(pixels, width, height, coloreTela);
				break;
			case 5:	pixels=Cornici.bordiSmussati(pixels, width, height, coloreTela);
				break;
			case 6:	pixels=Cornici.angoli(pixels, width, height, coloreTela);
				break;
			case 7:	pixels=Cornici.angoliCollegati(pixels, width, height, coloreTela);
				break;
			case 8:	pixels=Cornici.macchia(pixels, width, height, coloreTela);
				break;
			case 9: pixels=Cornici.staffe(pixels, width, height, coloreTela);
				break;
			case 10:pixels=Cornici.rombo(pixels, width, height, coloreTela);
				break;
			case 11:pixels=Cornici.cuscini(pixels, width, height, coloreTela);
				break;
			case 12:pixels=Cornici.ovale(pixels, width, height, coloreTela);
				break;
			case 13:pixels=Cornici.elisse(pixels, width, height, coloreTela);
				break;
			case 14:pixels=Cornici.quadratiAlternati(pixels, width, height, coloreTela);
				break;
			case 15:pixels=Cornici.esagono(pixels, width, height, coloreTela);
				break;
			case 16:pixels=Cornici.cerchiCollegati(pixels, width, height, coloreTela);
				break;
			case 17:pixels=Cornici.cerchi(pixels, width, height, coloreTela);
				break;
			case 18:pixels=Cornici.storta(pixels, width, height, coloreTela);
				break;
			case 19:pixels=Cornici.griglia(pixels, width, height, coloreTela);
				break;
			case 20:pixels=Cornici.dentata(pixels, width, height, coloreTela);
				break;
			case 21:pixels=Cornici.senzaAngoli(pixels, width, height, coloreTela);
				break;
			}
			break;
		case 5:
			switch (nEffetto) {
			// Each case passes the activity and a drawable resource, which the CorniciPNG routine
			// uses to draw that picture around the frame.
			case 2: pixels=CorniciPNG.aiBordi(pixels, width, height, this, R.drawable.cuore);
				break;
			case 3: pixels=CorniciPNG.aiBordi(pixels, width, height, this, R.drawable.stella);
				break;
			case 4: pixels=CorniciPNG.aiBordi(pixels, width, height, this, R.drawable.fiore);
				break;
			case 5: pixels=CorniciPNG.aiBordiAlternati(pixels, width, height, this, R.drawable.palloncinor);
				break;
			case 6: pixels=CorniciPNG.aiBordi(pixels, width, height, this, R.drawable.diavolo);
				break;
			case 7: pixels=CorniciPNG.aiBordi(pixels, width, height, this, R.drawable.fior_di_fuoco);
				break;
			case 8: pixels=CorniciPNG.aiBordiAlternati(pixels, width, height, this, R.drawable.pallina);
				break;
			case 9: pixels=CorniciPNG.aiBordi(pixels, width, height, this, R.drawable.pallina2);
				break;
			case 10: pixels=CorniciPNG.aiBordi(pixels, width, height, this, R.drawable.squalo);
				break;
			case 11: pixels=CorniciPNG.aiBordi(pixels, width, height, this, R.drawable.tao);
				break;
			case 12: pixels=CorniciPNG.aiBordiNoNero(pixels, width, height, this, R.drawable.tennis);
				break;
			case 13: pixels=CorniciPNG.aiBordi(pixels, width, height, this, R.drawable.tux);
				break;
			case 14: pixels=CorniciPNG.completa(pixels, width, height, this, R.drawable.plana);
				break;
			}
			break;
		}
		Runtime.getRuntime().gc();
		// When cambia is true, daMod still has its original size, so the processed array fits it
		// exactly.
		if (cambia)
			daMod.setPixels(pixels,0,width,0,0,width,height);
		return daMod;
    }
    
    /**
     * Decodes filePath downsampled so that it holds about risoluzione pixels, or 50000 when
     * risoluzione is 0. A first pass reads only the bounds, and a second decodes with inSampleSize
     * set to the square root of the pixel ratio plus one.
     */
    public Bitmap decodeFile(int risoluzione) {
        //Decode image size
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled in and no pixels are
        // allocated.
        BitmapFactory.decodeFile(filePath,o);

        //Find the correct scale value.
        int width_tmp=o.outWidth, height_tmp=o.outHeight;
        double scale;
        // The division happens in int before conversion, so the fraction is lost. A 3000x2000 file
        // with a 480x600 view gives 6000000/288000 = 20, the square root is about 4.47, and
        // inSampleSize becomes 5, which the decoder may round down to a power of two.
        scale = width_tmp*height_tmp / ((risoluzione==0)?50000:risoluzione);
        scale = Math.sqrt(scale);
        
        //Decode with inSampleSize
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        // The +1 keeps the sample size at least 1 when the image is smaller than the budget:
        // 200x200 against 288000 gives 0, then a square root of 0, then 1.
        o2.inSampleSize=(int)scale+1;
        Log.i("ciclo","Scala: "+scale+"1");
        return BitmapFactory.decodeFile(filePath, o2);
    }
    
    /**
     * Shows the current effect. The picture is decoded and rotated only when the cache is empty,
     * and each call then works on a fresh copy of the cache.
     */
    public void impostaFoto() {
    	if (immagineSchermo == null) {
    		trovaDimensioniMassimaFotoSchermo();
    		// Uses the ImageView's area as the pixel budget, so the preview roughly fills the view
    		// without decoding the full-size file.
    		immagineSchermo=decodeFile(widthFotoSchermo*heightFotoSchermo);
    		try {
				ExifInterface exif = new ExifInterface(filePath);
				String orientamento = exif.getAttribute(ExifInterface.TAG_ORIENTATION);
				// Images without orientation data are shown as they are
				if (orientamento != null) {
					Log.i("ciclo", orientamento);
					// Standard EXIF orientation values: 3 means a 180-degree turn, 6 a quarter
					// turn clockwise, 8 a quarter turn anticlockwise. Other values, such as the
					// mirrored ones, leave the bitmap as decoded.
					switch (Integer.parseInt(orientamento)) {
						case 3: immagineSchermo=ruota90GradiVersoDestra(2, immagineSchermo);
							break;
						case 6: immagineSchermo=ruota90GradiVersoDestra(1, immagineSchermo);
							break;
						case 8: immagineSchermo=ruota90GradiVersoDestra(-1, immagineSchermo);
							break;
					}
				}
			} catch (IOException e) {
				// If the EXIF data cannot be read, the picture keeps its decoded orientation and
				// the preview still appears.
				e.printStackTrace();
			}
    	}
    	// A mutable ARGB_8888 copy is needed because impostaEffetto writes with setPixels. It also
    	// keeps immagineSchermo unchanged for the next effect.
    	Bitmap bitmapConEffetto=immagineSchermo.copy(Bitmap.Config.ARGB_8888,true);
    	bitmapConEffetto=impostaEffetto(bitmapConEffetto);
    	// The labels are updated after the effect, so they always match the nCategoria and
    	// nEffetto that produced the picture.
    	impostaTitoloEffetto();
    	int width=bitmapConEffetto.getWidth();
		int height=bitmapConEffetto.getHeight();
    	// The processed bitmap is redrawn through a dithering Paint into a fresh bitmap of the
    	// same size, and that bitmap is the one handed to the view.
    	Bitmap bitmapSchermo=Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    	Canvas canvas = new Canvas();
    	canvas.setBitmap(bitmapSchermo);
    	Paint ditherPaint = new Paint();
    	ditherPaint.setDither(true);
    	canvas.drawBitmap(bitmapConEffetto, 0, 0, ditherPaint);
    	imageView.setImageBitmap(bitmapSchermo);	
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    // Refreshes the preview once the save thread reports it has finished
    private class MyHandler extends Handler {
        public void handleMessage(Message msg) {
             // This key has to match the one the sender puts in the message bundle. Messages
             // without it fall through the check below.
             String aggiornamento = "esitoSalvataggio";
             Bundle bundle = msg.getData();
             // Only a message carrying this key counts as the end of the save. It rebuilds the
             // preview, which was released before saving, closes the progress dialog and says
             // when the file was not written. Other messages are ignored.
             if (bundle.containsKey(aggiornamento)) {
            	 impostaFoto();
            	 progressDialog.cancel();
            	 // Only the value "errore" raises the failure toast. Any other value closes the
            	 // dialog with no message.
            	 if ("errore".equals(bundle.getString(aggiornamento)))
            		 Toast.makeText(PhotoeffectsActivity.this, R.string.salvataggioNonRiuscito, Toast.LENGTH_LONG).show();
             }
        }
    }
}
