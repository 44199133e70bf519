/*
 * Receives chat SDK events for the home page. Each event first goes to ImHelper, and then new or
 * offline messages refresh the home page UI.
 */
package evbevik.bookface.android.app.activity;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;

import evbevik.bookface.android.im.ImHelper;

class ChatEventListener implements EMEventListener {
    final HomePageActivity activity;

    ChatEventListener(HomePageActivity homepageactivity) {
        super();
        activity = homepageactivity;
    }

    @Override
    public void onEvent(EMNotifierEvent emnotifierevent) {
        ImHelper.handleNotifierEvent(emnotifierevent);
        switch (emnotifierevent.getEvent()) {
            case EventNewMessage:
            case EventOfflineMessage:
                activity.refreshUi();
                break;
            case EventNewCMDMessage:
                // Command messages cause no UI change here.
                break;
            default:
                // Any other event type is shown as a toast built from the event's string form.
                activity.showToast((new StringBuilder()).append("h:...").append(emnotifierevent).toString());
                break;
        }
    }
}
