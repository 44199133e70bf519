package evbevik.bookface.android.app.activity;

import android.support.v4.view.ViewPager;

/**
 * Moves the guide's page indicator to the page the user swiped to.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final GuideActivity activity;

    PageChangeListener(GuideActivity guideactivity) {
        activity = guideactivity;
    }

    @Override
    public void onPageSelected(int i) {
        // Only the settled page index is used; scroll offsets and state changes below are ignored,
        // so the indicator moves per page.
        activity.updateIndicator(i);
    }

    @Override
    public void onPageScrolled(int i, float f, int j) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
