/*
 * Callback that PostingReceiver invokes with each parsed new-posting notification.
 */
package evbevik.bookface.android.app.receiver;

import evbevik.bookface.android.notifier.model.BookPostNotifier;

public interface PostingListener {

	void onPosted(BookPostNotifier book);

}
