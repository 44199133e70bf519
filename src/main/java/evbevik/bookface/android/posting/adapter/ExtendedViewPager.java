/*
 * ViewPager whose drag test asks any ScrollableView child through canScrollBy, so that child can
 * take a horizontal drag before the pager turns the page; other views use ViewPager's own test.
 */
package evbevik.bookface.android.posting.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import evbevik.framework.android.ui.widget.ScrollableView;

public class ExtendedViewPager extends ViewPager {
	public ExtendedViewPager(Context context) {
		super(context);
	}

	public ExtendedViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		if (v instanceof ScrollableView) {
			return ((ScrollableView) v).canScrollBy(-dx);
		} else {
			return super.canScroll(v, checkV, dx, x, y);
		}
	}
}
