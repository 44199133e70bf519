/*
 * Opens the conversation behind a tapped history row, sending system users to the notification
 * list and everyone else to ChatActivity.
 */
package evbevik.bookface.android.im.activity;

import android.view.View;
import android.widget.AdapterView;

import evbevik.bookface.android.im.ImHelper;
import evbevik.bookface.android.notifier.activity.NotifyMessageListActivity;

class ConversationClickListener implements AdapterView.OnItemClickListener {
  final ChatHistoryActivity activity;

  ConversationClickListener(ChatHistoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(final AdapterView<?> adapterView, View view, int position, final long id) {
    // The adapter's items are usernames, so the row position yields the partner id directly.
    String username = (String) activity.adapter.getItem(position);

    if (ImHelper.findSystemUser(username) != null) {
      NotifyMessageListActivity.start(activity, username);
    } else {
      // No UserSummary is passed, so ChatActivity.loadMessages falls back to findUser with this
      // username.
      ChatActivity.start(activity, username, null);
    }

  }
}
