package g.t.photoeffects;

public class MetodiConversione {

	/**
	 * Returns a new array holding the first width*height pixels of matrice, so an effect can
	 * write into the copy while it still reads the source.
	 */
	public static int[] copiaMatrice(int[] matrice, int width, int height) {
		int[] copia = new int[width*height];
		System.arraycopy(matrice, 0, copia, 0, width*height);
		return copia;
	}
}
