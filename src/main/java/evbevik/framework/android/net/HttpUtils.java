/*
 * Blocking HTTP helpers built on HttpURLConnection. get and post share one request routine: a null
 * body sends a plain request, a non-null body is written as UTF-8 text. Any failure, including an
 * exception, comes back as null.
 */
package evbevik.framework.android.net;

import evbevik.util.IoUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP calls; each returns null when the request fails or the server does not answer 200.
 */
public class HttpUtils {

	public static String get(String url) {
		byte[] body = request(url, null);
		// The response bytes are always decoded as UTF-8, whatever charset the server names.
		return body == null ? null : new String(body, java.nio.charset.StandardCharsets.UTF_8);
	}

	public static byte[] post(String url, String body) {
		return request(url, body);
	}

	private static byte[] request(String url, String body) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// Connecting may take up to 15 seconds, and each read may then wait up to 60 seconds.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(60000);
			if (body != null) {
				// With output enabled and a body written, HttpURLConnection sends the request as a
				// POST.
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "text/plain; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			// Only 200 counts as success; other 2xx codes such as 204 also return null.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			try {
				return IoUtils.readBytes(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		} finally {
			// Runs on success, on failure and on an early return, so the connection is always
			// released.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
