package com.zxing.decoding;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

import evbevik.bookface.android.R;

/**
 * Stand-in for the zxing Android sample's DecodeThread: decodes the frames CameraManager sends
 * (R.id.decode) with zxing core and posts R.id.decode_succeeded (obj: the Result) or
 * R.id.decode_failed to the activity's getHandler(); R.id.quit ends the thread.
 */
public final class DecodeThread extends Thread {
	private final Activity activity;
	private final MultiFormatReader reader = new MultiFormatReader();
	private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
	private Handler handler;

	public DecodeThread(Activity activity, Vector<BarcodeFormat> decodeFormats, String characterSet,
			ResultPointCallback resultPointCallback) {
		this.activity = activity;
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		// With no formats given, no hint is set and zxing tries all its readers. The sample fills
		// in its one-D, QR and Data Matrix defaults instead.
		if (decodeFormats != null && !decodeFormats.isEmpty()) {
			hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
		}
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
		reader.setHints(hints);
	}

	public Handler getHandler() {
		try {
			handlerInitLatch.await();
		} catch (InterruptedException e) {
			// continue
		}
		return handler;
	}

	@Override
	public void run() {
		Looper.prepare();
		handler = new Handler(Looper.myLooper()) {
			@Override
			public void handleMessage(Message message) {
				if (message.what == R.id.decode) {
					decode((int[]) message.obj, message.arg1, message.arg2);
				} else if (message.what == R.id.quit) {
					Looper.myLooper().quit();
				}
			}
		};
		handlerInitLatch.countDown();
		Looper.loop();
	}

	private void decode(int[] pixels, int width, int height) {
		Result result = null;
		try {
			result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
					new RGBLuminanceSource(width, height, pixels))));
		} catch (ReaderException e) {
			// no barcode in this frame
		} finally {
			reader.reset();
		}
		Handler target = activityHandler();
		if (result != null) {
			Message.obtain(target, R.id.decode_succeeded, result).sendToTarget();
		} else {
			Message.obtain(target, R.id.decode_failed).sendToTarget();
		}
	}

	/** The capture screen's getHandler(), found by name so the stand-ins compile without that screen. */
	private Handler activityHandler() {
		try {
			return (Handler) activity.getClass().getMethod("getHandler").invoke(activity);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
