/*
 * Fetches two public calendar event feeds through the Google Data calendar client and returns them
 * in a fixed order. Each request asks for a very large max-results so one call returns the whole
 * feed. An IOException or ServiceException is printed, not rethrown, and leaves null in that
 * feed's slot, so callers must check each entry.
 */
package org.garsadex.util;

import com.google.gdata.client.calendar.CalendarService;
import com.google.gdata.data.calendar.CalendarEventFeed;
import com.google.gdata.util.ServiceException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class GCalLoader {
	public static List<CalendarEventFeed> getEventFeeds() {
		List<CalendarEventFeed> feeds = new ArrayList<CalendarEventFeed>();

		CalendarService myService = new CalendarService("GarsaDex");
		URL feedUrl = null;
		try {
			feedUrl = new URL("http://www.google.com/calendar/feeds/venues%40calendar.example/public/full?max-results=999999");
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		CalendarEventFeed resultFeed = null;
		try {
			resultFeed = myService.getFeed(feedUrl, CalendarEventFeed.class);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ServiceException e) {
			e.printStackTrace();
		}
		feeds.add(resultFeed);

		feedUrl = null;
		try {
			feedUrl = new URL("http://www.google.com/calendar/feeds/CALENDAR_ID%40import.calendar.google.com/public/full?max-results=999999");
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		// Reset so that a failed second fetch adds null instead of the first feed again.
		resultFeed = null;
		try {
			resultFeed = myService.getFeed(feedUrl, CalendarEventFeed.class);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ServiceException e) {
			e.printStackTrace();
		}
		feeds.add(resultFeed);

		return feeds;
	}
}
