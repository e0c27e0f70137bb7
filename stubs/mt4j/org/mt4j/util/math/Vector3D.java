// stand-in for MT4j: a 3D vector with the operations the library calls.
package org.mt4j.util.math;

public class Vector3D {
	public float x, y, z;

	public Vector3D() {
	}

	public Vector3D(float x, float y) {
		this(x, y, 0);
	}

	public Vector3D(float x, float y, float z) {
		setXYZ(x, y, z);
	}

	public Vector3D(Vector3D v) {
		this(v.x, v.y, v.z);
	}

	public float getX() { return x; }
	public float getY() { return y; }
	public float getZ() { return z; }
	public void setX(float x) { this.x = x; }
	public void setY(float y) { this.y = y; }
	public void setZ(float z) { this.z = z; }

	public void setXYZ(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Vector3D getCopy() {
		return new Vector3D(this);
	}

	public Vector3D getAdded(Vector3D v) {
		return new Vector3D(x + v.x, y + v.y, z + v.z);
	}

	public Vector3D getSubtracted(Vector3D v) {
		return new Vector3D(x - v.x, y - v.y, z - v.z);
	}

	public Vector3D getScaled(float factor) {
		return new Vector3D(x * factor, y * factor, z * factor);
	}

	public float length() {
		return (float) Math.sqrt(x * x + y * y + z * z);
	}

	/** Copy shortened to at most the given length. */
	public Vector3D getLimited(float max) {
		float len = length();
		return len > max ? getScaled(max / len) : getCopy();
	}

	public Vector3D translate(Vector3D v) {
		setXYZ(x + v.x, y + v.y, z + v.z);
		return this;
	}

	@Override
	public String toString() {
		return "(" + x + ", " + y + ", " + z + ")";
	}
}
