/*
 * Builds an ordered closed loop of pixel positions around a circle and shifts colour values along
 * such a loop. puntoSuCerchio returns the path, and sfasa rotates the pixels of a row-major int
 * array along it, in place.
 */
package g.t.photoeffects;

import java.util.Vector;

public class MetodiElaborazione {

	public static Vector puntoSuCerchio(int[] matrice, int width, int height, int raggio, int puntoMedioX, int puntoMedioY) {
		Vector sinistra = new Vector(0, 1);
		Pixel app;
		// la colonna di partenza prosegue da dove si e' fermata la riga precedente
		int st = puntoMedioX-3;
		for(int ho = puntoMedioY-raggio; ho <= puntoMedioY-1; ho++) {
			boolean primo = false;
			boolean trovaBuco = false;
			// After a hit at column h and a miss at h-1, the loop leaves st at h-2, so the next
			// row starts at column h.
			st += 2;
			for(; st >= puntoMedioX-raggio && !trovaBuco; st--) {
				// A point counts when its distance, truncated to int, equals raggio. A miss after
				// a hit ends the row.
				if((int) Math.sqrt( Math.pow(st-puntoMedioX, 2) + Math.pow(ho-puntoMedioY, 2)) == raggio) {
					if(!primo) {
						primo = true;
					}
					app = new Pixel(st, ho);
					sinistra.add(app);
				} else {
					if(primo) {
						trovaBuco = true;
					}
				}
			}
		}
		int dim = sinistra.size();

		app = new Pixel(puntoMedioX-raggio, puntoMedioY);	//punto centrale a sinistra
		sinistra.add(app);
		for(int j = dim-1; j >= 0; j--) {
			app = (Pixel) sinistra.get(j);
			int cx = app.getX();
			int cy = app.getY();
			// Reflects across the centre row as 2*centre - y. Example: centre 50 and y 45 give 55.
			cy = cy + (puntoMedioY - cy) * 2;
			app = new Pixel(cx, cy);
			sinistra.add(app);
		}
		
		app = new Pixel(puntoMedioX, puntoMedioY+raggio);	//punto in basso al centro
		sinistra.add(app);
		for(int n = 0; n < dim; n++) {
			app = (Pixel) sinistra.get(n);
			int cx = app.getX();
			int cy = app.getY();
			cy = cy + (puntoMedioY - cy) * 2;
			cx = cx + (puntoMedioX - cx) * 2;
			app = new Pixel(cx, cy);
			sinistra.add(app);
		}
		
		app = new Pixel(puntoMedioX+raggio, puntoMedioY);	//punto centrale a destra
		sinistra.add(app);
		for(int m = dim-1; m >= 0; m--) {
			app = (Pixel) sinistra.get(m);
			int cx = app.getX();
			int cy = app.getY();
			cx = cx + (puntoMedioX - cx) * 2;
			app = new Pixel(cx, cy);
			sinistra.add(app);
		}
		
		app = new Pixel(puntoMedioX, puntoMedioY-raggio);	//punto in alto al centro, chiusura
		sinistra.add(app);
		
		return sinistra;
	}
	
	public static int[] sfasa(Vector vettore, int sfasamento, int[] matrice, int width) {
		int dim;
		int resto;
		dim = vettore.size();
		// dim must be non-zero. Example: 10 points and a shift of 13 give resto 3.
		resto = sfasamento % dim;
		int copia[] = new int[resto];
		Pixel app;
		
		int cont = 0;
		for(int n = dim - resto; n < dim; n++) {
			app = (Pixel) vettore.get(n);
			copia[cont] = matrice[app.getY() * width + app.getX()];
			cont++;
		}
		// Walks downward so each source k-resto is read before it is overwritten.
		for(int k = dim - 1; k >= resto; k--) {
			app = (Pixel) vettore.get(k - resto);
			int rgb = matrice[app.getY() * width + app.getX()];
			app = (Pixel) vettore.get(k);
			matrice[app.getY() * width + app.getX()] = rgb;
		}
		for(int l = 0; l < resto; l++) {
			app = (Pixel) vettore.get(l);
			matrice[app.getY() * width + app.getX()] = copia[l];
		}
		
		return matrice;
	}
	
}
