/*
 * The setters return this for chaining; cancelable, message and showDialog are read once, when
 * execute builds the dialog, while cancelCallback is read only when a cancel happens.
 */
package evbevik.framework.android.ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

/**
 * Runs an ActionCallback: doInBackground on a worker thread, then onPostExecute on the main
 * thread, with a progress dialog shown in between unless turned off. A cancelled run skips
 * onPostExecute and calls the CancelCallback.
 */
public class LoadingDialog {
	private final Context context;
	/**
	 * Bound to the main looper, so onPostExecute runs on the UI thread whichever thread called
	 * execute.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean cancelable = true;
	private boolean showDialog = true;
	private String message = "";
	private CancelCallback cancelCallback;

	public LoadingDialog(Context context) {
		this.context = context;
	}

	public LoadingDialog setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
		return this;
	}

	public LoadingDialog setMessage(String message) {
		this.message = message;
		return this;
	}

	public LoadingDialog setShowDialog(boolean showDialog) {
		this.showDialog = showDialog;
		return this;
	}

	public LoadingDialog setCancelCallback(CancelCallback cancelCallback) {
		this.cancelCallback = cancelCallback;
		return this;
	}

	/** Starts the callback at once. */
	public LoadingDialog execute(final ActionCallback callback) {
		// A one-element array, so the cancel listener and the posted runnable, both on the main
		// thread, can share the flag.
		final boolean[] cancelled = new boolean[1];
		final ProgressDialog dialog = showDialog ? new ProgressDialog(context) : null;
		if (dialog != null) {
			dialog.setMessage(message);
			dialog.setCancelable(cancelable);
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface d) {
					cancelled[0] = true;
					if (cancelCallback != null)
						cancelCallback.onCancel();
				}
			});
			dialog.show();
		}
		new Thread() {
			public void run() {
				callback.doInBackground();
				handler.post(new Runnable() {
					public void run() {
						// After a cancel the dialog is already gone, so it is dismissed only while
						// showing, and always before onPostExecute runs.
						if (dialog != null && dialog.isShowing())
							dialog.dismiss();
						// Cancelling doesn't stop the worker: doInBackground runs to its end and
						// only onPostExecute is skipped. With no dialog shown nothing can cancel,
						// so onPostExecute then always runs.
						if (!cancelled[0])
							callback.onPostExecute();
					}
				});
			}
		}.start();
		return this;
	}
}
