/*
 * Background reply for a posting in the feed. It sends the reply through the session and, on
 * success, puts the returned post first in the posting's reviews, increments its review count and
 * redraws the list; on failure it shows a toast.
 */
package evbevik.bookface.android.posting.activity;

import java.util.ArrayList;

import evbevik.bookface.android.posting.controller.PostListController;
import evbevik.bookface.model.Listing;
import evbevik.bookface.model.Post;
import evbevik.framework.android.ui.dialog.ActionCallback;

class ReplyCallback implements ActionCallback {
    final PostingActionHandler handler;
    private final Post reply;
    Post result;
    ReplyCallback(PostingActionHandler handler, Post reply){
        this.handler = handler;
        this.reply = reply;
    }

    @Override
    public void doInBackground() {
        result = handler.activity.getBookfaceApplication().getSession().addReply(reply);
    }

    @Override
    public void onPostExecute() {
        if (result == null) {
            handler.activity.showToast("回复出错:(");
        } else {
            PostListController loader = handler.loader;
            // The result's index holds the posting id; a posting that is no longer loaded is left
            // alone.
            Listing posting = (Listing) loader.getData().findById(result.getIndex());
            if (posting != null) {
                // Postings loaded without reviews get an empty list first.
                if (posting.getReviews() == null) {
                    posting.setReviews(new ArrayList<Post>());
                }
                posting.getReviews().add(0, result);
                posting.setReviewCount(posting.getReviewCount() + 1);
                loader.getAdapter().notifyDataSetChanged();
            }
        }
    }
}
