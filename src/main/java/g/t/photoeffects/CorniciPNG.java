package g.t.photoeffects;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

//Nota: tutti i metodi seguono questo principio (a prescindere se lavorano o meno sull'orizzontale):il codice all'intero del primo if lavora sull'orizzontale mentre il codice all'interno dell'else lavora sulla verticale (quando entrambi sono presenti)
public class CorniciPNG 
{	
	/**
	 * Draws the tile from resource id around the edge of matrice, which is row-major with
	 * larghezza*altezza pixels and is changed in place and returned. The shorter side gets 5
	 * square cells and the longer side as many as fit. Only fully opaque tile pixels (alpha 255)
	 * overwrite the photo.
	 */
	public static int[] aiBordi(int[] matrice, int larghezza, int altezza, PhotoeffectsActivity questa, int id)
	{
		//pixelAltezza rappresenta un array degli scarti in altezza fra ogni riga (inteso come MINIMO scarto possibile, se la divisione non ha resto 0)
		//pixelLarghezza rappresenta un array degli scarti in larghezza fra ogni colonna (inteso come MINIMO scarto possibile, se la divisione non ha resto 0)
		//i quadrati si ricavano con i gli scarti relativi in "UNITA' PIXEL"
		int[] pixelAltezza, pixelLarghezza;
		boolean verticale = true;
		// A square image counts as vertical, so its width is the side split into 5.
		if(larghezza > altezza)
			verticale = false;
		int pixelQuadrato;
		if(!verticale)
		{
			pixelAltezza = new int[5];
			for(int i=0; i<pixelAltezza.length; i++)
			{
				pixelAltezza[i] = altezza / pixelAltezza.length;
			}
			// The remainder adds one pixel to each of the first cells, so the last cell is the
			// smallest. For example, altezza 603 gives 121, 121, 121, 120, 120.
			for(int i=0; i<altezza % pixelAltezza.length; i++)
			{
				pixelAltezza[i % pixelAltezza.length] = pixelAltezza[i % pixelAltezza.length] + 1;
			}
			// The tile side is the smallest cell, so every cell is at least as large as the tile
			// and every centering gap below is zero or positive. The shorter side must be at least
			// 5 pixels, otherwise this is 0 and the division on the next line throws
			// ArithmeticException.
			pixelQuadrato = pixelAltezza[pixelAltezza.length-1];
			pixelLarghezza = new int[larghezza / pixelQuadrato];
			for(int i=0; i<pixelLarghezza.length; i++)
			{
				pixelLarghezza[i] = pixelQuadrato;
			}
			// For example, larghezza 1000 with a tile of 120 gives 8 cells. The 40 leftover pixels
			// wrap round them, 5 each, so every cell is 125.
			for(int i=0; i<larghezza % pixelQuadrato; i++)
			{
				pixelLarghezza[i % pixelLarghezza.length] = pixelLarghezza[i % pixelLarghezza.length] + 1;
			}
		}
		else
		{
			pixelLarghezza = new int[5];
			for(int i=0; i<pixelLarghezza.length; i++)
			{
				pixelLarghezza[i] = larghezza / pixelLarghezza.length;
			}
			for(int i=0; i<larghezza % pixelLarghezza.length; i++)
			{
				pixelLarghezza[i % pixelLarghezza.length] = pixelLarghezza[i % pixelLarghezza.length] + 1;
			}
			pixelQuadrato = pixelLarghezza[pixelLarghezza.length-1];
			pixelAltezza = new int[altezza / pixelQuadrato];
			for(int i=0; i<pixelAltezza.length; i++)
			{
				pixelAltezza[i] = pixelQuadrato;
			}
			for(int i=0; i<altezza % pixelQuadrato; i++)
			{
				pixelAltezza[i % pixelAltezza.length] = pixelAltezza[i % pixelAltezza.length] + 1;
			}
		}
		Bitmap bmp = BitmapFactory.decodeResource(questa.getResources(), id);
		bmp = Bitmap.createScaledBitmap(bmp, pixelQuadrato, pixelQuadrato, true);
		int[] tessera = new int[bmp.getHeight() * bmp.getWidth()];
		bmp.getPixels(tessera, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
		int offset = 0, scartoPrimaCella, scartoUltimaCella;
		// (cell - tile) / 2 centers the tile in its cell. Odd gaps round down, which shifts the
		// tile one pixel toward the origin.
		scartoPrimaCella = (pixelAltezza[0] - pixelQuadrato) / 2;
		scartoUltimaCella = (pixelAltezza[pixelAltezza.length-1] - pixelQuadrato) / 2;
		for(int i=0; i<pixelLarghezza.length; i++)
		{
			int scartoCella = (pixelLarghezza[i] - pixelQuadrato) / 2;
			for(int j=0; j<pixelQuadrato; j++)
			{
				for(int k=0; k<pixelQuadrato; k++)
				{
					if(Color.alpha(tessera[j*pixelQuadrato + k]) == 255)
						{
						matrice[(scartoPrimaCella + j) * larghezza + k + offset + scartoCella] = tessera[j*pixelQuadrato + k];
						// The bottom copy starts at row altezza-pixelAltezza[last], plus the
						// centering gap.
						matrice[(scartoUltimaCella + j + altezza-pixelAltezza[pixelAltezza.length-1]) * larghezza + k + offset + scartoCella] = tessera[j*pixelQuadrato + k];
						}
				}
			}
			offset += pixelLarghezza[i];
		}
		// The corners were drawn with the top and bottom rows, so the side columns start after the
		// first row cell and stop before the last one.
		offset = pixelAltezza[0];
		scartoPrimaCella = (pixelLarghezza[0] - pixelQuadrato) / 2;
		scartoUltimaCella = (pixelLarghezza[pixelLarghezza.length-1] - pixelQuadrato) / 2;
		for(int i=1; i<pixelAltezza.length-1; i++)
		{
			int scartoCella = (pixelAltezza[i] - pixelQuadrato) / 2;
			for(int j=0; j<pixelQuadrato; j++)
			{
				for(int k=0; k<pixelQuadrato; k++)
				{
					if(Color.alpha(tessera[j*pixelQuadrato + k]) == 255)
						{
						matrice[(j + offset + scartoCella) * larghezza + scartoPrimaCella + k] = tessera[j*pixelQuadrato + k];
						// The right copy starts at column larghezza-pixelLarghezza[last], plus the
						// centering gap.
						matrice[(j + offset + scartoCella) * larghezza + scartoUltimaCella + k + larghezza-pixelLarghezza[pixelLarghezza.length-1]] = tessera[j*pixelQuadrato + k];
						}
				}
			}
			offset += pixelAltezza[i]; //offset = somma delle altezze delle righe già disegnate
		}
		return matrice;
	}
	
	/**
	 * Same layout as aiBordi, but the tile goes through EffettiColore.RGBtoGBR before every cell.
	 * A pixel is copied when any of red, green or blue is nonzero, whatever its alpha.
	 */
	public static int[] aiBordiAlternati(int[] matrice, int larghezza, int altezza, PhotoeffectsActivity questa, int id)
	{
		//pixelAltezza rappresenta un array degli scarti in altezza fra ogni riga (inteso come MINIMO scarto possibile, se la divisione non ha resto 0)
		//pixelLarghezza rappresenta un array degli scarti in larghezza fra ogni colonna (inteso come MINIMO scarto possibile, se la divisione non ha resto 0)
		//i quadrati si ricavano con i gli scarti relativi in "UNITA' PIXEL"
		int[] pixelAltezza, pixelLarghezza;
		boolean verticale = true;
		if(larghezza > altezza)
			verticale = false;
		int pixelQuadrato;
		if(!verticale)
		{
			pixelAltezza = new int[5];
			for(int i=0; i<pixelAltezza.length; i++)
			{
				pixelAltezza[i] = altezza / pixelAltezza.length;
			}
			for(int i=0; i<altezza % pixelAltezza.length; i++)
			{
				pixelAltezza[i % pixelAltezza.length] = pixelAltezza[i % pixelAltezza.length] + 1;
			}
			pixelQuadrato = pixelAltezza[pixelAltezza.length-1];
			pixelLarghezza = new int[larghezza / pixelQuadrato];
			for(int i=0; i<pixelLarghezza.length; i++)
			{
				pixelLarghezza[i] = pixelQuadrato;
			}
			for(int i=0; i<larghezza % pixelQuadrato; i++)
			{
				pixelLarghezza[i % pixelLarghezza.length] = pixelLarghezza[i % pixelLarghezza.length] + 1;
			}
		}
		else
		{
			pixelLarghezza = new int[5];
			for(int i=0; i<pixelLarghezza.length; i++)
			{
				pixelLarghezza[i] = larghezza / pixelLarghezza.length;
			}
			for(int i=0; i<larghezza % pixelLarghezza.length; i++)
			{
				pixelLarghezza[i % pixelLarghezza.length] = pixelLarghezza[i % pixelLarghezza.length] + 1;
			}
			pixelQuadrato = pixelLarghezza[pixelLarghezza.length-1];
			pixelAltezza = new int[altezza / pixelQuadrato];
			for(int i=0; i<pixelAltezza.length; i++)
			{
				pixelAltezza[i] = pixelQuadrato;
			}
			for(int i=0; i<altezza % pixelQuadrato; i++)
			{
				pixelAltezza[i % pixelAltezza.length] = pixelAltezza[i % pixelAltezza.length] + 1;
			}
		}
		Bitmap bmp = BitmapFactory.decodeResource(questa.getResources(), id);
		bmp = Bitmap.createScaledBitmap(bmp, pixelQuadrato, pixelQuadrato, true);
		int[] tessera = new int[bmp.getHeight() * bmp.getWidth()];
		bmp.getPixels(tessera, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
		int offset = 0, scartoPrimaCella, scartoUltimaCella;
		scartoPrimaCella = (pixelAltezza[0] - pixelQuadrato) / 2;
		scartoUltimaCella = (pixelAltezza[pixelAltezza.length-1] - pixelQuadrato) / 2;
		for(int i=0; i<pixelLarghezza.length; i++)
		{
			int scartoCella = (pixelLarghezza[i] - pixelQuadrato) / 2;
			// tessera is reassigned, so the conversion builds up: each cell gets one more
			// application than the cell before. The side columns continue from where the top and
			// bottom rows stopped, and the top and bottom copies in one column cell share the same
			// colours.
			tessera = EffettiColore.RGBtoGBR(tessera, bmp.getWidth(), bmp.getHeight());
			for(int j=0; j<pixelQuadrato; j++)
			{
				for(int k=0; k<pixelQuadrato; k++)
				{
					// Pure black pixels are skipped, even when opaque.
					if(Color.red(tessera[j*pixelQuadrato + k]) != 0 || Color.green(tessera[j*pixelQuadrato + k]) != 0 || Color.blue(tessera[j*pixelQuadrato + k]) != 0)
						{
						matrice[(scartoPrimaCella + j) * larghezza + k + offset + scartoCella] = tessera[j*pixelQuadrato + k];
						matrice[(scartoUltimaCella + j + altezza-pixelAltezza[pixelAltezza.length-1]) * larghezza + k + offset + scartoCella] = tessera[j*pixelQuadrato + k];
						}
				}
			}
			offset += pixelLarghezza[i];
		}
		offset = pixelAltezza[0];
		scartoPrimaCella = (pixelLarghezza[0] - pixelQuadrato) / 2;
		scartoUltimaCella = (pixelLarghezza[pixelLarghezza.length-1] - pixelQuadrato) / 2;
		for(int i=1; i<pixelAltezza.length-1; i++)
		{
			int scartoCella = (pixelAltezza[i] - pixelQuadrato) / 2;
			tessera = EffettiColore.RGBtoGBR(tessera, bmp.getWidth(), bmp.getHeight());
			for(int j=0; j<pixelQuadrato; j++)
			{
				for(int k=0; k<pixelQuadrato; k++)
				{
					if(Color.red(tessera[j*pixelQuadrato + k]) != 0 || Color.green(tessera[j*pixelQuadrato + k]) != 0 || Color.blue(tessera[j*pixelQuadrato + k]) != 0)
						{
						matrice[(j + offset + scartoCella) * larghezza + scartoPrimaCella + k] = tessera[j*pixelQuadrato + k];
						matrice[(j + offset + scartoCella) * larghezza + scartoUltimaCella + k + larghezza-pixelLarghezza[pixelLarghezza.length-1]] = tessera[j*pixelQuadrato + k];
						}
				}
			}
			offset += pixelAltezza[i]; //offset = somma delle altezze delle righe già disegnate
		}
		return matrice;
	}
	
	/**
	 * Same layout as aiBordi, without recolouring. Pixels are skipped when red, green and blue are
	 * all 0 rather than by testing alpha, so black is never drawn and transparent pixels with a
	 * nonzero colour are.
	 */
	public static int[] aiBordiNoNero(int[] matrice, int larghezza, int altezza, PhotoeffectsActivity questa, int id)
	{
		//pixelAltezza rappresenta un array degli scarti in altezza fra ogni riga (inteso come MINIMO scarto possibile, se la divisione non ha resto 0)
		//pixelLarghezza rappresenta un array degli scarti in larghezza fra ogni colonna (inteso come MINIMO scarto possibile, se la divisione non ha resto 0)
		//i quadrati si ricavano con i gli scarti relativi in "UNITA' PIXEL"
		int[] pixelAltezza, pixelLarghezza;
		boolean verticale = true;
		if(larghezza > altezza)
			verticale = false;
		int pixelQuadrato;
		if(!verticale)
		{
			pixelAltezza = new int[5];
			for(int i=0; i<pixelAltezza.length; i++)
			{
				pixelAltezza[i] = altezza / pixelAltezza.length;
			}
			for(int i=0; i<altezza % pixelAltezza.length; i++)
			{
				pixelAltezza[i % pixelAltezza.length] = pixelAltezza[i % pixelAltezza.length] + 1;
			}
			pixelQuadrato = pixelAltezza[pixelAltezza.length-1];
			pixelLarghezza = new int[larghezza / pixelQuadrato];
			for(int i=0; i<pixelLarghezza.length; i++)
			{
				pixelLarghezza[i] = pixelQuadrato;
			}
			for(int i=0; i<larghezza % pixelQuadrato; i++)
			{
				pixelLarghezza[i % pixelLarghezza.length] = pixelLarghezza[i % pixelLarghezza.length] + 1;
			}
		}
		else
		{
			pixelLarghezza = new int[5];
			for(int i=0; i<pixelLarghezza.length; i++)
			{
				pixelLarghezza[i] = larghezza / pixelLarghezza.length;
			}
			for(int i=0; i<larghezza % pixelLarghezza.length; i++)
			{
				pixelLarghezza[i % pixelLarghezza.length] = pixelLarghezza[i % pixelLarghezza.length] + 1;
			}
			pixelQuadrato = pixelLarghezza[pixelLarghezza.length-1];
			pixelAltezza = new int[altezza / pixelQuadrato];
			for(int i=0; i<pixelAltezza.length; i++)
			{
				pixelAltezza[i] = pixelQuadrato;
			}
			for(int i=0; i<altezza % pixelQuadrato; i++)
			{
				pixelAltezza[i % pixelAltezza.length] = pixelAltezza[i % pixelAltezza.length] + 1;
			}
		}
		Bitmap bmp = BitmapFactory.decodeResource(questa.getResources(), id);
		bmp = Bitmap.createScaledBitmap(bmp, pixelQuadrato, pixelQuadrato, true);
		int[] tessera = new int[bmp.getHeight() * bmp.getWidth()];
		bmp.getPixels(tessera, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
		int offset = 0, scartoPrimaCella, scartoUltimaCella;
		scartoPrimaCella = (pixelAltezza[0] - pixelQuadrato) / 2;
		scartoUltimaCella = (pixelAltezza[pixelAltezza.length-1] - pixelQuadrato) / 2;
		for(int i=0; i<pixelLarghezza.length; i++)
		{
			int scartoCella = (pixelLarghezza[i] - pixelQuadrato) / 2;
			for(int j=0; j<pixelQuadrato; j++)
			{
				for(int k=0; k<pixelQuadrato; k++)
				{
					if(Color.red(tessera[j*pixelQuadrato + k]) != 0 || Color.green(tessera[j*pixelQuadrato + k]) != 0 || Color.blue(tessera[j*pixelQuadrato + k]) != 0)
						{
						matrice[(scartoPrimaCella + j) * larghezza + k + offset + scartoCella] = tessera[j*pixelQuadrato + k];
						matrice[(scartoUltimaCella + j + altezza-pixelAltezza[pixelAltezza.length-1]) * larghezza + k + offset + scartoCella] = tessera[j*pixelQuadrato + k];
						}
				}
			}
			offset += pixelLarghezza[i];
		}
		offset = pixelAltezza[0];
		scartoPrimaCella = (pixelLarghezza[0] - pixelQuadrato) / 2;
		scartoUltimaCella = (pixelLarghezza[pixelLarghezza.length-1] - pixelQuadrato) / 2;
		for(int i=1; i<pixelAltezza.length-1; i++)
		{
			int scartoCella = (pixelAltezza[i] - pixelQuadrato) / 2;
			for(int j=0; j<pixelQuadrato; j++)
			{
				for(int k=0; k<pixelQuadrato; k++)
				{
					if(Color.red(tessera[j*pixelQuadrato + k]) != 0 || Color.green(tessera[j*pixelQuadrato + k]) != 0 || Color.blue(tessera[j*pixelQuadrato + k]) != 0)
						{
						matrice[(j + offset + scartoCella) * larghezza + scartoPrimaCella + k] = tessera[j*pixelQuadrato + k];
						matrice[(j + offset + scartoCella) * larghezza + scartoUltimaCella + k + larghezza-pixelLarghezza[pixelLarghezza.length-1]] = tessera[j*pixelQuadrato + k];
						}
				}
			}
			offset += pixelAltezza[i]; //offset = somma delle altezze delle righe già disegnate
		}
		return matrice;
	}
	
	/**
	 * Stretches the resource over the whole image and copies only its fully opaque pixels onto
	 * matrice. The photo stays visible wherever the resource is not fully opaque.
	 */
	public static int[] completa(int[] matrice, int larghezza, int altezza, PhotoeffectsActivity questa, int id)
	{
		Bitmap bmp = BitmapFactory.decodeResource(questa.getResources(), id);
		// Portrait images pass the resource through questa.ruota90GradiVersoDestra before scaling.
		// Square images are not turned.
		if(altezza>larghezza)
			bmp = questa.ruota90GradiVersoDestra(1, bmp);
		bmp = Bitmap.createScaledBitmap(bmp, larghezza, altezza, true); //Bitmap.createScaledBitmap crea una NUOVA bitmap, NON modifica quella di partenza: riassegniamo bmp
		int[] pixel = new int[bmp.getWidth()*bmp.getHeight()];
		// The stride larghezza matches the scaled width, so pixel[i*larghezza + j] is row i,
		// column j.
		bmp.getPixels(pixel, 0, larghezza, 0, 0, larghezza, altezza);
		for(int i=0; i<altezza; i++)
		{
			for(int j=0; j<larghezza; j++)
			{
				if(Color.alpha(pixel[i*larghezza + j]) == 255)
					matrice[i * larghezza + j] = pixel[i * larghezza + j];
			}
		}
		return matrice;
	}
}
