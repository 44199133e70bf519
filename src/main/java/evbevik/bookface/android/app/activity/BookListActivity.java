/*
 * Lists books found by a keyword, a category, or both, read from the intent extras that
 * startBookList writes. setupList builds the title from those extras, then hands the
 * pull-to-refresh list to a BookSearchListController set up with keyword and category, and starts
 * its first load. onCreate sets the layout before setupList so refresh_list can be found.
 */
package evbevik.bookface.android.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.app.books.BookCategories;
import evbevik.bookface.android.app.views.BookSearchListController;
import evbevik.framework.android.ui.TitleBarBuilder;
import evbevik.framework.android.ui.pulltorefresh.PullToRefreshListView;
import evbevik.util.StringUtils;

public class BookListActivity extends BaseActivity
{
	/**
	 * Passing -1 as type means no category, matching the default in getCategory.
	 */
	public static void startBookList(Context context, int type, String keyword)
	{
		Intent intent = new Intent(context, BookListActivity.class);
		intent.putExtra("PARAM_KEY", keyword);
		intent.putExtra("PARAM_CATEGORY", type);
		context.startActivity(intent);
	}

	public String getKeyword()
	{
		return getIntent().getStringExtra("PARAM_KEY");
	}

	public int getCategory()
	{
		return getIntent().getIntExtra("PARAM_CATEGORY", -1);
	}

	protected void setupList()
	{
		TitleBarBuilder titleBar = new TitleBarBuilder(this).showBack(true);
		// Category plus keyword gives the category name followed by the search phrase; category
		// alone adds a search button on the right; keyword alone gives a search-results title;
		// with neither, IllegalArgumentException is thrown.
		if (getCategory() != -1)
		{
			String category = BookCategories.getCategoryName(getCategory());
			if (!StringUtils.isEmpty(getKeyword()))
				category += " | '" + getKeyword() + "' 的搜索结果";
			else
				titleBar.showRight(true).setRightIcon(R.drawable.bg_icon_search2)
						.setRightClickListener(new BookListSearchClickListener(this));
			titleBar.setTitle(category);
		}
		else if (!StringUtils.isEmpty(getKeyword()))
		{
			titleBar.setTitle("'" + getKeyword() + "' 的搜索结果");
		}
		else
			throw new IllegalArgumentException();
		titleBar.build();

		PullToRefreshListView list = (PullToRefreshListView) this.findViewById(R.id.refresh_list);
		BookSearchListController search = new BookSearchListController(this, list);
		// Keyword may be null and type -1; both are set before init and refresh.
		search.setKeyword(getKeyword());
		search.setType(getCategory());
		search.init();
		search.refresh();

		// The item listener gets the controller, giving it access to the loaded rows.
		list.setOnItemClickListener(new BookListItemClickListener(this, search));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_book_list);
		setupList();
	}

}
