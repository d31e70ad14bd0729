/*
 * Applies picture effects to pixels stored as ARGB ints, row by row, so pixel (row, col) sits at
 * row*width+col. All methods except wanted take and return such an array, writing their result
 * into the array they were given; avatar also builds a temporary bitmap for face detection.
 * quattroColori delegates its colouring to EffettiColore and its copying to MetodiConversione.
 * wanted instead takes a Bitmap and returns a new poster bitmap. The methods share no state, so
 * they can be called in any order.
 */
package g.t.photoeffects;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.FaceDetector;
import android.util.Log;

import java.util.Random;

public class EffettiVari {
	
	/**
	 * Runs width*height iterations; each swaps two pixels at independently chosen random
	 * positions, so a pixel may move more than once. A new unseeded Random is created per call, so
	 * results differ from call to call.
	 */
	public static int[] random(int[] matrice,int width,int height){
		int x,y,nx,ny,app;
		Random myRandom=new Random();
		for(int i=0;i<height;i++){
			for(int j=0;j<width;j++){
				x=Math.abs(myRandom.nextInt())%width;
				y=Math.abs(myRandom.nextInt())%height;
				nx=Math.abs(myRandom.nextInt())%width;
				ny=Math.abs(myRandom.nextInt())%height;
				app=matrice[ny*width+nx];
				matrice[ny*width+nx]=matrice[y*width+x];
				matrice[y*width+x]=app;
			}
		}
		return matrice;
	}
	
	/**
	 * Splits the shorter side into 20 bands, then cuts the longer side into blocks the size of the
	 * last (smallest) band. Example: width 1000, height 410 gives 410/20=20 with remainder 10, so
	 * bands 0-9 are 21 pixels and bands 10-19 are 20; the width then gets 1000/20=50 columns of
	 * 20. If the shorter side is under 20, the last band is 0 and the later division throws
	 * ArithmeticException.
	 */
	public static int[] mosaico(int[] matrice,int width,int height){
		int pixelAltezza[],pixelLarghezza[],pixelPerDiagonale=20;
		int mediaRed,mediaGreen,mediaBlue,resto,i,k,l,m,n,area,colore,inizioRiga,inizioColonna;
		boolean larghezza;
		//controllo se l'immagine sia piu larga che alta
		if(width>height)
			larghezza=true;
		else
			larghezza=false;
		if(larghezza){
			pixelAltezza=new int[pixelPerDiagonale];
			for(i=0;i<pixelPerDiagonale;i++){
				pixelAltezza[i]=height/pixelPerDiagonale;
			}
			resto=height%pixelPerDiagonale;
			// The remainder is below 20, so the first resto bands each gain exactly one pixel.
			for(i=0;i<resto;i++){
				pixelAltezza[i%pixelPerDiagonale]++;
			}
			//distribuisco il resto
			
			pixelLarghezza=new int[width/pixelAltezza[pixelPerDiagonale-1]];
			for(i=0;i<pixelLarghezza.length;i++){
				pixelLarghezza[i]=pixelAltezza[pixelPerDiagonale-1];
			}
			//distribuisco il resto nella larghezza se necessario
			resto=width%pixelAltezza[pixelPerDiagonale-1];
			// Spreads leftover width one pixel per column from the left, wrapping with the modulo,
			// so the columns add up to width.
			for(i=0;i<resto;i++){
				pixelLarghezza[i%pixelLarghezza.length]++;
			}
			
		}
		else{
			pixelLarghezza=new int[pixelPerDiagonale];
			for(i=0;i<pixelPerDiagonale;i++){
				pixelLarghezza[i]=width/pixelPerDiagonale;
			}
			resto=width%pixelPerDiagonale;
			for(i=0;i<resto;i++){
				pixelLarghezza[i%pixelPerDiagonale]++;
			}
			
			// Same scheme with the roles swapped: width is split into 20 bands and height into
			// blocks of the last band's size.
			pixelAltezza=new int[height/pixelLarghezza[pixelPerDiagonale-1]];
			for(i=0;i<pixelAltezza.length;i++){
				pixelAltezza[i]=pixelLarghezza[pixelPerDiagonale-1];
			}
			//distribuisco il resto della larghezza nell'altezza se necessario
			resto=height%pixelLarghezza[pixelPerDiagonale-1];
			for(i=0;i<resto;i++){
				pixelAltezza[i%pixelAltezza.length]++;
			}
		}
		
		inizioRiga=0;
		inizioColonna=0;
		// Visits blocks row by row; inizioRiga and inizioColonna hold the current block's top-left
		// corner.
		for(k=0;k<pixelAltezza.length;k++){
			for(l=0;l<pixelLarghezza.length;l++){
				area=pixelAltezza[k]*pixelLarghezza[l];
				mediaRed=0;
				mediaGreen=0;
				mediaBlue=0;
				for(m=inizioRiga;m<(pixelAltezza[k])+inizioRiga;m++){
					for(n=inizioColonna;n<(pixelLarghezza[l])+inizioColonna;n++){
						mediaRed=mediaRed+Color.red(matrice[m*width+n]);
						mediaGreen=mediaGreen+Color.green(matrice[m*width+n]);
						mediaBlue=mediaBlue+Color.blue(matrice[m*width+n]);
					}
				}
				// Integer averages, each in 0..255, packed as an opaque colour.
				mediaRed=mediaRed/area;
				mediaGreen=mediaGreen/area;
				mediaBlue=mediaBlue/area;
				colore=0xFF000000+(mediaRed<<16)+(mediaGreen<<8)+mediaBlue;
				for(m=inizioRiga;m<(pixelAltezza[k])+inizioRiga;m++){
					for(n=inizioColonna;n<(pixelLarghezza[l])+inizioColonna;n++){
						matrice[m*width+n]=colore;
					}
				}
				// After the last block of a band, the column resets and the row moves down by that
				// band's height.
				if(l==pixelLarghezza.length-1){
					inizioColonna=0;
					inizioRiga=inizioRiga+pixelAltezza[k];
				}else{
					inizioColonna=inizioColonna+pixelLarghezza[l];
				}
			}
		}
		
		return matrice;
	}
	
	/**
	 * The photo is copied into an RGB_565 bitmap because Android's FaceDetector only accepts that
	 * format; at most 5 faces are found.
	 */
	public static int[] avatar(int[] stampo,int width,int height){
		Bitmap myBitmap=Bitmap.createBitmap(width,height,Bitmap.Config.RGB_565);
		myBitmap.setPixels(stampo,0,width,0,0,width,height);
		int maxFaces=5;
		FaceDetector myFaceDetector=new FaceDetector(width,height,maxFaces);
		FaceDetector.Face[] faces=new FaceDetector.Face[maxFaces];
		int facesFound=myFaceDetector.findFaces(myBitmap,faces);
		int red,green,blue;
		PointF midPoint=new PointF();
		float dist;
		int verdi[]=MetodiConversione.copiaMatrice(stampo, width, height);
		// Scales red to 30% and blue to 70% everywhere and sets every green value in verdi to 40,
		// so areas outside faces end up with little green.
		for(int i=0;i<height;i++){
			for(int j=0;j<width;j++){
				red=Color.red(stampo[i*width+j])*30/100;
				green=Color.green(stampo[i*width+j]);
				blue=Color.blue(stampo[i*width+j])*70/100;
				verdi[i*width+j]=40;
				stampo[i*width+j]=0xFF000000+(red<<16)+(green<<8)+blue;
			}
		}
		for(int a=0;a<facesFound;a++){
			faces[a].getMidPoint(midPoint);
			dist=faces[a].eyesDistance();
			// Search box starts two eye-distances up and left of the face midpoint; the midpoint
			// is then moved down by a third of the eye distance.
			int inizioy=(int)(midPoint.y-dist*2);
			int iniziox=(int)(midPoint.x-dist*2);
			midPoint.y=midPoint.y+dist/3;
			// Ellipse foci lie c above and below the midpoint, and raggio bounds the sum of
			// distances to them. With dist=30: c=sqrt(70²-60²)≈36.06, x≈-1.06, raggio≈106.05.
			double c=Math.sqrt(Math.pow((7*dist)/3, 2)-Math.pow(2*dist, 2));
			double x=(7*dist)/6-c;
			double raggio=2*(x)+3*c;
			Log.i("ciclo","c: "+c+"dist: "+raggio);
			if(inizioy<0)
				inizioy=0;
			if(iniziox<0)
				iniziox=0;
			for(int l=inizioy;l<height;l++){
				for(int k=iniziox;k<(int)(midPoint.x+2*dist)&&k<width;k++){
					double distF1 = Math.sqrt(Math.pow((midPoint.y - c) - l, 2) + Math.pow(midPoint.x - k, 2));
				    double distF2 = Math.sqrt(Math.pow((midPoint.y + c) - l, 2) + Math.pow(midPoint.x - k, 2));
				    red=Color.red(stampo[l*width+k]);
				    if(distF1 + distF2 <= raggio){  
				    	// Evaluated left to right in integers:
				    	// green*(int)(raggio-sum)/(int)raggio*5. Green 100, gap 50, raggio 106
				    	// gives 5000/106=47, times 5 = 235, kept within 40..255. Green is
				    	// strongest near the foci and fades toward the edge.
				    	verdi[l*width+k]=Color.green(stampo[l*width+k])*(int)(raggio-(distF1+distF2))/(int)raggio*5;
						if(verdi[l*width+k]>255)
							verdi[l*width+k]=255;
						if(verdi[l*width+k]<40)
							verdi[l*width+k]=40;
					}
						// Runs for every pixel in the box, inside the ellipse or not; the final
						// pass replaces this green with verdi.
						blue=Color.blue(stampo[l*width+k]);
						stampo[l*width+k]=0xFF000000+(red<<16)+0x0000FF00+blue;
				    }
				}
			}
			for(int i=0;i<height;i++){
				for(int j=0;j<width;j++){
					red=Color.red(stampo[i*width+j]);
					green=verdi[i*width+j];
					blue=Color.blue(stampo[i*width+j]);
					stampo[i*width+j]=0xFF000000+(red<<16)+(green<<8)+blue;
				}
			}
			// The bitmap was only needed for detection, so its pixel memory is freed here.
			myBitmap.recycle();
		return stampo;
	}
	
	/**
	 * Takes every second pixel of even rows and columns to build a half-size image. Four filtered
	 * versions of it then fill the quadrants: red top-left, green top-right, blue bottom-left,
	 * orange bottom-right. With odd sizes the last row or column is left as it was; for width 5,
	 * only columns 0-3 are written.
	 */
	public static int[] quattroColori(int[] matrice,int width,int height){
		int[] copiaMatrice;
		int[] stampo=new int[(width/2)*(height/2)];
		for(int i=0;i<height/2;i++){
			for(int j=0;j<width/2;j++){
				stampo[i*(width/2)+j]=matrice[i*2*width+j*2];
			}
		}
		copiaMatrice=MetodiConversione.copiaMatrice(stampo,width/2, height/2);
		copiaMatrice=EffettiColore.soloRosso(copiaMatrice, width/2, height/2);
		
		for(int i=0;i<height/2;i++){
			for(int j=0;j<width/2;j++){
				matrice[i*width+j]=copiaMatrice[i*(width/2)+j];
			}
		}
	
		copiaMatrice=MetodiConversione.copiaMatrice(stampo,width/2, height/2);
		copiaMatrice=EffettiColore.soloVerde(copiaMatrice, width/2, height/2);
		
		
		for(int i=0;i<height/2;i++){
			for(int j=width/2;j<(width/2)*2;j++){
				matrice[i*width+j]=copiaMatrice[i*(width/2)+j-width/2];
			}
		}
		
		copiaMatrice=MetodiConversione.copiaMatrice(stampo,width/2, height/2);
		copiaMatrice=EffettiColore.soloBlu(copiaMatrice, width/2, height/2);
		
		
		for(int i=height/2;i<(height/2)*2;i++){
			for(int j=0;j<width/2;j++){
				matrice[i*width+j]=copiaMatrice[(i-height/2)*(width/2)+j];
			}
		}
		
		copiaMatrice=MetodiConversione.copiaMatrice(stampo,width/2, height/2);
		copiaMatrice=EffettiColore.soloArancio(copiaMatrice, width/2, height/2);
		
		for(int i=height/2;i<height/2*2;i++){
			for(int j=width/2;j<width/2*2;j++){
				matrice[i*width+j]=copiaMatrice[(i-height/2)*(width/2)+j-width/2];
			}
		}
		return matrice;
	}
	
/**
 * Scans each row right to left, so every pixel is compared with its left neighbour before that
 * neighbour is overwritten. If all channels differ by at most 3 the pixel becomes white, otherwise
 * black. Column 0 is never written and keeps its colour.
 */
public static int[] ritratto(int[] matrice,int width,int height){
		
		int red,green,blue;
		for(int i=0;i<height;i++){
			for(int j=width-1;j>0;j--){
				red=Color.red(matrice[i*width+j]);
				green=Color.green(matrice[i*width+j]);
				blue=Color.blue(matrice[i*width+j]);
				int nred=Color.red(matrice[i*width+j-1]);
				int ngreen=Color.green(matrice[i*width+j-1]);
				int nblue=Color.blue(matrice[i*width+j-1]);
				if(Math.abs(red-nred)<=3&&Math.abs(green-ngreen)<=3&&Math.abs(blue-nblue)<=3){
					red=255;
					green=255;
					blue=255;
				}else{
					red=0;
					green=0;
					blue=0;
				}
				matrice[i*width+j]=0xFF000000+(red<<16)+(green<<8)+blue;
			}
		}
		return matrice;
	}
	
/**
 * Same scan as ritratto with a looser tolerance of 8 per channel, so fewer pixels turn black.
 */
public static int[] bordi(int[] matrice,int width,int height){
		
		int red,green,blue;
		for(int i=0;i<height;i++){
			for(int j=width-1;j>0;j--){
				red=Color.red(matrice[i*width+j]);
				green=Color.green(matrice[i*width+j]);
				blue=Color.blue(matrice[i*width+j]);
				int nred=Color.red(matrice[i*width+j-1]);
				int ngreen=Color.green(matrice[i*width+j-1]);
				int nblue=Color.blue(matrice[i*width+j-1]);
				if(Math.abs(red-nred)<=8&&Math.abs(green-ngreen)<=8&&Math.abs(blue-nblue)<=8){
					red=255;
					green=255;
					blue=255;
				}else{
					red=0;
					green=0;
					blue=0;
				}
				
				matrice[i*width+j]=0xFF000000+(red<<16)+(green<<8)+blue;
			}
		}
		return matrice;
	}

/**
 * Scales the photo to fit a 430x450 frame while keeping its aspect ratio, then pastes it centred
 * at (285,475) on the poster resized to 570x813. Example: an 860x600 photo gets coef 2 and becomes
 * 430x300, so px=70 and py=325.
 */
public static Bitmap wanted(Bitmap daMod,int width,int height,PhotoeffectsActivity questa){
	
	Bitmap bitmap,bmp;
	int [] pixelWanted;
	final int x1=70;
	final int y1=250;
	final int x2=500;
	final int y2=700;
	int x=x2-x1,y=y2-y1,px=x1,py=y1;
	px=px+215;
	py=py+225;
	float coef=(float)width/x;
	// If fitting the width would leave the photo taller than the frame, the height decides the
	// scale instead.
	if((height/coef)>y)
		coef=(float)height/y;
	Log.i("ciclo", "x: "+x+" y: "+y+" px: "+px+" py: "+py+" coef: "+coef);
	bmp=BitmapFactory.decodeResource(questa.getResources(), R.drawable.wanted);
	bitmap=Bitmap.createScaledBitmap(daMod, (int)(width/coef), (int)(height/coef), true);
	bmp=Bitmap.createScaledBitmap(bmp, 570, 813, true);
	Log.i("ciclo","width: "+bitmap.getWidth()+" height: "+bitmap.getHeight());
	pixelWanted=new int[bmp.getWidth()*bmp.getHeight()];
	int[] pixelFoto=new int[bitmap.getWidth()*bitmap.getHeight()];
	bmp.getPixels(pixelWanted, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
	bitmap.getPixels(pixelFoto, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
	px=285-bitmap.getWidth()/2;
	py=475-bitmap.getHeight()/2;
	Log.i("ciclo","px: "+px+" py: "+py+" Wanted width: "+bmp.getWidth()+" Wanted height: "+bmp.getHeight());
	for(int riga=0;riga<bitmap.getHeight();riga++){
		for(int j=0;j<bitmap.getWidth();j++){
			pixelWanted[(riga+py)*bmp.getWidth()+j+px]=pixelFoto[riga*bitmap.getWidth()+j];
		}
	}
	bmp.setPixels(pixelWanted, 0, bmp.getWidth(),0, 0, bmp.getWidth(), bmp.getHeight());
		return bmp;
	}
}
