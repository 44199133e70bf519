package com.zxing.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for the zxing Android sample's CameraManager. The camera is a device: its preview
 * frames are read from the image file named by the system property bookface.camera.image, one
 * every FRAME_MS on the main looper, as ARGB pixels (message obj int[], arg1 width, arg2 height).
 */
public final class CameraManager {
	static final long FRAME_MS = 100L;
	private static final long AUTO_FOCUS_MS = 1500L;

	private static CameraManager cameraManager;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private String image;
	private boolean previewing;

	public static void init(Context context) {
		if (cameraManager == null) {
			cameraManager = new CameraManager();
		}
	}

	public static CameraManager get() {
		return cameraManager;
	}

	public void open(SurfaceHolder holder) throws IOException {
		String path = System.getProperty("bookface.camera.image");
		if (path == null || !new File(path).canRead()) {
			throw new IOException("no camera image: " + path);
		}
		image = path;
	}

	public void close() {
		image = null;
	}

	public void startPreview() {
		previewing = image != null;
	}

	public void stopPreview() {
		previewing = false;
	}

	public void requestPreviewFrame(final Handler handler, final int message) {
		mainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Bitmap frame = previewing ? read(image) : null;
				if (frame != null) {
					int width = frame.getWidth();
					int height = frame.getHeight();
					int[] pixels = new int[width * height];
					frame.getPixels(pixels, 0, width, 0, 0, width, height);
					handler.obtainMessage(message, width, height, pixels).sendToTarget();
				}
			}
		}, FRAME_MS);
	}

	private static Bitmap read(String path) {
		try {
			byte[] data = Files.readAllBytes(Paths.get(path));
			return BitmapFactory.decodeByteArray(data, 0, data.length);
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Nothing is focused here: the message simply follows after AUTO_FOCUS_MS, while the sample
	 * waits for the camera's focus callback first.
	 */
	public void requestAutoFocus(Handler handler, int message) {
		if (previewing) {
			handler.sendEmptyMessageDelayed(message, AUTO_FOCUS_MS);
		}
	}
}
