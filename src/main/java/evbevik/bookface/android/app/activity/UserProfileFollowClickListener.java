/*
 * Starts the follow action for the profile user through UserProfileActivity.addUser. It hands
 * addUser a UserProfileFollowCallback built from this listener's history list and title bar, and
 * that callback reaches the activity through this listener's activity field.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;

import evbevik.bookface.android.app.books.HistoryList;
import evbevik.framework.android.ui.TitleBarBuilder;

class UserProfileFollowClickListener
  implements View.OnClickListener
{
  final UserProfileActivity activity;
  private final HistoryList historyList;
  private final TitleBarBuilder titleBar;

  UserProfileFollowClickListener(UserProfileActivity activity, HistoryList historyList, TitleBarBuilder titleBar)
  {
    this.activity = activity;
    this.historyList = historyList;
    this.titleBar = titleBar;
  }

  @Override
  public void onClick(View view)
  {
    UserProfileActivity.addUser(this.activity, this.activity.user, new UserProfileFollowCallback(this, this.historyList, this.titleBar));
  }
}
