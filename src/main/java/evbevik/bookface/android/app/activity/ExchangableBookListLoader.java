/*
 * Pull-to-refresh, paged list controller for books offered for exchange. initListView creates the
 * ItemList and the ShareBookAdapter that shares it. loadData fetches pages of 21 from the session
 * search for the screen's PARAM_KEY extra. onRefreshed replaces the list and onMoreLoaded appends
 * to it, each followed by notifyDataSetChanged. bookList and adapter exist only after
 * initListView, so it must run before any load result arrives.
 */
package evbevik.bookface.android.app.activity;

import android.app.Activity;
import android.widget.ListView;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.app.adapter.ShareBookAdapter;
import evbevik.bookface.android.app.books.ItemList;
import evbevik.framework.android.ui.list.BaseListController;
import evbevik.framework.android.ui.pulltorefresh.PullToRefreshListView;
import evbevik.framework.android.util.DisplayUtils;

import java.util.List;

class ExchangableBookListLoader extends BaseListController {
    public ExchangableBookListLoader(LocalExchangableUserBookListActivity localexchangableuserbooklistactivity, Activity activity1, PullToRefreshListView pulltorefreshlistview) {
        super(activity1, pulltorefreshlistview);
        // This activity field is separate from the base class's own activity; super.activity is
        // the second argument, cast to BaseActivity wherever session access is needed.
        activity = localexchangableuserbooklistactivity;
    }

    @Override
    protected void onMoreLoaded(List list) {
        bookList.addItems(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean initListView(ListView listview) {
        // The dimension is doubled to cover both sides. For example, 8px becomes 16px, so a
        // 1080px-wide screen leaves 1064px.
        int padding = activity.getResources().getDimensionPixelSize(R.dimen.book_list_padding) * 2;
        // Width left for the book grid after the side paddings
        int gridWidth = DisplayUtils.getScreenWidth(activity) - padding;
        bookList = new ItemList();
        adapter = new ShareBookAdapter((BaseActivity) super.activity, bookList, true);
        adapter.setCellSize(gridWidth, 5);
        adapter.setShowOwnerInfo(false);
        listview.setDivider(activity.getResources().getDrawable(R.drawable.sep_color));
        // Half-dip separator, converted to pixels for the current density.
        listview.setDividerHeight(DisplayUtils.dipToPx(activity, 0.5F));
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new BookItemClickListener(this));
        return false;
    }

    @Override
    protected List loadData(int start, int count) {
        // The search key is read from the screen's intent on every page, so all pages of one
        // screen use the same key.
        return ((BaseActivity) super.activity).getBookfaceApplication().getSession().searchExchangeableBooks(activity.getIntent().getStringExtra("PARAM_KEY"), start, count);
    }

    @Override
    protected void onRefreshed(List list) {
        // setItems replaces the contents, while onMoreLoaded's addItems appends; the adapter holds
        // this same ItemList, so notifying it is enough to redraw.
        bookList.setItems(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected boolean refreshOnStart() {
        return false;
    }

    @Override
    protected int getPageSize() {
        return 21;
    }

    final LocalExchangableUserBookListActivity activity;
    ShareBookAdapter adapter;
    private ItemList bookList;
}
