package evbevik.framework.android.util;

/**
 * Posts a text body and returns the reply as text, or null when the request fails.
 */
public class HttpUtils {

	public static String post(String url, String body) {
		byte[] reply = evbevik.framework.android.net.HttpUtils.post(url, body);
		// Always decoded as UTF-8, whatever charset the reply names.
		return reply == null ? null : new String(reply, java.nio.charset.StandardCharsets.UTF_8);
	}
}
