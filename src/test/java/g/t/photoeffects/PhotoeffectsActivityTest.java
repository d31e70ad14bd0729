/*
 * Runs PhotoeffectsActivity through Robolectric as a user would, with the test also acting as the
 * gallery. Each test starts a fresh activity in avviaApp, then loads an 80x60 JPEG of four
 * coloured quadrants made by scriviFoto. Loading goes through carica, which clicks the load
 * button, answers the picker with a content URI and lets FotoProvider return the file's path.
 * Tests then click arrows or move sliders and compare the preview with normale, the picture
 * captured right after loading. FotoProvider.percorso must be set before each picker answer, and
 * salva must wait for the save thread before checking results.
 */
package g.t.photoeffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.IntUnaryOperator;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

/**
 * The app as a user runs it: Robolectric plays the phone, the test plays the gallery (the
 * picker's answer and the media store row that gives the picked file's path).
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoeffectsActivityTest {

	/** The media store: one row whose _data column holds the picked file's path. */
	public static class FotoProvider extends ContentProvider {
		/**
		 * Static because Robolectric builds the provider itself and the test holds no instance;
		 * the value also carries over between tests, so every load sets it first.
		 */
		static String percorso;
		public boolean onCreate() { return true; }
		/**
		 * Ignores the projection and selection and always returns a cursor with the single _data
		 * column: one row with percorso, or no rows when it is null, which is how a picture with
		 * no known path is simulated.
		 */
		public Cursor query(Uri uri, String[] colonne, String s, String[] a, String o) {
			MatrixCursor cursor = new MatrixCursor(new String[] { "_data" });
			if (percorso != null)
				cursor.addRow(new Object[] { percorso });
			return cursor;
		}
		/**
		 * The activity only reads from the store, so the writing methods do nothing and report
		 * zero rows.
		 */
		public String getType(Uri uri) { return "image/jpeg"; }
		public Uri insert(Uri uri, ContentValues v) { return null; }
		public int delete(Uri uri, String s, String[] a) { return 0; }
		public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	// quadranti: alto a sinistra, alto a destra, basso a sinistra, basso a destra
	private static final int[] QUADRANTI = { Color.rgb(200, 30, 30), Color.rgb(30, 200, 30), Color.rgb(30, 30, 200), Color.rgb(200, 200, 0) };

	/**
	 * Each test gets a new folder, removed afterwards; saved files are written beside the original
	 * inside it.
	 */
	@Rule
	public TemporaryFolder cartella = new TemporaryFolder();

	private ActivityController<PhotoeffectsActivity> controller;
	private PhotoeffectsActivity attivita;
	/**
	 * Baseline for every comparison: the preview right after the last successful load, with effect
	 * 1 shown.
	 */
	private Bitmap normale;

	@Before
	public void avviaApp() {
		Robolectric.setupContentProvider(FotoProvider.class, "media");
		// setup() takes the activity through create, start and resume, so its views are laid out
		// and clickable.
		controller = Robolectric.buildActivity(PhotoeffectsActivity.class).setup();
		attivita = controller.get();
	}

	@Test
	public void avvioMostraLoSchermoIniziale() {
		// With no picture yet, the first effect of the first category is shown and only the load
		// button works.
		assertEquals("1. Normale", testo(R.id.effetto));
		assertEquals("Categoria: Effetti Geometrici", testo(R.id.categoria));
		assertTrue(attivita.findViewById(R.id.carica).isEnabled());
		for (int id : new int[] { R.id.salva, R.id.menoEffetto, R.id.piuEffetto, R.id.menoCategoria, R.id.piuCategoria })
			assertFalse(attivita.findViewById(id).isEnabled());
		for (int id : new int[] { R.id.seekBarRed, R.id.seekBarGreen, R.id.seekBarBlue, R.id.titoloSeekBarRed, R.id.titoloSeekBarGreen, R.id.titoloSeekBarBlue, R.id.pubblicita })
			assertEquals(View.GONE, attivita.findViewById(id).getVisibility());
	}

	@Test
	public void caricaChiedeUnaFotoELaMostra() throws Exception {
		clic(R.id.carica);
		// The picker intent arrives wrapped as EXTRA_INTENT of a chooser, and the request code
		// must be SELECT_PICTURE for the activity to accept the answer.
		ShadowActivity.IntentForResult richiesta = shadowOf(attivita).getNextStartedActivityForResult();
		assertEquals(PhotoeffectsActivity.SELECT_PICTURE, richiesta.requestCode);
		Intent scelta = richiesta.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_GET_CONTENT, scelta.getAction());
		assertEquals("image/*", scelta.getType());

		// The path is set before the result is delivered, because the activity queries the
		// provider while it handles that result.
		FotoProvider.percorso = scriviFoto("foto.jpg", 0).getPath();
		shadowOf(attivita).receiveResult(richiesta.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		Bitmap mostrata = anteprima();
		// The preview keeps the file's own 80x60 size.
		assertEquals(80, mostrata.getWidth());
		assertEquals(60, mostrata.getHeight());
		// (10,10) lies in the top-left quadrant and (70,50) in the bottom-right; a near match is
		// enough because JPEG shifts colours slightly.
		assertVicino(QUADRANTI[0], mostrata.getPixel(10, 10));
		assertVicino(QUADRANTI[3], mostrata.getPixel(70, 50));
		assertEquals("1. Normale", testo(R.id.effetto));
		for (int id : new int[] { R.id.salva, R.id.menoEffetto, R.id.piuEffetto, R.id.menoCategoria, R.id.piuCategoria })
			assertTrue(attivita.findViewById(id).isEnabled());
	}

	@Test
	public void caricaGiraLaFotoSecondoLExif() throws Exception {
		// 6: la foto va girata di 90 gradi in senso orario, e il basso a sinistra va in alto a sinistra
		carica(scriviFoto("girata.jpg", 6));
		// A 90-degree turn swaps the sides, 80x60 becoming 60x80.
		assertEquals(60, normale.getWidth());
		assertEquals(80, normale.getHeight());
		// A clockwise turn sends old (x,y) to (59-y, x), so new (50,70) comes from old (70,9),
		// which is in the top-right quadrant.
		assertVicino(QUADRANTI[2], normale.getPixel(10, 10));
		assertVicino(QUADRANTI[1], normale.getPixel(50, 70));
	}

	@Test
	public void girareIlTelefonoTieneLaFoto() throws Exception {
		carica(scriviFoto("foto.jpg", 0));
		clic(R.id.piuEffetto);
		Bitmap specchio = anteprima();
		Configuration orizzontale = new Configuration(attivita.getResources().getConfiguration());
		orizzontale.orientation = Configuration.ORIENTATION_LANDSCAPE;
		controller.configurationChange(orizzontale);
		// The same instance and the same bitmap object after the change show the activity was not
		// recreated, so effect and preview survive the rotation.
		assertTrue(controller.get() == attivita);
		assertEquals("2. Specchio verticale", testo(R.id.effetto));
		assertTrue(specchio == anteprima());
	}

	@Test
	public void effettiGeometriciSpecchioVerticale() throws Exception {
		carica(scriviFoto("foto.jpg", 0));
		clic(R.id.piuEffetto);
		assertEquals("2. Specchio verticale", testo(R.id.effetto));
		Bitmap specchio = anteprima();
		// Checking columns x and 79-x for x below 40 covers the full width: the left half is
		// unchanged and copied mirrored onto the right.
		for (int y = 0; y < 60; y++)
			for (int x = 0; x < 40; x++) {
				assertEquals(normale.getPixel(x, y), specchio.getPixel(x, y));
				assertEquals(normale.getPixel(x, y), specchio.getPixel(79 - x, y));
			}

		clic(R.id.piuEffetto);
		clic(R.id.piuEffetto);
		assertEquals("4. Specchio obliquo", testo(R.id.effetto));
		// l'angolo in alto a sinistra ruota di mezzo giro fino all'ultima riga
		Bitmap obliquo = anteprima();
		// A half turn sends (x,y) to (79-x, 59-y); for example, the corner (0,0) lands at (79,59).
		for (int y = 0; y < 10; y++)
			for (int x = 0; x < 10; x++)
				assertEquals(normale.getPixel(x, y), obliquo.getPixel(79 - x, 59 - y));
	}

	@Test
	public void effettiColore() throws Exception {
		carica(scriviFoto("foto.jpg", 0));
		// One step forward in category leads from geometric to colour effects, with the effect
		// index starting again at 1.
		clic(R.id.piuCategoria);
		clic(R.id.piuEffetto);
		assertEquals("Categoria: Effetti Colore", testo(R.id.categoria));
		assertEquals("2. Solo rosso", testo(R.id.effetto));
		ogniPixel(p -> Color.rgb(Color.red(p), 0, 0));

		// 25 more clicks from effect 2 reach 27.
		for (int i = 0; i < 25; i++)
			clic(R.id.piuEffetto);
		assertEquals("27. Logaritmo", testo(R.id.effetto));
		// il blu a zero resta zero, e il pixel resta opaco
		assertEquals(0, Color.blue(normale.getPixel(70, 50)));
		// An exact value is expected, not a near one, since the effect works on the decoded pixels
		// and not on a fresh JPEG.
		assertEquals(Color.rgb(244, 244, 0), anteprima().getPixel(70, 50));

		for (int i = 0; i < 5; i++)
			clic(R.id.piuEffetto);
		assertEquals("32. Multicolor 2", testo(R.id.effetto));
		Bitmap multi = anteprima();
		for (int y = 0; y < 60; y++)
			for (int x = 0; x < 80; x++) {
				int p = normale.getPixel(x, y), q = multi.getPixel(x, y);
				// The red channel becomes red*(255-red)/64 in integers: red 200 gives 11000/64 =
				// 171.
				int r = Color.red(p) * (255 - Color.red(p)) / 64;
				assertEquals(Color.argb(255, r, Color.green(q), Color.blue(p)), q);
				// Green is checked to within one step, which leaves room for rounding: with r =
				// 171, 255 - 0.015*171*84 is about 39.5.
				assertEquals(255 - 0.015 * r * (255 - r), Color.green(q), 1);
			}

		clic(R.id.piuEffetto);
		assertEquals("33. NAND", testo(R.id.effetto));
		// Each channel is 255 minus the OR of two channels; for (200,30,30), 200|30 = 222 gives
		// red 33, 30|30 = 30 gives green 225, and blue is 33.
		ogniPixel(p -> Color.rgb(255 - (Color.red(p) | Color.green(p)), 255 - (Color.green(p) | Color.blue(p)), 255 - (Color.blue(p) | Color.red(p))));
	}

	@Test
	public void effettiVariHulkEWanted() throws Exception {
		carica(scriviFoto("foto.jpg", 0));
		// Two category steps from the start reach the third category, where four clicks lead to
		// effect 5.
		clic(R.id.piuCategoria);
		clic(R.id.piuCategoria);
		for (int i = 0; i < 4; i++)
			clic(R.id.piuEffetto);
		assertEquals("5. Hulk", testo(R.id.effetto));
		// nessun volto trovato: tutta la foto prende la tinta, con il verde a 40
		ogniPixel(p -> Color.rgb(Color.red(p) * 30 / 100, 40, Color.blue(p) * 70 / 100));

		// Leaving the category and coming back resets the effect to 1; one step back from 1 then
		// wraps to the last effect, 8.
		clic(R.id.menoCategoria);
		clic(R.id.piuCategoria);
		clic(R.id.menoEffetto);
		assertEquals("8. Wanted", testo(R.id.effetto));
		Bitmap wanted = anteprima();
		// The poster has a fixed 570x813 size whatever the photo's size, and a background colour
		// away from the photo.
		assertEquals(570, wanted.getWidth());
		assertEquals(813, wanted.getHeight());
		assertEquals(Color.rgb(222, 184, 135), wanted.getPixel(10, 10));
		// la foto, 430x322, ha il centro in (285,475)
		assertVicino(QUADRANTI[0], wanted.getPixel(285 - 100, 475 - 80));
		assertVicino(QUADRANTI[3], wanted.getPixel(285 + 100, 475 + 80));
	}

	@Test
	public void corniciColorateConICursori() throws Exception {
		carica(scriviFoto("foto.jpg", 0));
		// Categories wrap: one step back from the first gives "Cornici con immagini", two give
		// "Cornici".
		clic(R.id.menoCategoria);
		clic(R.id.menoCategoria);
		assertEquals("Categoria: Cornici", testo(R.id.categoria));
		// The colour sliders are hidden on effect 1 and appear only for the plain frame.
		assertEquals(View.GONE, attivita.findViewById(R.id.seekBarRed).getVisibility());
		clic(R.id.piuEffetto);
		assertEquals("2. Semplice", testo(R.id.effetto));
		for (int id : new int[] { R.id.seekBarRed, R.id.seekBarGreen, R.id.seekBarBlue, R.id.titoloSeekBarRed, R.id.titoloSeekBarGreen, R.id.titoloSeekBarBlue })
			assertEquals(View.VISIBLE, attivita.findViewById(id).getVisibility());

		// The steps 5, 2 and 0 give the channels FF, 66 and 00, which is 51 per step, so the frame
		// colour is 0xFFFF6600.
		sposta(R.id.seekBarRed, 5);
		sposta(R.id.seekBarGreen, 2);
		sposta(R.id.seekBarBlue, 0);
		Bitmap cornice = anteprima();
		// la cornice semplice è il 10% del lato corto: 6 pixel
		assertEquals(0xFFFF6600, cornice.getPixel(0, 0));
		assertEquals(0xFFFF6600, cornice.getPixel(79, 30));
		assertEquals(0xFFFF6600, cornice.getPixel(40, 59));
		// (6,6) is the first pixel inside the 6-pixel frame, so it and the centre keep the photo's
		// colours.
		assertEquals(normale.getPixel(40, 30), cornice.getPixel(40, 30));
		assertEquals(normale.getPixel(6, 6), cornice.getPixel(6, 6));

		clic(R.id.menoEffetto);
		assertEquals(View.GONE, attivita.findViewById(R.id.seekBarRed).getVisibility());
	}

	@Test
	public void corniciConImmagini() throws Exception {
		carica(scriviFoto("foto.jpg", 0));
		// One step back from the first category wraps to the last one.
		clic(R.id.menoCategoria);
		clic(R.id.piuEffetto);
		assertEquals("Categoria: Cornici con immagini", testo(R.id.categoria));
		assertEquals("2. Cuori", testo(R.id.effetto));
		// cinque celle da 12 pixel sul lato corto; il cuore sta al centro di ogni cella del bordo
		Bitmap cuori = anteprima();
		// 60/5 gives cells of 12 pixels, so (6,6) is the centre of the corner cell and (6,30) the
		// centre of the third cell down the left edge.
		assertEquals(Color.rgb(220, 20, 60), cuori.getPixel(6, 6));
		assertEquals(Color.rgb(220, 20, 60), cuori.getPixel(6, 30));
		assertEquals(Color.rgb(220, 20, 60), cuori.getPixel(73, 53));
		assertEquals(normale.getPixel(40, 30), cuori.getPixel(40, 30));

		// From 2, three steps back go to 1, then wrap to the 15th entry, the store item, then
		// reach 14.
		clic(R.id.menoEffetto);
		clic(R.id.menoEffetto);
		clic(R.id.menoEffetto);
		assertEquals("14. Plana", testo(R.id.effetto));
		Bitmap plana = anteprima();
		// Points 2 pixels in from opposite corners take the border colour, while the centre keeps
		// the photo.
		assertEquals(Color.rgb(46, 139, 87), plana.getPixel(2, 2));
		assertEquals(Color.rgb(46, 139, 87), plana.getPixel(77, 57));
		assertEquals(normale.getPixel(40, 30), plana.getPixel(40, 30));
	}

	@Test
	public void frecceGiranoInTondoERifannoLAnteprima() throws Exception {
		carica(scriviFoto("foto.jpg", 0));
		// One step back from effect 1 wraps to effect 12, which moves the bottom-left quadrant to
		// the top left.
		clic(R.id.menoEffetto);
		assertEquals("12. Mash-up", testo(R.id.effetto));
		assertVicino(QUADRANTI[2], anteprima().getPixel(10, 10));
		clic(R.id.piuEffetto);
		assertEquals("1. Normale", testo(R.id.effetto));
		// sameAs compares pixels, so effect 1 shows the loaded picture unchanged.
		assertTrue(normale.sameAs(anteprima()));

		clic(R.id.piuEffetto);
		// A category change always resets the effect to 1 and shows the original again.
		clic(R.id.menoCategoria);
		assertEquals("Categoria: Cornici con immagini", testo(R.id.categoria));
		assertEquals("1. Normale", testo(R.id.effetto));
		clic(R.id.piuEffetto);
		clic(R.id.piuCategoria);
		assertEquals("Categoria: Effetti Geometrici", testo(R.id.categoria));
		assertEquals("1. Normale", testo(R.id.effetto));
		assertTrue(normale.sameAs(anteprima()));
	}

	@Test
	public void diPiuApreLoStore() throws Exception {
		carica(scriviFoto("foto.jpg", 0));
		clic(R.id.menoCategoria);
		// One step back from 1 in this category reaches the last entry, which shows the store item
		// instead of the effect label and leaves the picture as it is.
		clic(R.id.menoEffetto);
		assertEquals(View.VISIBLE, attivita.findViewById(R.id.pubblicita).getVisibility());
		assertEquals(View.GONE, attivita.findViewById(R.id.effetto).getVisibility());
		assertTrue(normale.sameAs(anteprima()));

		clic(R.id.pubblicita);
		Intent store = shadowOf(attivita).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=g.t.photoframes", store.getDataString());

		// One step forward from the last entry wraps to 1, swapping the label back in.
		clic(R.id.piuEffetto);
		assertEquals(View.GONE, attivita.findViewById(R.id.pubblicita).getVisibility());
		assertEquals(View.VISIBLE, attivita.findViewById(R.id.effetto).getVisibility());
	}

	@Test
	public void salvaScriveLEffettoAccantoAllOriginale() throws Exception {
		File originale = scriviFoto("foto.jpg", 0);
		carica(originale);
		clic(R.id.piuCategoria);
		clic(R.id.piuEffetto);
		Bitmap prima = anteprima();
		salva();

		// The saved name adds the category and effect numbers to the original name: one category
		// step and one effect step give 2_2.
		File salvata = new File(originale.getParent(), "foto-2_2.jpg");
		Bitmap letta = BitmapFactory.decodeFile(salvata.getPath());
		assertEquals(80, letta.getWidth());
		assertEquals(60, letta.getHeight());
		int p = letta.getPixel(10, 10);
		// Red only turns the top-left (200,30,30) into about (200,0,0); bounds leave room for
		// JPEG.
		assertTrue(Color.red(p) > 170 && Color.green(p) < 20 && Color.blue(p) < 20);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// After saving, the preview is a new bitmap object with the same pixels.
		assertNotSame(prima, anteprima());
		assertTrue(prima.sameAs(anteprima()));
		// The saved file's absolute path must reach the media scanner so it shows in the gallery.
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(salvata.getAbsolutePath()));
	}

	@Test
	public void salvaGiraLaFotoSecondoLExif() throws Exception {
		// Saving with nothing changed uses 1_1 and applies the EXIF turn as well, giving 60x80.
		File originale = scriviFoto("girata.jpg", 6);
		carica(originale);
		salva();
		Bitmap letta = BitmapFactory.decodeFile(new File(originale.getParent(), "girata-1_1.jpg").getPath());
		assertEquals(60, letta.getWidth());
		assertEquals(80, letta.getHeight());
		assertVicino(QUADRANTI[2], letta.getPixel(10, 10));
	}

	@Test
	public void sceltaAnnullataOSenzaPercorsoNonCaricaNulla() throws Exception {
		clic(R.id.carica);
		Intent richiesta = shadowOf(attivita).getNextStartedActivityForResult().intent;
		// A cancelled pick with no data loads nothing: save stays off and there is no preview.
		shadowOf(attivita).receiveResult(richiesta, Activity.RESULT_CANCELED, null);
		assertFalse(attivita.findViewById(R.id.salva).isEnabled());
		assertEquals(null, ((ImageView) attivita.findViewById(R.id.imageView)).getDrawable());

		// una foto che il media store non sa dove sia lascia la foto di prima
		carica(scriviFoto("foto.jpg", 0));
		Bitmap prima = normale;
		// With a null path the provider returns no row; the previous picture (the same object) and
		// the save button both stay.
		carica(null);
		assertTrue(prima == normale);
		assertTrue(attivita.findViewById(R.id.salva).isEnabled());
	}

	/** Clicks salva, waits for the save thread and lets its message reach the screen. */
	private void salva() throws Exception {
		// The progress dialog must already be open when the click returns, so the save runs off
		// the main thread.
		clic(R.id.salva);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// Waits up to 20 seconds for each save thread still alive.
		for (Thread thread : Thread.getAllStackTraces().keySet())
			if (thread instanceof ThreadSalvataggio)
				thread.join(20000);
		// The main looper is run only after the join, so messages the thread posted, such as
		// closing the dialog and refreshing the preview, are handled before the checks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Writes an 80x60 JPEG of four coloured quadrants, with the given EXIF orientation (0: none). */
	private File scriviFoto(String nome, int orientamento) throws Exception {
		Bitmap foto = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(foto);
		Paint paint = new Paint();
		// q%2 picks the column and q/2 the row: q = 3 fills (40,30) to (80,60).
		for (int q = 0; q < 4; q++) {
			paint.setColor(QUADRANTI[q]);
			canvas.drawRect(q % 2 * 40, q / 2 * 30, q % 2 * 40 + 40, q / 2 * 30 + 30, paint);
		}
		File file = new File(cartella.getRoot(), nome);
		FileOutputStream out = new FileOutputStream(file);
		// Quality 100 keeps colours within the tolerance used by assertVicino.
		foto.compress(Bitmap.CompressFormat.JPEG, 100, out);
		out.close();
		// The orientation tag is added by rewriting the closed file; 0 leaves the file without the
		// tag.
		if (orientamento != 0) {
			ExifInterface exif = new ExifInterface(file.getPath());
			exif.setAttribute(ExifInterface.TAG_ORIENTATION, "" + orientamento);
			exif.saveAttributes();
		}
		return file;
	}

	/** Picks the file the way the gallery answers the picker. */
	private void carica(File foto) {
		// Set before the picker answer, since the provider is read while the activity handles it.
		FotoProvider.percorso = foto == null ? null : foto.getPath();
		clic(R.id.carica);
		Intent richiesta = shadowOf(attivita).getNextStartedActivityForResult().intent;
		shadowOf(attivita).receiveResult(richiesta, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		// Taken after every load, including one that loads nothing, so normale always matches what
		// is shown.
		normale = anteprima();
	}

	/** Each pixel of the preview is the given function of the same pixel of the loaded picture. */
	private void ogniPixel(IntUnaryOperator atteso) {
		Bitmap effetto = anteprima();
		for (int y = 0; y < 60; y++)
			for (int x = 0; x < 80; x++)
				assertEquals(atteso.applyAsInt(normale.getPixel(x, y)), effetto.getPixel(x, y));
	}

	/** Moves a slider and lifts the finger. */
	private void sposta(int id, int passo) {
		SeekBar seekBar = (SeekBar) attivita.findViewById(id);
		seekBar.setProgress(passo);
		// setProgress does not fire the lift event, so the listener's onStopTrackingTouch is
		// called directly.
		shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
	}

	private void clic(int id) {
		// performClick returns true only when a click listener ran, so a button without one fails
		// the test.
		assertTrue(attivita.findViewById(id).performClick());
	}

	private String testo(int id) {
		return ((TextView) attivita.findViewById(id)).getText().toString();
	}

	private Bitmap anteprima() {
		// Returns the drawable's own bitmap object, so tests can compare with == as well as by
		// pixels.
		return ((BitmapDrawable) ((ImageView) attivita.findViewById(R.id.imageView)).getDrawable()).getBitmap();
	}

	/** JPEG keeps colours within a few steps of those written. */
	private static void assertVicino(int atteso, int colore) {
		// Each channel must differ by less than 12; the failure message shows the actual colour in
		// hex.
		assertTrue(Integer.toHexString(colore), Math.abs(Color.red(atteso) - Color.red(colore)) < 12
				&& Math.abs(Color.green(atteso) - Color.green(colore)) < 12 && Math.abs(Color.blue(atteso) - Color.blue(colore)) < 12);
	}
}
