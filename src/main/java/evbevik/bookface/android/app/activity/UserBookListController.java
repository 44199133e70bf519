/*
 * Paged list controller for one user's books that match the activity's search key. initListView
 * builds the item list and adapter. loadData fetches a page from the session, onRefreshed replaces
 * the items and onMoreLoaded appends them, each followed by an adapter refresh. The adapter field
 * is read by UserBookListItemClickListener to map row clicks to books.
 */
package evbevik.bookface.android.app.activity;

import android.app.Activity;
import android.widget.ListView;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.app.adapter.ShareBookAdapter;
import evbevik.bookface.android.app.books.ItemList;
import evbevik.bookface.model.UserSummary;
import evbevik.framework.android.util.DisplayUtils;
import evbevik.framework.android.ui.list.BaseListController;
import evbevik.framework.android.ui.pulltorefresh.PullToRefreshListView;

import java.util.List;

class UserBookListController extends BaseListController
{
  ShareBookAdapter adapter;
  /**
   * Created in initListView; the refresh and load-more handlers assume that has already run.
   */
  private ItemList itemList;
  final UserBookListActivity listActivity;
  private UserSummary user;

  public UserBookListController(UserBookListActivity listActivity, Activity activity, PullToRefreshListView listView, UserSummary user)
  {
    super(activity, listView);
    this.listActivity = listActivity;
    this.user = user;
  }

  @Override
  protected void onMoreLoaded(List list)
  {
    this.itemList.addItems(list);
    this.adapter.notifyDataSetChanged();
  }

  @Override
  protected boolean canLoadMore()
  {
    // Load-more is always offered; no end-of-list check is made here.
    return true;
  }

  @Override
  protected boolean initListView(ListView listView)
  {
    // Cell width is the screen width minus padding on both sides. For example, a 1080 px screen
    // with 16 px padding gives 1080 - 32 = 1048.
    int margin = this.listActivity.getResources().getDimensionPixelSize(R.dimen.book_list_padding) * 2;
    int width = DisplayUtils.getScreenWidth(this.listActivity) - margin;
    this.itemList = new ItemList();
    this.adapter = new ShareBookAdapter((BaseActivity)this.activity, this.itemList, false);
    this.adapter.setCellSize(width, 5);
    listView.setAdapter(this.adapter);
    listView.setOnItemClickListener(new UserBookListItemClickListener(this));
    return false;
  }

  @Override
  protected List loadData(int start, int count)
  {
    // Reads listActivity.key on each call, so a changed key applies to the next page fetched.
    return ((BaseActivity)this.activity).getBookfaceApplication().getSession().searchUserBooks(this.user.getId(), this.listActivity.key, start, count);
  }

  @Override
  protected void onRefreshed(List list)
  {
    this.itemList.setItems(list);
    this.adapter.notifyDataSetChanged();
  }

  @Override
  protected boolean refreshOnStart()
  {
    // The list is not refreshed automatically when it starts.
    return false;
  }

  @Override
  protected int getPageSize()
  {
    // Each page asks for 21 items.
    return 21;
  }
}
