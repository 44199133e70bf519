package evbevik.bookface.android.posting.activity;

import android.app.Activity;
import android.content.Intent;

import evbevik.bookface.model.Post;
import evbevik.framework.android.ui.dialog.ActionCallback;

/**
 * Deletes a reply. doInBackground() makes the API call and onPostExecute() updates the screen from the
 * result.
 */
class DeleteTask implements ActionCallback {
	final PostingActivity postingActivity;
	private final Post reply;
	boolean deleted;

	DeleteTask(PostingActivity activity, Post reply) {
		postingActivity = activity;
		this.reply = reply;
		deleted = false;
	}
	
	@Override
	public void doInBackground() {
		// Only a return code of 0 counts as success; any other value leaves deleted false.
		deleted = (0 == postingActivity.getBookfaceApplication().getSession().deleteReply(reply.getId()));
	}

	@Override
	public void onPostExecute() {
		if (deleted) {
			// The review count and the reply list are changed only after the server confirms the
			// delete, so they stay in step with it.
			postingActivity.posting.setReviewCount(postingActivity.posting.getReviewCount() - 1);
			postingActivity.replyList.remove(reply);

			Intent data = new Intent();
			data.putExtra("PARAM_REPLY_DELETED", true);
			data.putExtra("PARAM_OBJECT", reply);

			// The caller receives the deleted reply in the extras.
			postingActivity.setResult(Activity.RESULT_OK, data);

			postingActivity.replyLoader.getAdapter().notifyDataSetChanged();
		} else {
			postingActivity.showToast("删除失败 :(");
		}
	}
}
