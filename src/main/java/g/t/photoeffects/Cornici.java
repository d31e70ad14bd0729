/*
 * Paints decorative frames onto an image held as a row-major ARGB int array, where pixel (row,
 * column) sits at row*width+column. Every routine takes that array with its width, height and a
 * color, writes into it and returns the same array. Most size the border from the shorter side,
 * paint one edge or corner, and mirror each write with height-1-i and width-1-j. The tiled frames
 * build a grid with a fixed number of cells across the shorter side, scale a drawable from the
 * passed activity's resources to one square cell, and copy the drawable's pixels that pass a
 * channel threshold. The routines share no state.
 */
package g.t.photoeffects;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Log;

public class Cornici {
	
	
	/**
	 * Paints a solid border of thickness d, which is 10% of the shorter side by integer division:
	 * 640x480 gives d = 480*10/100 = 48. The top and bottom bands span the full width. The side
	 * loop then covers only rows d to height-d-1, so the corner squares are painted once. A
	 * shorter side under 10 pixels gives d = 0 and leaves the array unchanged.
	 */
	public static int [] semplice(int [] sorgente,int actuallyWidth,int actuallyHeight,int color){
		//uso solo il 10% dell'immagine per la cornice
		int i,j,diffuser;
		// A square image takes the else branch, which yields the same d.
		if(actuallyWidth > actuallyHeight)diffuser=actuallyHeight*10/100;
		else diffuser = actuallyWidth*10/100;
		//orizzontali
		for(i=0;i<diffuser;i++){			
			// Row i and its mirror height-1-i are painted together; for i = 0 the mirror is the
			// last row.
			for(j=0;j<actuallyWidth;j++){
				//alto
				sorgente[i*actuallyWidth+j] = color;
				//basso
				sorgente[(actuallyHeight-1-i)*actuallyWidth+j]=color;
			}			
		}		
		//verticali
		for(i=diffuser;i<actuallyHeight-diffuser;i++){
			for(j=0;j<diffuser;j++){
				//sinistra
				sorgente[i*actuallyWidth+j] = color;
				//destra
				sorgente[i*actuallyWidth+(actuallyWidth-1-j)]=color;
			}
		}
		return sorgente;
	}
	
	/**
	 * Draws a band d pixels thick, where d is 5% of the shorter side, inset by d from every edge.
	 * The band covers rows and columns d to 2d-1 from each side and leaves an outer margin of d
	 * untouched. The straight runs stop 2d from each end, and the last loop fills the corners with
	 * quarter discs. For 400x300, d = 15: the band covers rows 15..29 from the top and bottom, and
	 * the horizontal runs cover columns 30..369.
	 */
	public static int[] tubo(int [] sorgente,int actuallyWidth,int actuallyHeight,int color){
		//spessore del tubo: 5% del lato più corto
		int i,j,diffuser;
		if(actuallyWidth > actuallyHeight)diffuser=actuallyHeight*5/100;
		else diffuser = actuallyWidth*5/100;
		//orizzontali
		for(i=diffuser;i<diffuser*2;i++){
			for(j=diffuser*2;j<actuallyWidth-diffuser*2;j++){
				//alto
				sorgente[i*actuallyWidth+j] = color;
				//basso
				sorgente[(actuallyHeight-1-i)*actuallyWidth+j]=color;
			}
		}
		//verticali
		for(i=diffuser*2;i<actuallyHeight-diffuser*2;i++){
			for(j=diffuser;j<diffuser*2;j++){
				//sinistra
				sorgente[i*actuallyWidth+j] = color;
				//destra
				sorgente[i*actuallyWidth+(actuallyWidth-1-j)]=color;
			}
		}
		//angoli arrotondati: salto i pixel fuori dal quarto di cerchio
		for(i=diffuser*2-1;i>=diffuser;i--){
			// The empty loop advances j from d while pixel (i, j), with its distance truncated,
			// lies more than d-1 from the inner corner point (2d-1, 2d-1). The next loop fills
			// from there to 2d-1. With d = 15 the centre is (29, 29): row 29 fills columns 15..29,
			// while row 15 stops at j = 24, where sqrt(25+196) truncates to 14, and fills columns
			// 24..29.
			for(j=diffuser;(int)Math.sqrt(Math.pow(diffuser*2-1-j, 2)+Math.pow(diffuser*2-1-i, 2))>diffuser-1;j++);
			for(;j<diffuser*2;j++){
				// The four writes mirror the quarter disc into the top-left, top-right,
				// bottom-left and bottom-right corners.
				sorgente[i*actuallyWidth+j] = color;
				sorgente[i*actuallyWidth+actuallyWidth-1-j]=color;
				sorgente[(actuallyHeight-1-i)*actuallyWidth+j]=color;
				sorgente[(actuallyHeight-1-i)*actuallyWidth+actuallyWidth-1-j]=color;
			}
		}
		return sorgente;
	}
	
	/**
	 * Fades the image into the frame color over a border of d = 10% of the shorter side. A pixel
	 * at distance i from the edge becomes color*(d-i)/d plus original*i/d in each channel. The
	 * outermost row is therefore pure frame color, and row d-1 is mostly the photo. Corner pixels
	 * go through both passes, so the side pass blends over the result of the top and bottom pass.
	 */
	public static int[] bordiSmussati(int [] sorgente,int actuallyWidth,int actuallyHeight,int color){
		//uso solo il 10% dell'immagine per la cornice
		int i,j,diffuser;
		int red,green,blue,colore1;
		if(actuallyWidth > actuallyHeight)diffuser=actuallyHeight*10/100;
		else diffuser = actuallyWidth*10/100;
		//orizzontali: il colore della cornice sfuma verso l'interno
		for(i=0;i<diffuser;i++){
			for(j=0;j<actuallyWidth;j++){
				// In each channel the two weights add up to d, so the color part plus the photo
				// part never exceeds 255 and the channels cannot carry into each other. With d =
				// 30, i = 10, frame red 255 and photo red 90: 255*20/30 = 170 plus 90*10/30 = 30
				// gives 200.
				red = Color.red(color)*(diffuser-i)/diffuser;
				green = Color.green(color)*(diffuser-i)/diffuser;
				blue = Color.blue(color)*(diffuser-i)/diffuser;
				// The frame part carries no alpha; 0xFF000000 is added when the pixel is written,
				// so every blended pixel is opaque.
				colore1 = (red<<16)+(green<<8)+blue;
				//alto
				red = Color.red(sorgente[i*actuallyWidth+j])*i/diffuser;
				green = Color.green(sorgente[i*actuallyWidth+j])*i/diffuser;
				blue = Color.blue(sorgente[i*actuallyWidth+j])*i/diffuser;
				sorgente[i*actuallyWidth+j] = 0xFF000000+(red<<16)+(green<<8)+blue+colore1;
				//basso
				red = Color.red(sorgente[(actuallyHeight-1-i)*actuallyWidth+j])*i/diffuser;
				green = Color.green(sorgente[(actuallyHeight-1-i)*actuallyWidth+j])*i/diffuser;
				blue = Color.blue(sorgente[(actuallyHeight-1-i)*actuallyWidth+j])*i/diffuser;
				sorgente[(actuallyHeight-1-i)*actuallyWidth+j] = 0xFF000000+(red<<16)+(green<<8)+blue+colore1;
			}
		}
		//verticali
		for(i=0;i<actuallyHeight;i++){
			for(j=0;j<diffuser;j++){
				red = Color.red(color)*(diffuser-j)/diffuser;
				green = Color.green(color)*(diffuser-j)/diffuser;
				blue = Color.blue(color)*(diffuser-j)/diffuser;
				colore1 = (red<<16)+(green<<8)+blue;
				//sinistra
				red = Color.red(sorgente[i*actuallyWidth+j])*j/diffuser;
				green = Color.green(sorgente[i*actuallyWidth+j])*j/diffuser;
				blue = Color.blue(sorgente[i*actuallyWidth+j])*j/diffuser;
				sorgente[i*actuallyWidth+j] = 0xFF000000+(red<<16)+(green<<8)+blue+colore1;
				//destra
				red = Color.red(sorgente[i*actuallyWidth+(actuallyWidth-1-j)])*j/diffuser;
				green = Color.green(sorgente[i*actuallyWidth+(actuallyWidth-1-j)])*j/diffuser;
				blue = Color.blue(sorgente[i*actuallyWidth+(actuallyWidth-1-j)])*j/diffuser;
				sorgente[i*actuallyWidth+(actuallyWidth-1-j)] = 0xFF000000+(red<<16)+(green<<8)+blue+colore1;
			}
		}
		return sorgente;
	}
	
	/**
	 * Paints only four solid squares in the corners, each with a side of d = 10% of the shorter
	 * side. 1000x800 gives 80x80 squares, and the edges between them stay untouched.
	 */
	public static int[] angoli(int [] sorgente,int actuallyWidth,int actuallyHeight,int color){
		//quadrati negli angoli, lato pari al 10% del lato più corto
		int i,j,diffuser;
		if(actuallyWidth > actuallyHeight)diffuser=actuallyHeight*10/100;
		else diffuser = actuallyWidth*10/100;
		for(i=0;i<diffuser;i++){
			for(j=0;j<diffuser;j++){
				sorgente[i*actuallyWidth+j] = color;
				sorgente[(actuallyHeight-1-i)*actuallyWidth+j]=color;
				sorgente[i*actuallyWidth+(actuallyWidth-1-j)]=color;
				sorgente[(actuallyHeight-1-i)*actuallyWidth+(actuallyWidth-1-j)]=color;
			}
		}
		return sorgente;
	}
	
	/**
	 * Paints the corner squares of angoli and joins them with bars that lie in the middle third of
	 * the d-wide band.
	 */
	public static int[] angoliCollegati(int [] sorgente,int actuallyWidth,int actuallyHeight,int color){
		int i,j,diffuser;
		if(actuallyWidth > actuallyHeight)diffuser=actuallyHeight*10/100;
		else diffuser = actuallyWidth*10/100;
		//angoli
		for(i=0;i<diffuser;i++){
			for(j=0;j<diffuser;j++){
				sorgente[i*actuallyWidth+j] = color;
				sorgente[(actuallyHeight-1-i)*actuallyWidth+j]=color;
				sorgente[i*actuallyWidth+(actuallyWidth-1-j)]=color;
				sorgente[(actuallyHeight-1-i)*actuallyWidth+(actuallyWidth-1-j)]=color;
			}
		}
		//linee orizzontali che collegano gli angoli
		for(i=diffuser/3;i<diffuser/3*2.0F;i++){
			// The outer loop compares the integer d/3 with the float d/3*2, so d = 50 gives rows
			// 16..31 and any d below 3 gives no bars. Columns d..width-d-1 run exactly between the
			// corner squares.
			for(j=diffuser;j<actuallyWidth-diffuser;j++){
				sorgente[i*actuallyWidth+j] = color;
				sorgente[(actuallyHeight-1-i)*actuallyWidth+j]=color;
			}
		}
		//linee verticali che collegano gli angoli
		for(i=diffuser;i<actuallyHeight-diffuser;i++){
			// The same middle-third range applies here to columns, on the rows between the top and
			// bottom corner squares.
			for(j=diffuser/3;j<diffuser/3*2.0F;j++){
				sorgente[i*actuallyWidth+j] = color;
				sorgente[i*actuallyWidth+(actuallyWidth-1-j)]=color;
			}
		}
		return sorgente;
	}
	
	/**
	 * Paints a wavy border whose thickness follows a cosine along each edge. d is 10% of the
	 * shorter side; the period is a third of the shorter side, and the amplitude is d/3 around a
	 * mean of d.
	 */
	public static int[] macchia(int [] sorgente,int actuallyWidth,int actuallyHeight,int color){
		int i,j,diffuser;
		//periodo dell'ondulazione in pixel
		float periodo;
		float spessore;
		if(actuallyWidth > actuallyHeight){
			diffuser=actuallyHeight*10/100;
			periodo = actuallyHeight/3.0F;
		}else{
			diffuser = actuallyWidth*10/100;
			periodo = actuallyWidth/3.0F;
		}
		//orizzontali
		for(j=0;j<actuallyWidth;j++){
			// The thickness at column j is d + (d/3)*cos(2*pi*(j mod period)/period). For 400x300,
			// d = 30, the period is 100 and the amplitude is 10: column 0 gets 40 rows and column
			// 50 gets 20.
			spessore = (float)Math.cos((float)(j%periodo/periodo*2.0F*Math.PI));
			spessore = diffuser/3*spessore+diffuser;
			// The float bound rounds up: a thickness of 20.0 fills rows 0..19, and 20.3 fills rows
			// 0..20.
			for(i=0;i<spessore;i++){
				sorgente[i*actuallyWidth+j] = color;
				sorgente[(actuallyHeight-1-i)*actuallyWidth+j]=color;
			}
		}
		//verticali
		for(i=0;i<actuallyHeight;i++){
			// The sides reuse the same wave indexed by row, so the top and side shapes overlap at
			// the corners.
			spessore = (float)Math.cos((float)(i%periodo/periodo*2.0F*Math.PI));
			spessore = diffuser/3*spessore+diffuser;
			for(j=0;j<spessore;j++){
				sorgente[i*actuallyWidth+j] = color;
				sorgente[i*actuallyWidth+(actuallyWidth-1-j)]=color;
			}
		}
		return sorgente;
	}
	
	/**
	 * Frames the image with a ring of heart tiles taken from a drawable. The shorter side is split
	 * into 5 cells, and the smallest cell becomes the square tile size. The longer side is split
	 * into as many cells of that size as fit. One heart is centred in every cell of the first and
	 * last row of cells, and in every cell of the first and last column except the corners, which
	 * the row pass already covers.
	 */
	public static int[] cuori(int [] sorgente,int actuallyWidth,int actuallyHeight,int color,final PhotoeffectsActivity questa){
		int i,j,k;
		//tupla1: larghezze delle celle, tupla2: altezze delle celle
		int [] tupla1,tupla2;
		int larghezza=0,altezza=0,iniziox=0,inizioy=0;
		int quanti = 5;
		if(actuallyWidth > actuallyHeight){
			tupla2 = new int[quanti];
			for(i=0;i<quanti;i++){
				tupla2[i] = actuallyHeight/quanti;
			}
			int resto = actuallyHeight%quanti;
			for(i=0;i<resto;i++){
				// Since i < resto < 5, i%quanti equals i. The first resto cells grow by one pixel
				// and the last cell never grows, so the last cell holds the minimum,
				// floor(shorter/5), and the tile fits in every cell.
				tupla2[i%quanti]= tupla2[i%quanti]+1;
			}
			altezza = tupla2[quanti-1];
			larghezza = altezza;
			// For 800x600 there are five row cells of 120, the tile is 120, and 800/120 gives 6
			// column cells. The remainder of 80 is spread round-robin and can exceed the cell
			// count, so a cell can gain more than one pixel: the widths become 134, 134, 133, 133,
			// 133, 133.
			tupla1 = new int[actuallyWidth/larghezza];
			for(i=0;i<tupla1.length;i++){
				tupla1[i] = larghezza;		
			}
			resto = actuallyWidth%larghezza;
			for(i=0;i<resto;i++)
				tupla1[i%tupla1.length] = tupla1[i%tupla1.length]+1;
		}else{
			tupla1 = new int[quanti];
			for(i=0;i<quanti;i++){
				tupla1[i] = actuallyWidth/quanti;
			}
			int resto = actuallyWidth%quanti;
			for(i=0;i<resto;i++){
				tupla1[i%quanti]= tupla1[i%quanti]+1;
			}
			altezza = tupla1[quanti-1];
			larghezza = altezza;
			tupla2 = new int[actuallyHeight/larghezza];
			for(i=0;i<tupla2.length;i++){
				tupla2[i] = larghezza;		
			}
			resto = actuallyHeight%larghezza;
			for(i=0;i<resto;i++){
				tupla2[i%tupla2.length] = tupla2[i%tupla2.length]+1;
			}
		}
		Bitmap bitmapTessera = BitmapFactory.decodeResource(questa.getResources(),
	             R.drawable.cuore);
		// The drawable is scaled to tile x tile with filtering. getPixels with a stride equal to
		// the width then puts pixel (j, k) of the tile at tessera[j*larghezza+k].
		bitmapTessera = Bitmap.createScaledBitmap(bitmapTessera, larghezza, altezza, true);
		int [] tessera = new int[bitmapTessera.getHeight()*bitmapTessera.getWidth()];
        bitmapTessera.getPixels(tessera, 0, bitmapTessera.getWidth(), 0, 0, bitmapTessera.getWidth(), bitmapTessera.getHeight());
        //algoritmo di disposizione
		iniziox=0;
		// The centring offset inside a cell is (cell-tile)/2 by integer division; a first row cell
		// of 121 with a tile of 120 gives 0.
		inizioy=(tupla2[0]-altezza)/2;
		int save = (tupla2[tupla2.length-1]-altezza)/2;
		for(i=0;i<tupla1.length;i++){
			int offset = (tupla1[i]-larghezza)/2;
			for(j=0;j<altezza;j++){
				for(k=0;k<larghezza;k++){
					// Pixels with red 250 or above are skipped and leave the photo underneath.
					if(Color.red(tessera[j*larghezza+k]) <250){
						//alto
						sorgente[(j+inizioy)*actuallyWidth+iniziox+k+offset] = tessera[j*larghezza+k];
						//basso
						sorgente[(actuallyHeight-1-tupla2[tupla2.length-1]+j+save)*actuallyWidth+iniziox+k+offset] = tessera[j*larghezza+k];
					}
				}
			}
			// iniziox accumulates the cell widths, so the next tile lands at the next cell's left
			// edge plus its offset.
			iniziox=iniziox+tupla1[i];
		}
		// In the side pass, iniziox is reused as the running top row of the current cell, starting
		// below the first row of cells, and inizioy as the column offset inside the left cells.
		// Only cells 1 to n-2 are drawn, because the row pass already placed hearts in the corner
		// cells.
		iniziox=tupla2[0];
		inizioy=(tupla1[0]-larghezza)/2;
		save = (tupla1[tupla1.length-1]-larghezza)/2;
		for(i=1;i<tupla2.length-1;i++){
			int offset = (tupla2[i]-altezza)/2;
			for(j=0;j<altezza;j++){
				for(k=0;k<larghezza;k++){
					if(Color.red(tessera[j*larghezza+k]) <250){
						//sinistra
						sorgente[(j+iniziox+offset)*actuallyWidth+k+inizioy] = tessera[j*larghezza+k];
						//destra
						sorgente[(j+iniziox+offset)*actuallyWidth+actuallyWidth-tupla1[tupla1.length-1]+k+save] = tessera[j*larghezza+k];
					}
				}
			}
			iniziox=iniziox+tupla2[i];
		}
		return sorgente;
	}
	
	/**
	 * Paints a solid border of thickness d = 5% of the shorter side, then rounds its inner
	 * corners. In the d x d square just inside each corner, a pixel is painted when it lies at
	 * least d from (2d-1, 2d-1), which gives a concave fillet of radius d.
	 */
	public static int[] curve(int [] sorgente,int actuallyWidth,int actuallyHeight,int color){
		//uso solo il 5% dell'immagine per la cornice
		int i,j,diffuser,x;
		if(actuallyWidth > actuallyHeight)diffuser=actuallyHeight*5/100;
		else diffuser = actuallyWidth*5/100;
		//orizzontali
		for(i=0;i<diffuser;i++){			
			for(j=0;j<actuallyWidth;j++){
				//alto
				sorgente[i*actuallyWidth+j] = color;
				//basso
				sorgente[(actuallyHeight-1-i)*actuallyWidth+j]=color;
			}			
		}		
		//verticali
		for(i=diffuser;i<actuallyHeight-diffuser;i++){
			for(j=0;j<diffuser;j++){
				//sinistra
				sorgente[i*actuallyWidth+j] = color;
				//destra
				sorgente[i*actuallyWidth+(actuallyWidth-1-j)]=color;
			}
		}		
		//angoli
		x = 2*diffuser-1;
		for(i=diffuser;i<diffuser*2;i++){
			for(j=diffuser;j<diffuser*2;j++){
				// With d = 20 the centre is (39, 39): pixel (20, 20) lies 26.9 away and is
				// painted, while (30, 30) lies 12.7 away and keeps the photo.
				if(Math.sqrt(Math.pow(x-i, 2)+Math.pow(x-j, 2))>=diffuser){
					sorgente[i*actuallyWidth+j] = color;
					sorgente[i*actuallyWidth+(actuallyWidth-1-j)]=color;
					sorgente[(actuallyHeight-1-i)*actuallyWidth+j]=color;
					sorgente[(actuallyHeight-1-i)*actuallyWidth+(actuallyWidth-1-j)]=color;
				}
			}
		}
		
		return sorgente;
	}
	
	
	/**
	 * Paints the four corner triangles, so the photo shows as a diamond touching the middle of
	 * each side. On row i, x columns are filled from each side. x starts at half the width and
	 * drops by coef = (width/2)/(height/2) per row, reaching zero at the middle row.
	 */
	public static int[] rombo(int [] sorgente,int actuallyWidth,int actuallyHeight,int color){
		//uso solo il 50% dell'immagine per la cornice
		int i,j;
		int diffuserY= actuallyHeight/2;
		int diffuserX= actuallyWidth/2;
		float coef = diffuserX/(float)diffuserY;
		float x = diffuserX;		
		for(i=0;i<diffuserY;i++){			
			for(j=0;j<x;j++){
				
				sorgente[i*actuallyWidth+j] = color;
				sorgente[i*actuallyWidth+(actuallyWidth-1-j)]=color;
				sorgente[(actuallyHeight-1-i)*actuallyWidth+j]=color;
				sorgente[(actuallyHeight-1-i)*actuallyWidth+(actuallyWidth-1-j)]=color;
				
			}
			// For 400x200, coef is 2: row 0 fills 200 columns from each side, which is the whole
			// row; row 50 fills 100; row 99 fills columns 0 and 1.
			x-=coef;	
		}	
		
		return sorgente;
	}
	
	/**
	 * Paints a pillow-shaped border. On each side it fills the region between the edge and a
	 * circular arc that passes through both ends of the side and bulges d-1 pixels inward at the
	 * middle, where d is 10% of the shorter side.
	 */
	public static int[] cuscini(int [] sorgente,int actuallyWidth,int actuallyHeight,int color){
		//uso solo il 10% dell'immagine per la cornice
		int i,j,diffuser;
		if(actuallyWidth > actuallyHeight)diffuser=actuallyHeight*10/100;
		else diffuser = actuallyWidth*10/100;
		
		//punto nel mezzo del lato
		float x2 = diffuser-1;
		float y2 = actuallyHeight/2;		
		//punto alla fine del lato
		float y3 = actuallyHeight-1;
		
		//cerco la circonferenza che passa per (0,0), (x2,y2) e (0,y3)
		float a,b;
		// The circle x^2 + y^2 + a*x + b*y = 0 passes through (0, 0) because it has no constant
		// term. Putting in (0, y3) gives y3^2 + b*y3 = 0, so b = -y3; putting in (x2, y2) then
		// solves for a.
		b = (-(y3));
		a = ((y3*y2-x2*x2-y2*y2)/x2);
		
		//verticali
		for(i=0;i<actuallyHeight;i++){
			for(j=0;j<diffuser;j++){
				// A negative value means the pixel lies inside the circle, which here is the strip
				// next to the edge. For 400x300: d = 30, x2 = 29, y2 = 150, y3 = 299 and a =
				// 21509/29. At row 150, column 20 gives -7116 and is painted, while column 29
				// gives 0 and lies on the arc.
				if(j*j + i*i + j*a + i*b < 0){
					//sinistra
					sorgente[i*actuallyWidth+j] = color;
					//destra
					sorgente[i*actuallyWidth+(actuallyWidth-1-j)]=color;
				}
			}
		}

		//punto nel mezzo del lato
		y2 = actuallyWidth/2;	
		// The same construction is repeated along the width for the top and bottom bands.
		x2 = diffuser-1;
		//punto alla fine del lato
		y3 = actuallyWidth-1;
		
		b = (-(y3));
		a = ((y3*y2-x2*x2-y2*y2)/x2);
		
		
		//orizzontali
		for(i=0;i<diffuser;i++){			
			for(j=0;j<actuallyWidth;j++){
				// Here i is the depth from the edge, so a multiplies i and b multiplies the
				// position j along the width.
				if(j*j + i*i + i*a + j*b < 0){
					//alto
					sorgente[i*actuallyWidth+j] = color;
					//basso
					sorgente[(actuallyHeight-1-i)*actuallyWidth+j]=color;					
				}
				
			}			
		}
				
		return sorgente;
	}
	
	/**
	 * Paints outside a circle whose radius r is half the shorter side, so the photo keeps rounded
	 * ends. In landscape the circle touches the left edge, only the first r columns are tested and
	 * mirrored to the right, and the middle columns stay untouched. Portrait does the same with
	 * the top and bottom rows.
	 */
	public static int[] ovale(int [] sorgente,int actuallyWidth,int actuallyHeight,int color){
		
		int raggio;
		int centro_X;
		int centro_Y;
		int i,j;		
		
		//raggio = metà del lato più corto
			if(actuallyWidth>actuallyHeight){
				//solo il 50%
				raggio = actuallyHeight*50/100;
				centro_X = raggio;
				centro_Y = actuallyHeight/2;
				
				//verticali
				for(i=0;i<actuallyHeight;i++){		
					
					for(j=0;j<raggio;j++){
						// For 600x400, r = 200 and the centre is (200, 200). Row 0, column 0 lies
						// 282.8 away and is painted, while row 200, column 0 lies exactly 200 away
						// and is not.
						if(Math.sqrt(Math.pow(j-centro_X, 2)+Math.pow(i-centro_Y, 2))>raggio){
							//sinistra
							sorgente[i*actuallyWidth+j] = color;
							//destra
							sorgente[i*actuallyWidth+(actuallyWidth-1-j)]=color;
						}
					}
					
				}			
			}else{
				//solo il 50%
				raggio = actuallyWidth*50/100;
				centro_X = actuallyWidth/2;//metà larghezza
				centro_Y = raggio;
				//orizzontali
				for(i=0;i<raggio;i++){			
					for(j=0;j<actuallyWidth;j++){
						if(Math.sqrt(Math.pow(j-centro_X, 2)+Math.pow(i-centro_Y, 2))>raggio){
							//alto
							sorgente[i*actuallyWidth+j] = color;
							//basso
							sorgente[(actuallyHeight-1-i)*actuallyWidth+j]=color;
						}
					}
					
				}
			}
		
		return sorgente;
	}
	
	/**
	 * Paints outside an ellipse inscribed in the image, using the two-focus test. A point is
	 * outside when the sum of its distances to the foci, truncated, is at least the major axis
	 * minus 3. The focal distance is sqrt(a^2 - b^2), where a and b are the half sides. Only the
	 * top-left quadrant is tested, up to the centre row and column inclusive, and each hit is
	 * mirrored into the other three quadrants.
	 */
	public static int[] elisse(int [] sorgente,int actuallyWidth,int actuallyHeight,int color){

		 float fuoco1 ;
		 float fuoco2 ;	        
		 int dist;
		 float semiasse1 , semiasse2, semiasse;
		 int i,j;
		 //semiassi = metà dei lati
		 semiasse1 = actuallyWidth/2; // <-- asse x
		 semiasse2 = actuallyHeight/2;// <-- asse y
		 if(actuallyWidth>actuallyHeight){
			 
			 //distanza dei fuochi dal centro
			 semiasse =  (float)Math.sqrt(semiasse1*semiasse1 - semiasse2*semiasse2);				         
		            // calcolo punti i fuochi
		            fuoco1 = actuallyWidth/2 - semiasse;
		            fuoco2 = actuallyWidth/2 + semiasse;
		            
		            //fuori dall'ellisse coloro i quattro quadranti
		            for(i=0;i<(actuallyHeight/2+1);i++){
		    			for(j=0;j<(actuallyWidth/2+1);j++){
		    				// For 400x200 the foci sit at columns 26.8 and 373.2 on row 100. Pixel
		    				// (0, 0) sums 103.5 + 386.4 = 489.9 and is painted. The centre sums
		    				// 346.4, which is below 397, so it keeps the photo.
		    				dist=(int) (Math.sqrt(Math.pow(fuoco1-j, 2)+Math.pow(i-actuallyHeight/2, 2))+Math.sqrt(Math.pow(fuoco2-j, 2)+Math.pow(i-actuallyHeight/2, 2)));
		    				if (dist>=actuallyWidth-3){
		    					//alto
		    					sorgente[i*actuallyWidth+j] = color;
		    					sorgente[i*actuallyWidth+(actuallyWidth-1)-j]= color;
		    					//basso
		    					sorgente[(actuallyHeight-1-i)*actuallyWidth+j]=color;
		    					sorgente[(actuallyHeight-1-i)*actuallyWidth+(actuallyWidth-1-j)]=color;
		    				}
		    			}
		    		}	        
		            
		            
		        } else{	        	
		        	 // In portrait the foci lie on the centre column, the focal distance is
		        	 // truncated to an integer before use, and the threshold becomes height minus
		        	 // 3.
		        	 semiasse =  (float) ((int) Math.sqrt(semiasse2*semiasse2 - semiasse1 *semiasse1));				         
			            // calcolo punti i fuochi
			            fuoco1 = (actuallyHeight/2 - ((int) semiasse));
			            fuoco2 = (actuallyHeight/2 + ((int)semiasse));		            
			            //fuori dall'ellisse coloro i quattro quadranti
			            for(i=0;i<(actuallyHeight/2+1);i++){
			    			for(j=0;j<(actuallyWidth/2+1);j++){
			    				dist=(int) (Math.sqrt(Math.pow(fuoco1-i, 2)+Math.pow(j-actuallyWidth/2, 2))+Math.sqrt(Math.pow(fuoco2-i, 2)+Math.pow(j-actuallyWidth/2, 2)));
			    				if (dist>= actuallyHeight-3){
			    					//alto
			    					sorgente[i*actuallyWidth+j] = color;
			    					sorgente[i*actuallyWidth+(actuallyWidth-1)-j]= color;
			    					//basso
			    					sorgente[(actuallyHeight-1-i)*actuallyWidth+j]=color;
			    					sorgente[(actuallyHeight-1-i)*actuallyWidth+(actuallyWidth-1-j)]=color;
			    				}
			    			}
			    		}	        
			            
		        }
		       
		return sorgente;
	}
	
	/**
	 * Paints a checkerboard band of alternately filled and empty cells around the edge, on a grid
	 * built as in cuori but with 7 cells across the shorter side. The four passes keep the
	 * alternation continuous around the ring by carrying the pari flag from one side to the next.
	 */
	public static int[] quadratiAlternati(int [] sorgente,int actuallyWidth,int actuallyHeight,int color){
		
		int i,j;
		int quanti = 7;
		int larghezza=0;
		int altezza=0;
		int iniziox=0;
		//tupla1: larghezze delle celle, tupla2: altezze delle celle
		int [] tupla1,tupla2;
	
		if(actuallyWidth > actuallyHeight){
			tupla2 = new int[quanti];
			for(i=0;i<quanti;i++){
				tupla2[i] = actuallyHeight/quanti;
			}
			int resto = actuallyHeight%quanti;
			for(i=0;i<resto;i++){
				tupla2[i%quanti]= tupla2[i%quanti]+1;
			}
			altezza = tupla2[quanti-1];
			larghezza = altezza;
			tupla1 = new int[actuallyWidth/larghezza];
			for(i=0;i<tupla1.length;i++){
				tupla1[i] = larghezza;		
			}
			resto = actuallyWidth%larghezza;
			for(i=0;i<resto;i++)
				tupla1[i%tupla1.length] = tupla1[i%tupla1.length]+1;
		}else{
					tupla1 = new int[quanti];
					for(i=0;i<quanti;i++){
						tupla1[i] = actuallyWidth/quanti;
					}
					int resto = actuallyWidth%quanti;
					for(i=0;i<resto;i++){
						tupla1[i%quanti]= tupla1[i%quanti]+1;
					}
					altezza = tupla1[quanti-1];
					larghezza = altezza;
					tupla2 = new int[actuallyHeight/larghezza];
					for(i=0;i<tupla2.length;i++){
						tupla2[i] = larghezza;		
					}
					resto = actuallyHeight%larghezza;
					for(i=0;i<resto;i++){
						tupla2[i%tupla2.length] = tupla2[i%tupla2.length]+1;
					}
				}
		
		
		// pari tells whether the current cell is filled; the top row starts with cell 0 filled.
		boolean pari = true;
		boolean puntoFisso=false;
		// alto
		for(i=0;i<tupla1.length;i++){
			if(pari){
				for(j=0;j<tupla1[i];j++){
					for(int k=0;k<tupla2[0];k++){
						sorgente[k*actuallyWidth+j+iniziox] = color;
					}
				}
				pari=false;
			}
			else pari= true;
			iniziox=iniziox+tupla1[i];
		}
		//ricordo lo stato finale dell'alto per il lato destro
		puntoFisso = pari;
		// puntoFisso holds the state a cell after the top-right corner would get, which is the
		// first right-column cell below that corner. The left column starts empty at row cell 1
		// because the corner cell above it was filled.
		pari = false;
		//sinistra
		iniziox=tupla2[0];
		for(i=1;i<tupla2.length;i++){
			if(pari){
				for(j=0;j<tupla1[0];j++){
					for(int k=0;k<tupla2[i];k++){
						sorgente[(k+iniziox)*actuallyWidth+j] = color;
					}
				}
				
				pari=false;
			}
			else pari=true;
			iniziox=iniziox+tupla2[i];
		}
		
		// After the left pass, pari holds the state a further cell would get. Flipping it gives
		// the state of the bottom-left corner cell just handled, so the bottom row starts by
		// repeating that corner.
		if(pari)pari = false; else pari = true;
		//basso
		iniziox=0;
		for(i=0;i<tupla1.length;i++){
			if(pari){
				for(j=0;j<tupla1[i];j++){
					for(int k=0;k<tupla2[tupla2.length-1];k++){
						// Bottom rows are counted upward from the last row, k rows above it.
						sorgente[actuallyWidth*(actuallyHeight-1 - k) + j+iniziox] = color;
					}
				}
				pari=false;
			}
			else pari= true;
			iniziox=iniziox+tupla1[i];
		}
		
		// The right column resumes from puntoFisso, which is the opposite of the top-right corner
		// cell's state.
		pari = puntoFisso;
		//destra
		iniziox=tupla2[0];
		for(i=1;i<tupla2.length;i++){
			if(pari){
				for(j=0;j<tupla1[tupla1.length-1];j++){
					for(int k=0;k<tupla2[i];k++){
						sorgente[(k+iniziox)*actuallyWidth+actuallyWidth-1-j] = color;
					}
				}
				
				pari=false;
			}
			else pari=true;
			iniziox=iniziox+tupla2[i];
		}
		
		
		return sorgente;
	}
	
	/**
	 * Cuts two sets of corner triangles the same way rombo does and paints their union. The first
	 * set spans a quarter of the height and half the width; the second spans half the height and a
	 * quarter of the width. For 400x400 the first pass has coef 2, so row 0 fills 200 columns per
	 * side and row 50 fills 100. The second pass has coef 0.5, so row 0 fills 100 and row 100
	 * fills 50.
	 */
	public static int[] esagono(int [] sorgente,int actuallyWidth,int actuallyHeight,int color){
		int i,j;
		int diffuserY= actuallyHeight/4;
		int diffuserX= actuallyWidth/2;
		float coef = diffuserX/(float)diffuserY;
		float x = diffuserX;		
		for(i=0;i<diffuserY;i++){			
			for(j=0;j<x;j++){
				
				sorgente[i*actuallyWidth+j] = color;
				sorgente[i*actuallyWidth+(actuallyWidth-1-j)]=color;
				sorgente[(actuallyHeight-1-i)*actuallyWidth+j]=color;
				sorgente[(actuallyHeight-1-i)*actuallyWidth+(actuallyWidth-1-j)]=color;
				
			}
			x-=coef;	
		}
		diffuserY= actuallyHeight/2;
		diffuserX= actuallyWidth/4;
		coef = diffuserX/(float)diffuserY;
		x = diffuserX;		
		for(i=0;i<diffuserY;i++){			
			for(j=0;j<x;j++){
				
				sorgente[i*actuallyWidth+j] = color;
				sorgente[i*actuallyWidth+(actuallyWidth-1-j)]=color;
				sorgente[(actuallyHeight-1-i)*actuallyWidth+j]=color;
				sorgente[(actuallyHeight-1-i)*actuallyWidth+(actuallyWidth-1-j)]=color;
				
			}
			x-=coef;	
		}
		
		
		return sorgente;
	}
	
	/**
	 * Cuts a triangle off each corner: inside the r x r corner square, where r is half the shorter
	 * side, the pixels with i <= r - j are painted. For 600x400, r = 200: row 0 fills columns
	 * 0..199, row 100 fills 0..100, and row 199 fills 0 and 1. The two branches differ only in
	 * which side r comes from.
	 */
	public static int[] staffe(int [] sorgente,int actuallyWidth,int actuallyHeight,int color){
		int i,j;
		int raggio;
		    		
    			if(actuallyWidth>actuallyHeight){
    				//solo il 50%
    				raggio = actuallyHeight*50/100;
    							
    				//angoli
    				for(i=0;i<raggio;i++){		
    					
    					for(j=0;j<raggio;j++){
    						if(i<=raggio-j){
    							//alto
    							sorgente[i*actuallyWidth+j] = color;
    							sorgente[i*actuallyWidth+(actuallyWidth-1-j)]=color;
    							//basso
    							sorgente[(actuallyHeight-1-i)*actuallyWidth+j] = color;
    							sorgente[(actuallyHeight-1-i)*actuallyWidth+(actuallyWidth-1-j)]=color;
    						}
    					}
    					
    				}			
    			}else{
    				//solo il 50%
    				raggio = actuallyWidth*50/100;
    				//angoli
    				for(i=0;i<raggio;i++){			
    					for(j=0;j<raggio;j++){
    						if(i<=raggio-j){
    							//alto
    							sorgente[i*actuallyWidth+j] = color;
    							sorgente[i*actuallyWidth+(actuallyWidth-1-j)]=color;
    							//basso
    							sorgente[(actuallyHeight-1-i)*actuallyWidth+j]=color;
    							sorgente[(actuallyHeight-1-i)*actuallyWidth+(actuallyWidth-1-j)]=color;
    						}
    					}
    					
    				}
    			}
		
		return sorgente;
	}
	
	/**
	 * Paints a filled circle in each corner and joins the circles with wavy bars along the edges.
	 * d is 8% of the shorter side. The bars are d/2 thick, run over the inner lengths width-4d and
	 * height-4d, and start 2d from the corner.
	 */
	public static int[] cerchiCollegati(int [] sorgente,int actuallyWidth,int actuallyHeight,int color){
    	int diffuser;
		int larghezza;
		int altezza;
		//periodi delle onde
		int renderedWidth;
		int renderedHeight;
		int i,j,k;
		int penalitaLinear;
		if(actuallyWidth > actuallyHeight){
			diffuser = actuallyHeight*8/100;
			larghezza = actuallyWidth - (diffuser*2)*2;
			altezza = actuallyHeight - (diffuser*2)*2;
			// One wave period is the shorter inner length divided by 5.5. The other period is set
			// so that a whole number plus a half of waves fits along the longer inner length. For
			// 1000x500: d = 40, the inner lengths are 840 and 340, and renderedHeight = 61. Then
			// 840/61 = 13 by integer division, plus 0.5 gives 13.5, and renderedWidth = 62.
			renderedHeight = (int)(altezza/5.5);
			double lunghezza = larghezza / renderedHeight;
			lunghezza = lunghezza + 0.5;
			renderedWidth = (int)((float)larghezza/lunghezza);			
		}else{
			diffuser = actuallyWidth*8/100;
			larghezza = actuallyWidth - (diffuser*2)*2;
			altezza = actuallyHeight - (diffuser*2)*2;
			renderedWidth = (int)(larghezza/5.5);
			double lunghezza = altezza / renderedWidth;
			lunghezza = lunghezza + 0.5;
			renderedHeight = (int)((float)altezza/lunghezza);					
		}
		//cerchi negli angoli
		int centro = diffuser*4/3;
		int raggio = diffuser;
		for(i=diffuser/3-1;i<=diffuser*3;i++){
			for(j=diffuser/3-1;j<=diffuser*3;j++){
				if (Math.sqrt(Math.pow(j-centro, 2)+Math.pow(i-centro, 2))<=raggio){
					sorgente[i*actuallyWidth+j] = color;
					sorgente[i*actuallyWidth+(actuallyWidth-1-j)]=color;
					sorgente[(actuallyHeight-1-i)*actuallyWidth+j]=color;
					sorgente[(actuallyHeight-1-i)*actuallyWidth+(actuallyWidth-1-j)]=color;
				}
			}
		}
		//onde orizzontali
		for(j=0;j<larghezza;j++){
			for(k=0;k<diffuser/2;k++){
				// Each column of the top bar is shifted by cos(2*pi*j/renderedWidth)*d/4,
				// truncated. With d = 40 the bar starts at row 48 and the shift ranges over
				// -10..10, so at j = 0 the bar covers rows 58..77.
				penalitaLinear = (int) (Math.cos((float)j/renderedWidth*2*Math.PI)*diffuser/4.0);
				//alto
				sorgente[(diffuser*6/5+k+penalitaLinear)*actuallyWidth+j+diffuser*2] = color;
				//basso
				sorgente[(actuallyHeight-1-(diffuser*6/5+k+penalitaLinear))*actuallyWidth+j+diffuser*2] = color;
			}
		}
		//onde verticali
		for(j=0;j<altezza;j++){
			for(k=0;k<diffuser/2;k++){
				// The sides use -sin, so their phase differs from the phase of the top and bottom
				// bars.
				penalitaLinear = (int) (-Math.sin((float)j/renderedHeight*2*Math.PI)*diffuser/4.0);
				//sinistra
				sorgente[(diffuser*2+j)*actuallyWidth+diffuser*6/5+k+penalitaLinear] = color;
				//destra
				sorgente[(diffuser*2+j)*actuallyWidth+actuallyWidth-1-(diffuser*6/5+k+penalitaLinear)] = color;
			}
		}
		
		return sorgente;
	}
	
	/**
	 * Paints a ring of filled circles, one in each cell of the first and last row and column of a
	 * grid built as in cuori, with 7 cells across the shorter side. The circle mask is scanned
	 * once, and each pixel inside it is written around every centre.
	 */
	public static int[] cerchi(int [] sorgente,int actuallyWidth,int actuallyHeight,int color){
		int shift=7;
		int j,i,k;
		int diffuserY;
		int diffuserX;
		//tupla1: larghezze delle celle, tupla2: altezze delle celle
		int[] tupla1,tupla2;
		
		if(actuallyWidth > actuallyHeight){
			tupla2 = new int[shift];
			for(i=0;i<shift;i++){
				tupla2[i] = actuallyHeight/shift;
			}
			int resto = actuallyHeight%shift;
			for(i=0;i<resto;i++){
				tupla2[i%shift]= tupla2[i%shift]+1;
			}
			diffuserX = tupla2[shift-1];
			diffuserY = diffuserX;
			tupla1 = new int[actuallyWidth/diffuserY];
			for(i=0;i<tupla1.length;i++){
				tupla1[i] = diffuserY;		
			}
			resto = actuallyWidth%diffuserY;
			for(i=0;i<resto;i++)
				tupla1[i%tupla1.length] = tupla1[i%tupla1.length]+1;
		}else{
					tupla1 = new int[shift];
					for(i=0;i<shift;i++){
						tupla1[i] = actuallyWidth/shift;
					}
					int resto = actuallyWidth%shift;
					for(i=0;i<resto;i++){
						tupla1[i%shift]= tupla1[i%shift]+1;
					}
					diffuserX = tupla1[shift-1];
					diffuserY = diffuserX;
					tupla2 = new int[actuallyHeight/diffuserY];
					for(i=0;i<tupla2.length;i++){
						tupla2[i] = diffuserX;		
					}
					resto = actuallyHeight%diffuserY;
					for(i=0;i<resto;i++){
						tupla2[i%tupla2.length] = tupla2[i%tupla2.length]+1;
					}
				}
		
		//estraggo le x dei centri
		int [] puntimedi_X = new int[tupla1.length];
		// The centre of each column cell is the sum of the widths before it plus half its own
		// width: widths 134, 134, 133 give centres 67, 201 and 334.
		for(i=0;i<tupla1.length;i++){
			for(j=0;j<i;j++){
				puntimedi_X[i] = puntimedi_X[i]+tupla1[j];
			}
			puntimedi_X[i]=puntimedi_X[i]+tupla1[i]/2;
		}
		//estraggo le y dei centri
		int [] puntimedi_Y = new int[tupla2.length];
		for(i=0;i<tupla2.length;i++){
			for(j=0;j<i;j++){
				puntimedi_Y[i] = puntimedi_Y[i]+tupla2[j];
			}
			puntimedi_Y[i]=puntimedi_Y[i]+tupla2[i]/2;
		}
		// The radius is 9/20 of the tile: a 120-pixel tile gives 54, which leaves a gap of about
		// 12 pixels between neighbouring circles.
		int raggio = diffuserY*9/20;
		
		for(i=-diffuserY;i<diffuserY;i++){
			for(j=-diffuserX;j<diffuserX;j++){
				//se sono all'interno		
				if(Math.sqrt(j*j+i*i)<raggio){
					for(k=0;k<puntimedi_X.length;k++){
						sorgente[(puntimedi_Y[0]+i)*actuallyWidth+j+puntimedi_X[k]] = color;
						sorgente[(puntimedi_Y[puntimedi_Y.length-1]+i)*actuallyWidth+j+puntimedi_X[k]] = color;
					}
					// The side circles skip the first and last row cells, which the top and bottom
					// loop already covers.
					for(k=1;k<puntimedi_Y.length-1;k++){
						sorgente[(puntimedi_Y[k]+i)*actuallyWidth+j+puntimedi_X[0]] = color;
						sorgente[(puntimedi_Y[k]+i)*actuallyWidth+j+puntimedi_X[puntimedi_X.length-1]] = color;
					}
					
				}
				
				
			}
		}
				
		
		return sorgente;
	}
	
	/**
	 * Paints a slanted frame, with d equal to 10% of the shorter side. On row i of the top band of
	 * d rows, a run of width-1-i*coef pixels is filled from the left, so the run shrinks with
	 * depth. The bottom band is the same shape turned by half a turn. The side wedges grow from 0
	 * at one end to about d at the other: the left one widens downward and the right one widens
	 * upward.
	 */
	public static int[] storta(int [] sorgente,int actuallyWidth,int actuallyHeight,int color){
		int i,j;
		int diffuser;
		if(actuallyWidth > actuallyHeight)diffuser=actuallyHeight*10/100;
		else diffuser = actuallyWidth*10/100;
		// coef = width/d is an integer quotient stored as a float. For 400x300, d = 30 and coef =
		// 13, so row 0 fills 399 columns and row 29 fills 22.
		float coef = actuallyWidth/diffuser;		
		for(i=0;i<diffuser;i++){			
			for(j=0;j<actuallyWidth-1-i*coef;j++){
				//alto
				sorgente[i*actuallyWidth+j] = color;
				//basso				
				sorgente[(actuallyHeight-1-i)*actuallyWidth+actuallyWidth-1-j]=color;
			}
			
		}
		// The side slope is d/height, so row 100 of a 300-row image gets 10 columns and the last
		// row gets 30.
		coef = diffuser/(float)actuallyHeight;
		
		   // Writes the side slope to the Android log at info level, with tag ciclo, on every
		   // call.
		   Log.i("ciclo", "coef: "+coef);	           
        for(i=0;i<actuallyHeight;i++){
			for(j=0;j<i*coef;j++){
				//sinistra
				sorgente[i*actuallyWidth+j] = color;
				//a destra
				sorgente[(actuallyHeight-1-i)*actuallyWidth+actuallyWidth-1-j] = color;				
				
			}
		}
		
	
		return sorgente;
	}
	
	/**
	 * Uses the same layout as cuori with a star drawable. Pixels whose blue is 200 or more are
	 * skipped and leave the photo underneath.
	 */
	public static int[] stelle(int [] sorgente,int actuallyWidth,int actuallyHeight,int color,final PhotoeffectsActivity questa){
		
		int i,j,k;
		//si occuperà di controllare la griglia approssimata
		//tupla1: larghezze delle celle, tupla2: altezze delle celle
		int [] tupla1,tupla2;
		int larghezza=0,altezza=0,iniziox=0,inizioy=0;
		int quanti = 5;
		if(actuallyWidth > actuallyHeight){
			tupla2 = new int[quanti];
			for(i=0;i<quanti;i++){
				tupla2[i] = actuallyHeight/quanti;
			}
			int resto = actuallyHeight%quanti;
			for(i=0;i<resto;i++){
				tupla2[i%quanti]= tupla2[i%quanti]+1;
			}
			altezza = tupla2[quanti-1];
			larghezza = altezza;
			tupla1 = new int[actuallyWidth/larghezza];
			for(i=0;i<tupla1.length;i++){
				tupla1[i] = larghezza;		
			}
			resto = actuallyWidth%larghezza;
			for(i=0;i<resto;i++)
				tupla1[i%tupla1.length] = tupla1[i%tupla1.length]+1;
		}else{
					tupla1 = new int[quanti];
					for(i=0;i<quanti;i++){
						tupla1[i] = actuallyWidth/quanti;
					}
					int resto = actuallyWidth%quanti;
					for(i=0;i<resto;i++){
						tupla1[i%quanti]= tupla1[i%quanti]+1;
					}
					altezza = tupla1[quanti-1];
					larghezza = altezza;
					tupla2 = new int[actuallyHeight/larghezza];
					for(i=0;i<tupla2.length;i++){
						tupla2[i] = larghezza;		
					}
					resto = actuallyHeight%larghezza;
					for(i=0;i<resto;i++){
						tupla2[i%tupla2.length] = tupla2[i%tupla2.length]+1;
					}
				}
		Bitmap bitmapTessera = BitmapFactory.decodeResource(questa.getResources(),
	             R.drawable.stella);
		bitmapTessera = Bitmap.createScaledBitmap(bitmapTessera, larghezza, altezza, true);
		int [] tessera = new int[bitmapTessera.getHeight()*bitmapTessera.getWidth()];
        bitmapTessera.getPixels(tessera, 0, bitmapTessera.getWidth(), 0, 0, bitmapTessera.getWidth(), bitmapTessera.getHeight());
        //algoritmo di disposizione
		iniziox=0;
		inizioy=(tupla2[0]-altezza)/2;
		int save = (tupla2[tupla2.length-1]-altezza)/2;
		for(i=0;i<tupla1.length;i++){
			int offset = (tupla1[i]-larghezza)/2;
			for(j=0;j<altezza;j++){
				for(k=0;k<larghezza;k++){
					if(Color.blue(tessera[j*larghezza+k]) <200){
						//alto
						sorgente[(j+inizioy)*actuallyWidth+iniziox+k+offset] =tessera[j*larghezza+k]; 
						//basso
						sorgente[(actuallyHeight-1-tupla2[tupla2.length-1]+j+save)*actuallyWidth+iniziox+k+offset]=tessera[j*larghezza+k];
					}
				}
			}	
			iniziox=iniziox+tupla1[i];
			
		}
		iniziox=tupla2[0];
		inizioy=(tupla1[0]-larghezza)/2;
		save = (tupla1[tupla1.length-1]-larghezza)/2;
		for(i=1;i<tupla2.length-1;i++){
			int offset = (tupla2[i]-altezza)/2;
			for(j=0;j<altezza;j++){
				for(k=0;k<larghezza;k++){
					if(Color.blue(tessera[j*larghezza+k]) <200){
						//sinistra
						sorgente[(j+offset+iniziox)*actuallyWidth+inizioy+k ]= tessera[j*larghezza+k];
						//destra
						sorgente[(j+offset+iniziox)*actuallyWidth+actuallyWidth-tupla1[tupla1.length-1]+k+save]= tessera[j*larghezza+k];
					}
				}
			}
			iniziox=iniziox+tupla2[i];
		}		
		return sorgente;
	}
	
	
	/**
	 * Draws grid lines in the border band of a grid built as in cuori, with 15 cells across the
	 * shorter side. Lines are tile/10 pixels thick. The top and bottom bands get separators at
	 * both edges of each inner cell, plus lines straddling the boundary between the first or last
	 * row of cells and the interior; the sides get the same two kinds of line turned sideways. For
	 * 1500x900 there are 15 row cells of 60, a tile of 60, 25 column cells and 6-pixel lines.
	 */
	public static int[] griglia(int [] sorgente,int actuallyWidth,int actuallyHeight,int color){
		int i,j,k;
		//si occuperà di controllare la griglia approssimata
		//tupla1: larghezze delle celle, tupla2: altezze delle celle
		int [] tupla1,tupla2;
		int larghezza,altezza,iniziox=0;
		int quanti = 15;
		if(actuallyWidth > actuallyHeight){
			tupla2 = new int[quanti];
			for(i=0;i<quanti;i++){
				tupla2[i] = actuallyHeight/quanti;
			}
			int resto = actuallyHeight%quanti;
			for(i=0;i<resto;i++){
				tupla2[i%quanti]= tupla2[i%quanti]+1;
			}
			altezza = tupla2[quanti-1];
			larghezza = altezza;
			tupla1 = new int[actuallyWidth/larghezza];
			for(i=0;i<tupla1.length;i++){
				tupla1[i] = larghezza;		
			}
			resto = actuallyWidth%larghezza;
			for(i=0;i<resto;i++)
				tupla1[i%tupla1.length] = tupla1[i%tupla1.length]+1;
		}else{
					tupla1 = new int[quanti];
					for(i=0;i<quanti;i++){
						tupla1[i] = actuallyWidth/quanti;
					}
					int resto = actuallyWidth%quanti;
					for(i=0;i<resto;i++){
						tupla1[i%quanti]= tupla1[i%quanti]+1;
					}
					altezza = tupla1[quanti-1];
					larghezza = altezza;
					tupla2 = new int[actuallyHeight/larghezza];
					for(i=0;i<tupla2.length;i++){
						tupla2[i] = larghezza;		
					}
					resto = actuallyHeight%larghezza;
					for(i=0;i<resto;i++){
						tupla2[i%tupla2.length] = tupla2[i%tupla2.length]+1;
					}
				}
		
		iniziox=tupla1[0];	
		
		int inc_lar = larghezza/10;
		for(i=1;i<tupla1.length-1;i++){			
			for(j=0;j<altezza;j++){
				// Each inner cell gets a line on its left edge and one on its right edge, both a
				// tile tall, so adjacent cells produce separators of double thickness.
				for(k=0;k<inc_lar;k++){
				//alto
					sorgente[(j)*actuallyWidth+iniziox+k] = color;
					sorgente[(j)*actuallyWidth+iniziox+tupla1[i]-1-k] = color;
					//basso
					sorgente[(actuallyHeight-1-j)*actuallyWidth+iniziox+k] = color;
					sorgente[(actuallyHeight-1-j)*actuallyWidth+iniziox+tupla1[i]-1-k] = color;
				}
			}
			iniziox=iniziox+tupla1[i];
		}				
		
		for(j=0;j<actuallyWidth;j++){
			for(k=0;k<inc_lar;k++){
				//alto
				sorgente[(tupla2[0]-k-1)*actuallyWidth+j] = color;
				sorgente[(tupla2[0]+k)*actuallyWidth+j] = color;
				//basso
				sorgente[(actuallyHeight-(tupla2[tupla2.length-1]+1+k))*actuallyWidth+j] = color;
				sorgente[(actuallyHeight-(tupla2[tupla2.length-1]-k))*actuallyWidth+j] = color;
			}
		}
		
		iniziox=tupla2[0];	
		
		// The side thickness is also taken from larghezza, which equals altezza.
		int inc_alt = larghezza/10;
		for(i=1;i<tupla2.length-1;i++){			
			for(j=0;j<inc_alt;j++){
				for(k=0;k<altezza;k++){
				//sinistra
					sorgente[(j+iniziox)*actuallyWidth+k] = color;
					sorgente[(iniziox+tupla2[i]-1-j)*actuallyWidth+k] = color;
					//destra
					sorgente[(j+iniziox)*actuallyWidth+actuallyWidth-1-k] = color;
					sorgente[(iniziox+tupla2[i]-1-j)*actuallyWidth+actuallyWidth-1-k] = color;
				}
			}
			iniziox=iniziox+tupla2[i];
		}			
		
		
		for(j=0;j<actuallyHeight;j++){
			for(k=0;k<inc_alt;k++){
				//sinistra
				sorgente[j*actuallyWidth+tupla1[0]-k-1] = color;
				sorgente[j*actuallyWidth+tupla1[0]+k] = color;
				//destra
				sorgente[j*actuallyWidth+actuallyWidth-tupla1[tupla1.length-1]-1-k] = color;
				sorgente[j*actuallyWidth+actuallyWidth-tupla1[tupla1.length-1]+k] = color;
				
			}
		}
		
		
		return sorgente;
	}
	/**
	 * Paints teeth along the edges on a 5-cell grid built as in cuori. Each inner top and bottom
	 * cell gets a triangle whose base fills the edge row and whose tip reaches one tile deep. Each
	 * inner side cell gets a triangle whose base lies on the edge and whose tip reaches one tile
	 * inward at the cell's middle. The corner cells stay unpainted.
	 */
	public static int[] dentata(int [] sorgente,int actuallyWidth,int actuallyHeight,int color){
		int i,j,k;
		float coef;
		//si occuperà di controllare la griglia approssimata
		//tupla1: larghezze delle celle, tupla2: altezze delle celle
		int [] tupla1,tupla2;
		int larghezza,altezza,iniziox=0;
		int quanti = 5;
		if(actuallyWidth > actuallyHeight){
			tupla2 = new int[quanti];
			for(i=0;i<quanti;i++){
				tupla2[i] = actuallyHeight/quanti;
			}
			int resto = actuallyHeight%quanti;
			for(i=0;i<resto;i++){
				tupla2[i%quanti]= tupla2[i%quanti]+1;
			}
			altezza = tupla2[quanti-1];
			larghezza = altezza;
			tupla1 = new int[actuallyWidth/larghezza];
			for(i=0;i<tupla1.length;i++){
				tupla1[i] = larghezza;		
			}
			resto = actuallyWidth%larghezza;
			for(i=0;i<resto;i++)
				tupla1[i%tupla1.length] = tupla1[i%tupla1.length]+1;
		}else{
					tupla1 = new int[quanti];
					for(i=0;i<quanti;i++){
						tupla1[i] = actuallyWidth/quanti;
					}
					int resto = actuallyWidth%quanti;
					for(i=0;i<resto;i++){
						tupla1[i%quanti]= tupla1[i%quanti]+1;
					}
					altezza = tupla1[quanti-1];
					larghezza = altezza;
					tupla2 = new int[actuallyHeight/larghezza];
					for(i=0;i<tupla2.length;i++){
						tupla2[i] = larghezza;		
					}
					resto = actuallyHeight%larghezza;
					for(i=0;i<resto;i++){
						tupla2[i%tupla2.length] = tupla2[i%tupla2.length]+1;
					}
				}						
		iniziox=tupla1[0];	
		
		// On row i of a top cell, the columns from coef*i to the middle are filled from both cell
		// edges. coef = (cell/2)/tile, so the span closes at the centre at a depth of one tile.
		for(k=1;k<tupla1.length-1;k++){	
			//COEF DENTATURA
			coef = tupla1[k]/2.0F/altezza;
			//alto-basso
			for(i=0;i<altezza;i++){
				//sx-dx
				for(j=(int)(coef*i);j<=tupla1[k]/2;j++){
					//alto
						sorgente[(i)*actuallyWidth+iniziox+j] = color;
						// For a 120-pixel cell and tile, coef is 0.5, and row 60 fills cell
						// columns 30..89.
						sorgente[(i)*actuallyWidth+iniziox+tupla1[k]-1-j] = color;
						//basso
						sorgente[(actuallyHeight-1-i)*actuallyWidth+iniziox+j] = color;
						sorgente[(actuallyHeight-1-i)*actuallyWidth+iniziox+tupla1[k]-1-j] = color;

				}
			}
			iniziox=iniziox+tupla1[k];
		}

		iniziox=tupla2[0];
		
		//laterali
		for(k=1;k<tupla2.length-1;k++){			
			// Side teeth use coef = 2*tile/cell. On row i from the cell's top, and on its mirror
			// from the bottom, j < coef*i columns are filled, reaching tile columns at the middle.
			// With a 120-pixel cell and tile, row 30 fills 60 columns.
			coef = (float)larghezza/tupla2[k]*2;
			for(i=0;i<=tupla2[k]/2;i++){
				//orizzontali
				for(j=0;j<(int)(coef*i);j++){
						//sinistra
							sorgente[(iniziox+i)*actuallyWidth+j] = color;
							sorgente[(tupla2[k]+iniziox-1-i)*actuallyWidth+j] = color;
							//destra
							sorgente[(iniziox+i)*actuallyWidth+actuallyWidth-1-j] = color;
							sorgente[(tupla2[k]+iniziox-1-i)*actuallyWidth+actuallyWidth-1-j] = color;
					}
				
				
			}
			iniziox=iniziox+tupla2[k];
		}		
				
		return sorgente;
	}
	
	/**
	 * Uses the same layout as cuori with a flower drawable; only pixels with red above 50 are
	 * copied.
	 */
	public static int[] fiori(int [] sorgente,int actuallyWidth,int actuallyHeight,int color,final PhotoeffectsActivity questa){
		int i,j,k;
		//si occuperà di controllare la griglia approssimata
		//tupla1: larghezze delle celle, tupla2: altezze delle celle
		int [] tupla1,tupla2;
		int larghezza,altezza,iniziox=0,inizioy=0;
		int quanti = 5;
		if(actuallyWidth > actuallyHeight){
			tupla2 = new int[quanti];
			for(i=0;i<quanti;i++){
				tupla2[i] = actuallyHeight/quanti;
			}
			int resto = actuallyHeight%quanti;
			for(i=0;i<resto;i++){
				tupla2[i%quanti]= tupla2[i%quanti]+1;
			}
			altezza = tupla2[quanti-1];
			larghezza = altezza;
			tupla1 = new int[actuallyWidth/larghezza];
			for(i=0;i<tupla1.length;i++){
				tupla1[i] = larghezza;		
			}
			resto = actuallyWidth%larghezza;
			for(i=0;i<resto;i++)
				tupla1[i%tupla1.length] = tupla1[i%tupla1.length]+1;
		}else{
					tupla1 = new int[quanti];
					for(i=0;i<quanti;i++){
						tupla1[i] = actuallyWidth/quanti;
					}
					int resto = actuallyWidth%quanti;
					for(i=0;i<resto;i++){
						tupla1[i%quanti]= tupla1[i%quanti]+1;
					}
					altezza = tupla1[quanti-1];
					larghezza = altezza;
					tupla2 = new int[actuallyHeight/larghezza];
					for(i=0;i<tupla2.length;i++){
						tupla2[i] = larghezza;		
					}
					resto = actuallyHeight%larghezza;
					for(i=0;i<resto;i++){
						tupla2[i%tupla2.length] = tupla2[i%tupla2.length]+1;
					}
				}
		Bitmap bitmapTessera = BitmapFactory.decodeResource(questa.getResources(),
	             R.drawable.fiore);
		bitmapTessera = Bitmap.createScaledBitmap(bitmapTessera, larghezza, altezza, true);
		int [] tessera = new int[bitmapTessera.getHeight()*bitmapTessera.getWidth()];
        bitmapTessera.getPixels(tessera, 0, bitmapTessera.getWidth(), 0, 0, bitmapTessera.getWidth(), bitmapTessera.getHeight());
        //algoritmo di disposizione
		iniziox=0;
		inizioy=(tupla2[0]-altezza)/2;
		int save = (tupla2[tupla2.length-1]-altezza)/2;
		for(i=0;i<tupla1.length;i++){
			int offset = (tupla1[i]-larghezza)/2;
			for(j=0;j<altezza;j++){
				for(k=0;k<larghezza;k++){
					if(Color.red(tessera[j*larghezza+k]) >50){
						//alto
						sorgente[(j+inizioy)*actuallyWidth+iniziox+k+offset] =  tessera[j*larghezza+k];
						//basso
						sorgente[(actuallyHeight-1-tupla2[tupla2.length-1]+j+save)*actuallyWidth+iniziox+k+offset]= tessera[j*larghezza+k];
					}
				}
			}		
			iniziox=iniziox+tupla1[i];
			
		}
		iniziox=tupla2[0];
		inizioy=(tupla1[0]-larghezza)/2;
		save = (tupla1[tupla1.length-1]-larghezza)/2;
		for(i=1;i<tupla2.length-1;i++){
			int offset = (tupla2[i]-altezza)/2;
			for(j=0;j<altezza;j++){
				for(k=0;k<larghezza;k++){
					if(Color.red(tessera[j*larghezza+k]) >50){
						//sinistra
						sorgente[(iniziox+offset+j)*actuallyWidth+inizioy+k] = tessera[j*larghezza+k];
						//destra
						sorgente[(iniziox+offset+j)*actuallyWidth+actuallyWidth-tupla1[tupla1.length-1]+save+k] = tessera[j*larghezza+k];
					}
				}
			}
			iniziox=iniziox+tupla2[i];
		}
		
		return sorgente;
	}
	/**
	 * Paints a d-wide frame whose outer corners are cut diagonally, with d equal to 10% of the
	 * shorter side. The straight bands stop at the corner squares. In each corner square, only the
	 * pixels with i > d - j, on the inner side of the anti-diagonal, are painted.
	 */
	public static int[] senzaAngoli(int [] sorgente,int actuallyWidth,int actuallyHeight,int color){
		int j,i;
		int diffuser;
		if(actuallyWidth > actuallyHeight)diffuser=actuallyHeight*10/100;
		else diffuser = actuallyWidth*10/100;
		//orizzontali
		for(i=0;i<diffuser;i++){			
			for(j=diffuser;j<actuallyWidth-diffuser;j++){
				//alto
				sorgente[i*actuallyWidth+j] = color;
				//basso
				sorgente[(actuallyHeight-1-i)*actuallyWidth+j]=color;
			}
			
		}
		//verticali
		for(i=diffuser;i<actuallyHeight-diffuser;i++){
			for(j=0;j<diffuser;j++){
				//sinistra
				sorgente[i*actuallyWidth+j] = color;
				//a destra
				sorgente[i*actuallyWidth+(actuallyWidth-1-j)] = color;				
				
			}
		}
		//angoli
		for(i=0;i<diffuser;i++){
			for (j = 0; j < diffuser; j++) {
				// For d = 10, row 0 paints nothing and row 5 paints columns 6..9, which leaves a
				// triangle of photo at each outer corner.
				if(i>(diffuser-j)){
					//alto
					sorgente[i*actuallyWidth+j]= color;
					//a destra
					sorgente[i*actuallyWidth+(actuallyWidth-1)-j] = color;
					//sotto
					sorgente[(actuallyHeight-1-i)* actuallyWidth+j]= color;  
					//sotto a destra
					sorgente[(actuallyHeight-1-i)*actuallyWidth+(actuallyWidth-1)-j]= color;
					
				}
			}
		}
		return sorgente;
	}
	
	/**
	 * Uses the same layout as cuori with a balloon drawable. A pixel is copied when any channel
	 * exceeds 20, so near-black pixels are skipped.
	 */
	public static int[] palloncini(int [] sorgente,int actuallyWidth,int actuallyHeight,int color,final PhotoeffectsActivity questa){
		int i,j,k;
		//si occuperà di controllare la griglia approssimata
		//tupla1: larghezze delle celle, tupla2: altezze delle celle
		int [] tupla1,tupla2;
		int larghezza,altezza,iniziox=0,inizioy=0;
		int quanti = 5;
		if(actuallyWidth > actuallyHeight){
			tupla2 = new int[quanti];
			for(i=0;i<quanti;i++){
				tupla2[i] = actuallyHeight/quanti;
			}
			int resto = actuallyHeight%quanti;
			for(i=0;i<resto;i++){
				tupla2[i%quanti]= tupla2[i%quanti]+1;
			}
			altezza = tupla2[quanti-1];
			larghezza = altezza;
			tupla1 = new int[actuallyWidth/larghezza];
			for(i=0;i<tupla1.length;i++){
				tupla1[i] = larghezza;		
			}
			resto = actuallyWidth%larghezza;
			for(i=0;i<resto;i++)
				tupla1[i%tupla1.length] = tupla1[i%tupla1.length]+1;
		}else{
					tupla1 = new int[quanti];
					for(i=0;i<quanti;i++){
						tupla1[i] = actuallyWidth/quanti;
					}
					int resto = actuallyWidth%quanti;
					for(i=0;i<resto;i++){
						tupla1[i%quanti]= tupla1[i%quanti]+1;
					}
					altezza = tupla1[quanti-1];
					larghezza = altezza;
					tupla2 = new int[actuallyHeight/larghezza];
					for(i=0;i<tupla2.length;i++){
						tupla2[i] = larghezza;		
					}
					resto = actuallyHeight%larghezza;
					for(i=0;i<resto;i++){
						tupla2[i%tupla2.length] = tupla2[i%tupla2.length]+1;
					}
				}
		Bitmap bitmapTessera = BitmapFactory.decodeResource(questa.getResources(),
	             R.drawable.palloncinor);
		bitmapTessera = Bitmap.createScaledBitmap(bitmapTessera, larghezza, altezza, true);
		int [] tessera = new int[bitmapTessera.getHeight()*bitmapTessera.getWidth()];
        bitmapTessera.getPixels(tessera, 0, bitmapTessera.getWidth(), 0, 0, bitmapTessera.getWidth(), bitmapTessera.getHeight());
        //algoritmo di disposizione: a ogni palloncino ruoto i canali del colore
		iniziox=0;
		inizioy=(tupla2[0]-altezza)/2;
		int save = (tupla2[tupla2.length-1]-altezza)/2;
		for(i=0;i<tupla1.length;i++){
			int offset = (tupla1[i]-larghezza)/2;
			// tessera is replaced by the output of EffettiColore.RGBtoGBR before each cell, so every
			// image gets one more application than the one before it. The side loop continues from
			// the array the top and bottom row left behind.
			tessera = EffettiColore.RGBtoGBR(tessera, bitmapTessera.getWidth(),bitmapTessera.getHeight());
			for(j=0;j<altezza;j++){
				for(k=0;k<larghezza;k++){
					if(Color.blue(tessera[j*larghezza+k]) >20 || Color.red(tessera[j*larghezza+k]) >20 || Color.green(tessera[j*larghezza+k]) >20){
						//alto
						sorgente[(j+inizioy)*actuallyWidth+iniziox+k+offset] =  tessera[j*larghezza+k];
						//basso
						sorgente[(actuallyHeight-1-tupla2[tupla2.length-1]+j+save)*actuallyWidth+iniziox+k+offset]= tessera[j*larghezza+k];
					}
				}
			}		
			iniziox=iniziox+tupla1[i];
			
		}
		iniziox=tupla2[0];
		inizioy=(tupla1[0]-larghezza)/2;
		save = (tupla1[tupla1.length-1]-larghezza)/2;
		for(i=1;i<tupla2.length-1;i++){
			int offset = (tupla2[i]-altezza)/2;
			tessera = EffettiColore.RGBtoGBR(tessera, bitmapTessera.getWidth(),bitmapTessera.getHeight());
			for(j=0;j<altezza;j++){
				for(k=0;k<larghezza;k++){
					if(Color.blue(tessera[j*larghezza+k]) >20 || Color.red(tessera[j*larghezza+k]) >20 || Color.green(tessera[j*larghezza+k]) >20){
						//sinistra
						sorgente[(iniziox+j+offset)*actuallyWidth+inizioy+k] = tessera[j*larghezza+k];
						//destra
						sorgente[(iniziox+j+offset)*actuallyWidth+actuallyWidth-tupla1[tupla1.length-1]+save+k] = tessera[j*larghezza+k];
					}
				}
			}
			iniziox=iniziox+tupla2[i];
		}		
		return sorgente;
	}
}
