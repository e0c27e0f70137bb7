/*
 * Checks ATList, ATScrollList and MagnifyList layout, scrolling and drawing on the shared
 * windowless application. Most tests use five 40-high cells with a border of 5, which is 230 high
 * in a 100-high window at (100, 100), so scroll positions run from 0 to about 130. Drags and holds
 * are simulated touches at x = 150, inside the list. The canvas is emptied before each test.
 */
package org.garsadex.mt4j.comp.list;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.garsadex.TestApp;
import org.garsadex.mt4j.MT4jTools;
import org.garsadex.mt4j.style.ATListItemStyle;
import org.garsadex.mt4j.style.ATListStyle;
import org.mt4j.MTApplication;
import org.mt4j.components.MTComponent;
import org.mt4j.components.visibleComponents.shapes.MTRectangle;
import org.mt4j.util.MTColor;
import org.mt4j.util.math.Vector3D;
import org.junit.Before;
import org.junit.Test;

import processing.awt.PGraphicsJava2D;

public class ListsTest {

	private static final MTApplication app = TestApp.get();

	/** Cells 40 high, so with a border of 5 cell i starts at 5 + 45 * i. */
	private static List<IATListItem> cells(String... values) {
		List<IATListItem> items = new ArrayList<IATListItem>();
		for (String value : values)
			items.add(new ATListItem(190, 40, value));
		return items;
	}

	/** A list of five cells (230 high) in a 100 high window at (100, 100). */
	private static ATScrollList scrollList() {
		ATScrollList list = new ATScrollList(200, 5, 100, cells("a", "b", "c", "d", "e"));
		list.addToParent(app.getCanvas());
		list.setPosition(new Vector3D(100, 100));
		return list;
	}

	private static void drag(float fromY, float toY) {
		app.touchDown(150, fromY, 0);
		app.touchMove(150, toY, 1000);
		app.touchUp(150, toY, 2000);
	}

	@Before
	public void clearCanvas() {
		app.getCanvas().removeAllChildren();
	}

	@Test
	public void atListLaysOutCellsAndSortsItemsByValue() {
		List<IATListItem> items = cells("b", "a");
		ATList list = new ATList(200, 5, items);
		// The height is 5 + 45 * 2 = 95, and offsets are 5 + 45 * i for i = 0, 1 and -1 (-40);
		// index 2, one past the end, is expected at 90.
		assertEquals(95, list.getListHeight(), 0);
		assertEquals(5, list.getCellOffset(0), 0.01);
		assertEquals(50, list.getCellOffset(1), 0.01);
		assertEquals(-40, list.getCellOffset(-1), 0.01);
		assertEquals(90, list.getCellOffset(2), 0.01);

		List<IATListItem> sorted = list.getItems();
		// Items compare by value, so sorting puts "a" before "b".
		Collections.sort(sorted);
		assertEquals(items.get(1), sorted.get(0));
		assertEquals(items.get(0), sorted.get(1));

		// In a parent scaled by 2, cells keep their local offsets and lie at twice them.
		MTComponent scaled = new MTComponent(app);
		scaled.scale(2, 2, 1, new Vector3D(0, 0));
		list.addToParent(scaled);
		list.setPosition(new Vector3D(0, 0));
		// Adding a cell inside the scaled parent keeps cell 1's local offset at 50, which puts its
		// top at 100 on the screen.
		list.addItem(new ATListItem(190, 40, "c"));
		assertEquals(50, list.getCellOffset(1), 0.01);
		assertEquals(100, MT4jTools.getUpperLeft((ATListItem) items.get(1)).getY(), 0.01);
	}

	@Test
	public void itemsTakeTheListCellStyleAndGlowWhileTouched() {
		List<IATListItem> items = cells("a");
		ATList list = new ATList(200, 5, items);
		list.addToParent(app.getCanvas());
		list.setPosition(new Vector3D(0, 0));
		ATListItem item = (ATListItem) items.get(0);
		ATListItemStyle style = (ATListItemStyle) item.getStyle();
		assertSame(((ATListStyle) list.getStyle()).getCellStyle(), style);

		// (100, 20) lies inside the only cell, which spans 5..45 in y; it shows the feedback
		// colour while touched and its normal fill once released.
		app.touchDown(100, 20, 0);
		assertEquals(style.getFeedBackColor(), item.getFillColor());
		app.touchUp(100, 20, 50);
		assertEquals(style.getCellStyleInfoObject().getFillColor(), item.getFillColor());
	}

	@Test
	public void scrollListFollowsTheDragAndSnapsBack() {
		ATScrollList list = scrollList();
		app.touchDown(150, 150, 0);
		app.touchMove(150, 130, 1000);
		// The list follows the finger: 20 up scrolls 20, and then 40 below the start gives -40,
		// past the top.
		assertEquals(20, list.getScrollPositionFloating(), 0.01);
		app.touchMove(150, 190, 2000);
		app.touchUp(150, 190, 3000);
		assertEquals(-40, list.getScrollPositionFloating(), 0.01);
		// After release the list snaps back from -40 to 0 within 500 ms.
		TestApp.advance(500);
		assertEquals(0, list.getScrollPositionFloating(), 0.01);
	}

	@Test
	public void aDragOnTheBackgroundBetweenCellsScrollsTheList() {
		ATScrollList list = scrollList();
		// Cells 1 and 2 end and start at 190 and 195 on the canvas.
		drag(192.5f, 152.5f);
		TestApp.advance(500);
		assertEquals(40, list.getScrollPositionFloating(), 0.01);
	}

	@Test
	public void holdButtonsScrollACellThenFast() {
		ATScrollList list = scrollList();
		// The point is 5 below the button's centre; a 400 ms hold is expected to reach 50, and a
		// later move while still held reaches 54.
		Vector3D down = list.scrollDownButton.getCenterPointGlobal().getAdded(new Vector3D(0, 5));
		app.touchDown(down.getX(), down.getY(), 0);
		TestApp.advance(400);
		assertEquals(50, list.getScrollPositionFloating(), 0.01);
		app.touchMove(down.getX(), down.getY(), 1000);
		assertEquals(54, list.getScrollPositionFloating(), 0.01);
		app.touchUp(down.getX(), down.getY(), 1100);

		// Held the same way, the up button is expected to bring the list from 54 back to 5.
		Vector3D up = list.scrollUpButton.getCenterPointGlobal().getAdded(new Vector3D(0, -5));
		app.touchDown(up.getX(), up.getY(), 0);
		TestApp.advance(400);
		assertEquals(5, list.getScrollPositionFloating(), 0.01);
		app.touchUp(up.getX(), up.getY(), 100);
	}

	@Test
	public void magnifyListStaysWhereTheFingerLeavesIt() {
		MagnifyList list = new MagnifyList(200, 40, 5, 100);
		for (IATListItem item : cells("a", "b", "c", "d", "e"))
			list.addItem(item);
		list.addToParent(app.getCanvas());
		list.setPosition(new Vector3D(100, 100));
		// Unlike the scroll list, the magnify list stays at -40 after a 40 drag down.
		drag(150, 190);
		TestApp.advance(500);
		assertEquals(-40, list.getScrollPositionFloating(), 0.01);
	}

	@Test
	public void scrollPositionBoundsAndRefusals() {
		ATScrollList list = scrollList();
		// Floating positions accept 0 to 129 here and refuse -1 and 130.
		assertFalse(list.setScrollPositionFloating(-1));
		assertTrue(list.setScrollPositionFloating(129));
		assertFalse(list.setScrollPositionFloating(130));

		assertFalse(list.setScrollPositionIntegral(-1));
		assertFalse(list.setScrollPositionIntegral(5));
		// Cell 3 is refused, yet afterwards the list reads 130; cell 2 moves it to 90.
		assertFalse(list.setScrollPositionIntegral(3));
		assertEquals(130, list.getScrollPositionFloating(), 0);
		assertTrue(list.setScrollPositionIntegral(2));
		assertEquals(90, list.getScrollPositionFloating(), 0.01);
	}

	/** Cells clip to the window that clips them; the fifth starts at 285, below the window. */
	@Test
	public void scrollListDrawsItsCellsOnlyInsideItsWindow() {
		ATScrollList list = scrollList();
		MTRectangle later = new MTRectangle(100, 290, 40, 20, app);
		later.setFillColor(new MTColor(255, 0, 0));
		app.getCanvas().addChild(later);
		// Drawing goes into an off-screen Java2D image 400 x 400, so pixels can be read back with
		// get.
		PGraphicsJava2D g = new PGraphicsJava2D();
		g.setParent(app);
		g.setPrimary(false);
		g.setSize(400, 400);
		// An image of its own, as beginDraw would otherwise ask the (absent) screen for one.
		g.image = new BufferedImage(400, 400, BufferedImage.TYPE_INT_ARGB);
		g.beginDraw();
		g.background(0);
		app.getCanvas().draw(g);
		g.endDraw();
		MTColor c = ((ATListItem) list.getItems().get(0)).getFillColor();
		// (200, 125) lies in the first cell (y 105 to 145), inside the window from 100 to 200.
		assertEquals("first cell, inside the window", g.color(c.getR(), c.getG(), c.getB()), g.get(200, 125));
		assertEquals("fifth cell, below the window", g.color(0), g.get(200, 300));
		// The red rectangle at y 290..310 overlaps the fifth cell's area, yet it is still drawn,
		// so the list's clip ends with the list.
		assertEquals("a later sibling is not clipped", g.color(255, 0, 0), g.get(120, 300));
	}

	@Test
	public void shortListIgnoresDrags() {
		ATScrollList list = new ATScrollList(200, 5, 100, cells("a"));
		list.addToParent(app.getCanvas());
		list.setPosition(new Vector3D(100, 100));
		// One cell, 5 + 45 = 50 high, fits in the 100 window, so the list counts as short and a
		// drag leaves the position at 0.
		assertTrue(list.isShort());
		drag(120, 160);
		assertEquals(0, list.getScrollPositionFloating(), 0);
	}
}
