/*
 * Opens SearchActivity scoped to the user shown on the home page.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;

class UserHomeSearchClickListener
  implements View.OnClickListener
{
  final UserHomePageActivity activity;

  UserHomeSearchClickListener(UserHomePageActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    SearchActivity.start(this.activity, this.activity.user);
  }
}
