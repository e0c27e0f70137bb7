// stand-in for MT4j: the positions one finger (or the mouse) went through, with their times.
package org.mt4j.input.inputData;

import java.util.ArrayList;
import java.util.List;

import org.mt4j.util.math.Vector3D;

public class InputCursor {
	private final List<Vector3D> positions = new ArrayList<Vector3D>();
	private final List<Long> times = new ArrayList<Long>();

	public void addPosition(Vector3D position, long timeMillis) {
		positions.add(position);
		times.add(timeMillis);
	}

	public Vector3D getPosition() {
		return positions.get(positions.size() - 1);
	}

	public Vector3D getPreviousPosition() {
		return positions.get(Math.max(0, positions.size() - 2));
	}

	public Vector3D getStartPosition() {
		return positions.get(0);
	}

	public long getStartTime() {
		return times.get(0);
	}

	public long getLastTime() {
		return times.get(times.size() - 1);
	}

	/** Average movement per recorded step over the last milliseconds given. */
	public Vector3D getVelocityVector(int integrationTime) {
		int last = positions.size() - 1, first = last;
		while (first > 0 && getLastTime() - times.get(first - 1) <= integrationTime)
			first--;
		if (first == last)
			return new Vector3D();
		return positions.get(last).getSubtracted(positions.get(first)).getScaled(1f / (last - first));
	}
}
