/*
 * Shows a swipeable intro of four pages, each with an image scaled from 1.0 to 1.2 and a caption,
 * and a start button only on the last page. initPages inflates every page up front and hands the
 * list to a ViewPagerAdapter. initIndicators then takes one indicator ImageView per page from the
 * indicator layout's children and selects the first. The PageChangeListener set in onCreate
 * receives this activity, and updateIndicator moves the selection to a new position.
 */
package evbevik.bookface.android.app.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.R;
import evbevik.framework.android.ui.ViewBinder;
import evbevik.framework.android.util.AnimUtils;

public class GuideActivity extends BaseActivity {

	private ViewPager viewPager;
	/**
	 * Page views in page order; the adapter reads this same list by position.
	 */
	private ArrayList pageViews;
	private ViewPagerAdapter pagerAdapter;
	private ImageView[] indicators;
	// 记录当前选中位置
	private int currentIndex;

	private void initPages() {

		viewPager = (ViewPager) findViewById(R.id.guide_viewpager);
		pageViews = new ArrayList();


		// This array and titles are indexed together, so titles needs at least as many entries as
		// drawables.
		int drawables[] = { R.drawable.guide_forward_1,
				R.drawable.guide_forward_1, R.drawable.guide_forward_1,
				R.drawable.guide_forward_1 };
		String[] titles = {
				"小王分享了《三国演义》,《乌合之众》,小明也把刚买的《岛上书店》《从0到1》放到了图书角...",
				"小李想看《明朝那些事儿》,后来他在图书角上找到了这本书,原来邻居就有...",
				"小张这几天看了《大数据时代》,亦在图书角上分享了几十条精彩笔记...",
				"这是因为打开摄像头扫一扫,拍一拍即可与好友分享图书、分享阅读" };

		
		for (int i = 0; i < drawables.length; i++) {
			View page = LayoutInflater.from(this).inflate(R.layout.guide_page,
					null);
			pageViews.add(page);
			ImageView imageView = (ImageView) page.findViewById(R.id.page0_img);
			imageView.setImageResource(drawables[i]);
			AnimUtils.scale(this, imageView, 1.0f, 1.2f);
			ViewBinder.setChildText(page,
					R.id.tvTip, titles[i]);
			
			// Only the final page shows and wires the start button.
			if (i == drawables.length - 1) {
				Button mStartWeiboImageButton = (Button) page
						.findViewById(R.id.btnStart);
				mStartWeiboImageButton.setVisibility(View.VISIBLE);
				mStartWeiboImageButton
						.setOnClickListener(new GuideStartClickListener(this));
			}
		}

		pagerAdapter = new ViewPagerAdapter(pageViews);
		viewPager.setAdapter(pagerAdapter);
	}

	/**
	 * Ignores positions outside the page range and the position already shown, and marks the new
	 * indicator before clearing the old one. For example, with currentIndex 0, position 2 selects
	 * indicator 2, clears indicator 0 and stores 2, while position 4 returns at once.
	 */
	void updateIndicator(int position) {

		if (position < 0 || position > pageViews.size() - 1 || currentIndex == position) {
			return;
		}
		indicators[position].setSelected(true);
		indicators[currentIndex].setSelected(false);

		currentIndex = position;
	}

	
	

	/**
	 * initPages must run first because pageViews sets the array size. The indicator layout needs
	 * at least one ImageView child per page, with child i used as indicator i.
	 */
	private void initIndicators() {
		LinearLayout layout = (LinearLayout) findViewById(R.id.guide_indicator);
		indicators = new ImageView[pageViews.size()];

		for (int i = 0; i < pageViews.size(); i++) {
			indicators[i] = (ImageView) layout.getChildAt(i);
			indicators[i].setSelected(false);
		}

		currentIndex = 0;
		indicators[currentIndex].setSelected(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);

		initPages();
		initIndicators();

		viewPager.setOnPageChangeListener(new PageChangeListener(this));

	}

	/**
	 * Serves the prebuilt page views: instantiateItem adds one to the pager and destroyItem
	 * removes it again, so pages are not re-inflated while swiping.
	 */
	private static class ViewPagerAdapter extends PagerAdapter {
		// 界面列表
		private final ArrayList views;

		ViewPagerAdapter(ArrayList views) {
			this.views = views;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) views.get(position));

		}

		@Override
		public int getCount() {
			if (views != null) {
				return views.size();
			}

			// A null list reports zero pages.
			return 0;
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView((View) views.get(position), 0);

			return views.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// An identity check is enough because instantiateItem returns the page view itself as
			// the key.
			return view == object;
		}

	}
}
