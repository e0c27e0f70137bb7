// stand-in for MT4j: an RGBA colour with 0-255 float channels.
package org.mt4j.util;

public class MTColor {
	public static final MTColor BLACK = new MTColor(0, 0, 0);
	public static final MTColor WHITE = new MTColor(255, 255, 255);

	private float r, g, b, alpha;

	public MTColor(float r, float g, float b) {
		this(r, g, b, 255);
	}

	public MTColor(float r, float g, float b, float alpha) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.alpha = alpha;
	}

	public MTColor(MTColor c) {
		this(c.r, c.g, c.b, c.alpha);
	}

	public float getR() { return r; }
	public float getG() { return g; }
	public float getB() { return b; }
	public float getAlpha() { return alpha; }
	public void setR(float r) { this.r = r; }
	public void setG(float g) { this.g = g; }
	public void setB(float b) { this.b = b; }
	public void setAlpha(float alpha) { this.alpha = alpha; }

	@Override
	public boolean equals(Object o) {
		return o instanceof MTColor && ((MTColor) o).r == r && ((MTColor) o).g == g && ((MTColor) o).b == b && ((MTColor) o).alpha == alpha;
	}

	@Override
	public int hashCode() {
		return Float.hashCode(r) ^ Float.hashCode(g) * 31 ^ Float.hashCode(b) * 961 ^ Float.hashCode(alpha) * 29791;
	}

	@Override
	public String toString() {
		return "MTColor(" + r + ", " + g + ", " + b + ", " + alpha + ")";
	}
}
