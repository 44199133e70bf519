/*
 * Holds an activity and a message so showToast can display a short toast on the UI thread.
 */
package evbevik.bookface.android.app;

import android.widget.Toast;

class ToastRunnable implements Runnable {
	final BaseActivity activity;
	private final String message;

	ToastRunnable(BaseActivity activity, String message) {			
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run() {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}

}
