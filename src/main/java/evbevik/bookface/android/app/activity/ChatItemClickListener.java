/*
 * Opens a chat with the owner in one nearby-owner result, using the same key scheme as
 * ChatClickListener.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;

import evbevik.bookface.android.im.ImHelper;
import evbevik.bookface.android.im.activity.ChatActivity;
import evbevik.bookface.model.GeoLocation;

class ChatItemClickListener implements View.OnClickListener {
    final ShowSimilarBooksRunnable parent;

    private final GeoLocation bookInfo;

    ChatItemClickListener(ShowSimilarBooksRunnable showSimilarBooksRunnable, GeoLocation bookInfo) {
        this.parent = showSimilarBooksRunnable;
        this.bookInfo = bookInfo;
    }

    @Override
    public void onClick(View v) {
        // The activity is reached through ShowSimilarBooksRunnable and then
        // LoadSimilarBooksRunnable, because this listener keeps only its parent and the location
        // result.
        ChatActivity.start(parent.parent.activity, ImHelper.buildUserKey(bookInfo.getUser()), bookInfo.getUser());
    }
}
