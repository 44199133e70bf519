/*
 * Opens SearchActivity scoped to the user whose books UserBookListActivity is showing.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;

class UserBookListSearchClickListener
  implements View.OnClickListener
{
  final UserBookListActivity activity;

  UserBookListSearchClickListener(UserBookListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    SearchActivity.start(this.activity, this.activity.user);
  }
}
