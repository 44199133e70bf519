/*
 * Slides an indicator view sideways to mark the selected ViewPager page.
 */
package evbevik.framework.android.ui.viewpager;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Moves a tab indicator to the selected page, one indicator width per page.
 */
public class SimpleOnPageChangeListener implements ViewPager.OnPageChangeListener {
	private final int indicatorWidth;
	private final View indicator;

	public SimpleOnPageChangeListener(Activity activity, int indicatorWidth, int pageCount,
			View indicator) {
		this.indicatorWidth = indicatorWidth;
		this.indicator = indicator;
	}

	/**
	 * Moves the indicator as if the page had been selected, without touching the pager.
	 */
	public void selectPage(int position) {
		onPageSelected(position);
	}

	public void onPageSelected(int position) {
		// Page 2 with a 120 px indicator moves it 240 px from its starting place.
		indicator.setTranslationX(position * indicatorWidth);
	}

	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	public void onPageScrollStateChanged(int state) {
	}
}
