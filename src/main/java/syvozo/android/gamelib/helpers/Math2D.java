/*
 * Static 2D math for vectors, angles, closest points between points and segments, and rotation of
 * point sets. Several methods write into static scratch vectors and return them, or return one of
 * the caller's own vectors. Callers must copy a result before the next call, and calls from
 * several threads share these vectors.
 */
package syvozo.android.gamelib.helpers;

import android.util.FloatMath;
import android.util.Log;

public class Math2D {
	
	
	/**
	 * These are the degree-to-radian and radian-to-degree factors, π/180 and 180/π.
	 */
	public static float toRAD = 0.017453294f,
						toDEG = 57.295776f;
	
	public static final float EPSILON = 0.000001f;
	static Vector2D
			AB = new Vector2D(),
			AP = new Vector2D(),
			BP = new Vector2D(),
			closestPoint = new Vector2D();
    public static Vector2D addNew(Vector2D a, Vector2D b) {
        return new Vector2D(a.x + b.x, a.y + b.y);
    }
    public static Vector2D subNew(Vector2D a, Vector2D b) {
        return new Vector2D(a.x - b.x, a.y - b.y);
    }
    public static float length(Vector2D a) {
        return (float) Math.sqrt(a.x * a.x + a.y * a.y);
    }
    public static float length(float ax, float ay){
        return (float) Math.sqrt(ax * ax + ay * ay);
	}
    public static float length(float ax, float ay, float bx, float by){
        return (float) Math.sqrt((ax-bx)*(ax-bx) + (ay-by)*(ay-by) );
	}
    public static float length(Vector2D a,Vector2D b) {
        return length(a.x, a.y, b.x, b.y);
    }
    public static float lengthSqr(Vector2D a) {
        return a.x * a.x + a.y * a.y;
    }
    public static float lengthSqr(float ax, float ay){
        return ax * ax + ay * ay;
	}
    public static Vector2D perpNew(Vector2D a) {
        // Rotates 90° counterclockwise: (1,0) becomes (0,1).
        return new Vector2D(-a.y, a.x); 
    }
    public static Vector2D perpNew(float ax, float ay){
        return new Vector2D(-ay, ax);
    }
    public static Vector2D reverseNew(Vector2D a) {
        return new Vector2D(-a.x, -a.y);
    }
    /**
     * Gives the z part of the 2D cross product, positive when b lies counterclockwise of a. It is
     * an instance method, so it needs a Math2D object.
     */
    public float wedge(Vector2D a, Vector2D b) {
        return a.x * b.y - a.y * b.x;
    }
    public static float dot(Vector2D a, Vector2D b){
        return a.x * b.x + a.y * b.y;
    }
    public static float clamp(float dst, float min, float max){
    	if (dst  < min) return min;
        if (dst > max) return max;
        return dst;
    }
    /**
     * Projects p onto segment a-b using t = AP·AB / AB·AB. If the projection falls before a or
     * past b, it returns the caller's a or b object itself; otherwise it returns the shared
     * closestPoint. With a=(0,0), b=(4,0) and p=(1,3): ab=4, bb=16, t=0.25, giving (1,0). If a
     * equals b, then ab is 0 and a is returned.
     */
    public static Vector2D closestPointOnLine(Vector2D p, Vector2D a, Vector2D b){
    
    	AB.set(b).sub(a);
	    
    	AP.set(p).sub(a);
	   
	    BP.set(p).sub(b);
	
	    float ab = AP.dot(AB);
		
	    if (ab <= 0.0f) return a;
	    else {
	        float bb = AB.dot(AB);
	    	
	    	if (ab >= bb) return b;
	    	else {
	    		float t = ab / bb;
	    	    return closestPoint.set(a).add(AB.scale(t));
	    	}
	    }
	}
	/**
	 * Scratch vectors shared by both segment-to-segment methods; closest1 and closest2 are what
	 * those methods return.
	 */
	static final Vector2D
			dir1 = new Vector2D(),
			dir2 = new Vector2D(),
			diff = new Vector2D(),
			closest1 = new Vector2D(),
			closest2 = new Vector2D();
	static final Segment2D closestLine = new Segment2D();
	static final Vector2D[] distancePoints = new Vector2D[2];

	// returns the vector between the closest points of segments p1-q1 and p2-q2
    public static Vector2D closestPointOnSegment( final Vector2D p1, final Vector2D q1, final Vector2D p2, final Vector2D q2)
	{
		dir1.set(q1).sub(p1);
		dir2.set(q2).sub(p2);
		diff.set(p1).sub(p2);
		// a and e are the squared lengths of the two segments. s and t are the positions of the
		// closest points along p1-q1 and p2-q2, each kept in 0..1.
		final float a = dir1.dot(dir1);
		final float e = dir2.dot(dir2);
		final float f = dir2.dot(diff);

		float s, t;

		// Both segments have shrunk to points, so the answer is simply p1 minus p2.
		if (a <= EPSILON && e <= EPSILON)
		{
			 closest1.set(p1);
			 closest2.set(p2);
			 return closest1.sub(closest2);
		}

		// The first segment is a point, so t is the projection of p1 onto the second segment.
		if (a <= EPSILON)
		{
			s = 0.0f;
			t = f / e;
			t = clamp(t, 0.0f,1.0f);
		}
		else
		{
			final float c = dir1.dot(diff);
			if (e <= EPSILON)
			{
				t = 0.0f;
				s = clamp(-c / a, 0.0f, 1.0f);
			}
			else
			{
				final float b = dir1.dot(dir2);
				// denom is 0 when the segments are parallel; then any s works, and 0 (the start
				// point) is taken.
				final float denom = a*e-b*b;

				if (denom != 0.0f)
					s = clamp((b*f - c*e) / denom, 0.0f, 1.0f);
				else s = 0.0f;

				// t is derived from s. If t leaves 0..1, it is clamped and s is recomputed for
				// that end. For (0,0)-(2,0) against (1,1)-(1,3): s=0.5 and t=-0.5, so t becomes 0
				// and s stays 0.5. The closest points are then (1,0) and (1,1), and the method
				// returns (0,-1).
				t = (b*s + f) / e;

				if (t < 0.0f)
				{
					t = 0.0f;
					s = clamp(-c / a, 0.0f, 1.0f);
				}
				else if (t > 1.0f)
				{
					t = 1.0f;
					s = clamp((b-c) / a, 0.0f, 1.0f);
				}
			}
		}

        closest1.set(dir1).scale(s).add(p1);
        closest2.set(dir2).scale(t).add(p2);

		// The returned vector is the shared closest1, overwritten to point from the second
		// segment's closest point to the first's. It no longer holds the point itself.
		return closest1.sub(closest2);
	}
    
    // returns the closest points of segments p1-q1 and p2-q2
    public static Vector2D[] closestPointOnSegment2( final Vector2D p1, final Vector2D q1, final Vector2D p2, final Vector2D q2)
	{
		// Follows the same steps as closestPointOnSegment but returns both points in the shared
		// distancePoints array. Its entries are the static closest1 and closest2, which the next
		// call to either method overwrites.
		dir1.set(q1).sub(p1);
		dir2.set(q2).sub(p2);
		diff.set(p1).sub(p2);
		final float a = dir1.dot(dir1);
		final float e = dir2.dot(dir2);
		final float f = dir2.dot(diff);

		float s, t;

		if (a <= EPSILON && e <= EPSILON)
		{
			 closest1.set(p1);
			 closest2.set(p2);
			 distancePoints[0]=closest1;
			 distancePoints[1]=closest2;
			 return distancePoints;
		}

		if (a <= EPSILON)
		{
			s = 0.0f;
			t = f / e;
			t = clamp(t, 0.0f,1.0f);
		}
		else
		{
			final float c = dir1.dot(diff);
			if (e <= EPSILON)
			{
				t = 0.0f;
				s = clamp(-c / a, 0.0f, 1.0f);
			}
			else
			{
				final float b = dir1.dot(dir2);
				final float denom = a*e-b*b;

				if (denom != 0.0f)
					s = clamp((b*f - c*e) / denom, 0.0f, 1.0f);
				else s = 0.0f;

				t = (b*s + f) / e;

				if (t < 0.0f)
				{
					t = 0.0f;
					s = clamp(-c / a, 0.0f, 1.0f);
				}
				else if (t > 1.0f)
				{
					t = 1.0f;
					s = clamp((b-c) / a, 0.0f, 1.0f);
				}
			}
		}

        closest1.set(dir1).scale(s).add(p1);
        closest2.set(dir2).scale(t).add(p2);
        distancePoints[0]=closest1;
		distancePoints[1]=closest2;

		return distancePoints;
	}
    public static float signedTriArea(Vector2D a, Vector2D b, Vector2D c)
	{
		// Gives twice the signed area of the triangle, positive when a, b, c run counterclockwise:
		// (0,0), (1,0), (0,1) gives 1.
		return (a.x - c.x) * (b.y - c.y) - (a.y - c.y) * (b.x - c.x);
	}

    // angle in degrees, 0..360
    public static float angle(Vector2D from, Vector2D to){
    	float angle = (float) Math.atan2(to.y - from.y, to.x - from.x) * toDEG;
    	// atan2 returns -180..180 degrees, and adding 360 moves negatives into 0..360; the
    	// direction (0,-1) gives -90, which becomes 270.
    	if (angle < 0) angle += 360;
    	return angle;
    }
    public static float angle(Vector2D to){
    	float angle = (float) Math.atan2(to.y, to.x) * toDEG;
    	if (angle < 0) angle += 360;
    	return angle;
    }
    public static float angle(float x, float y){
    	float angle = (float) Math.atan2(y, x) * toDEG;
    	if (angle < 0) angle += 360;
    	return angle;
    }

    // rotates the points in place around their center
    public static Vector2D[] rotate(Vector2D[] points, float angle){
    	float rad = angle * toRAD;
    	float cos = FloatMath.cos(rad);
    	float sin = FloatMath.sin(rad);
    	float rotSin = 1.0f * sin;
    	float rotCos = 1.0f * cos;
    	float centerX = 0, centerY = 0;
    	for (Vector2D p : points){
    		if (D.log) Log.d("math rot", " before " + p);
    		centerX += p.x;
    		centerY += p.y;
    	}
    	if (D.log) Log.d("math rot", " center " + centerX + "/" + centerY);
    	// The center is the mean of the points. For an empty array it becomes NaN, but no point is
    	// left to use it.
    	centerX /= points.length;
    	centerY /= points.length;
    	if (D.log) Log.d("math rot", " center " + centerX + "/" + centerY);
    	for (Vector2D p : points){
    		float x1 = p.x - centerX;
    		float y1 = p.y - centerY;
    		// This is the standard counterclockwise rotation about the center: with points (1,0)
    		// and (-1,0) at 90°, (1,0) moves to about (0,1).
    		p.x = rotCos * x1 + -rotSin * y1 + centerX;
    		p.y = rotSin * x1 + rotCos * y1 + centerY;
    		if (D.log) Log.d("math rot", " after " + p);
    	}
    	return points;
    }


}
