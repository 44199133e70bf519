/*
 * Page change listener for the home page pager that keeps the base listener's behaviour and then
 * tells the home page which tab is selected.
 */
package evbevik.bookface.android.app.activity;

import android.app.Activity;
import android.view.View;

import evbevik.framework.android.ui.viewpager.SimpleOnPageChangeListener;

class HomePagePageChangeListener extends SimpleOnPageChangeListener {
    final HomePageActivity activity;

    HomePagePageChangeListener(HomePageActivity homepageactivity, Activity host, int indicatorWidth, int pageCount, View indicator) {
        super(host, indicatorWidth, pageCount, indicator);
        activity = homepageactivity;
    }

    @Override
    public void onPageSelected(int position) {
        // super runs first, so the base listener's own handling still takes place.
        super.onPageSelected(position);
        activity.selectTab(position);
    }
}
