/*
 * Mutable line segment with a start, an end and a normal. All three are final Vector2D fields that
 * set and the constructors overwrite in place, so a Segment2D never swaps its vector objects.
 */
package syvozo.android.gamelib.helpers;

public class Segment2D{
	
	/**
	 * By default the segment runs from (0,0) to (0,1), with normal (1,0).
	 */
	public final Vector2D start = new Vector2D(0,0);
	public final Vector2D end   = new Vector2D(0,1);
	public final Vector2D normal= new Vector2D(1, 0);
        
	public Segment2D set(final Segment2D l){
		start .set(l.start);
		end   .set(l.end);
		normal.set(l.normal);
		
		return this;
	}
    /**
     * The normal is left unchanged, so it does not follow the new direction.
     */
    public Segment2D set(final Vector2D start, final Vector2D end){
        this.start.set(start);
        this.end.set(end);
        
        return this;
    }
        
	/**
	 * Constructors without a normal keep the default (1,0), whatever the segment's direction.
	 */
	public Segment2D(final Vector2D start, final Vector2D end){
		this();
		this.start.set(start);
		this.end.set(end);
	}
        
	public Segment2D(final Vector2D start, final Vector2D end, final Vector2D normal){
		this();
		this.start.set(start);
		this.end.set(end);
		this.normal.set(normal);
	}
        
    public Segment2D(final float x1, final float y1, final float x2, final float y2){
		this();
		start.set(x1,y1);
		end.set(x2,y2);
	}
        
	public Segment2D(final float x1, final float y1, final float x2, final float y2, final float nx, final float ny){
		this();
		start.set(x1,y1);
		end.set(x2,y2);
		normal.set(nx,ny);
	}
        
	public Segment2D(){
	}
}
