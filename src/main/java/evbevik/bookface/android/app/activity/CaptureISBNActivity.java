/*
 * Runs a barcode-scanning camera preview. onResume opens the camera at once if the preview surface
 * already exists; otherwise it registers this activity as the surface callback so that
 * surfaceCreated opens it. initCamera opens the shared CameraManager and creates the
 * CaptureResultHandler that getHandler exposes. handleDecode logs the decoded format and text and
 * shows them in the tip view, and playBeepAndVibrate gives feedback. onPause stops the handler and
 * closes the camera, so each resume reopens both; onDestroy shuts down the inactivity timer and
 * releases the beep player.
 */
package evbevik.bookface.android.app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.google.zxing.Result;
import com.zxing.camera.CameraManager;
import com.zxing.decoding.InactivityTimer;
import com.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.Vector;

import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.R;
import evbevik.framework.android.ui.TitleBarBuilder;

/**
 * 这个activity打开相机,在surfaceCreated()中调用了
 * initCamera()打开摄像头，并开始预览。在activity的onCreate()中加入
 * CameraManager.init(this)
 * ;来初始化单例类CameraManager,用于之后控制摄像头的所有操作
 */
public class CaptureISBNActivity extends BaseActivity implements SurfaceHolder.Callback {
	public static void start(Context host) {
		host.startActivity(new Intent(host, CaptureISBNActivity.class));
	}

	/**
	 * Non-null only while the camera is open; onPause sets it to null, so initCamera builds a new
	 * one on the next resume.
	 */
	private CaptureResultHandler captureHandler;
	
	private ViewfinderView viewfinderView;

	/**
	 * Becomes true only after surfaceCreated opens the camera successfully. A failed open leaves
	 * it false, so a later surfaceCreated tries again.
	 */
	private boolean hasSurface;

	/**
	 * This field and characterSet are set to null in every onResume and assigned nowhere else, so
	 * the handler always receives null for both.
	 */
	private Vector decodeFormats;

	private String characterSet;

	private InactivityTimer inactivityTimer;

	private MediaPlayer mediaPlayer;

	/**
	 * Recomputed in every onResume from the ringer mode; vibrate is simply set to true there.
	 */
	private boolean playBeep;

	private boolean vibrate;

	private TextView resultView;


	/**
	 * Returns false if opening the camera throws an IOException or RuntimeException, or if the
	 * handler constructor throws; only that last case shows a toast. A handler left over from
	 * earlier is kept instead of being rebuilt.
	 */
	private boolean initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.get().open(surfaceHolder);
		} catch (IOException ioe) {
			return false;
		} catch (RuntimeException e) {
			return false;
		}
		if (captureHandler == null)
			try {
				captureHandler = new CaptureResultHandler(this,decodeFormats, characterSet);
			} catch (Exception e) {
				showToast("开启摄像头失败,或许您拒绝了我使用摄像头的请求,手工输入条码吧:)");
				return false;
			}
		return true;
	}

	private final MediaPlayer.OnCompletionListener completionListener = new BeepCompletionListener(this);

	/**
	 * Does nothing when beeping is off or a player already exists; on an I/O failure the player is
	 * released and dropped and playBeepAndVibrate stays silent. onDestroy releases the player.
	 */
	private void initBeepSound() {
		if (playBeep && mediaPlayer == null) {
			// play on the music stream
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(completionListener);
			AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				// The asset descriptor is closed once the player has taken its data source.
				file.close();
				mediaPlayer.setVolume(0.10f, 0.10f);
				mediaPlayer.prepare();
			} catch (IOException e) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
		}
	}

	

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}


	/**
	 * Reports activity to the inactivity timer, then writes the format name, a colon and the
	 * decoded text both to the log and to the tip view.
	 */
	public void handleDecode(Result result, Bitmap barcode) {
		inactivityTimer.onActivity();
		Log.i("OUTPUT", result.getBarcodeFormat().toString() + ":"
				+ result.getText());
		resultView.setText(result.getBarcodeFormat().toString() + ":"
				+ result.getText());
	}

	public Handler getHandler() {
		return captureHandler;
	}

	public void drawViewfinder() {
		viewfinderView.drawViewfinder();
	}

	/**
	 * Beeps only when beeping is enabled and a prepared player exists; the vibration lasts 200 ms.
	 */
	public void playBeepAndVibrate() {
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(200L);
		}
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_capture_isbn);

		new TitleBarBuilder(this).showBack(true).setTitle("扫描图书条形码").build();

		CameraManager.init(this);
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		resultView = (TextView) findViewById(R.id.tv_tip);
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
		
		findViewById(R.id.btn_manual_input_isbn).setOnClickListener(new CaptureManualInputClickListener(this));

	}

	@Override
	protected void onDestroy() {
		// Resources are released before super.onDestroy runs.
		inactivityTimer.shutdown();
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The handler is stopped and dropped before the camera is closed.
		if (captureHandler != null) {
			captureHandler.quitSynchronously();
			captureHandler = null;
		}
		CameraManager.get().close();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			// The surface still exists, so surfaceCreated() won't be called;
			// init the camera here.
			initCamera(surfaceHolder);
		} else {
			// Install the callback and wait for surfaceCreated() to init the
			// camera.
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		// These resets come after initCamera may already have run earlier in this same method.
		decodeFormats = null;
		characterSet = null;

		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Any ringer mode other than normal, such as silent or vibrate, turns the beep off before
		// initBeepSound decides whether to build a player.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		initBeepSound();
		vibrate = true;

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Once a surface has opened the camera, further surfaceCreated calls are ignored until
		// surfaceDestroyed clears the flag.
		if (!hasSurface) {
			hasSurface = initCamera(holder);
		}

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Clearing this makes the next onResume wait for surfaceCreated again instead of opening
		// the camera directly.
		hasSurface = false;
	}

}
