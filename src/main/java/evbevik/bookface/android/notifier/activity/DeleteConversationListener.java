/*
 * Clears one notifier's conversation when the title bar's right icon is clicked, then reloads the
 * list from a freshly fetched conversation.
 */
package evbevik.bookface.android.notifier.activity;

import android.view.View;

import com.easemob.chat.EMChatManager;

final class DeleteConversationListener implements View.OnClickListener {

    private final NotifyMessageListActivity activity;

    DeleteConversationListener(NotifyMessageListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        EMChatManager.getInstance().deleteConversation(activity.userId);
        // The activity field and the controller both get the conversation fetched after deletion,
        // and setConversation also resets the controller's kind and paging cursor.
        activity.listController.setConversation(activity.conversation = EMChatManager.getInstance().getConversation(activity.userId));
        activity.listController.refresh();
    }
}
