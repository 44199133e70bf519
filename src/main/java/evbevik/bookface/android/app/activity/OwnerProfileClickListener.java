/*
 * Opens the profile of the library copy's user, the same screen that UserProfileItemClickListener
 * opens for a nearby owner.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;

class OwnerProfileClickListener implements View.OnClickListener {
    final BookActivity activity;

    OwnerProfileClickListener(BookActivity bookActivity) {
        this.activity = bookActivity;
    }

    @Override
    public void onClick(View v) {
        UserProfileActivity
                .startUserProfile(activity, activity.userBookInfo.getUser());
    }
}
