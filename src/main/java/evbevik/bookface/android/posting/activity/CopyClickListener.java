/*
 * Copies the long-pressed reply's text to the clipboard and shows a toast, reaching the activity
 * through the owning ReplyMenuListener; the stored item must be a Post, because it is cast without
 * a check.
 */
package evbevik.bookface.android.posting.activity;

import android.view.View;

import evbevik.bookface.android.app.helper.ClipboardUtil;
import evbevik.bookface.model.Post;

class CopyClickListener implements View.OnClickListener {
	private final Object item;
	final ReplyMenuListener parent;
	CopyClickListener(ReplyMenuListener menuListener, Object obj) {
		parent = menuListener;
		item = obj;
	}

	@Override
	public void onClick(View v) {
		Post reply = (Post) item;

		ClipboardUtil.copyToClipboard(parent.postingActivity, reply.getContent());

		parent.postingActivity.showToast("已复制到剪贴板");
	}
}
