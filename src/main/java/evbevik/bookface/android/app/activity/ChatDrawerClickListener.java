/*
 * Drawer entry for chat. When the chat SDK reports unread messages, it opens the chat history and
 * asks the home page to close the drawer later; otherwise it just opens the drawer view it was
 * given.
 */
package evbevik.bookface.android.app.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import evbevik.bookface.android.im.activity.ChatHistoryActivity;

import com.easemob.chat.EMChatManager;

class ChatDrawerClickListener implements android.view.View.OnClickListener {
    final HomePageActivity activity;
    private final android.support.v4.widget.DrawerLayout drawer;
    private final View view;

    ChatDrawerClickListener(HomePageActivity homepageactivity, android.support.v4.widget.DrawerLayout drawerlayout, View view1) {
        super();
        activity = homepageactivity;
        drawer = drawerlayout;
        view = view1;
    }

    @Override
    public void onClick(View view1) {
        if (EMChatManager.getInstance().getUnreadMsgsCount() > 0) {
            ChatHistoryActivity.start(activity);
            // closeDrawerLater gets the drawer, the stored view and 2, as the other drawer entries
            // do.
            activity.closeDrawerLater(drawer, view, 2);
        } else {
            drawer.openDrawer(view);
        }
    }
}
