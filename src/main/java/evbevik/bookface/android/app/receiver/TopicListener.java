/*
 * Callback that TopicReceiver invokes with each pushed topic.
 */
package evbevik.bookface.android.app.receiver;

import evbevik.bookface.model.MediaAttachments;

public interface TopicListener {

	void onPushed(MediaAttachments topic);

}
