/*
 * Checks that QrCodeUtil.createQrCode output decodes back to its input with ZXing, and that empty
 * text gives null. The test runs under a plain Application, so none of the app's own startup code
 * runs.
 */
package evbevik.bookface.android.app.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QrCodeUtilTest {
	@Test
	public void encodedTextDecodesBack() throws Exception {
		// Mixes a URL, a query and non-ASCII characters, so the round trip also proves that the
		// non-ASCII text survives encoding.
		String text = "http://127.0.0.1/book/9787020002207?名=书";
		Bitmap bitmap = QrCodeUtil.createQrCode(text, 200, 200);
		// Sized and strided for a 200 by 200 image, which assumes the bitmap comes back at exactly
		// the requested size.
		int[] pixels = new int[200 * 200];
		bitmap.getPixels(pixels, 0, 200, 0, 0, 200, 200);
		BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(200, 200, pixels)));
		assertEquals(text, new QRCodeReader().decode(image).getText());
	}

	@Test
	public void emptyTextGivesNoCode() {
		assertNull(QrCodeUtil.createQrCode("", 200, 200));
	}
}
