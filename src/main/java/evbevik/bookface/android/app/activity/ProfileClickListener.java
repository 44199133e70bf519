/*
 * Drawer entry that opens the profile of the stored current user and then asks the home page to
 * close the drawer later.
 */
package evbevik.bookface.android.app.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import evbevik.bookface.model.UserSummary;

class ProfileClickListener implements android.view.View.OnClickListener {

    final HomePageActivity activity;
    private final android.support.v4.widget.DrawerLayout drawer;
    private final View view;

    ProfileClickListener(HomePageActivity homepageactivity, android.support.v4.widget.DrawerLayout drawerlayout, View view1) {
        super();
        activity = homepageactivity;
        drawer = drawerlayout;
        view = view1;
    }

    @Override
    public void onClick(View view1) {
        // getMe reads the user stored at login, and that value is passed on unchecked.
        UserSummary usersummary = activity.getBookfaceAppContext().getMe();
        UserProfileActivity.startUserProfile(activity, usersummary);
        activity.closeDrawerLater(drawer, view, 2);
    }
}
