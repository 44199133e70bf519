/*
 * Opens a chat with the user of the current library copy, keyed by ImHelper's key for that user.
 * ChatItemClickListener does the same for a nearby owner.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;

import evbevik.bookface.android.im.ImHelper;
import evbevik.bookface.android.im.activity.ChatActivity;

class ChatClickListener implements View.OnClickListener {
    final BookActivity activity;

    ChatClickListener(BookActivity bookActivity) {
        this.activity = bookActivity;
    }

    @Override
    public void onClick(View v) {
        ChatActivity.start(activity,
                ImHelper.buildUserKey(activity.userBookInfo.getUser()),
                activity.userBookInfo.getUser());
    }
}
