// Stand-in for the Google Calendar feed service: a small JDK HTTP server that answers
// GET .../calendar/feeds/<calendar id>/public/full?max-results=N with an Atom calendar event feed
// built from the file named after the decoded calendar id in the folder given at start. Each
// line of such a file is one event: start | end | title | place (times as 2024-05-01T18:00:00Z).
// It also takes requests sent to it as an HTTP proxy (absolute URL in the request line), so
// -Dhttp.proxyHost=localhost -Dhttp.proxyPort=<port> points a client's fixed URLs here.
// Start: java stubs/gcal-feed-server/gcalfeed/FeedServer.java <folder> <port>
package gcalfeed;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class FeedServer {
	private static final String KIND = "<category scheme='http://schemas.google.com/g/2005#kind' term='http://schemas.google.com/g/2005#event'/>";

	public static void main(String[] args) throws IOException {
		start(new File(args[0]), Integer.parseInt(args[1]));
		System.out.println("Calendar feed server on port " + args[1] + ", reading " + args[0]);
	}

	/** Starts serving the folder's calendars on the port (0 picks a free one). */
	public static HttpServer start(File folder, int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/calendar/feeds/", exchange -> answer(exchange, folder));
		server.start();
		return server;
	}

	private static void answer(HttpExchange exchange, File folder) throws IOException {
		// path: /calendar/feeds/<id>/public/full, with the id already decoded
		String[] path = exchange.getRequestURI().getPath().split("/");
		File events = new File(folder, path.length > 3 ? path[3] : "");
		byte[] body;
		int status = 200;
		if (!events.isFile()) {
			status = 404;
			body = "Unknown calendar".getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/plain");
		} else {
			String query = exchange.getRequestURI().getQuery();
			int max = Integer.MAX_VALUE;
			if (query != null && query.matches("(.*&)?max-results=\\d+(&.*)?"))
				max = Integer.parseInt(query.replaceAll("(.*&)?max-results=(\\d+)(&.*)?", "$2"));
			body = feed(path[3], Files.readAllLines(events.toPath(), StandardCharsets.UTF_8), max).getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/atom+xml; charset=UTF-8");
		}
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static String feed(String id, List<String> lines, int max) {
		String base = "http://www.google.com/calendar/feeds/" + escape(id) + "/public/full";
		StringBuilder entries = new StringBuilder();
		int count = 0;
		for (String line : lines) {
			String[] f = line.split("\\|");
			if (f.length < 4 || count >= max)
				continue;
			count++;
			entries.append("<entry><id>").append(base).append('/').append(count).append("</id>")
					.append("<published>").append(f[0].trim()).append("</published>")
					.append("<updated>").append(f[0].trim()).append("</updated>").append(KIND)
					.append("<title type='text'>").append(escape(f[2].trim())).append("</title>")
					.append("<gd:when startTime='").append(f[0].trim()).append("' endTime='").append(f[1].trim()).append("'/>")
					.append("<gd:where valueString='").append(escape(f[3].trim())).append("'/></entry>");
		}
		return "<?xml version='1.0' encoding='UTF-8'?><feed xmlns='http://www.w3.org/2005/Atom'"
				+ " xmlns:gd='http://schemas.google.com/g/2005'"
				+ " xmlns:openSearch='http://a9.com/-/spec/opensearchrss/1.0/'>"
				+ "<id>" + base + "</id><updated>1970-01-01T00:00:00.000Z</updated>" + KIND
				+ "<title type='text'>" + escape(id) + "</title>"
				+ "<openSearch:totalResults>" + count + "</openSearch:totalResults>"
				+ entries + "</feed>";
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&apos;").replace("\"", "&quot;");
	}
}
