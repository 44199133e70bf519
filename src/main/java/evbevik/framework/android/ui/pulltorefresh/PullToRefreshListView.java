/*
 * Wraps a ListView in a FrameLayout that takes over downward drags at the top of the list, grows
 * the header with them and runs the refresh Runnable when released far enough. onRefreshComplete
 * folds the header and allows the next pull.
 */
package evbevik.framework.android.ui.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import evbevik.bookface.android.R;

/**
 * A ListView whose first row is a pull-down header, so item positions start at 1: pulling the
 * top of the list down past the header's height and letting go starts a refresh, and scrolling
 * to the last row asks for more.
 */
public class PullToRefreshListView extends FrameLayout implements AbsListView.OnScrollListener {
	private final ListView list;
	private final View header;
	private final View footer;
	private final TextView headerText;
	private final int touchSlop;
	private int headerHeight;
	private Runnable onRefresh;
	private Runnable onLoadMore;
	private boolean loadMoreEnabled;
	/**
	 * True from a release past the threshold until onRefreshComplete; while set, pulls are neither
	 * intercepted nor handled.
	 */
	private boolean refreshing;
	private float downY;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		View frame = inflate(context, R.layout.ptr_header, null);
		header = frame.findViewById(R.id.ptr_content);
		headerText = (TextView) header.findViewById(R.id.ptr_text);
		list = new ListView(context);
		// Added as a non-selectable header, the frame shifts adapter positions by one.
		list.addHeaderView(frame, null, false);
		addView(list, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		footer = inflate(context, R.layout.ptr_footer, null);
		list.addFooterView(footer, null, false);
		footer.setVisibility(GONE);
		list.setOnScrollListener(this);
	}

	public ListView getRefreshableView() {
		return list;
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		list.setOnItemClickListener(listener);
	}

	public void setOnRefreshListener(Runnable onRefresh) {
		this.onRefresh = onRefresh;
	}

	public void setOnLoadMoreListener(Runnable onLoadMore) {
		this.onLoadMore = onLoadMore;
	}

	public void setLoadMoreEnabled(boolean enabled) {
		// Stays off when no load-more Runnable was set, so that listener must be set first.
		loadMoreEnabled = enabled && onLoadMore != null;
		footer.setVisibility(loadMoreEnabled ? VISIBLE : GONE);
	}

	/** Folds the header away after a refresh. */
	public void onRefreshComplete() {
		refreshing = false;
		setHeaderHeight(0);
	}

	private boolean atTop() {
		// An empty list counts as at top; otherwise the first row must be the header, with its top
		// not above the padding.
		return list.getChildCount() == 0 || list.getFirstVisiblePosition() == 0
				&& list.getChildAt(0).getTop() >= list.getPaddingTop();
	}

	private int threshold() {
		return getResources().getDimensionPixelSize(R.dimen.ptr_header_height);
	}

	private void setHeaderHeight(int height) {
		headerHeight = height;
		header.getLayoutParams().height = height;
		header.requestLayout();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN)
			downY = ev.getY();
		// Takes over the gesture only for a move more than the touch slop below the down point,
		// with the list at its top and no refresh running.
		return ev.getAction() == MotionEvent.ACTION_MOVE && onRefresh != null && !refreshing
				&& ev.getY() - downY > touchSlop && atTop();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (onRefresh == null || refreshing)
			return false;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// The header grows at half the drag distance: a 300 px drag gives 150 px, and upward
			// drags clamp to 0.
			setHeaderHeight(Math.max(0, (int) (ev.getY() - downY) / 2));
			headerText.setText(headerHeight >= threshold() ? R.string.ptr_release
					: R.string.ptr_pull);
			header.findViewById(R.id.ptr_progress).setVisibility(GONE);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Released past the threshold, the header is held at exactly the threshold height
			// until onRefreshComplete.
			if (headerHeight >= threshold()) {
				refreshing = true;
				setHeaderHeight(threshold());
				headerText.setText(R.string.ptr_refreshing);
				header.findViewById(R.id.ptr_progress).setVisibility(VISIBLE);
				onRefresh.run();
			} else {
				setHeaderHeight(0);
			}
			return true;
		}
		return true;
	}

	public void onScroll(AbsListView view, int first, int visible, int total) {
		// total above the header and footer count means there are data rows; first + visible >=
		// total means the last row is on screen. This fires on each scroll callback there, so the
		// callee must ignore repeats, as BaseListController does while loading.
		if (loadMoreEnabled && total > list.getHeaderViewsCount() + list.getFooterViewsCount() && first + visible >= total)
			onLoadMore.run();
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
