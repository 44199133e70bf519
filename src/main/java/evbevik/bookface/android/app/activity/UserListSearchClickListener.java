/*
 * Opens SearchActivity limited to the bar id of the current user list.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;

class UserListSearchClickListener
  implements View.OnClickListener
{
  final UserListActivity activity;

  UserListSearchClickListener(UserListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    SearchActivity.startForBar(this.activity, this.activity.getBarId());
  }
}
