// stand-in for MT4j: a shape vertex and the array helpers the library calls.
package org.mt4j.util.math;

/**
 * Position only: MT4j's Vertex also holds an RGBA colour and texture coordinates, absent here.
 */
public class Vertex extends Vector3D {

	public Vertex() {
	}

	public Vertex(float x, float y) {
		super(x, y);
	}

	public Vertex(float x, float y, float z) {
		super(x, y, z);
	}

	public Vertex(Vector3D v) {
		super(v);
	}

	public static Vertex[] translateArray(Vertex[] vertices, Vector3D dir) {
		return (Vertex[]) translateVectorArray(vertices, dir);
	}

	public static Vector3D[] translateVectorArray(Vector3D[] vectors, Vector3D dir) {
		for (Vector3D v : vectors)
			v.translate(dir);
		return vectors;
	}

	public static Vertex[] scaleVectorArray(Vector3D[] vectors, Vector3D point, float factor) {
		Vertex[] out = new Vertex[vectors.length];
		for (int i = 0; i < vectors.length; i++) {
			vectors[i].setXYZ(point.x + (vectors[i].x - point.x) * factor, point.y + (vectors[i].y - point.y) * factor, point.z + (vectors[i].z - point.z) * factor);
			out[i] = vectors[i] instanceof Vertex ? (Vertex) vectors[i] : new Vertex(vectors[i]);
		}
		return out;
	}
}
