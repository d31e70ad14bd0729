/*
 * Applies per-pixel color effects to an image held as an int array of packed ARGB pixels in
 * row-major order. Pixel (row i, column j) sits at index i * larghezza + j, and the array must
 * hold at least larghezza * altezza entries. Every int[] method overwrites the array it is given
 * and returns that same array, so a caller that needs the untouched image must copy it first. Each
 * pixel is split with Color.red, Color.green and Color.blue, transformed, and repacked as
 * 0xff000000 + (red << 16) + (green << 8) + blue, which makes every output pixel opaque; because
 * the parts are added rather than masked, a channel must lie in 0..255 before packing or it
 * carries into its neighbour. Most effects read only the pixel they write, while inverseDiScuri
 * and nero first scan the whole image for an average, and tenebre and
 * blueMoonlightDaSinistraADestra build on schiarisci and blueMoonlight.
 */
package g.t.photoeffects;

import android.graphics.Color;
import android.util.Log;

public class EffettiColore {

	/**
	 * Keeps the red channel and zeroes green and blue; e.g. (200, 90, 40) becomes (200, 0, 0).
	 */
	public static int[] soloRosso(int[] matrice, int larghezza, int altezza) {
		int i, j;
		for (i = 0; i < altezza; i++)
			for (j = 0; j < larghezza; j++) {
				int red = Color.red(matrice[i * larghezza + j]);

				int green = 0;
				int blue = 0;
				matrice[i * larghezza + j] = 0xff000000 + (red << 16) + green
						+ blue;

			}

		return matrice;
	}

	/**
	 * Keeps only green, shifted back into the middle byte.
	 */
	public static int[] soloVerde(int[] matrice, int larghezza, int altezza) {
		int i, j;
		for (i = 0; i < altezza; i++)
			for (j = 0; j < larghezza; j++) {
				int red = 0;
				int green = Color.green(matrice[i * larghezza + j]);
				int blue = 0;
				matrice[i * larghezza + j] = 0xff000000 + (green << 8) + red
						+ blue;

			}

		return matrice;
	}

	/**
	 * Keeps only blue, which already sits in the low byte, so it is added without a shift.
	 */
	public static int[] soloBlu(int[] matrice, int larghezza, int altezza) {
		int i, j;
		for (i = 0; i < altezza; i++)
			for (j = 0; j < larghezza; j++) {
				int red = 0;
				int green = 0;
				int blue = Color.blue(matrice[i * larghezza + j]);
				matrice[i * larghezza + j] = 0xff000000 + blue + green + red;
			}

		return matrice;
	}

	/**
	 * Sets both red and green to the mean of the original red and green and drops blue; each half
	 * is taken with integer division before adding, so (255, 255, 0) yields 127 + 127 = 254, not
	 * 255.
	 */
	public static int[] soloGiallo(int[] matrice, int larghezza, int altezza) {
		int i, j;
		for (i = 0; i < altezza; i++)
			for (j = 0; j < larghezza; j++) {
				int red = Color.red(matrice[i * larghezza + j]) / 2
						+ Color.green(matrice[i * larghezza + j]) / 2;
				int green = Color.red(matrice[i * larghezza + j]) / 2
						+ Color.green(matrice[i * larghezza + j]) / 2;
				int blue = 0;
				matrice[i * larghezza + j] = 0xff000000 + (red << 16)
						+ (green << 8) + blue;

			}

		return matrice;
	}

	/**
	 * Same averaging as soloGiallo but between red and blue, with green zeroed; e.g. (100, 50,
	 * 200) becomes (150, 0, 150).
	 */
	public static int[] soloViola(int[] matrice, int larghezza, int altezza) {
		int i, j;
		for (i = 0; i < altezza; i++)
			for (j = 0; j < larghezza; j++) {
				int red = Color.red(matrice[i * larghezza + j]) / 2
						+ Color.blue(matrice[i * larghezza + j]) / 2;
				int blue = Color.red(matrice[i * larghezza + j]) / 2
						+ Color.blue(matrice[i * larghezza + j]) / 2;
				int green = 0;
				matrice[i * larghezza + j] = 0xff000000 + (red << 16)
						+ (green << 8) + blue;

			}

		return matrice;
	}

	/**
	 * Averages green and blue into both of those channels and clears red.
	 */
	public static int[] soloAzzurro(int[] matrice, int larghezza, int altezza) {
		int i, j;
		for (i = 0; i < altezza; i++)
			for (j = 0; j < larghezza; j++) {
				int green = Color.green(matrice[i * larghezza + j]) / 2
						+ Color.blue(matrice[i * larghezza + j]) / 2;
				int blue = Color.green(matrice[i * larghezza + j]) / 2
						+ Color.blue(matrice[i * larghezza + j]) / 2;
				int red = 0;
				matrice[i * larghezza + j] = 0xff000000 + (green << 8)
						+ (blue) + red;

			}

		return matrice;
	}

	/**
	 * Derives green from red alone at half strength, so red 200 gives (200, 100, 0) whatever the
	 * original green and blue were.
	 */
	public static int[] soloArancio(int[] matrice, int larghezza, int altezza) {
		int i, j;
		for (i = 0; i < altezza; i++)
			for (j = 0; j < larghezza; j++) {
				int red = Color.red(matrice[i * larghezza + j]);
				int green = Color.red(matrice[i * larghezza + j]) / 2;
				int blue = 0;
				matrice[i * larghezza + j] = 0xff000000 + (red << 16)
						+ (green << 8) + blue;

			}

		return matrice;
	}

	/**
	 * Clears blue and keeps red and green unchanged.
	 */
	public static int[] togliBlu(int[] matrice, int larghezza, int altezza) {
		int i, j;
		for (i = 0; i < altezza; i++)
			for (j = 0; j < larghezza; j++) {
				int red = Color.red(matrice[i * larghezza + j]);
				int green = Color.green(matrice[i * larghezza + j]);
				int blue = 0;
				matrice[i * larghezza + j] = 0xff000000 + (red << 16)
						+ (green << 8) + blue;

			}

		return matrice;
	}

	/**
	 * Clears red and keeps green and blue unchanged.
	 */
	public static int[] togliRosso(int[] matrice, int larghezza, int altezza) {
		int i, j;
		for (i = 0; i < altezza; i++)
			for (j = 0; j < larghezza; j++) {
				int green = Color.green(matrice[i * larghezza + j]);
				int blue = Color.blue(matrice[i * larghezza + j]);
				int red = 0;
				matrice[i * larghezza + j] = 0xff000000 + (green << 8) + blue
						+ red;

			}

		return matrice;
	}

	/**
	 * Clears green and keeps red and blue unchanged.
	 */
	public static int[] togliVerde(int[] matrice, int larghezza, int altezza) {
		int i, j;
		for (i = 0; i < altezza; i++)
			for (j = 0; j < larghezza; j++) {
				int red = Color.red(matrice[i * larghezza + j]);
				int green = 0;
				int blue = Color.blue(matrice[i * larghezza + j]);
				matrice[i * larghezza + j] = 0xff000000 + (red << 16) + green
						+ blue;

			}

		return matrice;
	}

	/**
	 * Inverts each channel as 255 minus its value, so (0, 128, 255) becomes (255, 127, 0);
	 * applying it twice restores the colors, but the alpha is always set to 0xff.
	 */
	public static int[] coloriInversi(int[] matrice, int larghezza, int altezza) {
		int i, j;
		for (i = 0; i < altezza; i++)
			for (j = 0; j < larghezza; j++) {
				int red = 255 - Color.red(matrice[i * larghezza + j]);
				int green = 255 - Color.green(matrice[i * larghezza + j]);
				int blue = 255 - Color.blue(matrice[i * larghezza + j]);
				matrice[i * larghezza + j] = 0xff000000 + (red << 16)
						+ (green << 8) + blue;
			}

		return matrice;
	}

	/**
	 * Rotates the channels: the new red is the old green, the new green the old blue and the new
	 * blue the old red, so (10, 20, 30) becomes (20, 30, 10); RGBtoBRG rotates the other way, and
	 * calling one after the other gives back the original colors.
	 */
	public static int[] RGBtoGBR(int[] matrice, int larghezza, int altezza) {
		int i, j, app;
		for (i = 0; i < altezza; i++)
			for (j = 0; j < larghezza; j++) {
				int red = Color.red(matrice[i * larghezza + j]);
				int green = Color.green(matrice[i * larghezza + j]);
				int blue = Color.blue(matrice[i * larghezza + j]);
				app = green;
				green = blue;
				blue = red;
				red = app;
				matrice[i * larghezza + j] = 0xff000000 + (red << 16)
						+ (green << 8) + blue;

			}

		return matrice;
	}

	/**
	 * Rotates the channels so the new red is the old blue, the new green the old red and the new
	 * blue the old green; (10, 20, 30) becomes (30, 10, 20).
	 */
	public static int[] RGBtoBRG(int[] matrice, int larghezza, int altezza) {
		int i, j, app;
		for (i = 0; i < altezza; i++)
			for (j = 0; j < larghezza; j++) {
				int red = Color.red(matrice[i * larghezza + j]);
				int green = Color.green(matrice[i * larghezza + j]);
				int blue = Color.blue(matrice[i * larghezza + j]);
				app = red;
				red = blue;
				blue = green;
				green = app;
				matrice[i * larghezza + j] = 0xff000000 + (red << 16)
						+ (green << 8) + blue;

			}

		return matrice;
	}

	/**
	 * Swaps green and blue, with app holding blue during the swap, and leaves red alone.
	 */
	public static int[] greenForBlue(int[] matrice, int larghezza, int altezza) {
		int i, j, app;
		for (i = 0; i < altezza; i++)
			for (j = 0; j < larghezza; j++) {
				int red = Color.red(matrice[i * larghezza + j]);
				int green = Color.green(matrice[i * larghezza + j]);
				int blue = Color.blue(matrice[i * larghezza + j]);
				app = blue;
				blue = green;
				green = app;
				matrice[i * larghezza + j] = 0xff000000 + (red << 16)
						+ (green << 8) + blue;

			}

		return matrice;
	}

	/**
	 * Swaps red and blue through app, leaving green as is.
	 */
	public static int[] redForBlue(int[] matrice, int larghezza, int altezza) {
		int i, j, app;
		for (i = 0; i < altezza; i++) {
			for (j = 0; j < larghezza; j++) {
				int red = Color.red(matrice[i * larghezza + j]);
				int green = Color.green(matrice[i * larghezza + j]);
				int blue = Color.blue(matrice[i * larghezza + j]);
				app = red;
				red = blue;
				blue = app;
				matrice[i * larghezza + j] = 0xff000000 + (red << 16)
						+ (green << 8) + blue;

			}

		}
		return matrice;
	}

	/**
	 * Inverts only the pixels darker than the image's average, where darkness is the sum red +
	 * green + blue in the range 0..765.
	 */
	public static int[] inverseDiScuri(int[] matrice, int larghezza, int altezza) {

		int i, j;
		// Kept as long because the total over a large image can pass the int range: at 765 per
		// pixel, three million white pixels already sum to about 2.3 billion.
		long somma = 0;

		for (i = 0; i < altezza; i++) {
			for (j = 0; j < larghezza; j++) {
				int red = Color.red(matrice[i * larghezza + j]);
				int green = Color.green(matrice[i * larghezza + j]);
				int blue = Color.blue(matrice[i * larghezza + j]);

				somma = red + somma + green + blue;

			}

		}

		// average of red + green + blue over all pixels
		somma = somma / (larghezza * altezza);

		// Second pass: the average must be complete before any pixel changes, which is why the
		// scan and the rewrite are separate loops.
		for (i = 0; i < altezza; i++) {
			for (j = 0; j < larghezza; j++) {
				int red = Color.red(matrice[i * larghezza + j]);
				int green = Color.green(matrice[i * larghezza + j]);
				int blue = Color.blue(matrice[i * larghezza + j]);

				int n = red + blue + green;

				// A pixel whose sum equals the average is left unchanged; with an average of 300,
				// (50, 60, 70) sums to 180 and becomes (205, 195, 185), while (120, 100, 80) sums
				// to 300 and stays.
				if (n < somma) {
					red = 255 - red;

					green = 255 - green;

					blue = 255 - blue;
				}

				matrice[i * larghezza + j] = 0xff000000 + (red << 16)
						+ (green << 8) + blue;

			}
		}

		return matrice;

	}

	/**
	 * Thresholds the image to pure black and white, using the same average channel sum as
	 * inverseDiScuri as the cut-off.
	 */
	public static int[] nero(int[] matrice, int larghezza, int altezza) {

		int i, j;
		long somma = 0;

		for (i = 0; i < altezza; i++) {
			for (j = 0; j < larghezza; j++) {
				int red = Color.red(matrice[i * larghezza + j]);
				int green = Color.green(matrice[i * larghezza + j]);
				int blue = Color.blue(matrice[i * larghezza + j]);

				somma = red + somma + green + blue;

			}

		}

		// average of red + green + blue over all pixels
		somma = somma / (larghezza * altezza);

		// Writes the computed average to the Android log under the tag "ciclo" on every call.
		Log.i("ciclo", "Somma: " + somma);

		for (i = 0; i < altezza; i++) {
			for (j = 0; j < larghezza; j++) {
				int red = Color.red(matrice[i * larghezza + j]);
				int green = Color.green(matrice[i * larghezza + j]);
				int blue = Color.blue(matrice[i * larghezza + j]);

				// Strictly above the average turns white; a sum equal to or below it turns black.
				if (red + green + blue > somma) {
					red = 255;
					green = 255;
					blue = 255;
				} else {
					red = 0;
					green = 0;
					blue = 0;
				}

				matrice[i * larghezza + j] = 0xff000000 + (red << 16)
						+ (green << 8) + blue;

			}
		}

		return matrice;

	}

	/**
	 * Scales red by the pixel's distance from the bottom-right corner and green by its distance
	 * from the top-left corner, leaving blue as it was.
	 */
	public static int[] violetNeon(int[] matrice, int larghezza, int altezza) {
        int max;
        int lar1,alt1,alt2;

        // max is the truncated length of the diagonal between the first and last pixel; a 101 ×
        // 101 image gives sqrt(100² + 100²) ≈ 141.
        max=(int)Math.sqrt ((larghezza-1)*(larghezza-1)+(altezza-1)*(altezza-1));
        int j,i;

        // Columns run right to left, but each pixel reads only its own value, so the order does
        // not change the result.
        for (i=0;i<altezza;i++)
            for (j=larghezza-1;j>=0;j--) {

                int red = Color.red( matrice[i * larghezza + j] );
                int green = Color.green( matrice[i * larghezza + j] );
                int blue = Color.blue( matrice[i * larghezza + j] );

                // lar1 and alt1 are the pixel's distance in columns and rows from the last column
                // and last row; alt2 is its distance from the first row.
                lar1=larghezza-1-j;
                alt1=altezza-1-i;
                alt2=i;

                // In the 101 × 101 example the top-left pixel is 141 from the bottom-right corner,
                // so 141 * red / 141 keeps red whole, while the bottom-right pixel gets 0;
                // multiplying before dividing stops the integer division from rounding the factor
                // to 0.
                red=(int)Math.sqrt (lar1*lar1+alt1*alt1);
                red*=Color.red( matrice[i * larghezza + j] );
                red/=max;

                // Green is 0 at the top-left pixel and grows toward the bottom-right; since no
                // distance exceeds max, dividing by max + 400 keeps every green below its original
                // value.
                green=(int)Math.sqrt (j*j+alt2*alt2);
                green*=Color.green( matrice[i * larghezza + j] );
                green/=(max+400);


                matrice[i * larghezza + j] = 0xff000000 + (red << 16)
                        + (green << 8) + blue;
            }



        return matrice;

    }

    /**
     * Dims red strongly, halves green and raises blue by half, capped at 255; the right-to-left
     * column order has no effect on the result.
     */
    public static int[] blueMoonlight(int[] matrice, int larghezza, int altezza) {
        int i,j;


        for (i=0;i<altezza;i++)
            for (j=larghezza-1;j>=0;j--){

                int red = Color.red( matrice[i * larghezza + j] );
                int green = Color.green( matrice[i * larghezza + j] );
                int blue = Color.blue( matrice[i * larghezza + j] );

                // red / 100 is integer division, so any red below 100 becomes 0; red 200 gives 2 *
                // (int) Math.log(200) = 2 * 5 = 10, and red 0 gives 0 times the cast of
                // Math.log(0), which is still 0.
                red=red/100*(int)Math.log (red);
                green=green *50/100;
                // Blue 200 becomes 300 here and is clamped to 255 on the next line, keeping it
                // inside its byte.
                blue=blue*150/100;
                if (blue>255) blue=255;

                matrice[i * larghezza + j] = 0xff000000 + (red << 16)
                        + (green << 8) + blue;

            }


        return matrice;

    }

    /**
     * Fades horizontally from the untouched image at the left edge to the blueMoonlight result at
     * the right edge.
     */
    public static int[] blueMoonlightDaSinistraADestra(int[] matrice, int larghezza, int altezza) {
       int[] copiaMatrice;

     int i,j;

     // The filter runs on a copy because blueMoonlight overwrites its input, and the blend below
     // still needs the original pixels in matrice.
     copiaMatrice=new int[altezza*larghezza];

        for (i=0;i<altezza;i++)
            for (j=0;j<larghezza;j++)
                copiaMatrice[i*larghezza+j]=matrice[i*larghezza+j];

         copiaMatrice=blueMoonlight(copiaMatrice,larghezza,altezza);


        // blend from the original (left) to the filtered copy (right)
        for (i=0;i<altezza;i++)
            for (j=0;j<larghezza;j++){

                int red = Color.red( matrice[i * larghezza + j] );
                int green = Color.green( matrice[i * larghezza + j] );
                int blue = Color.blue( matrice[i * larghezza + j] );

                int nred=Color.red(copiaMatrice[i*larghezza+j]);
                int ngreen=Color.green(copiaMatrice[i*larghezza+j]);
                int nblue=Color.blue(copiaMatrice[i*larghezza+j]);

                // Linear weights: the original gets (larghezza - 1 - j) / (larghezza - 1) and the
                // filtered copy j / (larghezza - 1); at width 5, column 2 gives 2 * red / 4 + nred
                // * 2 / 4, an even mix, and because each term is divided separately the sum can
                // land one below the exact weighted mean.
                red=(larghezza-1-j)*red/(larghezza-1)+(nred*j/(larghezza-1));
                green=(larghezza-1-j)*green/(larghezza-1)+(ngreen*j/(larghezza-1));
                blue=(larghezza-1-j)*blue/(larghezza-1)+(nblue*j/(larghezza-1));
                if (blue>255) blue=255;

                matrice[i * larghezza + j] = 0xff000000 + (red << 16)
                        + (green << 8) + blue;

            }


        return matrice;

    }

	/**
	 * Halves every channel, rounding down, so 255 becomes 127 and 1 becomes 0.
	 */
	public static int[] scurisci(int[] matrice, int larghezza, int altezza) {
		int i, j;
		for (i = 0; i < altezza; i++)
			for (j = 0; j < larghezza; j++) {
				int red = Color.red(matrice[i * larghezza + j]);
				int green = Color.green(matrice[i * larghezza + j]);
				int blue = Color.blue(matrice[i * larghezza + j]);
				red = red * 50 / 100;
				green = green * 50 / 100;
				blue = blue * 50 / 100;
				matrice[i * larghezza + j] = 0xff000000 + (red << 16)
						+ (green << 8) + blue;

			}

		return matrice;
	}

	/**
	 * Multiplies every channel by 1.5 and clamps at 255, so 100 becomes 150 and 200 becomes 300,
	 * clamped to 255; tenebre reuses this as its last step.
	 */
	public static int[] schiarisci(int[] matrice, int larghezza, int altezza) {
		int i, j;
		for (i = 0; i < altezza; i++)
			for (j = 0; j < larghezza; j++) {
				int red = Color.red(matrice[i * larghezza + j]);
				int green = Color.green(matrice[i * larghezza + j]);
				int blue = Color.blue(matrice[i * larghezza + j]);
				red = red * 150 / 100;
				green = green * 150 / 100;
				blue = blue * 150 / 100;
				if (red > 255)
					red = 255;
				if (blue > 255)
					blue = 255;
				if (green > 255)
					green = 255;
				matrice[i * larghezza + j] = 0xff000000 + (red << 16)
						+ (green << 8) + blue;

			}

		return matrice;
	}

	/**
	 * Replaces each channel with the integer mean of the three, so (100, 150, 200) becomes (150,
	 * 150, 150) and (1, 1, 2) becomes (1, 1, 1).
	 */
	public static int[] grigi(int[] matrice, int larghezza, int altezza) {
		int i, j;
		for (i = 0; i < altezza; i++)
			for (j = 0; j < larghezza; j++) {
				int red = Color.red(matrice[i * larghezza + j]);
				int green = Color.green(matrice[i * larghezza + j]);
				int blue = Color.blue(matrice[i * larghezza + j]);
				int media;

				media = (red + green + blue) / 3;
				red = media;
				green = media;
				blue = media;

				matrice[i * larghezza + j] = 0xff000000 + (red << 16)
						+ (green << 8) + blue;

			}

		return matrice;
	}

	/**
	 * Merges red and green into their mean as soloGiallo does, but keeps the original blue.
	 */
	public static int[] gialloPiuBlu(int[] matrice, int larghezza, int altezza) {
		int i, j;
		for (i = 0; i < altezza; i++)
			for (j = 0; j < larghezza; j++) {
				int red = Color.red(matrice[i * larghezza + j]) / 2
						+ Color.green(matrice[i * larghezza + j]) / 2;
				int green = Color.red(matrice[i * larghezza + j]) / 2
						+ Color.green(matrice[i * larghezza + j]) / 2;
				int blue = Color.blue(matrice[i * larghezza + j]);

				matrice[i * larghezza + j] = 0xff000000 + (red << 16)
						+ (green << 8) + blue;

			}

		return matrice;
	}

	/**
	 * Doubles each channel's distance from mid-grey and clamps below at 0: values up to 127 go to
	 * 0, 128 becomes 1, 200 becomes 145 and 255 stays 255.
	 */
	public static int[] cupo(int[] matrice, int larghezza, int altezza) {
		int i, j;
		for (i = 0; i < altezza; i++)
			for (j = 0; j < larghezza; j++) {
				int red = Color.red(matrice[i * larghezza + j]) * 2 - 255;
				int green = Color.green(matrice[i * larghezza + j]) * 2 - 255;
				int blue = Color.blue(matrice[i * larghezza + j]) * 2 - 255;
				if (red < 0)
					red = 0;
				if (green < 0)
					green = 0;
				if (blue < 0)
					blue = 0;
				matrice[i * larghezza + j] = 0xff000000 + (red << 16)
						+ (green << 8) + blue;

			}

		return matrice;
	}

	public static int[] logaritmo(int[] matrice, int larghezza, int altezza) {
		int i, j;
		double scala;

		scala = Math.log10(2);

		for (i = 0; i < altezza; i++)
			for (j = 0; j < larghezza; j++) {

				int red = Color.red(matrice[i * larghezza + j]);
				int green = Color.green(matrice[i * larghezza + j]);
				int blue = Color.blue(matrice[i * larghezza + j]);

				// base-2 logarithm scaled by 32; a channel at 0 is taken as 1, so it stays 0
				red = (int) (Math.log10(Math.max(red, 1)) / scala * 32);
				green = (int) (Math.log10(Math.max(green, 1)) / scala * 32);
				blue = (int) (Math.log10(Math.max(blue, 1)) / scala * 32);

				// Results stay within a byte: 255 gives about 7.99 * 32 ≈ 255.7, truncated to 255,
				// while 2 gives 32 and 16 gives 128.
				matrice[i * larghezza + j] = 0xff000000 + (red << 16)
						+ (green << 8) + blue;

			}

		return matrice;
	}

	/**
	 * Rebuilds red from the other channels and paints the pixel opaque black when the new red does
	 * not fit in a byte.
	 */
	public static int[] sangue(int[] matrice, int larghezza, int altezza) {
		int i, j;
		for (i = 0; i < altezza; i++)
			for (j = 0; j < larghezza; j++) {
				int red = Color.red(matrice[i * larghezza + j]);
				int green = Color.green(matrice[i * larghezza + j]);
				int blue = Color.blue(matrice[i * larghezza + j]);

				// red / 4 is integer division and the cast truncates the square root before
				// multiplying by blue; (16, 20, 10) gives sqrt(4) = 2, then 2 * 10 + 20 = 40, so
				// the pixel becomes (40, 20, 10) with green and blue unchanged.
				red=(int)Math.sqrt (red/4)*blue+green;

				// A white pixel gives (int) sqrt(63) = 7 and 7 * 255 + 255 = 2040, so it becomes
				// 0xff000000, opaque black.
				if (red<=255) matrice[i * larghezza + j] = 0xff000000 + (red << 16)
						+ (green << 8) + blue;
				else matrice[i * larghezza + j] = 0xff000000;

			}

		return matrice;
	}

	/**
	 * Maps each channel through (255x - x²) / 64, which is 0 at both 0 and 255 and peaks at 254
	 * for 127 or 128 (127 * 128 = 16256, / 64 = 254), so dark and bright channels both end up dark
	 * and midtones bright.
	 */
	public static int[] parabola(int[] matrice, int larghezza, int altezza) {
		int i, j;
		for (i = 0; i < altezza; i++)
			for (j = 0; j < larghezza; j++) {
				int red = Color.red(matrice[i * larghezza + j]);
				int green = Color.green(matrice[i * larghezza + j]);
				int blue = Color.blue(matrice[i * larghezza + j]);

				red=(-(int)Math.pow(red,2)+red*255)/64;
				green=(-(int)Math.pow(green,2)+green*255)/64;
				blue=(-(int)Math.pow(blue,2)+blue*255)/64;


					matrice[i * larghezza + j] = 0xff000000 + (red << 16)
							+ (green << 8) + blue;


			}

		return matrice;
	}

    /**
     * Turns the image into a grey whose level follows the logarithm of the channel sum, squeezing
     * the output into a narrow bright range.
     */
    public static int[] vecchioGiornale(int[] matrice, int larghezza, int altezza) {
		int i, j;
		int colore,colore1;
		for (i = 0; i < altezza; i++)
			for (j = 0; j < larghezza; j++) {
				int red = Color.red(matrice[i * larghezza + j]);
				int green = Color.green(matrice[i * larghezza + j]);
				int blue = Color.blue(matrice[i * larghezza + j]);

				// The + 1 keeps the logarithm's argument positive for black: black gives
				// log10(100) = 2, 2 * 156 = 312, / 3 = 104, and white gives log10(76600) ≈ 4.884,
				// about 761, / 3 = 253, so every result lies between 104 and 253.
				colore=red+green+blue+1;
				colore*=100;
				colore1=(int)(Math.log10 (colore)*156);
				red=colore1/3;
				blue=colore1/3;
				green=colore1/3;

				matrice[i * larghezza + j] = 0xff000000 + (red << 16)
							+ (green << 8) + blue;


			}

		return matrice;

	}

	public static int[] multiColor(int[] matrice, int larghezza, int altezza) {
		int i,j;
	for (i=0;i<altezza;i++)
		for (j=0;j<larghezza;j++){
			int red = Color.red(matrice[i * larghezza + j]);
			int green = Color.green(matrice[i * larghezza + j]);
			int blue = Color.blue(matrice[i * larghezza + j]);

			// Integer division turns each channel into a band number 0..15 of 17 levels each, and
			// the sine of that number in radians, made positive and scaled by 255, becomes the new
			// value; 34 falls in band 2 and |sin 2| ≈ 0.909 gives 231, while any value below 17
			// gives 0.
			red=(int)(Math.abs(Math.sin(red/17))*255);
			blue=(int)(Math.abs(Math.sin(blue/17))*255);
			green=(int)(Math.abs(Math.sin(green/17))*255);

			matrice[i * larghezza + j] = 0xff000000 + (red << 16)
					+ (green << 8) + blue;
		}

return matrice;
	}

    /**
     * Applies parabola's curve to red and then derives green from that new red, leaving blue
     * unchanged.
     */
    public static int[] multiColor2(int[] matrice, int larghezza, int altezza) {
        int i,j;
        for (i=0;i<altezza;i++)
            for (j=0;j<larghezza;j++){
                int red = Color.red(matrice[i * larghezza + j]);
                int green = Color.green(matrice[i * larghezza + j]);
                int blue = Color.blue(matrice[i * larghezza + j]);

                red=(-(int)Math.pow(red,2)+red*255)/64;
                // Green reads the curved red, not the original: 0.015r² - 3.825r + 255 is 255 at r
                // = 0, about 11 at r = 127 and about 251 at r = 254, so it stays in range for
                // every value the curve can produce.
                green=(int)((float)(0.015*Math.pow(red,2))+(float)(-3.825*red)+255.0f);

                matrice[i * larghezza + j] = 0xff000000 + (red << 16)
                        + (green << 8) + blue;
            }

        return matrice;
    }

    /**
     * Sets each output channel to the bitwise NOT of the OR of two input channels: red from red |
     * green, green from green | blue, blue from blue | red.
     */
    public static int[] NAND(int[] matrice, int larghezza, int altezza) {
        int i,j;
        for (i=0;i<altezza;i++)
            for (j=0;j<larghezza;j++){
                int red = Color.red(matrice[i * larghezza + j]);
                int green = Color.green(matrice[i * larghezza + j]);
                int blue = Color.blue(matrice[i * larghezza + j]);

                int nred=red|green;
                int ngreen=green|blue;
                int nblue=blue|red;

                // The mask is needed because ~ flips all 32 bits; red 0xF0 and green 0x0F OR to
                // 0xFF, so the new red is 0, while red and green both 0 give 0xFF.
                red=~nred&0xff;
                green=~ngreen&0xff;
                blue=~nblue&0xff;

                matrice[i * larghezza + j] = 0xff000000 + (red << 16)
                        + (green << 8) + blue;
            }

        return matrice;
    }

    /**
     * Curves red with parabola's formula and replaces green by 1.02196 raised to the green value,
     * which turns 0 into 1, 128 into 16 and 255 into about 254; blue is kept.
     */
    public static int[] rossiccio(int[] matrice, int larghezza, int altezza) {
        int i,j;
        for (i=0;i<altezza;i++)
            for (j=0;j<larghezza;j++){
                int red = Color.red(matrice[i * larghezza + j]);
                int green = Color.green(matrice[i * larghezza + j]);
                int blue = Color.blue(matrice[i * larghezza + j]);

                red=(-(int)Math.pow(red,2)+red*255)/64;

                green=(int)Math.pow(1.02196,green);

                matrice[i * larghezza + j] = 0xff000000 + (red << 16)
                        + (green << 8) + blue;
            }

        return matrice;
    }

    /**
     * Gives blue the grey mean of all three channels and gives red and green a grey that can be
     * brighter, built from red and green alone.
     */
    public static int[] grigiastro(int[] matrice, int larghezza, int altezza) {
        int i,j,media,media2;
        for (i=0;i<altezza;i++)
            for (j=0;j<larghezza;j++){
                int red = Color.red(matrice[i * larghezza + j]);
                int green = Color.green(matrice[i * larghezza + j]);
                int blue = Color.blue(matrice[i * larghezza + j]);

                media=(red+green+blue)/3;
                // media2 is the red-green mean raised by 20 % and capped at 255; red and green
                // take the larger of media2 and media, so (100, 100, 40) gives media 80, media2
                // 120 and the pixel (120, 120, 80).
                media2=(red+green)/2*120/100;

                if (media2>255) media2=255;

                if (media2>=media) {
                    red = media2;
                    green = media2;

                }
                else {
                    red = media;
                    green = media;

                }

                blue=media;

                matrice[i * larghezza + j] = 0xff000000 + (red << 16)
                        + (green << 8) + blue;


            }

        return matrice;
    }

    /**
     * Converts each pixel to its grey mean and halves blue, e.g. (90, 120, 150) becomes (120, 120,
     * 60).
     */
    public static int[] giallastro(int[] matrice, int larghezza, int altezza) {
        int i,j;
        for (i=0;i<altezza;i++)
            for (j=0;j<larghezza;j++){
                int red = Color.red(matrice[i * larghezza + j]);
                int green = Color.green(matrice[i * larghezza + j]);
                int blue = Color.blue(matrice[i * larghezza + j]);

                red=green=blue=(red+green+blue)/3;

                blue/=2;

                matrice[i * larghezza + j] = 0xff000000 + (red << 16)
                        + (green << 8) + blue;


            }

        return matrice;
    }

    /**
     * Keeps red, sets green from parabola's curve of red, and sets blue from that green in four
     * steps.
     */
    public static int[] tricolor(int[] matrice, int larghezza, int altezza) {
        int i,j;
        for (i=0;i<altezza;i++)
            for (j=0;j<larghezza;j++){
                int red = Color.red(matrice[i * larghezza + j]);
                int green = Color.green(matrice[i * larghezza + j]);
                int blue = Color.blue(matrice[i * larghezza + j]);

                green=(-(int)Math.pow(red,2)+red*255)/64;
                // green / 82 is integer division over 0..254, so only 0, 1, 2 or 3 reach the sine,
                // giving blue 0, 214, 231 and 35 respectively.
                blue=  (int) ((float)Math.sin(green/82)*255.0f);


                matrice[i * larghezza + j] = 0xff000000 + (red << 16)
                        + (green << 8) + blue;
            }

        return matrice;
    }

    /**
     * Keeps only the strongest channel of each pixel and zeroes the other two.
     */
    public static int[] RGB(int[] matrice, int larghezza, int altezza) {
        int i,j;
        for (i=0;i<altezza;i++)
            for (j=0;j<larghezza;j++){
                int nred, ngreen,nblue;
                int red = Color.red(matrice[i * larghezza + j]);
                int green = Color.green(matrice[i * larghezza + j]);
                int blue = Color.blue(matrice[i * larghezza + j]);

                // Red wins only when strictly greater than both others, blue only when strictly
                // greater than green, and green takes every remaining case, ties included: (100,
                // 100, 50) keeps green 100, and a grey (x, x, x) keeps green.
                if (red>blue && red >green){
                    nred=red;
                    ngreen=0;
                    nblue=0;
                }
                else {
                    nred=0;
                    if (blue>green){
                        nblue=blue;
                        ngreen=0;
                    }
                    else {
                        nblue=0;
                        ngreen=green;
                    }
                }

                matrice[i * larghezza + j] = 0xff000000 + (nred << 16)
                        + (ngreen << 8) + nblue;
            }

        return matrice;
    }

    /**
     * Replaces each channel by the absolute difference of the other two and then brightens the
     * result with schiarisci.
     */
    public static int[] tenebre(int[] matrice, int larghezza, int altezza) {
        int i,j;
        for (i=0;i<altezza;i++)
            for (j=0;j<larghezza;j++){
                int nred, ngreen,nblue;
                int red = Color.red(matrice[i * larghezza + j]);
                int green = Color.green(matrice[i * larghezza + j]);
                int blue = Color.blue(matrice[i * larghezza + j]);

                // Differences lie in 0..255 and grey pixels become black; (200, 100, 50) gives
                // (50, 150, 100), which the brightening step turns into (75, 225, 150).
                nred=Math.abs(green-blue);
                ngreen=Math.abs(red-blue);
                nblue=Math.abs(red-green);


                matrice[i * larghezza + j] = 0xff000000 + (nred << 16)
                        + (ngreen << 8) + nblue;
            }

      matrice=schiarisci(matrice,larghezza,altezza);

        return matrice;
    }

    /**
     * Drops the original blue: red is halved, green gains half of red and is capped at 255, and
     * blue takes the original red, so (200, 100, 30) becomes (100, 200, 200).
     */
    public static int[] verdastro(int[] matrice, int larghezza, int altezza) {
        int i,j;
        for (i=0;i<altezza;i++)
            for (j=0;j<larghezza;j++){
                int nred, ngreen,nblue;
                int red = Color.red(matrice[i * larghezza + j]);
                int green = Color.green(matrice[i * larghezza + j]);

                ngreen=(red/2)+green;
                nblue=red;
                nred=red/2;

                if (ngreen>255) ngreen=255;

                matrice[i * larghezza + j] = 0xff000000 + (nred << 16)
                        + (ngreen << 8) + nblue;
            }


        return matrice;
    }

    /**
     * Passes each channel through smorzaFunz, so values 86..170 come back unchanged.
     */
    public static int[] smorza(int[] matrice, int larghezza, int altezza) {
        int i,j;
        for (i=0;i<altezza;i++)
            for (j=0;j<larghezza;j++){
                int red = Color.red(matrice[i * larghezza + j]);
                int green = Color.green(matrice[i * larghezza + j]);
                int blue = Color.blue(matrice[i * larghezza + j]);


                red=smorzaFunz(red);
                green=smorzaFunz(green);
                blue=smorzaFunz(blue);
                matrice[i * larghezza + j] = 0xff000000 + (red << 16)
                        + (green << 8) + blue;
            }

    return matrice;
    }

	// compresses dark (<= 85) and bright (> 170) values logarithmically
	public static int smorzaFunz(int colore){
        // trasforma starts as the input, which is what leaves values from 86 to 170 untouched.
        double trasforma=colore;


		// At 85 the logarithm of 1 is 0 and the result is 85; 80 gives about 52, and 0 gives -18 *
		// ln 86 + 85 ≈ 4.8, truncated to 4.
		if (colore<=85)  trasforma=-18*(Math.log(-colore+86.00))+85.00;
		// Above 170 the curve is very flat: 171 stays 171 and 255 gives ln 85 + 171 ≈ 175.4, so
		// every bright value lands in 171..175.
		if (colore>170){
			trasforma=Math.log(colore-170.00)+171;
		}
        return (int)trasforma;
	}

}
