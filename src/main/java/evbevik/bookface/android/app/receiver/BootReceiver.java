/*
 * Creates one BootHandler per receiver object and starts a LoginCheckTask thread for each
 * broadcast received.
 */
package evbevik.bookface.android.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootReceiver extends BroadcastReceiver {
	BootHandler handler = null;

	@Override
	public void onReceive(final Context context, Intent intent) {
		System.out.println("#######################BootReceiver.onReceive:" + this + "," + intent.getAction());
		synchronized (context.getApplicationContext()) {
			if (handler == null) {
				// Created on the thread running onReceive, so its messages are handled on that
				// thread's looper and not on the worker thread.
				handler = new BootHandler(context);
			}
			new Thread(new LoginCheckTask(this, context)).start();
		}
	}

}
