/*
 * Receives the new user-book broadcast. register stores the listener and subscribes through the
 * owning BaseActivity, and unregister undoes that. Each matching intent's cmd_data JSON string is
 * parsed with CommandParser into a UserBookNotifier and handed to the listener if one is set.
 */
package evbevik.bookface.android.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.notifier.model.UserBookNotifier;
import evbevik.framework.json.CommandParser;

public class UserBookReceiver extends BroadcastReceiver {
	private BaseActivity context;
	private UserBookListener listener;

	public UserBookReceiver(BaseActivity context) {
		this.context = context;
	}

	public void unregister() {
		context.unregisterReceiver(this);
	}

	public void register(UserBookListener listener) {
		this.listener = listener;
		context.registerReceiver(this, new IntentFilter("action_new_user_book_published"));
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("action_new_user_book_published".equals(action)) {
			String jsonString = intent.getStringExtra("cmd_data");
			CommandParser parser = CommandParser.parse(jsonString);

			// The cast requires fromJson to return the UserBookNotifier it was called on, or one
			// of the same type.
			UserBookNotifier publishedUserBook = (UserBookNotifier) new UserBookNotifier().fromJson(parser);
			if (listener != null) {
				listener.onPublished(publishedUserBook);
			}
		}
	}

}
