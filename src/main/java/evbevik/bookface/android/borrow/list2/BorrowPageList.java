/*
 * Pull-to-refresh controller for the signed-in user's orders. loadData asks the session for one
 * page, using my id, the mode, the keyword and the start and count it is given. A refresh replaces
 * the model's contents and a load-more appends to them. The model is the adapter's data source, so
 * each change only needs notifyDataSetChanged.
 */
package evbevik.bookface.android.borrow.list2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.borrow.activity.BorrowActivity;
import evbevik.bookface.android.borrow.activity.BorrowListActivity;
import evbevik.bookface.model.Order;
import evbevik.framework.android.adapter.BaseListAdapter;
import evbevik.framework.android.model.ArrayListModel;
import evbevik.framework.android.ui.list.BaseListController;
import evbevik.framework.android.ui.pulltorefresh.PullToRefreshListView;

import java.util.List;

/**
 * My orders: mode 0 the books I borrowed, mode 1 the books I lent; the keyword is the status
 * filter, e.g. "0,3," ("" = all).
 */
public class BorrowPageList extends BaseListController {
	/**
	 * This stays the same object for the controller's life, because the adapter reads it as its
	 * data source.
	 */
	private final ArrayListModel list = new ArrayListModel();
	private BaseListAdapter adapter;

	private int mode;

	private String keyword = "";

	public BorrowPageList(BorrowListActivity activity, PullToRefreshListView listView,
			int mode) {
		super(activity, listView);
		this.mode = mode;
	}

	public String getKeyword() {
		return keyword;
	}

	/**
	 * loadData reads the keyword on every call, so a new filter only shows after the next refresh
	 * or load.
	 */
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public BaseListAdapter getAdapter() {
		return adapter;
	}

	@Override
	protected boolean initListView(ListView lv) {
		adapter = new BaseListAdapter() {
			{
				dataSource = list;
			}

			@Override
			public View getView(int pos, View convertView, ViewGroup parent) {
				// The row buttons expect a BorrowActivity, so the list shows no actions.
				return BorrowActivity.getView(convertView, getHostActivity(), (Order) list.get(pos), false);
			}
		};
		lv.setAdapter(adapter);
		return false;
	}

	@Override
	protected List loadData(int start, int count) {
		// The page window comes from the base controller. For example, start 20 with count 20 asks
		// for the third page of 20.
		return getHostActivity().getBookfaceApplication().getSession().listOrders(
				getHostActivity().getBookfaceAppContext().getMe().getId(), mode, keyword, start, count);
	}

	@Override
	protected void onRefreshed(List list1) {
		// setItems clears the model and refills the same list, so the adapter still holds the
		// object it renders.
		list.setItems(list1);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onMoreLoaded(List list1) {
		list.addItems(list1);
		adapter.notifyDataSetChanged();
	}

	protected BaseActivity getHostActivity() {
		// The activity field comes from BaseListController; it is cast because the session and app
		// context are only reached through BaseActivity.
		return (BaseActivity) activity;
	}
}
