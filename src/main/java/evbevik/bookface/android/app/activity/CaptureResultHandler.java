package evbevik.bookface.android.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.zxing.Result;
import com.zxing.camera.CameraManager;
import com.zxing.decoding.DecodeThread;
import com.zxing.view.ViewfinderResultPointCallback;

import java.util.Vector;

import evbevik.bookface.android.R;

/**
 * 扫描编辑回调处理
 */
public class CaptureResultHandler extends Handler
{
	private static final String TAG = CaptureResultHandler.class.getSimpleName();

	private final CaptureISBNActivity activity;
	private final DecodeThread decodeThread;
	private CaptureState state;

	public CaptureResultHandler(
			final CaptureISBNActivity activity, final Vector decodeFormats,
			final String characterSet)
	{
		this.activity = activity;
		decodeThread = new DecodeThread(
				activity, decodeFormats, characterSet, new ViewfinderResultPointCallback(activity.getViewfinderView()));
		decodeThread.start();
		// Starts as SUCCESS so the restartPreview call below passes its guard and requests the
		// first frame.
		state = CaptureState.SUCCESS;

		// Start ourselves capturing previews and decoding.
		CameraManager.get().startPreview();
		restartPreview();
	}

	private void restartPreview()
	{
		// Frames and focus are requested only when coming from SUCCESS, so repeated restarts do
		// not queue duplicate requests.
		if (state == CaptureState.SUCCESS)
		{
			state = CaptureState.PREVIEW;
			CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
			CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
			this.activity.drawViewfinder();
		}
	}

	public void quitSynchronously()
	{
		// DONE stops the auto-focus loop, which only re-arms in PREVIEW.
		state = CaptureState.DONE;
		CameraManager.get().stopPreview();
		Message quit = Message.obtain(decodeThread.getHandler(), R.id.quit);
		quit.sendToTarget();
		try
		{
			// Waits for the decode thread to exit so no more results are posted; an interrupt
			// simply ends the wait.
			decodeThread.join();
		}
		catch (final InterruptedException e)
		{
		}

		// Be absolutely sure we don't send any queued up messages
		removeMessages(R.id.decode_succeeded);
		removeMessages(R.id.decode_failed);
	}

	@Override
	public void handleMessage(final Message message)
	{
		switch (message.what)
		{
			case R.id.auto_focus:
			{
				// When one auto focus pass finishes, start another.
				if (state == CaptureState.PREVIEW)
				{
					CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
				}
				break;
			}
			case R.id.restart_preview:
			{
				restartPreview();
				break;
			}
			case R.id.decode_succeeded:
			{
				// Leaving PREVIEW stops further auto-focus requests after a decode.
				state = CaptureState.SUCCESS;
				Bundle bundle = message.getData();
				Bitmap barcode =
						bundle == null ? null : (Bitmap) bundle
								.getParcelable("barcode_bitmap");
				final String barCode = ((Result) message.obj).getText();
				this.activity.handleDecode((Result) message.obj, barcode);
				this.activity.playBeepAndVibrate();

				// 先跳到手工输入页面，带着刚捕捉的ISBN码
				ManuallyInputISBNActivity.start(this.activity, barCode);
				break;
			}
			case R.id.decode_failed:
			{
				// We're decoding as fast as possible, so when one decode fails, start another.
				Log.i("OUTPUT", "Got return scan result message");
				// A failed decode requests the next frame at once, keeping the loop going.
				state = CaptureState.PREVIEW;
				CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
				break;
			}
			case R.id.return_scan_result:
			{
				Log.i("OUTPUT", "Got return scan result message");
				this.activity.setResult(Activity.RESULT_OK, (Intent) message.obj);
				this.activity.finish();
				break;
			}
			default:
				// 忽略其它消息和数据
				break;
		}
	}
}
