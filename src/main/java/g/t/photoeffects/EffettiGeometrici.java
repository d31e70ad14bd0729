package g.t.photoeffects;

import android.util.Log;

import java.util.Vector;

public class EffettiGeometrici {
	
	/**
	 * Mirrors the left half onto the right half in place, so the left half survives and the right
	 * half is lost. With odd width the middle column is left as it is. Pixels are row-major: (row
	 * i, column j) is at i*width+j.
	 */
	public static int[] specchioVerticale(int[] matrice,int width,int height){
		
		for(int i=0;i<height;i++){
			for(int j=0,k=width-1;k>j;k--,j++){
				matrice[i*width+k]=matrice[i*width+j];
			}
		}
		return matrice;
	}
	/**
	 * Mirrors the top half onto the bottom half in place. The top half survives.
	 */
	public static int[] specchioOrizzontale(int[] matrice,int width,int height){
		for(int i=0;i<width;i++){
			for(int j=0,k=height-1;k>j;k--,j++){
				matrice[k*width+i]=matrice[j*width+i];
			}
		}
		return matrice;
	}
	
	public static int[] specchioObliquo(int[] matrice,int width,int height){
		int daDestra=width;
		int ultimaRiga=height-1;
		float count=0,coef=(float)width/(ultimaRiga);
		Log.i("effetti", ""+coef);
		for(int riga=0;riga<ultimaRiga;riga++){
			for(int j=0;j<daDestra;j++){
				matrice[(ultimaRiga-riga)*width+width-1-j]=matrice[riga*width+j];
			}
			count=count+coef;
			float daTogliere=0;
			// Removes ceil(count) columns per row and carries the remainder into the next row.
			// With coef 2.5: row 0 removes 3 and leaves -0.5, and row 1 removes 2 and leaves 0.
			for(float k=0;k<count;k=k+1){			//toglie da daDestra un pixel per ogni unita' (arrotondata per eccesso) di count
				daDestra--;
				daTogliere++;
			}
			count=count-daTogliere;
		}
		return matrice;
	}
	
	/**
	 * Swaps rather than copies, so this is a true left-right flip with no pixels lost.
	 */
	public static int[] reverseVerticale(int matrice[],int width,int height){
		for(int i=0;i<height;i++){
			for(int j=0,k=width-1;k>j;k--,j++){
				int appoggio=matrice[i*width+j];
				matrice[i*width+j]=matrice[i*width+k];
				matrice[i*width+k]=appoggio;
			}
		}
		return matrice;
	}
	
	public static int[] reverseOrizzontale(int matrice[],int width,int height){
		for(int i=0;i<width;i++){
			for(int j=0,k=height-1;k>j;k--,j++){
				int appoggio=matrice[k*width+i];
				matrice[k*width+i]=matrice[j*width+i];
				matrice[j*width+i]=appoggio;
			}
		}
		return matrice;
	}
	/**
	 * A left-right flip followed by a top-bottom flip is a 180 degree rotation.
	 */
	public static int[] reverseObliquo(int matrice[],int width,int height){
		return EffettiGeometrici.reverseOrizzontale(EffettiGeometrici.reverseVerticale(matrice, width, height), width, height);
	}
	
	public static int[] cerchio(int[] matrice,int width,int height){
		int raggio;
		if(width>height)
			raggio=height;
		else
			raggio=width;
		// The radius is made odd, then halved twice. For 640x480: 480 becomes 479, then 239, then
		// 119. An even dimension puts the centre on the lower middle index, so 640 gives 319.
		if(raggio%2==0)
			raggio--;
		raggio=raggio/2;
		int puntoMedioX,puntoMedioY;
		puntoMedioX=width/2;
		puntoMedioY=height/2;
		if(width%2==0)
			puntoMedioX--;
		int i;
		if(height%2==0)
			puntoMedioY--;
		raggio=raggio/2;
		float coef,sfaso=0;
		coef=(float)30/raggio;
		for(i=0;i<raggio;i++){
			Vector vettore=MetodiElaborazione.puntoSuCerchio(matrice, width, height, raggio-i, puntoMedioX, puntoMedioY);
			// The offset is (size/360) * (i*coef), with i*coef running from 0 up to just under 30.
			// The outer ring (i=0) is never shifted.
			sfaso=((float)vettore.size()/360)*(i*coef);
			if(Math.round(sfaso)!=0){
				MetodiElaborazione.sfasa(vettore, Math.round(sfaso),matrice, width);
			}
		}
		return matrice;
	}
	
	public static int[] angoliInvertiti(int[] matrice,int width,int height){
		float coef=(float)width/height;
		for(int i=0;i<height/2;i++){
			// The corner triangle shrinks by width/height columns per row. For 800x600, row 0
			// swaps 399 columns and row 150 swaps 199.
			for(int j=0;j<(width/2-1)-(i*coef);j++){
				int app=matrice[(height-1-i)*width+(width-1)-j];
				matrice[(height-1-i)*width+width-1-j]= matrice[i*width+j];
				matrice[i*width+j]=app;
				
				app=matrice[(height-1-i)*width+j];
				matrice[(height-1-i)*width+j]=matrice[i*width+(width-1)-j];
				matrice[i*width+(width-1)-j]=app;
			}
		}
		return matrice;
	}
	
	public static int[] mashUp(int[] matrice,int width,int height){
		int app2,app;
		for(int i=0;i<height/2;i++){
			for(int j=0;j<width/2;j++){
				// This rotates the quadrants: top-left to top-right, then to bottom-right, then to
				// bottom-left, then back to top-left. Each temporary must be read before its cell
				// is overwritten. With odd sizes the middle row and column stay put.
				app=matrice[i*width+(width-1)-j];			//guarda il quadrante in alto a dx
				matrice[i*width+(width-1)-j]=matrice[i*width+j]; //copia il quadrante in alto a dx con quello in alto a sx
				app2=matrice[(height-1-i)*width+(width-1)-j];  //guarda il quadrante in basso a dx
				matrice[(height-1-i)*width+(width-1)-j]=app;	//copia il quadrante in basso a destra con quello in alto a destra
				app=matrice[(height-1-i)*width+j];				//guarda il quadrante in basso a sx
				matrice[(height-1-i)*width+j]=app2;			//copia nel quadrante in basso a sx il contenuto di quello in basso a dx
				matrice[i*width+j]=app;						//copia nel quadrante in alto a sx il contenuto di quello in basso a sx
			}
		}
		return matrice;
	}
}
