/*
 * Shows a short toast with the given message on the activity that is last in the owner's activity
 * list at the moment the runnable runs.
 */
package evbevik.framework.android.app;

import android.content.Context;
import android.widget.Toast;

class ToastRunnable implements Runnable {
	final BaseApplication owner;
	private final String message;

	ToastRunnable(BaseApplication owner, String message) {
		this.owner = owner;
		this.message = message;

	}

	public void run() {
		// The activity is looked up again at run time, so it may differ from the one that posted
		// this runnable.
		Toast.makeText(
				(Context) owner.activities.get(
						owner.activities.size() - 1), message, Toast.LENGTH_SHORT)
				.show();
	}
}
