/*
 * Holds an RGBA colour as four mutable floats. Every mutator changes this object and returns it,
 * so calls can be chained, and the blend methods interpolate in place between two other colours.
 */
package syvozo.android.gamelib.helpers;

public class Vector4D {
	public float r, g, b, a;

	/**
	 * Defaults to opaque white, with all channels set to 1.
	 */
	public Vector4D() {
		r = g = b = a = 1;
	}

	public Vector4D(float r, float g, float b, float a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
	}

	public Vector4D(Vector4D other) {
		r = other.r;
		g = other.g;
		b = other.b;
		a = other.a;
	}

	public Vector4D set(float r, float g, float b, float a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
		return this;
	}

	public Vector4D set(float r, float g, float b) {
		this.r = r;
		this.g = g;
		this.b = b;
		return this;
	}
	
	/**
	 * Sets a grey of the given level and resets alpha to 1.
	 */
	public Vector4D set(float rgb) {
		this.r = rgb;
		this.g = rgb;
		this.b = rgb;
		this.a = 1;
		return this;
	}

	public Vector4D set(Vector4D other) {
		this.r = other.r;
		this.g = other.g;
		this.b = other.b;
		this.a = other.a;
		return this;
	}
	
	/**
	 * Copies x, y and z into r, g and b, and leaves alpha unchanged.
	 */
	public Vector4D set(Vector3D other) {
		this.r = other.x;
		this.g = other.y;
		this.b = other.z;
		return this;
	}
	
	public Vector4D set(Vector3D other, float alpha) {
		this.r = other.x;
		this.g = other.y;
		this.b = other.z;
	    this.a = alpha;
		return this;
	}
	
	/**
	 * Index 0 to 3 selects r, g, b or a; any other index changes nothing.
	 */
	public Vector4D setIndex(int index, float v){
		switch(index){
		case 0:
			r = v;
			break;
		case 1:
			g = v;
			break;
		case 2:
			b = v;
			break;
		case 3:
			a = v;
			break;
		default:
		}
		return this;
	}

	public Vector4D add(float r, float g, float b, float a) {
		this.r += r;
		this.g += g;
		this.b += b;
		this.a += a;
		return this;
	}

	public Vector4D add(Vector4D other) {
		this.r += other.r;
		this.g += other.g;
		this.b += other.b;
		this.a += other.a;
		return this;
	}
	
	public Vector4D addScaled(Vector4D other, float scale) {
		this.r += other.r * scale;
		this.g += other.g * scale;
		this.b += other.b * scale;
		this.a += other.a * scale;
		return this;
	}

	public Vector4D sub(float r, float g, float b, float a) {
		this.r -= r;
		this.g -= g;
		this.b -= b;
		this.a -= a;
		return this;
	}

	public Vector4D sub(Vector4D other) {
		this.r -= other.r;
		this.g -= other.g;
		this.b -= other.b;
		this.a -= other.a;
		return this;
	}

	public Vector4D scale(float scale) {
		this.r *= scale;
		this.g *= scale;
		this.b *= scale;
		this.a *= scale;
		return this;
	}

	/**
	 * Moves r, g and b toward their largest value by 1 - f and leaves alpha alone: f 1 keeps the
	 * colour, f 0 gives a grey at the brightest channel, and (0.2, 0.6, 0.4) with f 0.5 becomes
	 * (0.4, 0.6, 0.5).
	 */
	public Vector4D saturation(float f) {

		float r = 1.f - f;
		float value;

		value = this.r;
		if(this.g > value) value = this.g;
		if(this.b > value) value = this.b;

		this.r += (value - this.r) * r;
		this.g += (value - this.g) * r;
		this.b += (value - this.b) * r;

		return this;
	}

	public boolean equals(Vector4D other) {
		if (this.r == other.r && this.g == other.g && this.b == other.b && this.a == other.a)
			return true;
		else
			return false;
	}

	/**
	 * Computes t = 1 - |time / duration|, clamped to 0..1, and stores dest + (src - dest) * t, so
	 * time 0 gives src, time equal to duration gives dest, and time 1 of duration 4 gives 0.75 src
	 * plus 0.25 dest. This object is overwritten with src before dest is read, so dest must not be
	 * this object.
	 */
	public Vector4D blend(Vector4D src, Vector4D dest, float time, float duration) {
		float t = 1.f - Math.abs(time / duration);
		Vector4D col = this.set(src).sub(dest);

		if (t > 1.f)
			t = 1.f;
		else if (t < 0.f)
			t = 0.f;

		col.scale(t).add(dest);

		return this;
	}
	
	/**
	 * Blend src to dest color based on t which lies between 0 (dest) and 1 (src)
	 */
	public Vector4D blend(Vector4D src, Vector4D dest, float t) {
		
		Vector4D col = this.set(src).sub(dest);

		if (t > 1.f)
			t = 1.f;
		else if (t < 0.f)
			t = 0.f;

		col.scale(t).add(dest);

		return this;
	}

	@Override
	public String toString() {
		return "R: "+r+" / G: "+g+" / B: "+b+" / A: "+a;
	}
}
