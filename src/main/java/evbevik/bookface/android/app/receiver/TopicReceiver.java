/*
 * Receives the new-topic broadcast, registered and unregistered through its owning BaseActivity.
 * Here the topic arrives as a serialized MediaAttachments in the data extra rather than as JSON,
 * and it is read only when a listener is set.
 */
package evbevik.bookface.android.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.model.MediaAttachments;

public class TopicReceiver extends BroadcastReceiver {
	private BaseActivity context;
	private TopicListener listener;

	public TopicReceiver(BaseActivity context) {
		this.context = context;
	}

	public void unregister() {
		context.unregisterReceiver(this);
	}

	public void register(TopicListener listener) {
		this.listener = listener;
		context.registerReceiver(this, new IntentFilter("action_new_topic_pushed"));
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("action_new_topic_pushed".equals(action)) {
			if (listener != null) {
				// A missing data extra yields null, which is passed on unchanged.
				MediaAttachments topic = (MediaAttachments) intent.getSerializableExtra("data");
				listener.onPushed(topic);
			}
		}
	}

}
