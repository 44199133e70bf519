package evbevik.bookface.android.app.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Opens search in its drawer-launched form, over all books or users, then calls the home page's
 * drawer helper with the drawer, the drawer view and 2, like the other drawer entries.
 */
class SearchDrawerClickListener implements android.view.View.OnClickListener {
    final HomePageActivity activity;
    private final android.support.v4.widget.DrawerLayout drawer;
    private final View view;

    SearchDrawerClickListener(HomePageActivity homepageactivity, android.support.v4.widget.DrawerLayout drawerlayout, View view1) {
        super();
        activity = homepageactivity;
        drawer = drawerlayout;
        view = view1;
    }

    @Override
    public void onClick(View view1) {
        SearchActivity.startUnfiltered(activity);
        activity.closeDrawerLater(drawer, view, 2);
    }
}
