/*
 * Drop-down entry from the home page add button that opens the posting screen with the fixed
 * arguments 1, 0 and 0, through the add button listener's activity.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;

import evbevik.bookface.android.posting.activity.AddPostingActivity;

class PostMenuListener implements android.view.View.OnClickListener {
    final AddButtonClickListener owner;

    PostMenuListener(AddButtonClickListener addbuttonclicklistener) {
        super();
        owner = addbuttonclicklistener;
    }

    @Override
    public void onClick(View view) {
        AddPostingActivity.start(owner.activity, 1, 0, 0);
    }
}
