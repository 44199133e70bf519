/*
 * Reacts to chat SDK events while a ChatActivity is in the foreground, after first passing each
 * event to ImHelper.handleNotifierEvent. A new message is matched against the open conversation: a
 * group or chat-room message is keyed by its recipient, a one-to-one message by its sender. A
 * matching message makes the screen reload its messages; any other message goes to the SDK helper
 * instead. Offline messages and delivery or read acknowledgements only trigger a refresh of the
 * adapter.
 */
package evbevik.bookface.android.im.activity;

import evbevik.bookface.android.im.ImHelper;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;

class ChatEventListener implements EMEventListener {
  final ChatActivity activity;

  ChatEventListener(ChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onEvent(EMNotifierEvent event) {
    ImHelper.handleNotifierEvent(event);

    switch (event.getEvent()) {
      case EventNewMessage:
        EMMessage message = (EMMessage) event.getData();

        String username = null;
        // 群组消息
        if (message.getChatType() == ChatType.GroupChat || message.getChatType() == ChatType.ChatRoom) {
          username = message.getTo();
        } else {
          // 单聊消息
          username = message.getFrom();
        }

        // 如果是当前会话的消息，刷新聊天页面
        if (username.equals(activity.chatWith)) {
          activity.refreshMessages();
          com.easemob.c.a.a_2.d().h().b(message);
        } else {
          // 如果消息不是和当前聊天ID的消息
          activity.getBookfaceApplication().getImClient().getSdkHelper().h().a(message);
        }

        break;
      // These events add no new conversation content, so refresh is posted instead of the full
      // reload used for new messages.
      case EventOfflineMessage:
        activity.updateMessages();
        break;
      case EventDeliveryAck:
        activity.updateMessages();
        break;
      case EventReadAck:
        activity.updateMessages();
        break;
      default:
        break;
    }
  }
}
