/*
 * Sends an image to a remote OCR service and rebuilds the recognized words into text.
 * recognizeFile reads the file and encodes it in Base64 and then URL encoding. recognizeText posts
 * it as a form with fixed device and recognition settings to the service URL, which a system
 * property can override. A reply whose errNum is "0" has its retData words joined in order, with a
 * line break and a four-space indent where the layout suggests a new paragraph. Empty input, a
 * network failure or an error reply gives null.
 */
package evbevik.bookface.android.app.helper;

import android.util.Base64;

import org.json.JSONArray;
import evbevik.framework.json.CommandParser;

import evbevik.util.IoUtils;
import evbevik.util.StringUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class OcrClient {

	/**
	 * A file over the size limit, or one that cannot be read, gives null, and recognizeText then
	 * returns null too.
	 */
	public static String recognizeFile(File image) {
		String encoded = readBase64(image);

		return recognizeText(encoded);
	}

	public static String recognizeText(String base64ImageData) {
		if (!StringUtils.isEmpty(base64ImageData)) {
			// When the bookface.ocr.url system property is set, it replaces the default endpoint.
			String serviceUrl = System.getProperty("bookface.ocr.url", "http://apis.baidu.com/apistore/idlocr/ocr");

			String formContent = "fromdevice=android&clientip=10.10.10.0&detecttype=LocateRecognize&languagetype=CHN_ENG&imagetype=1&image=";
			// The image data goes last and is already URL-encoded by encodeBase64, so it is
			// appended unchanged.
			formContent += base64ImageData.trim();

			String json = postForm(serviceUrl, formContent);
			if (!StringUtils.isEmpty(json)) {
				CommandParser res = CommandParser.parse(json);
				// errNum is compared as a string, so success needs the text "0".
				if (res != null && "0".equals(res.getString("errNum"))) {
					JSONArray result = res.getArray("retData");
					StringBuffer sb = new StringBuffer();
					CommandParser prevItem = null;
					String prevText = null;
					for (int i = 0; i < result.length(); i++) {
						CommandParser item = new CommandParser(result.optJSONObject(i));
						CommandParser rect = item.getObject("rect");
						String text = item.getString("word");
						if (prevItem != null) {
							int prevTop = prevItem.getInt("top");
							int currentTop = rect.getInt("top");
							int currentLeft = rect.getInt("left");
							// This is the previous word's height per character: a word 40 pixels
							// high with 5 characters gives 8.
							int lineHeight = prevItem.getInt("height")
									/ prevText.length();
							// newLine is true when the two tops differ by less than lineHeight,
							// that is, when the words sit on the same row.
							boolean newLine = Math.abs(prevTop - currentTop) < lineHeight;
							// A break needs a different row and a start left of the previous word
							// by more than one character width. Example: previous top 100, left
							// 60, width 200, five characters; current top 150, left 10. The tops
							// differ by 50, which is at least 8, and 60 - 10 = 50 is more than 40,
							// so a break is added.
							if (!newLine
									&& prevItem.getInt("left") - currentLeft > prevItem
											.getInt("width") / prevText.length()) {
								sb.append("\n");
								sb.append("    ");
							}
						}
						// Words in the same paragraph are joined with no separator.
						sb.append(text);
						prevItem = rect;
						prevText = text;
					}

					return sb.toString();
				}
			}
		}
		return null;
	}

	/**
	 * Posts the form body as UTF-8 with an apikey header. It returns the whole reply with each
	 * line ending in CRLF, or null if any step throws, including an error status that makes
	 * getInputStream throw.
	 */
	public static String postForm(String serviceUrl, String formContent) {
		StringBuffer sb = new StringBuffer();
		HttpURLConnection httpConn = null;
		try {
			URL url = new URL(serviceUrl);
			httpConn = (HttpURLConnection) url
					.openConnection();
			httpConn.setRequestMethod("POST");
			httpConn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
			httpConn.setRequestProperty("apikey",
					"YOUR_API_KEY");

			httpConn.setDoOutput(true);
			OutputStream outputStream = null;
			outputStream = httpConn.getOutputStream();
			outputStream.write(formContent.getBytes("UTF-8"));
			outputStream.close();

			httpConn.connect();
			InputStream inputStream = null;
			BufferedReader bufferedReader = null;
			inputStream = httpConn.getInputStream();

			bufferedReader = new BufferedReader(new InputStreamReader(
					inputStream, "UTF-8"));
			String temp = null;
			while ((temp = bufferedReader.readLine()) != null) {
				sb.append(temp);
				sb.append("\r\n");
			}
			bufferedReader.close();

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			// Closes the connection's streams too, whether or not the answer was read.
			if (httpConn != null)
				httpConn.disconnect();
		}

		return sb.toString();
	}

	/**
	 * URL encoding keeps the Base64 characters +, / and = intact in the form body. Null is
	 * returned only if UTF-8 is not supported.
	 */
	private static String encodeBase64(byte[] data) {
		final String newLine = "\r\n";
		String encoded = Base64
				.encodeToString(data, Base64.DEFAULT | Base64.NO_WRAP)
				.replace(newLine, "");

		try {
			return URLEncoder.encode(encoded, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		}
	}

	private static String readBase64(File image) {
		// The limit is 300 * 1024 * 1024 = 314572800 bytes, which fits in an int. Larger files
		// give null without being read.
		long maxLength = 300 * 1024 * 1024;
		if (image.length() > maxLength) {
			return null;
		} else {
			FileInputStream inputStream = null;
			try {
				inputStream = new FileInputStream(image);
				// The whole file is read into memory before it is encoded.
				byte[] data = IoUtils.readBytes(inputStream);
				String base64Data = encodeBase64(data);
				return base64Data;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				IoUtils.closeInputStream(inputStream);
			}
		}
		return null;
	}

}
