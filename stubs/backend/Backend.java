/* Stand-in for the app's PHP back end: getCategories.php and setCategories.php on localhost. Start it from the project root: java stubs/backend/Backend.java */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Backend {
	public static final int PORT = 8186;
	public static final Map<String, String> categoriesByEmail = new ConcurrentHashMap<String, String>();
	private static HttpServer server;

	public static void main(String[] args) throws IOException {
		start();
	}

	public static void start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
		server.createContext("/getCategories.php", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				reply(exchange, Files.readAllBytes(Paths.get("stubs/backend/categories.json")));
			}
		});
		server.createContext("/setCategories.php", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				Map<String, String> query = new HashMap<String, String>();
				for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
					String[] kv = pair.split("=", 2);
					query.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
				}
				categoriesByEmail.put(query.get("email"), query.get("cat"));
				reply(exchange, "{\"status\":\"SUCCESS\"}".getBytes("UTF-8"));
			}
		});
		server.start();
	}

	public static void stop() {
		server.stop(0);
	}

	private static void reply(HttpExchange exchange, byte[] body) throws IOException {
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
