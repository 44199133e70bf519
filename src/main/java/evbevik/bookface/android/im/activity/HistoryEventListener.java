/*
 * Keeps the history list current as messages arrive. For new and offline messages it stores the
 * sender's UserSummary when ImHelper can resolve one, then posts a list refresh.
 */
package evbevik.bookface.android.im.activity;

import evbevik.bookface.android.im.ImHelper;
import evbevik.bookface.model.UserSummary;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMMessage;

class HistoryEventListener implements EMEventListener {
  final ChatHistoryActivity activity;

  HistoryEventListener(ChatHistoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onEvent(EMNotifierEvent event) {
    ImHelper.handleNotifierEvent(event);

    switch (event.getEvent()) {
      case EventNewMessage:
      case EventOfflineMessage:
        final EMMessage msg = (EMMessage) event.getData();
        // Saving the sender lets later screens, such as ChatActivity.loadMessages through
        // findUser, show the user without extra lookups.
        UserSummary msgFrom = ImHelper.getSenderUser(msg);
        if (msgFrom != null) {
          activity.getBookfaceApplication().getImClient().saveUser(msgFrom);
        }
        activity.refreshList();
        break;
      default:
        // Any other event delivered to this listener is shown as a toast naming the event.
        activity.showToast("ch:..." + event);
        break;
    }

  }
}
