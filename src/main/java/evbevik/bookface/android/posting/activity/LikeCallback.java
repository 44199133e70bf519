/*
 * Background action that sends a like. On success it inserts the returned record at the front of
 * the liked posting's report list in the loaded feed, increments the posting's page count and
 * redraws the list; on failure it shows a toast.
 */
package evbevik.bookface.android.posting.activity;

import java.util.ArrayList;

import evbevik.bookface.android.posting.controller.PostListController;
import evbevik.bookface.model.Listing;
import evbevik.bookface.model.Notification;
import evbevik.framework.android.ui.dialog.ActionCallback;

class LikeCallback implements ActionCallback {
    final PostingActionHandler handler;
    private final Notification like;
    Notification result;
    LikeCallback(PostingActionHandler handler, Notification like){
        this.handler = handler;
        this.like = like;
    }

    @Override
    public void doInBackground() {
        result = handler.activity.getBookfaceApplication().getSession().addLike(like);
    }

    @Override
    public void onPostExecute() {
        if (result == null) {
            handler.activity.showToast("点赞出错:(");
        } else {
            PostListController loader = handler.loader;
            // The returned record's position is used as the posting id; if that posting is no
            // longer in the loaded data, nothing changes locally.
            Listing posting = (Listing) loader.getData().findById(result.getPosition());
            if (posting != null) {
                // A posting that was loaded without reports gets an empty list first, so the
                // insert below has a list to work on.
                if (posting.getReports() == null) {
                    posting.setReports(new ArrayList<Notification>());
                }
                posting.getReports().add(0, result);
                posting.setPageCount(posting.getPageCount() + 1);
                loader.getAdapter().notifyDataSetChanged();
            }
        }
    }
}
