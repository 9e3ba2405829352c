package network;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

/**
 * Opens connections to the quiz server.
 */
public final class HttpConnections {
	public static final int TIMEOUT_MS = 10000;

	/**
	 * A connected URLConnection with connect and read time-outs, or null when it can't be had.
	 */
	public static URLConnection openConnection(String url) {
		try {
			URLConnection connection = new URL(url).openConnection();
			connection.setConnectTimeout(TIMEOUT_MS);
			connection.setReadTimeout(TIMEOUT_MS);
			connection.connect();
			return connection;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
