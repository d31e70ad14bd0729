package g.t.photoeffects;

/**
 * Fixed grid coordinate; only x and y are exposed.
 */
public class Pixel {
	
	private int x = 0;					//coordinata x
	private int y = 0;					//coordinata y
    
    public Pixel(int x, int y) {
    	this.x = x;
    	this.y = y;
    }
	
	public int getX() { return x; }		//restituisce la coordinata x
	public int getY() { return y; }		//restituisce la coordinata y
	
}
