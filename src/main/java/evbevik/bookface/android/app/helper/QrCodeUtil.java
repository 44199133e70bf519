/*
 * Encodes a string as a UTF-8 QR code and draws it into a new ARGB bitmap of the requested size,
 * with black for set modules and white elsewhere. Empty content or an encoding error returns null.
 */
package evbevik.bookface.android.app.helper;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

import evbevik.util.StringUtils;

public class QrCodeUtil {
	public static Bitmap createQrCode(String content, int width, int height) {
		if (StringUtils.isEmpty(content)) {
			return null;
		} else {
			try {
				Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
				hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
				Writer writer = new QRCodeWriter();

				// The matrix is read at the requested width and height, one bit per pixel.
				BitMatrix b = writer.encode(content, BarcodeFormat.QR_CODE,
						width, height, hints);

				int[] pixels = new int[width * height];
				for (int y = 0; y < height; y++) {
					for (int x = 0; x < width; x++) {
						if (b.get(x, y)) {
							// The pixel array is row-major: at width 200, pixel x 5, y 2 goes to
							// index 2 * 200 + 5 = 405.
							pixels[y * width + x] = Color.BLACK;
						} else {
							pixels[y * width + x] = Color.WHITE;
						}
					}
				}

				Bitmap bitmap = Bitmap
						.createBitmap(width, height, Bitmap.Config.ARGB_8888);
				bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

				return bitmap;
			} catch (WriterException e) {
				e.printStackTrace();
			}
		}

		return null;
	}
}
