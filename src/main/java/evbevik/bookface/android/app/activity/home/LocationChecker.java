package evbevik.bookface.android.app.activity.home;

import evbevik.bookface.android.app.activity.HomePageActivity;
import evbevik.bookface.android.app.activity.SettingDrataZoActivity;
import evbevik.framework.android.ui.dialog.LoadingDialog;

/**
 * Makes sure a location exists before the home page carries on, and can send the user to join a
 * group.
 */
public class LocationChecker {
    /**
     * Nothing in this class sets or resets it, so one checker serves one loadLocation call.
     */
    boolean locationDone = false;
    /** Set when another request was already in flight, so WaitAction waits for that one to end. */
    boolean sharedRequest = false;
    /**
     * Static, so the flag is shared by every checker and outlives the activity that set it.
     */
    public static boolean needGroup = false;
    HomePageActivity activity;

    public LocationChecker(HomePageActivity activity) {
        this.activity = activity;
    }

    /**
     * Only checks that an address is cached; its age is not considered.
     */
    public boolean hasLocation() {
        return activity.getBookfaceAppContext().getBDAddressInfo() != null;
    }

    public void loadLocation() {
        // The dialog waits in the background until locationDone is set; cancelling it closes the
        // activity.
        new LoadingDialog(activity).setCancelCallback(new FinishAction(this)).setMessage("正在加载...").execute(new WaitAction(this));

        // forceUpdate is set and no view is passed, so only the stored location changes; the
        // listener releases the wait. While another request (e.g. the profile's location row) is in
        // flight nothing is requested and the listener is not kept, so the wait ends with that one.
        sharedRequest = !LocationLoader.load(activity, null, true, new LoadedListener(this));
    }

    /**
     * The hint and the group screen start together; the screen does not wait for the toast.
     */
    public void promptJoinGroup() {
        activity.showToast("您需要加入一个小组，或是自己创建一个小组:)");
        SettingDrataZoActivity.start(activity, true, 5);
    }

}
