/*
 * Binds posting-reply notices into notifier rows: the author's avatar and name, the reply content
 * and time, and the source title as the note.
 */
package evbevik.bookface.android.notifier.adapter;

import android.view.View;

import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.notifier.model.PostingReplyNotifier;
import evbevik.bookface.android.notifier.model.PostingReplyList;

public class PostingReplyAdapter extends NotifierAdapter {

	public PostingReplyAdapter(BaseActivity activity, PostingReplyList list) {
		super(activity, list);
	}

	@Override
	void bind(View view, Object item) {
		PostingReplyNotifier n = (PostingReplyNotifier) item;
		bindRow(view, n.getAuthor(), n.getContent(), n.getTime(), n.getSourceTitle());
	}
}
