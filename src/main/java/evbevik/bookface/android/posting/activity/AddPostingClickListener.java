/*
 * Opens the add-posting screen from the posting list with request code 1, passing the list's
 * current source type and id.
 */
package evbevik.bookface.android.posting.activity;

import android.view.View;

class AddPostingClickListener implements View.OnClickListener {

    final PostingListActivity activity;

    AddPostingClickListener(PostingListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AddPostingActivity.start(activity, 1, activity.sourceType, activity.sourceId);
    }
}
