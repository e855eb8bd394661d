// Stand-in for the maker's ads web service at appads.example, which can't be had here. It serves
// the data in stubs/server/appads.json on this machine, on the port that the http.proxyPort
// setting names: runs point http.proxyHost at 127.0.0.1, so the app's own URLs reach it.
//   POST /webservice_files/appview_for_ads.php  PACKAGE=...  {"json":[the ads records whose TARGET_PACKAGE is PACKAGE]}
//   POST /webservice_files/applist.php                        {"json":[the app list]}
//   GET  /webservice_files/images/NAME                        stubs/server/images/NAME
package appads;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppAdsServer {
	static final Path HOME = Paths.get("stubs/server");

	/** Starts the stand-in; the caller stops it. */
	public static HttpServer start() throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("http.proxyPort")), 0);
		server.createContext("/", AppAdsServer::answer);
		server.start();
		return server;
	}

	static void answer(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body;
		try {
			JSONObject data = new JSONObject(new String(Files.readAllBytes(HOME.resolve("appads.json")), StandardCharsets.UTF_8));
			if (path.endsWith("/appview_for_ads.php")) {
				String pkg = form(exchange, "PACKAGE");
				JSONArray ads = data.getJSONArray("ads"), found = new JSONArray();
				for (int i = 0; i < ads.length(); i++) {
					if (ads.getJSONObject(i).getString("TARGET_PACKAGE").equals(pkg)) {
						found.put(ads.getJSONObject(i));
					}
				}
				body = new JSONObject().put("json", found).toString().getBytes(StandardCharsets.UTF_8);
			} else if (path.endsWith("/applist.php")) {
				body = new JSONObject().put("json", data.getJSONArray("apps")).toString().getBytes(StandardCharsets.UTF_8);
			} else {
				body = Files.readAllBytes(HOME.resolve("images").resolve(Paths.get(path).getFileName().toString()));
			}
		} catch (Exception e) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** The value of one field of the request's form body, or null. */
	static String form(HttpExchange exchange, String field) throws IOException {
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv.length == 2 && URLDecoder.decode(kv[0], StandardCharsets.UTF_8).equals(field)) {
				return URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
			}
		}
		return null;
	}
}
