/*
 * Fetches one order in the background and hands it to BorrowActivity, which rebuilds its list, or
 * closes the screen on a null result.
 */
package evbevik.bookface.android.borrow.activity;

import evbevik.bookface.model.Order;
import evbevik.framework.android.ui.dialog.ActionCallback;

class LoadBorrowTask
		implements ActionCallback {
	final BorrowActivity owner;
	private final int recordId; // request
	/**
	 * Written by doInBackground and read by onPostExecute.
	 */
	Order order; // response

	LoadBorrowTask(BorrowActivity owner, int recordId) {
		this.owner = owner;
		this.recordId = recordId;
		this.order = null;
	}

	@Override
	public void doInBackground() {
		order = owner.getBookfaceApplication().getSession().fetchOrder(recordId, true);
	}

	@Override
	public void onPostExecute() {
		if (order  != null) {
			owner.order = order;
			owner.initList();
		} else {
			owner.showToast("加载失败:(");
			owner.finish();
		}
	}
}
