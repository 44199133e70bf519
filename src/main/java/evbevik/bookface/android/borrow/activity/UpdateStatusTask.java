/*
 * Sends a status change with its note. On success it reloads the order so the list shows the new
 * status and buttons; on failure it only shows a toast.
 */
package evbevik.bookface.android.borrow.activity;

import evbevik.framework.android.ui.dialog.ActionCallback;

class UpdateStatusTask
		implements ActionCallback {
	final BorrowActivity owner;
	private final int status;
	private final String text;
	boolean success;

	UpdateStatusTask(BorrowActivity owner, int status, String text) {
		this.owner = owner;
		this.status = status;
		this.text = text;
	}

	@Override
	public void doInBackground() {
		// A return of 0 means success here, unlike saveComment, where a positive id does.
		success = owner.getBookfaceApplication().getSession().updateOrderStatus(owner.order.getId(), status, text) == 0;
	}

	@Override
	public void onPostExecute() {
		if (success == true) {
			owner.showToast("更新成功");
			owner.loadRecord(owner.order.getId());
		} else {
			owner.showToast("更新失败:(");
		}
	}
}
