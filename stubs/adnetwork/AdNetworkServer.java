// Stand-in for the ad network's servers (ads, messages, stats) on this machine: the app's http proxy.
package adnetwork;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdNetworkServer {
	/** Every request's path and query, in order. */
	public static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	/** The folder whose files answer. */
	public static File www = new File("stubs/adnetwork/www");
	private static HttpServer server = null;

	public static synchronized void start() throws IOException {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/", new HttpHandler() {
				@Override
				public void handle(HttpExchange ex) throws IOException {
					String path = ex.getRequestURI().getPath();
					File file = new File(www, path);
					byte[] body = path.endsWith("stat.php") ? "ok".getBytes() : file.isFile() ? Files.readAllBytes(file.toPath()) : null;
					requests.add(path + "?" + ex.getRequestURI().getRawQuery());
					ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
					if (body != null) {
						ex.getResponseBody().write(body);
					}
					ex.close();
				}
			});
			server.start();
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
	}
}
