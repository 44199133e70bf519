/*
 * Settings-screen click handler that opens the profile screen for the signed-in user, who is read
 * from the app context at each click, not at construction.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;

/**
 * Opens the profile editor for the current user.
 */
class EditProfileClickListener
  implements View.OnClickListener
{
  final SettingActivity activity;

  EditProfileClickListener(SettingActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    UserProfileActivity.startUserProfile(this.activity, this.activity.getBookfaceAppContext().getMe());
  }
}
