/*
 * Tab click handler that holds a fixed page index and moves the home page pager to it.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;

class TabClickListener implements android.view.View.OnClickListener {
    final HomePageActivity activity;
    private final int position;

    TabClickListener(HomePageActivity homepageactivity, int i) {
        super();
        activity = homepageactivity;
        position = i;
    }

    @Override
    public void onClick(View view) {
        activity.viewPager.setCurrentItem(position);
    }
}
