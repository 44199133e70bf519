/*
 * Opens the chat partner's profile from the chat title bar; setupTitleBar attaches it only when
 * userInfo is non-null.
 */
package evbevik.bookface.android.im.activity;

import android.view.View;

import evbevik.bookface.android.app.activity.UserProfileActivity;

class ProfileClickListener implements View.OnClickListener {
  final ChatActivity activity;

  ProfileClickListener(ChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    UserProfileActivity.startUserProfile(activity, activity.userInfo);
  }
}
