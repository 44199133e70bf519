/*
 * Dialog click handler that reaches the posting activity through DeleteClickListener and then
 * ReplyMenuListener, and hands the stored item, cast to Post, to deleteReply; the which argument
 * is ignored.
 */
package evbevik.bookface.android.posting.activity;

import android.content.DialogInterface;

import evbevik.bookface.model.Post;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
	private final Object item;
	final DeleteClickListener parent;

	DeleteConfirmListener(DeleteClickListener deleteClickListener, Object obj) {
		parent = deleteClickListener;
		item = obj;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.parentListener.postingActivity.deleteReply((Post) item);
	}
}
