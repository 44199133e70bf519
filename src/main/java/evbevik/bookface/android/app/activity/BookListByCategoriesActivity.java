/*
 * Shows books browsed by category in a pull-to-refresh list. onCreate inflates the shared
 * book-list layout, gives it the list background and sets it, then initCategoryList builds the
 * title bar, whose right button goes to CategoriesSwitchClickListener, and starts a
 * CategoriesPagingLoader with init followed by refresh.
 */
package evbevik.bookface.android.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.app.views.UserShelfListController;
import evbevik.framework.android.ui.TitleBarBuilder;
import evbevik.framework.android.ui.pulltorefresh.PullToRefreshListView;

public class BookListByCategoriesActivity extends BaseActivity
{
	private void initCategoryList()
	{
		new TitleBarBuilder(this).showBack(true).setTitle("分类浏览")
				.showRight(true).setRightIcon(R.drawable.bg_icon_users)
				.setRightClickListener(new CategoriesSwitchClickListener(this))
				.build();
		PullToRefreshListView list = (PullToRefreshListView) this.findViewById(R.id.refresh_list);

		// The activity is passed twice, once as context and once as the loader's second argument.
		UserShelfListController loder = new CategoriesPagingLoader(this, this, list);
		loder.init();
		loder.refresh();
	}

	public static void startCategories(Context context)
	{
		Intent intent = new Intent(context, BookListByCategoriesActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		View contentView = View.inflate(this, R.layout.activity_book_list, null);
		contentView.setBackgroundResource(R.color.list_background);
		setContentView(contentView);
		initCategoryList();
	}
}
