/*
 * Shows users in one of two modes. Mode 0 searches by keyword and sort order in pages of 20. Mode
 * 1 shows followed users, taken from the app context cache when present, or otherwise fetched once
 * and cached. Any other mode throws IllegalArgumentException during setup and loading.
 */
package evbevik.bookface.android.app.views;

import android.app.Activity;
import android.widget.ListView;

import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.app.adapter.UserListAdapter;
import evbevik.bookface.android.app.books.HistoryList;
import evbevik.framework.android.ui.list.BaseListController;
import evbevik.framework.android.ui.pulltorefresh.PullToRefreshListView;

import java.util.List;

public class UserListController extends BaseListController {
	private UserListAdapter adapter;

	/**
	 * Package-visible so that UserClickListener can read the clicked user.
	 */
	HistoryList list;

	private int mode;
	/**
	 * The defaults, -1 and an empty keyword, are passed to searchUsers unchanged when no setter is
	 * called.
	 */
	private int sortOrder = -1;

	private String keyword = "";

	public UserListController(Activity activity, PullToRefreshListView listView,
			int mode) {
		super(activity, listView);
		this.mode = mode;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	/**
	 * Mode 1 forbids paging, which matches canLoadMore.
	 */
	@Override
	protected void onMoreLoaded(List list) {
		if (mode == 1) {
			throw new IllegalStateException();
		}
		this.list.addItems(list);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected boolean canLoadMore() {
		return mode != 1;
	}

	@Override
	protected boolean initListView(ListView lv) {
		boolean flag = false;
		if (mode == 1) {
			list = getHostActivity().getBookfaceAppContext()
					.getFriends();
			if (list == null) {
				list = new HistoryList();
			} else {
				flag = true;
			}
		} else if (mode == 0) {
			list = new HistoryList();
		} else {
			throw new IllegalArgumentException();
		}
		adapter = new UserListAdapter(getHostActivity(), list);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new UserClickListener(this));
		return flag;
	}

	/**
	 * start and count are used only in mode 0. Mode 1 returns the cached friends' items when
	 * present, or else the session's full following list.
	 */
	@Override
	protected List loadData(int start, int count) {
		List list = null;
		if (mode == 0) {
			list = getHostActivity().getBookfaceApplication().getSession()
					.searchUsers(start, count, keyword, sortOrder);
		} else if (mode == 1) {
			HistoryList historyList = getHostActivity()
					.getBookfaceAppContext()
					.getFriends();
			list = historyList == null ? getHostActivity()
					.getBookfaceApplication().getSession().listFollowing()
					: historyList.getItems();
		} else {
			throw new IllegalArgumentException();
		}
		return list;
	}

	/**
	 * In mode 1 the list is saved to the cache only when none is stored, so the first fetch seeds
	 * the cache and later refreshes do not save again.
	 */
	@Override
	protected void onRefreshed(List page) {
		if (mode == 1) {
			list.setItems(page);
			if (getHostActivity().getBookfaceAppContext()
					.getFriends() == null) {
				getHostActivity().getBookfaceAppContext()
						.saveFriends(list);
			}
		} else {
			list.setItems(page);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Loads at start only in mode 1, and only when nothing is cached.
	 */
	@Override
	protected boolean refreshOnStart() {
		return mode == 1
				&& getHostActivity().getBookfaceAppContext()
						.getFriends() == null;
	}

	@Override
	protected int getPageSize() {
		return 20;
	}

	protected BaseActivity getHostActivity() {
		return (BaseActivity) activity;
	}
}
