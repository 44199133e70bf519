/*
 * Opens the profile of the owner in one nearby-owner result. The activity is reached through
 * ShowSimilarBooksRunnable and then LoadSimilarBooksRunnable.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;

import evbevik.bookface.model.GeoLocation;

class UserProfileItemClickListener implements View.OnClickListener {
    final ShowSimilarBooksRunnable parent;

    private final GeoLocation bookInfo;

    UserProfileItemClickListener(ShowSimilarBooksRunnable showSimilarBooksRunnable, GeoLocation bookInfo) {
        this.parent = showSimilarBooksRunnable;
        this.bookInfo = bookInfo;
    }

    @Override
    public void onClick(View v) {
        UserProfileActivity.startUserProfile(parent.parent.activity, bookInfo.getUser());
    }
}
