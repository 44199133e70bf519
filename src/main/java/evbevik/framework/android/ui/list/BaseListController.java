package evbevik.framework.android.ui.list;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.ListView;

import evbevik.framework.android.ui.pulltorefresh.PullToRefreshListView;

import java.util.List;

/**
 * Loads a list page by page into an adapter: refresh replaces from the first item, load-more
 * appends the next page, and a page shorter than getPageSize() ends the paging. loadData gets the
 * page index, from 0, as the server's paged methods take it. Pages are loaded on a worker thread
 * and handed over on the main thread.
 */
public abstract class BaseListController implements ListController {
	public Activity activity;
	/** True once a page arrived, or when initListView reported cached data. */
	protected boolean hasLoaded;
	protected boolean silent;
	/**
	 * Set and cleared on the main thread; one load at a time.
	 */
	protected boolean loading;
	private final PullToRefreshListView listView;
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * The page after the last one that arrived; it advances only on success.
	 */
	private int nextPage;
	private boolean hasMore = true;
	/**
	 * Whether the page being handed over came from refresh; read by onDataLoaded.
	 */
	private boolean refreshing;

	public BaseListController(Activity activity, PullToRefreshListView listView) {
		this.activity = activity;
		this.listView = listView;
	}

	/** Wires pull-to-refresh and load-more, sets up the list, then refreshes if refreshOnStart. */
	public void init() {
		if (isRefreshEnabled())
			listView.setOnRefreshListener(new Runnable() {
				public void run() {
					refresh();
				}
			});
		if (canLoadMore())
			listView.setOnLoadMoreListener(new Runnable() {
				public void run() {
					loadMore();
				}
			});
		// The adapter must exist before the first page arrives.
		hasLoaded = initListView(listView.getRefreshableView());
		if (refreshOnStart())
			refresh();
	}

	/**
	 * When refreshOnStart is true, init already started a load and this refresh is dropped.
	 */
	public void startLoading() {
		init();
		refresh();
	}

	/** Loads the first page again; ignored while a load runs. */
	public void refresh() {
		// A refresh asked for while a page is loading, including a load-more, is dropped.
		if (!loading)
			load(0, true);
	}

	void loadMore() {
		if (!loading && hasMore)
			load(nextPage, false);
	}

	private void load(final int page, final boolean refresh) {
		// Set before the thread starts, so repeated scroll callbacks are dropped.
		loading = true;
		// Read once, so hasMore compares against the size that was asked for.
		final int count = getPageSize();
		onLoadStart(page, count);
		new Thread() {
			public void run() {
				final List list = loadData(page, count);
				handler.post(new Runnable() {
					public void run() {
						loading = false;
						listView.onRefreshComplete();
						onPageLoaded(page, count);
						// A failed load keeps nextPage and hasLoaded, so a later load-more asks
						// for the same page.
						if (list != null) {
							// Set just before handing over, so an override of onDataLoaded sees
							// it.
							refreshing = refresh;
							onDataLoaded(list);
							hasLoaded = true;
							nextPage = page + 1;
						}
						// Example with 20 per page: 20 items leave paging on; 13, an empty list or
						// a failure end it until the next refresh.
						hasMore = list != null && list.size() >= count;
						// Also off when the subclass disables load-more.
						listView.setLoadMoreEnabled(hasMore && canLoadMore());
						onLoadFinished(page, count);
					}
				});
			}
		}.start();
	}

	/** Hands a loaded page to onRefreshed or onMoreLoaded. */
	protected void onDataLoaded(List list) {
		if (refreshing)
			onRefreshed(list);
		else
			onMoreLoaded(list);
	}

	protected int getPageSize() {
		return 20;
	}

	/** Runs on a worker thread; null means the load failed. */
	protected abstract List loadData(int page, int count);

	protected void onRefreshed(List list) {
	}

	protected void onMoreLoaded(List list) {
	}

	/** Sets the adapter; returns true when cached data is already shown. */
	protected abstract boolean initListView(ListView listView);

	protected boolean canLoadMore() {
		return true;
	}

	protected boolean isRefreshEnabled() {
		return true;
	}

	protected boolean refreshOnStart() {
		return false;
	}

	protected void onLoadStart(int page, int count) {
	}

	/** Called when a page arrived, before it is handed over. */
	protected void onPageLoaded(int page, int count) {
	}

	/** Called after a page was handed over. */
	protected void onLoadFinished(int page, int count) {
	}
}
