/*
 * Shows recently active users in a pull-to-refresh list. onCreate sets the shared book-list
 * layout, then initUserList builds the title bar, whose right button goes to
 * UsersRecentlySwitchClickListener, and starts a UsersRecentlyPagingLoader with init followed by
 * refresh.
 */
package evbevik.bookface.android.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.app.views.TimelineListController;
import evbevik.framework.android.ui.TitleBarBuilder;
import evbevik.framework.android.ui.pulltorefresh.PullToRefreshListView;

public class BookListByUsersRecentlyActivity extends BaseActivity
{
	public static void startRecentUsers(Context context)
	{
		Intent intent = new Intent(context, BookListByUsersRecentlyActivity.class);
		context.startActivity(intent);
	}

	protected void initUserList()
	{
		new TitleBarBuilder(this).setTitle("书友列表").showBack(true).showRight(true).setRightIcon(R.drawable.bg_icon_categorize)
			.setRightClickListener(new UsersRecentlySwitchClickListener(this)).build();
		PullToRefreshListView list = (PullToRefreshListView) this.findViewById(R.id.refresh_list);
		// The background goes on the list itself here, whereas the category screen sets it on the
		// whole content view.
		list.setBackgroundResource(R.color.list_background);

		TimelineListController loder = new UsersRecentlyPagingLoader(this, this, list, true);
		loder.init();
		loder.refresh();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_book_list);
		initUserList();
	}
}
