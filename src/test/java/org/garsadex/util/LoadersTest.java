/*
 * Checks GCalLoader and XMLDataLoader against files written into a fresh temporary folder. The
 * calendar tests write one event file per calendar id and start FeedServer on that folder. They
 * also point the JVM's HTTP proxy at the server, so the loader's requests are answered from those
 * files. stopServer runs after each test, shutting the server and clearing the proxy properties.
 * The XML test reads a Venue tree from a written file and then from a missing one.
 */
package org.garsadex.util;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.google.gdata.data.DateTime;
import com.google.gdata.data.calendar.CalendarEventEntry;
import com.google.gdata.data.calendar.CalendarEventFeed;
import com.sun.net.httpserver.HttpServer;

import gcalfeed.FeedServer;

public class LoadersTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private HttpServer server;

	private void write(String name, String... lines) throws Exception {
		Files.write(new File(folder.getRoot(), name).toPath(), Arrays.asList(lines));
	}

	/** Starts the feed server on the folder and sends this JVM's HTTP requests through it. */
	private void startServer() throws Exception {
		// Port 0 lets the server choose a free port; the real port is then read back for the proxy
		// setting.
		server = FeedServer.start(folder.getRoot(), 0);
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	@After
	public void stopServer() {
		// Null when the test never started a server, as in the XML test.
		if (server != null)
			server.stop(0);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	@Test
	public void gcalLoaderReadsBothFeedsFromTheServer() throws Exception {
		write("venues@calendar.example",
				"2024-05-01T18:00:00Z | 2024-05-01T20:00:00Z | Opening | Main Hall",
				"2024-05-02T18:00:00Z | 2024-05-02T19:00:00Z | Talk | Room 2",
				"2024-05-03T10:00:00Z | 2024-05-03T12:00:00Z | Workshop | Lab");
		write("CALENDAR_ID@import.calendar.google.com",
				"2024-06-01T09:00:00Z | 2024-06-01T10:00:00Z | Breakfast | Cafe",
				"2024-06-02T09:00:00Z | 2024-06-02T10:00:00Z | Tour | Lobby");
		startServer();
		List<CalendarEventFeed> feeds = GCalLoader.getEventFeeds();
		// The entry counts must equal the line counts written above, three and two.
		assertEquals(3, feeds.get(0).getEntries().size());
		assertEquals(2, feeds.get(1).getEntries().size());
		CalendarEventEntry talk = feeds.get(0).getEntries().get(1);
		assertEquals("Talk", talk.getTitle().getPlainText());
		assertEquals("Room 2", talk.getLocations().get(0).getValueString());
		// Both sides are compared as millisecond values rather than as DateTime objects.
		assertEquals(DateTime.parseDateTime("2024-05-02T19:00:00Z").getValue(),
				talk.getTimes().get(0).getEndTime().getValue());
		assertEquals("Tour", feeds.get(1).getEntries().get(1).getTitle().getPlainText());
	}

	@Test
	public void gcalLoaderGivesNullsForAnUnknownCalendarOrADownServer() throws Exception {
		write("venues@calendar.example", "2024-05-01T18:00:00Z | 2024-05-01T20:00:00Z | Opening | Main Hall");
		startServer();
		List<CalendarEventFeed> feeds = GCalLoader.getEventFeeds();
		assertEquals(1, feeds.get(0).getEntries().size());
		// No file exists for the second calendar, so the server answers 404 and the loader is
		// expected to put null in that slot.
		assertNull(feeds.get(1));

		server.stop(0);
		// Once the server is stopped, the proxy connection fails and both slots are expected to be
		// null.
		assertEquals(Arrays.asList(null, null), GCalLoader.getEventFeeds());
	}

	@Test
	public void xmlLoaderReadsTheObjectTreeOrGivesNull() throws Exception {
		// With JAXB defaults, the public fields of Venue take the child elements of the same name,
		// and the repeated event elements fill the list in order.
		write("venue.xml", "<venue><name>Main Hall</name><event>Opening</event><event>Talk</event></venue>");
		Venue venue = new XMLDataLoader<Venue>(new File(folder.getRoot(), "venue.xml"), "org.garsadex.util").loadData();
		assertEquals("Main Hall", venue.name);
		assertEquals(Arrays.asList("Opening", "Talk"), venue.event);

		// A file that does not exist is expected to give null rather than an exception.
		assertNull(new XMLDataLoader<Venue>(new File(folder.getRoot(), "missing.xml"), "org.garsadex.util").loadData());
	}
}
