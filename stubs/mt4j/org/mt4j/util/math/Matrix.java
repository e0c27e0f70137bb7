// stand-in for MT4j: a 4x4 row-major transform matrix for the component tree.
package org.mt4j.util.math;

public class Matrix {
	final float[] m = new float[16];

	public Matrix() {
		m[0] = m[5] = m[10] = m[15] = 1;
	}

	public Matrix(Matrix o) {
		System.arraycopy(o.m, 0, m, 0, 16);
	}

	public static Matrix translation(Vector3D v) {
		Matrix r = new Matrix();
		r.m[3] = v.x;
		r.m[7] = v.y;
		r.m[11] = v.z;
		return r;
	}

	/** Scaling about a point. */
	public static Matrix scaling(float sx, float sy, float sz, Vector3D p) {
		Matrix r = new Matrix();
		r.m[0] = sx;
		r.m[5] = sy;
		r.m[10] = sz;
		return translation(p).mult(r).mult(translation(p.getScaled(-1)));
	}

	/** Rotation about an axis (0 = x, 1 = y, 2 = z) through a point. */
	public static Matrix rotation(int axis, float degrees, Vector3D p) {
		Matrix r = new Matrix();
		float c = (float) Math.cos(Math.toRadians(degrees)), s = (float) Math.sin(Math.toRadians(degrees));
		int a = axis == 0 ? 1 : 0, b = axis == 2 ? 1 : 2;
		r.m[a * 5] = c;
		r.m[b * 5] = c;
		r.m[a * 4 + b] = -s;
		r.m[b * 4 + a] = s;
		return translation(p).mult(r).mult(translation(p.getScaled(-1)));
	}

	public Matrix mult(Matrix o) {
		Matrix r = new Matrix();
		for (int i = 0; i < 4; i++)
			for (int j = 0; j < 4; j++) {
				float sum = 0;
				for (int k = 0; k < 4; k++)
					sum += m[i * 4 + k] * o.m[k * 4 + j];
				r.m[i * 4 + j] = sum;
			}
		return r;
	}

	public Vector3D transform(Vector3D v) {
		return new Vector3D(m[0] * v.x + m[1] * v.y + m[2] * v.z + m[3], m[4] * v.x + m[5] * v.y + m[6] * v.z + m[7], m[8] * v.x + m[9] * v.y + m[10] * v.z + m[11]);
	}

	/** Transforms a direction, leaving out the translation. */
	public Vector3D transformDirection(Vector3D v) {
		return transform(v).getSubtracted(transform(new Vector3D()));
	}

	/** Gauss-Jordan inverse of an affine matrix. */
	public Matrix inverse() {
		float[] a = m.clone();
		Matrix inv = new Matrix();
		float[] b = inv.m;
		for (int c = 0; c < 4; c++) {
			int p = c;
			for (int r = c + 1; r < 4; r++)
				if (Math.abs(a[r * 4 + c]) > Math.abs(a[p * 4 + c]))
					p = r;
			for (int k = 0; k < 4; k++) {
				float t = a[c * 4 + k]; a[c * 4 + k] = a[p * 4 + k]; a[p * 4 + k] = t;
				t = b[c * 4 + k]; b[c * 4 + k] = b[p * 4 + k]; b[p * 4 + k] = t;
			}
			float d = a[c * 5];
			for (int k = 0; k < 4; k++) {
				a[c * 4 + k] /= d;
				b[c * 4 + k] /= d;
			}
			for (int r = 0; r < 4; r++)
				if (r != c) {
					float f = a[r * 4 + c];
					for (int k = 0; k < 4; k++) {
						a[r * 4 + k] -= f * a[c * 4 + k];
						b[r * 4 + k] -= f * b[c * 4 + k];
					}
				}
		}
		return inv;
	}

	/** Values in the order of PApplet.applyMatrix for 3x3 2D transforms. */
	public float[] get2D() {
		return new float[] { m[0], m[1], m[3], m[4], m[5], m[7] };
	}
}
