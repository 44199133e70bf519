/*
 * Saves a reply to the server, then adds it to the order in memory and rebuilds the list without
 * reloading the order.
 */
package evbevik.bookface.android.borrow.activity;

import java.util.Date;

import evbevik.bookface.model.Comment;
import evbevik.framework.android.ui.dialog.ActionCallback;

/**
 * Posts a reply on the order, tagged with the order's current status.
 */
class SendMessageTask
		implements ActionCallback {
	final BorrowActivity owner;
	private final String text;
	Comment message;

	SendMessageTask(BorrowActivity owner, String text) {
		this.owner = owner;
		this.text = text;
		this.message = null;
	}

	@Override
	public void doInBackground() {
		message = new Comment();
		message.setUserInfo(owner.getBookfaceAppContext().getMe());
		message.setOrderId(owner.order.getId());
		message.setMessage(text);
		message.setModifiedAt(new Date());
		message.setStatus(owner.order.getStatus());

		int id = owner.getBookfaceApplication().getSession().saveComment(owner.order.getId(), message);
		// A positive id means the reply was saved. Anything else clears message, which
		// onPostExecute reads as failure.
		if (id > 0) {
			message.setId(id);
		} else {
			message = null;
		}
	}

	@Override
	public void onPostExecute() {
		if (message  != null) {
			// The saved comment is added to the local reviews so the list shows it at once.
			owner.order.getReviews().add(message);
			owner.initList();
		} else {
			owner.showToast("failed");
		}
	}
}
