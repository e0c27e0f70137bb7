/*
 * Runs each animation class on a rectangle of the shared application and checks where it ends.
 * TestApp.advance drives time, so 600 ms of steps covers a 500 ms animation. The expected values
 * come from the rectangle's start geometry, as worked out next to each case.
 */
package org.garsadex.mt4j.anim;

import static org.garsadex.TestApp.assertAt;
import static org.junit.Assert.*;

import org.garsadex.TestApp;
import org.garsadex.mt4j.anim.OffScreenSlideAnimation.SlideMode;
import org.garsadex.util.Size;
import org.mt4j.MTApplication;
import org.mt4j.components.TransformSpace;
import org.mt4j.components.visibleComponents.shapes.MTRectangle;
import org.mt4j.util.MTColor;
import org.mt4j.util.math.Vector3D;
import org.junit.Test;

public class AnimationsTest {

	private static final MTApplication app = TestApp.get();

	@Test
	public void translateMovesByTheDifferenceOfItsEnds() {
		MTRectangle rect = new MTRectangle(0, 0, 100, 50, app);
		// It moves by end minus start, (100, 50), so the centre (50, 25) goes to (150, 75).
		new TranslateAnimation(rect, new Vector3D(10, 10), new Vector3D(110, 60), 500).start();
		TestApp.advance(600);
		assertAt(150, 75, rect.getCenterPointGlobal());
	}

	@Test
	public void scaleEndsAtTheEndFactorAboutItsPoint() {
		MTRectangle rect = new MTRectangle(0, 0, 100, 50, app);
		// Scaling 1 to 2 about the origin makes the 100 x 50 shape 200 x 100, centred at (100,
		// 50).
		ScaleAnimation scale = new ScaleAnimation(rect, 1, 2, new Vector3D(0, 0), 500);
		scale.start();
		TestApp.advance(600);
		assertEquals(200, rect.getWidthXY(TransformSpace.GLOBAL), 0.01);
		assertEquals(100, rect.getHeightXY(TransformSpace.GLOBAL), 0.01);
		assertAt(100, 50, rect.getCenterPointGlobal());

		// After a reset the animation scales the already doubled shape again, to 400 wide.
		scale.reset();
		scale.start();
		TestApp.advance(600);
		assertEquals(2, scale.getCurrentScaleFactor(), 0.001);
		assertEquals(400, rect.getWidthXY(TransformSpace.GLOBAL), 0.01);
	}

	@Test
	public void rotateTurnsAboutTheCenter() {
		MTRectangle rect = new MTRectangle(0, 0, 100, 20, app);
		// A quarter turn about the centre swaps 100 x 20 to 20 x 100 and keeps the centre at (50,
		// 10).
		new RotateAnimation(rect, 90, RotateAnimation.Axis.Z, 500).start();
		TestApp.advance(600);
		assertEquals(20, rect.getWidthXY(TransformSpace.GLOBAL), 0.01);
		assertEquals(100, rect.getHeightXY(TransformSpace.GLOBAL), 0.01);
		assertAt(50, 10, rect.getCenterPointGlobal());
	}

	@Test
	public void resizeEndsAtTheEndSize() {
		MTRectangle rect = new MTRectangle(0, 0, 100, 50, app);
		new ResizeAnimation(rect, new Size(100, 50), new Size(300, 20), 500).start();
		TestApp.advance(600);
		assertEquals(300, rect.getWidthXY(TransformSpace.GLOBAL), 0.01);
		assertEquals(20, rect.getHeightXY(TransformSpace.GLOBAL), 0.01);
	}

	@Test
	public void fillColorBlendsToTheEndColor() {
		MTRectangle rect = new MTRectangle(0, 0, 100, 50, app);
		new FillColorAnimation(rect, new MTColor(0, 0, 0, 0), new MTColor(255, 100, 50, 255), 500).start();
		TestApp.advance(600);
		MTColor fill = rect.getFillColor();
		assertEquals(255, fill.getR(), 0.5);
		assertEquals(100, fill.getG(), 0.5);
		assertEquals(50, fill.getB(), 0.5);
		assertEquals(255, fill.getAlpha(), 0.5);
	}

	@Test
	public void offScreenSlidesStartAndEndOffTheScreen() {
		MTRectangle in = new MTRectangle(100, 50, 200, 100, app);
		// IN_LEFT starts the shape one width (200) left of the screen edge and ends at its own
		// position; OUT_BOTTOM ends with the top at the screen height.
		new OffScreenSlideAnimation(in, 500, SlideMode.IN_LEFT).start();
		assertAt(-200, 50, in.getPosition(TransformSpace.GLOBAL));
		TestApp.advance(600);
		assertAt(100, 50, in.getPosition(TransformSpace.GLOBAL));

		MTRectangle out = new MTRectangle(100, 50, 200, 100, app);
		new OffScreenSlideAnimation(out, 500, SlideMode.OUT_BOTTOM).start();
		TestApp.advance(600);
		assertAt(100, app.height, out.getPosition(TransformSpace.GLOBAL));
	}

	/**
	 * The least an inertia target needs: a position that the animation reads and replaces.
	 */
	private static class Point implements InertiaAnimation.IInertiaAnimationComponent {
		Vector3D position = new Vector3D(0, 0);

		public void setPosition(Vector3D position) {
			this.position = position;
		}

		public Vector3D getPosition() {
			return position;
		}
	}

	@Test
	public void inertiaSlowsToAStopAndCapsTheVelocity() {
		Point slow = new Point();
		new InertiaAnimation(slow, 10, 0.5f).start(new Vector3D(10, 0));
		Point fast = new Point();
		// Started three times faster, yet expected to stop at the same x as the slow point, so the
		// starting velocity is capped.
		new InertiaAnimation(fast, 10, 0.5f).start(new Vector3D(30, 0));
		TestApp.advance(900);
		float before = slow.position.getX();
		TestApp.advance(300);
		// s0 + v0*t - v0/(2*t1)*t^2 with t1 = 1001 ms and t = 1001/50: about 198.
		assertEquals(198.1, slow.position.getX(), 0.2);
		assertTrue(slow.position.getX() - before < 2);
		assertEquals(0, slow.position.getY(), 0);
		assertEquals(slow.position.getX(), fast.position.getX(), 0.01);
	}
}
