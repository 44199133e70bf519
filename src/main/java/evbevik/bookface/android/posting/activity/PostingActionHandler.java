/*
 * Carries out likes, replies and list updates for a posting feed. It holds the hosting activity
 * and the feed's list controller. Click listeners call into it, it runs background callbacks under
 * a non-cancelable loading dialog, and those callbacks or the public update methods edit the
 * controller's data and then notify its adapter so the list redraws.
 */
package evbevik.bookface.android.posting.activity;

import android.view.View;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.app.activity.EditTextActivity;
import evbevik.bookface.android.posting.controller.PostListController;
import evbevik.bookface.model.Listing;
import evbevik.bookface.model.Notification;
import evbevik.bookface.model.Post;
import evbevik.framework.android.ui.dialog.LoadingDialog;

import java.io.Serializable;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class PostingActionHandler {

    BaseActivity activity;

    PostListController loader;
    public PostingActionHandler(BaseActivity activity, PostListController loader){
        this.activity = activity;
        this.loader = loader;
    }

    /**
     * The clicked view's tag must be the Listing. A like is sent only when the current user's id
     * is not already among that listing's reports.
     */
    void onLikeClicked(View v) {
        Listing tag = (Listing) v.getTag();
        if (tag.containsReport(activity.getBookfaceAppContext().getMe().getId())) {
            activity.showToast("赞过了...");
            return;
        }
        showLikeConfirm(tag);
    }

    /**
     * Accepts a Listing or a Post as the tag and builds the editor title from the owner's or
     * author's name. A null tag is ignored and any other type throws. The tag itself goes to the
     * editor along with request code 4.
     */
    void onReplyClicked(View v) {
        Serializable tag = (Serializable) v.getTag();
        if (tag == null) {
            return;
        }
        String title;
        if (tag instanceof Listing) {
            title = "回复:" + ((Listing) tag).getOwner().getName();
        } else if (tag instanceof Post) {
            title = "回复:" + ((Post) tag).getAuthor().getName();
        } else {
            throw new IllegalArgumentException();
        }
        EditTextActivity.start(activity, title, "", R.drawable.bg_std_icon_gougou, Integer.MAX_VALUE, tag, false, 4);
    }

    private void showLikeConfirm(Listing posting) {
        Notification record = PostingActivity.buildRecord(activity, posting);
        new LoadingDialog(activity).setCancelable(false).execute(new LikeCallback(this, record));
    }

    /**
     * Must be called to attach the action click listener to the controller, and called again
     * whenever it needs re-attaching.
     */
    public void refresh(){
        loader.setClickListener(new PostingActionClickListener(this));
    }

    public void addPosting(Listing posting) {
        loader.getData().prependAll(Collections.singletonList(posting));
        loader.getAdapter().notifyDataSetChanged();
    }

    public void removePosting(Listing posting) {
        loader.getData().remove(loader.getData().findById(posting.getId()));
        loader.getAdapter().notifyDataSetChanged();
    }

    /**
     * Finds the owning posting by the reply's index, removes the first reply with the same id,
     * decrements the review count and returns. Nothing changes if either the posting or the reply
     * is missing.
     */
    public void removeReply(Post reply) {
        Listing posting = (Listing) loader.getData().findById(reply.getIndex());
        if (posting != null) {
            List replies = posting.getReviews();
            if (replies != null) {
                Iterator iterator = replies.iterator();
                while (iterator.hasNext()) {
                    Post item = (Post) iterator.next();
                    if (item.getId() == reply.getId()) {
                        replies.remove(item);
                        posting.setReviewCount(posting.getReviewCount() - 1);
                        loader.getAdapter().notifyDataSetChanged();
                        return;
                    }
                }
            }
        }
    }

    public void reply(String content, Object target) {
        Post reply = PostingActivity.buildReply(activity, content, target);
        new LoadingDialog(activity).setCancelable(false).execute(new ReplyCallback(this, reply));
    }

    /**
     * Redraws only when the data list reports that it replaced an entry.
     */
    public void updatePosting(Listing posting) {
        if (loader.getData().update(posting)) {
            loader.getAdapter().notifyDataSetChanged();
        }
    }
}
