/*
 * Checks LoadingThrobber against animation time and ATSlideShow against wall-clock time. The slide
 * show reads real image files from a temporary folder, and its slide changes are checked with
 * Thread.sleep.
 */
package org.garsadex.mt4j.comp;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.garsadex.TestApp;
import org.mt4j.MTApplication;
import org.mt4j.components.MTComponent;
import org.mt4j.components.TransformSpace;
import org.mt4j.components.visibleComponents.shapes.MTRectangle;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ComponentsTest {

	private static final MTApplication app = TestApp.get();

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void throbberBallCrossesAndStopsWhenHidden() {
		LoadingThrobber throbber = new LoadingThrobber(app, 1000);
		// bouncer is reached directly, as this test shares the throbber's package.
		float start = throbber.bouncer.getCenterPointGlobal().getX();
		TestApp.advance(1100);
		assertEquals(start + 100, throbber.bouncer.getCenterPointGlobal().getX(), 0.01);

		LoadingThrobber hidden = new LoadingThrobber(app, 1000);
		TestApp.advance(300);
		// Hidden after 300 ms, the throbber turns invisible and its ball stops where it was.
		hidden.hideThrobber();
		float stopped = hidden.bouncer.getCenterPointGlobal().getX();
		TestApp.advance(500);
		assertFalse(hidden.isVisible());
		assertEquals(stopped, hidden.bouncer.getCenterPointGlobal().getX(), 0);
	}

	private void writeImage(String name, int width, int height) throws IOException {
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", folder.newFile(name));
	}

	/**
	 * Returns the index of the one visible child, or -1 if none is visible; it fails if two are
	 * visible.
	 */
	private static int visibleSlide(MTComponent board) {
		int shown = -1;
		for (int i = 0; i < board.getChildren().length; i++)
			if (board.getChildren()[i].isVisible()) {
				assertEquals("one slide at a time", -1, shown);
				shown = i;
			}
		return shown;
	}

	@Test
	public void slideShowCyclesTheFolderImagesInNameOrder() throws Exception {
		// b.png is written before a.png and next to a text file; two slides result, and the first
		// is wider than tall, so it is a.png.
		writeImage("b.png", 20, 40);
		writeImage("a.png", 40, 20);
		folder.newFile("notes.txt");
		// Taken before construction; the checks sleep until half a second past the expected
		// switches at 5 s and 10 s.
		long start = System.currentTimeMillis();
		ATSlideShow show = new ATSlideShow(folder.getRoot(), 100, 100);
		MTComponent canvas = new MTComponent(app);
		show.addToParent(canvas);
		MTComponent board = canvas.getChildren()[0];
		assertEquals(2, board.getChildren().length);
		MTRectangle first = (MTRectangle) board.getChildren()[0];
		assertTrue(first.getWidthXY(TransformSpace.GLOBAL) > first.getHeightXY(TransformSpace.GLOBAL));

		assertEquals(0, visibleSlide(board));
		Thread.sleep(start + 5500 - System.currentTimeMillis());
		assertEquals(1, visibleSlide(board));
		Thread.sleep(start + 10500 - System.currentTimeMillis());
		assertEquals(0, visibleSlide(board));

		// Clipping sets and clears a clip on the board itself.
		show.clipSlides(true);
		assertNotNull(board.getClip());
		show.clipSlides(false);
		assertNull(board.getClip());
	}
}
