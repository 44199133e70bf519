/*
 * Receives the new-posting broadcast after being registered through its owning BaseActivity.
 * register stores the listener and subscribes, and unregister undoes this, so it should follow a
 * register. Each matching intent's cmd_data JSON string is parsed into a BookPostNotifier and
 * handed to the listener if one is set.
 */
package evbevik.bookface.android.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.notifier.model.BookPostNotifier;
import evbevik.framework.json.CommandParser;

public class PostingReceiver extends BroadcastReceiver {
	private BaseActivity context;
	private PostingListener listener;

	public PostingReceiver(BaseActivity context) {
		this.context = context;
	}

	public void unregister() {
		context.unregisterReceiver(this);
	}

	public void register(PostingListener listener) {
		this.listener = listener;
		context.registerReceiver(this, new IntentFilter("action_new_posting_published"));
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// The action is checked again because onReceive gets whatever intent the receiver is
		// given.
		if ("action_new_posting_published".equals(action)) {
			String jsonString = intent.getStringExtra("cmd_data");
			CommandParser parser = CommandParser.parse(jsonString);

			BookPostNotifier publishedPosting = (BookPostNotifier) new BookPostNotifier().fromJson(parser);
			if (listener != null) {
				listener.onPosted(publishedPosting);
			}
		}
	}

}
