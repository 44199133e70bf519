/*
 * Runs after a follow change on the profile. It updates the history list with the profile user,
 * saves that list as the friends list, refreshes the title bar and calls
 * HomePageActivity.requestRefresh.
 */
package evbevik.bookface.android.app.activity;

import evbevik.bookface.android.app.adapter.FollowChangeListener;
import evbevik.bookface.android.app.books.HistoryList;
import evbevik.bookface.model.UserSummary;
import evbevik.framework.android.ui.TitleBarBuilder;

class UserProfileFollowCallback
  implements FollowChangeListener
{
  final UserProfileFollowClickListener listener;
  private final HistoryList historyList;
  private final TitleBarBuilder titleBar;

  UserProfileFollowCallback(UserProfileFollowClickListener listener, HistoryList historyList, TitleBarBuilder titleBar)
  {
    this.listener = listener;
    this.historyList = historyList;
    this.titleBar = titleBar;
  }

  @Override
  public void onFollowChanged(UserSummary user, boolean followed)
  {
    // Both parameters are ignored; the user is taken from the profile activity.
    this.historyList.updateUser(this.listener.activity.user);
    this.listener.activity.getBookfaceAppContext().saveFriends(this.historyList);
    this.titleBar.refresh();
    HomePageActivity.requestRefresh();
  }
}
