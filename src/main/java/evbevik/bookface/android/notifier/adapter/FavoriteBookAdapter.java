/*
 * Binds favourite-book notices into notifier rows: the sender's avatar and name, the getBookUser
 * text as the content, the message time, and an empty note.
 */
package evbevik.bookface.android.notifier.adapter;

import android.view.View;

import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.notifier.model.FavoriteBookNotifier;
import evbevik.bookface.android.notifier.model.FavoriteBookList;

public class FavoriteBookAdapter extends NotifierAdapter {

	public FavoriteBookAdapter(BaseActivity activity, FavoriteBookList list) {
		super(activity, list);
	}

	@Override
	void bind(View view, Object item) {
		FavoriteBookNotifier n = (FavoriteBookNotifier) item;
		bindRow(view, n.getSender(), n.getBookUser(), n.getMessageTime(), "");
	}
}
