package evbevik.bookface.android.app.receiver;

import android.content.Context;

import evbevik.bookface.android.BookfaceApplication;

/**
 * Checks the login state on its own thread and, when the state is 0, posts message 0 to the
 * receiver's BootHandler.
 */
class LoginCheckTask implements Runnable {
	final BootReceiver receiver;
	private final Context context;

	LoginCheckTask(BootReceiver receiver, Context context) {
		this.receiver = receiver;
		this.context = context;
	}

	@Override
	public void run() {
		int status = BookfaceApplication.getInstance(context).checkLoginState();
		if (status == 0) {
			// Relies on BootReceiver having set handler before starting this thread.
			receiver.handler.sendEmptyMessage(0);
		}
	}
}
