/*
 * Handles the Delete menu action by opening a confirmation dialog whose listener,
 * DeleteConfirmListener, gets the same item. Nothing is deleted in this class itself.
 */
package evbevik.bookface.android.posting.activity;

import android.view.View;

import evbevik.framework.android.ui.dialog.AlertUtil;

class DeleteClickListener implements View.OnClickListener {
	private final Object item;
	final ReplyMenuListener parentListener;

	DeleteClickListener(ReplyMenuListener menuListener, Object obj) {
		parentListener = menuListener;
		item = obj;
	}
	
	@Override
	public void onClick(View v) {
		AlertUtil.showConfirm(parentListener.postingActivity, "确认删除这条回复吗？", "删除", new DeleteConfirmListener(this, item));
	}
}
