/*
 * Drives a pull-to-refresh list of postings for one category and type through BaseListController's
 * hook methods. initListView shows the first page cached in the app context at once, or an empty
 * list when there is none, and creates the adapter. loadData asks the session for pages of ten;
 * onRefreshed replaces the shared data list and onMoreLoaded extends it, each then notifying the
 * adapter. Both hooks use data and adapter, which exist only after initListView. setClickListener
 * must be called before initListView, because the adapter receives the listener only there.
 */
package evbevik.bookface.android.posting.controller;

import android.app.Activity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.posting.adapter.PostingAdapter;
import evbevik.bookface.android.posting.model.PostingReplyList;
import evbevik.bookface.model.Listing;
import evbevik.bookface.model.UserSummary;
import evbevik.framework.android.ui.list.BaseListController;
import evbevik.framework.android.ui.pulltorefresh.PullToRefreshListView;

import java.util.Iterator;
import java.util.List;

public class PostListController extends BaseListController {
	/**
	 * Never reassigned in this class, so every search passes an empty keyword.
	 */
	private String keyword = "";
	private UserSummary currentUser;
	private PostingReplyList data;
	private PostingAdapter adapter;
	private View.OnClickListener clickListener;

	private int categoryId;
	private int typeId;
	private boolean showPinned;

	public PostListController(Activity activity,
			PullToRefreshListView listView, UserSummary currentUser,
			int categoryId, int typeId, boolean showPinned) {
		super(activity, listView);
		this.currentUser = currentUser;
		this.categoryId = categoryId;
		this.typeId = typeId;
		this.showPinned = showPinned;
	}

	private BaseActivity getHostActivity() {
		return (BaseActivity) activity;
	}

	public void setClickListener(android.view.View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	protected void onRefreshed(List list) {
		data.setItems(list);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected boolean isRefreshEnabled() {
		return true;
	}

	@Override
	protected boolean initListView(ListView listView) {
		// The return value tells the caller whether cached rows were shown. It is false when the
		// app context has no first page for this category and type; an empty PostingReplyList then
		// takes its place.
		boolean hasData = true;
		data = getHostActivity().getBookfaceAppContext().getFirstPagePostings(
				categoryId, typeId);
		if (data == null) {
			data = new PostingReplyList();
			hasData = false;
		}
		adapter = new PostingAdapter(getHostActivity(), data, currentUser,
				categoryId, typeId, showPinned);
		// The listener is handed over once here; a later setClickListener call does not reach the
		// adapter.
		adapter.setItemClickListener(clickListener);
		listView.setBackgroundColor(getHostActivity().getResources().getColor(
				R.color.background_gray));
		listView.setDividerHeight(0);
		listView.setAdapter(adapter);
		return hasData;
	}

	/**
	 * Loads a page of postings. On the first page the first entry with
	 * activity is moved to the top and the page is cached.
	 */
	@Override
	protected List loadData(int skip, int take) {
		// A null currentUser is sent as user id -1.
		List list = getHostActivity().getBookfaceApplication()
				.getSession().searchListings(keyword,
						currentUser == null ? -1 : currentUser.getId(), skip,
						take, categoryId, typeId);
		if (skip == 0 && list != null) {
			// Moves only the first listing with a positive activity count to index 0. For counts
			// [0, 2, 5] the order becomes the 2-item, then the 0-item, then the 5-item. The loop
			// breaks right after changing the list, so the iterator is never advanced over the
			// modified list.
			for (Iterator iterator = list.iterator(); iterator.hasNext();) {
				Listing listing = (Listing) iterator.next();
				if (listing.getActivityCount() > 0) {
					list.remove(listing);
					list.add(0, listing);
					break;
				}
			}

			// Only the first page is cached, and it is cached after the reorder, so a later
			// initListView starts with the same order.
			getHostActivity().getBookfaceAppContext().saveFirstPagePostings(categoryId,
					typeId, new PostingReplyList(list));
			return list;
		}
		return list;
	}

	@Override
	protected void onMoreLoaded(List list) {
		data.addItems(list);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected boolean canLoadMore() {
		// Returns true unconditionally, so this class never stops paging on its own.
		return true;
	}

	@Override
	protected int getPageSize() {
		// Page size of 10 sets the take passed to loadData.
		return 10;
	}

	public PostingReplyList getData() {
		return data;
	}

	public BaseAdapter getAdapter() {
		return adapter;
	}

}
