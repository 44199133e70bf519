/*
 * Lets the user pick one of their own books for a caller that started it for a result. The cached
 * book list is copied, sorted with BookComparator and shown in a list. BookSelectItemListener
 * handles the pick.
 */
package evbevik.bookface.android.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.app.adapter.ShareBookAdapter;
import evbevik.bookface.android.app.books.ItemList;
import evbevik.framework.android.util.DisplayUtils;
import evbevik.framework.android.ui.TitleBarBuilder;

import java.util.Collections;

/**
 * @brief 选择一本书
 */
public class MyBookSelectorActivity extends BaseActivity {
	/**
	 * Sorts a new ItemList holding the same items, so the order of the list passed in stays
	 * unchanged.
	 */
	public static ItemList sortedCopy(ItemList myBooks) {
		ItemList stuff = new ItemList();
		stuff.getItems().addAll(myBooks.getItems());
		Collections.sort(stuff.getItems(),
				new BookComparator());
		return stuff;
	}

	/**
	 * @brief 进入书籍选择界面
	 */
	public static void startForResult(Activity fromWhere, int requestCode) {
		fromWhere.startActivityForResult(new Intent(fromWhere,
				MyBookSelectorActivity.class), requestCode);
	}

	protected void initViews() {
		new TitleBarBuilder(this).setTitle("选择一本书").showBack(true).build();
		findViewById(R.id.text_tips).setVisibility(
				View.GONE);

		// The same sorted copy feeds the adapter and the click listener, so row positions map to
		// the same books.
		ItemList books = sortedCopy(getBookfaceAppContext().getMyBookInfos());

		ShareBookAdapter adapter = new ShareBookAdapter(this, books, false);
		adapter.setCellSize(DisplayUtils.getScreenWidth(this), 5);
		ListView listview = (ListView) findViewById(R.id.list);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new BookSelectItemListener(
				this, books));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_list);
		initViews();
	}
}
