/*
 * Opens the screen that matches a tapped notification. The activity's userId selects the kind of
 * notification, and the row view's tag is cast to that kind's notifier model to get the id to
 * open. A post reply opens the post by its source id, a follow opens the follower's profile, and a
 * borrow notice opens the borrow screen for the book. Favorite-book rows and unknown ids do
 * nothing.
 */
package evbevik.bookface.android.notifier.activity;

import android.view.View;
import android.widget.AdapterView;

import evbevik.bookface.android.app.activity.UserProfileActivity;
import evbevik.bookface.android.borrow.activity.BorrowActivity;
import evbevik.bookface.android.notifier.model.BorrowNotifier;
import evbevik.bookface.android.notifier.model.PostingReplyNotifier;
import evbevik.bookface.android.notifier.model.UserFollowNotifier;
import evbevik.bookface.android.posting.activity.PostingActivity;

final class ItemClickListener implements AdapterView.OnItemClickListener {

    private final NotifyMessageListActivity activity;

    ItemClickListener(NotifyMessageListActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView adapterview, View view, int position, long id){
        // Each cast assumes the row view's tag holds the notifier model of the kind named by
        // userId; any other tag type throws ClassCastException.
        if(activity.userId.equals("sys_posting_reply_notifier"))  {
            PostingActivity.startById(activity, ((PostingReplyNotifier) view.getTag()).getSourceId());
        } else if(activity.userId.equals("sys_userfollow_notifier")) {
            UserProfileActivity.startUserProfile(activity, ((UserFollowNotifier) view.getTag()).getFollower());
        } else if(activity.userId.equals("sys_borrow_notifier")){
            BorrowActivity.start(activity, ((BorrowNotifier) view.getTag()).getBookId());
        } else if(activity.userId.equals("sys_useraddfavoritebook_notifier")){
            // nothing to do
        }
    }
}
