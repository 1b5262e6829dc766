/*
 * Replacement for the vendor's servers that the app names: the content server
 * (www.citysync.example), the statistics server (www.stats-host.example) and the
 * push app server (notification.app-vendor.example). One HTTP server on port 80
 * of this machine; the JVM's hosts file (-Djdk.net.hosts.file=stubs/server/hosts)
 * points those names at it. It serves each customer's content from a folder
 * (content/<id>/), counts installs and keeps registrations, printing what it receives.
 */
package servers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class VendorServers {

	/** The folder served: the sample shop's, unless the content.dir setting names another. */
	public static final File CONTENT = new File(System.getProperty("content.dir", "stubs/server/content"));

	public final Map<String, Integer> installs = new ConcurrentHashMap<>();
	public final List<Map<String, String>> registrations = new CopyOnWriteArrayList<>();
	public volatile File content;
	private final HttpServer server;

	public VendorServers(File content) throws IOException {
		this.content = content;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
		byte[] body = "OK".getBytes(StandardCharsets.UTF_8);
		if (path.equals("/middle/_app_set-stats-install.php")) {
			// the app sends its id followed by '@'
			String id = query.get("id").replace("@", "");
			installs.merge(id, 1, Integer::sum);
			System.out.println("stats: install of " + id + " on " + query.get("type"));
		} else if (path.equals("/gcm.php")) {
			Map<String, String> registration = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			registrations.add(registration);
			System.out.println("push: registration " + registration);
		} else {
			// /middle/_app_get-actualite.php?id=ID -> ID/actualite.xml ; /medias/customers/ID/file -> ID/file
			File file = path.startsWith("/middle/_app_get-")
					? new File(content, query.get("id") + "/" + path.substring(17).replace(".php", ".xml"))
					: new File(content, path.replaceFirst("^/medias/customers/", ""));
			body = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
			System.out.println("content: " + path + (body == null ? " not found" : ""));
		}
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
		}
		exchange.close();
	}

	private static Map<String, String> form(String text) {
		Map<String, String> values = new HashMap<>();
		if (text != null) {
			for (String pair : text.split("&")) {
				String[] kv = pair.split("=", 2);
				values.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
						kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		}
		return values;
	}
}
