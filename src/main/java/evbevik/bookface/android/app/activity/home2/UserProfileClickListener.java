/*
 * Avatar click handler that opens the profile of the user in its UserLoadCallback's result; it is
 * attached only after that result is non-null.
 */
package evbevik.bookface.android.app.activity.home2;

import android.view.View;

import evbevik.bookface.android.app.activity.UserProfileActivity;

class UserProfileClickListener implements View.OnClickListener {
    final UserLoadCallback parent;

    UserProfileClickListener(UserLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        UserProfileActivity.startUserProfile(parent.owner.host.activity,
            parent.result.getUser());
    }

}
