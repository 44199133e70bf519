/*
 * Page item for a posting list that applies results from launched screens to the
 * PostingActionHandler created with it.
 */
package evbevik.bookface.android.app.activity.home2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import evbevik.bookface.android.posting.activity.PostingActionHandler;
import evbevik.bookface.model.Listing;
import evbevik.bookface.model.Post;
import evbevik.framework.android.ui.list.Refreshable;

class PostingListItem extends PageItem {
    final PostingListFactory factory;

    private final PostingActionHandler posts;

    PostingListItem(PostingListFactory factory, int index, Refreshable callback, View itemView,
                    PostingActionHandler posts) {
        super(index, callback, itemView);
        this.factory = factory;
        this.posts = posts;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled; any other result leaves the list as it is after the base
        // no-op.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                Listing posting = (Listing) data.getExtras().get(
                    "PARAM_NEW_POSTING");
                posts.addPosting(posting);
            } else if (requestCode == 2) {
                if (data.getBooleanExtra("PARAM_DELETED", false)) {
                    posts.removePosting((Listing) data.getExtras().get(
                        "PARAM_OBJECT"));
                } else if (data.getBooleanExtra(
                    "PARAM_REPLY_DELETED", false)) {
                    posts.removeReply((Post) data.getExtras().get(
                        "PARAM_OBJECT"));
                }
            } else if (requestCode == 4) {
                // Code 4 posts a reply with the returned text and the serializable tag passed back
                // with it.
                posts.reply(data.getStringExtra("PARAM_TEXT"),
                    data.getSerializableExtra("PARAM_TAG"));
            }
        }
    }
}
