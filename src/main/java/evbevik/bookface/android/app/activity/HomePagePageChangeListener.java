package evbevik.bookface.android.app.activity;

import android.app.Activity;
import android.view.View;

import evbevik.framework.android.ui.viewpager.SimpleOnPageChangeListener;

/**
 * Keeps the base class's page-change behaviour and also passes the selected page index on to the
 * home page.
 */
class HomePagePageChangeListener extends SimpleOnPageChangeListener {
    final HomePageActivity activity;

    HomePagePageChangeListener(HomePageActivity homepageactivity, Activity activity1, int i, int j, View view) {
        super(activity1, i, j, view);
        activity = homepageactivity;
    }

    @Override
    public void onPageSelected(int i) {
        super.onPageSelected(i);
        activity.selectTab(i);
    }
}
