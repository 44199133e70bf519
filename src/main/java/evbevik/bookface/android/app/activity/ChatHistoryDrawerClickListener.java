/*
 * Drawer entry that always opens the chat history, unlike the chat entry, which checks for unread
 * messages first. It then asks the home page to close the drawer later.
 */
package evbevik.bookface.android.app.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import evbevik.bookface.android.im.activity.ChatHistoryActivity;

class ChatHistoryDrawerClickListener implements android.view.View.OnClickListener {
    final HomePageActivity activity;
    private final android.support.v4.widget.DrawerLayout drawer;
    private final View view;

    ChatHistoryDrawerClickListener(HomePageActivity homepageactivity, android.support.v4.widget.DrawerLayout drawerlayout, View view1) {
        super();
        activity = homepageactivity;
        drawer = drawerlayout;
        view = view1;
    }

    @Override
    public void onClick(View view1) {
        ChatHistoryActivity.start(activity);
        // The stored view, not the clicked view1, is what closeDrawerLater receives.
        activity.closeDrawerLater(drawer, view, 2);
    }
}
