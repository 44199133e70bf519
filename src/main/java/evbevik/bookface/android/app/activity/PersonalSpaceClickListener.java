/*
 * Settings-screen click handler that opens the home page of the signed-in user, who is read from
 * the app context at each click, not at construction.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;

/**
 * Opens the current user's home page.
 */
class PersonalSpaceClickListener
  implements View.OnClickListener
{
  final SettingActivity activity;

  PersonalSpaceClickListener(SettingActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    UserHomePageActivity.startHomePage(this.activity, this.activity.getBookfaceAppContext().getMe());
  }
}
