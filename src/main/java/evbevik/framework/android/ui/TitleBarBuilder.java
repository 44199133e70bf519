/*
 * Fluent builder for an activity's title bar. The show, icon and listener setters each write one
 * entry in parallel arrays indexed by slot, and text setters keep plain fields. build() finds or
 * creates the bar through getView() and then applies everything. getView() caches the bar. When
 * the layout has none, it wraps the current content in a vertical column under a newly inflated
 * bar.
 */
package evbevik.framework.android.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import evbevik.bookface.android.R;

/**
 * Sets up an activity's title bar: back button, title, right, second and menu buttons and an
 * indicator. Setters only record the state of a slot, so a later call replaces an earlier one;
 * build() applies it. An activity whose layout has no title bar gets one put above its content.
 */
public class TitleBarBuilder {
	/**
	 * These are slot indexes into SLOTS and into the three parallel arrays below; SLOTS[i] is the
	 * view id of slot i.
	 */
	private static final int BACK = 0, RIGHT = 1, SECOND = 2, MENU = 3, INDICATOR = 4;
	private static final int[] SLOTS = { R.id.title_back, R.id.title_right, R.id.title_second,
			R.id.title_menu, R.id.book_stat_indicator };
	private final Activity activity;
	/**
	 * Every entry starts false, so every slot, the back button included, stays hidden until its
	 * show call.
	 */
	private final boolean[] visible = new boolean[SLOTS.length];
	/**
	 * An entry of 0 means no icon was set, and build() then leaves the layout's own image.
	 */
	private final int[] icons = new int[SLOTS.length];
	/**
	 * A null entry leaves the view's existing click listener in place.
	 */
	private final View.OnClickListener[] listeners = new View.OnClickListener[SLOTS.length];
	private String title;
	private String menuText;
	private String indicatorText;
	private View view;

	public TitleBarBuilder(Activity activity) {
		this.activity = activity;
		// Only the back slot has defaults: the back icon and a listener that finishes the
		// activity.
		icons[BACK] = R.drawable.title_back;
		listeners[BACK] = new View.OnClickListener() {
			public void onClick(View v) {
				TitleBarBuilder.this.activity.finish();
			}
		};
	}

	/**
	 * Three overloads are chosen by argument type: a boolean records visibility, an int an icon
	 * resource, and a listener a click handler. For example, setRightIcon(id) lands in
	 * icons[RIGHT].
	 */
	private TitleBarBuilder slot(int slot, boolean shown) {
		visible[slot] = shown;
		return this;
	}

	private TitleBarBuilder slot(int slot, int icon) {
		icons[slot] = icon;
		return this;
	}

	private TitleBarBuilder slot(int slot, View.OnClickListener listener) {
		listeners[slot] = listener;
		return this;
	}

	public TitleBarBuilder setTitle(String title) {
		this.title = title;
		return this;
	}

	public TitleBarBuilder showBack(boolean shown) {
		return slot(BACK, shown);
	}

	public TitleBarBuilder setLeftIcon(int icon) {
		return slot(BACK, icon);
	}

	public TitleBarBuilder setBackClickListener(View.OnClickListener listener) {
		return slot(BACK, listener);
	}

	public TitleBarBuilder showRight(boolean shown) {
		return slot(RIGHT, shown);
	}

	public TitleBarBuilder setRightIcon(int icon) {
		return slot(RIGHT, icon);
	}

	public TitleBarBuilder setRightClickListener(View.OnClickListener listener) {
		return slot(RIGHT, listener);
	}

	public TitleBarBuilder showSecondActionButton(boolean shown) {
		return slot(SECOND, shown);
	}

	public TitleBarBuilder setSecondActionIcon(int icon) {
		return slot(SECOND, icon);
	}

	public TitleBarBuilder setSecondActionListener(View.OnClickListener listener) {
		return slot(SECOND, listener);
	}

	public TitleBarBuilder showMenuButton(boolean shown) {
		return slot(MENU, shown);
	}

	public TitleBarBuilder setMenuIcon(int icon) {
		return slot(MENU, icon);
	}

	public TitleBarBuilder setMenuClickListener(View.OnClickListener listener) {
		return slot(MENU, listener);
	}

	public TitleBarBuilder setMenuText(String text) {
		menuText = text;
		return this;
	}

	public TitleBarBuilder showIndicator(boolean shown) {
		return slot(INDICATOR, shown);
	}

	public TitleBarBuilder setIndicatorIcon(int icon) {
		return slot(INDICATOR, icon);
	}

	public TitleBarBuilder setIndicatorText(String text) {
		indicatorText = text;
		return this;
	}

	/** Applies the recorded state to the title bar. */
	public void build() {
		// Each call sets every slot and text again from the stored state, so build() can be
		// repeated after any setter.
		View bar = getView();
		((TextView) bar.findViewById(R.id.title_text)).setText(title);
		for (int i = 0; i < SLOTS.length; i++) {
			View slot = bar.findViewById(SLOTS[i]);
			slot.setVisibility(visible[i] ? View.VISIBLE : View.GONE);
			if (listeners[i] != null)
				slot.setOnClickListener(listeners[i]);
			if (icons[i] == 0)
				continue;
			// The slots use different kinds of view. The menu is a TextView showing its icon as a
			// left drawable, the indicator holds an icon_image child that takes it as background,
			// and the others are ImageViews.
			if (i == MENU)
				((TextView) slot).setCompoundDrawablesWithIntrinsicBounds(icons[i], 0, 0, 0);
			else if (i == INDICATOR)
				slot.findViewById(R.id.icon_image).setBackgroundResource(icons[i]);
			else
				((ImageView) slot).setImageResource(icons[i]);
		}
		((TextView) bar.findViewById(R.id.title_menu)).setText(menuText);
		((TextView) bar.findViewById(R.id.count_text)).setText(indicatorText);
	}

	/**
	 * This applies the whole state again; the bar is cached, so the content is not wrapped a
	 * second time.
	 */
	public void refresh() {
		build();
	}

	/** The title bar, found in the activity's layout or else inflated above its content. */
	public View getView() {
		// After the first call the cached bar is returned, so the wrapping below runs at most once
		// per builder.
		if (view != null)
			return view;
		ViewGroup content = (ViewGroup) getRootView();
		view = content.findViewById(R.id.title_bar);
		if (view == null) {
			// Content is passed as the parent only to supply layout params; the bar is not
			// attached to it here.
			view = activity.getLayoutInflater().inflate(R.layout.title_bar, content, false);
			LinearLayout column = new LinearLayout(activity);
			column.setOrientation(LinearLayout.VERTICAL);
			column.addView(view);
			// Always taking child 0 moves the children over in their original order.
			while (content.getChildCount() > 0) {
				View page = content.getChildAt(0);
				content.removeViewAt(0);
				// With height 0 and weight 1, the moved views share whatever height the bar
				// leaves.
				column.addView(page, new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
			}
			// The column, with the bar on top, becomes the content root's only child.
			content.addView(column);
		}
		return view;
	}

	/** The activity's content root. */
	public View getRootView() {
		return activity.findViewById(android.R.id.content);
	}
}
