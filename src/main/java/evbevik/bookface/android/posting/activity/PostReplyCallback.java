/*
 * Background action that sends a reply from the posting detail screen. On success it clears the
 * input, increments the review count and adds the reply to the shown list; otherwise it shows an
 * error toast.
 */
package evbevik.bookface.android.posting.activity;

import evbevik.bookface.model.Post;
import evbevik.framework.android.ui.dialog.ActionCallback;

class PostReplyCallback implements ActionCallback {
    final PostingActivity activity;
    private final Post reply;
    Post result;
    PostReplyCallback(PostingActivity activity, Post reply){
        this.activity = activity;
        this.reply = reply;
    }

    @Override
    public void doInBackground() {
        result = activity.getBookfaceApplication().getSession().addReply(reply);
    }

    @Override
    public void onPostExecute() {
        if (result != null) {
            activity.replyEdit.setText("");
            activity.posting.setReviewCount(activity.posting.getReviewCount() + 1);
            // Appends at the end of the detail list, whereas the feed's ReplyCallback inserts new
            // replies at the front.
            activity.replyList.add(result);
            activity.replyLoader.getAdapter().notifyDataSetChanged();
        } else {
            activity.showToast("回复失败:(");
        }
    }
}
