/*
 * Callback that UserBookReceiver invokes with each parsed user-book notification.
 */
package evbevik.bookface.android.app.receiver;

import evbevik.bookface.android.notifier.model.UserBookNotifier;

public interface UserBookListener {

	void onPublished(UserBookNotifier userBook);

}
