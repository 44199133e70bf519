/*
 * Click handler for the history screen's title-bar button; it deletes all conversations and
 * refreshes the list.
 */
package evbevik.bookface.android.im.activity;

import android.view.View;

class ClearHistoryListener implements View.OnClickListener {
  final ChatHistoryActivity activity;

  ClearHistoryListener(ChatHistoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.clearAllConversations();
  }
}
