// Stand-in for the ad network's servers (ads, messages, stats) on this machine, as the app's http proxy.
package adnetwork;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.Vector;

public class AdNetworkServer {
	public static final List<String> requests = new Vector<>();
	public static String www;
	private static HttpServer server;

	public static synchronized void start() throws IOException {
		requests.clear();
		www = "stubs/adnetwork/www";
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/", ex -> {
				String path = ex.getRequestURI().getPath();
				File file = new File(www + path);
				byte[] body = path.endsWith("stat.php") ? "ok".getBytes() : file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
				requests.add(path + "?" + ex.getRequestURI().getRawQuery());
				ex.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
				ex.getResponseBody().write(body);
				ex.close();
			});
			server.start();
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
	}
}
