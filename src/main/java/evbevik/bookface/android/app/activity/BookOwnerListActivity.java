/*
 * Lists people who have a given book, split across three tab pages. start packs the ISBN, the ISBN
 * text and the book id into the intent. onCreate sets the layout, and initOwnerTabs titles the
 * three pages, hides their progress views and starts a search under a loading dialog. showOwners
 * fills tab 1 from the collection's items, tab 2 from its authors and tab 3 from its members. The
 * getters re-read the intent on each call.
 */
package evbevik.bookface.android.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.R;
import evbevik.bookface.android.app.adapter.NearbyUserAdapter;
import evbevik.bookface.android.app.adapter.UserListAdapter;
import evbevik.bookface.android.app.books.FavoriteList;
import evbevik.bookface.android.app.books.HistoryList;
import evbevik.bookface.model.Collection;
import evbevik.framework.android.ui.TitleBarBuilder;
import evbevik.framework.android.ui.ViewBinder;
import evbevik.framework.android.ui.dialog.LoadingDialog;

public class BookOwnerListActivity extends BaseActivity {

	/**
	 * With a positive bookId both ISBN strings are sent empty, so the id alone identifies the
	 * book. For example, start(ctx, isbn, text, 42) sends "", "" and 42, while a bookId of 0 or
	 * less passes both ISBN values through unchanged.
	 */
	public static void start(Context hostActivity, String isbn13, String isbn13Text,
			int bookId) {
		if (bookId > 0) {
			isbn13 = "";
			isbn13Text = "";
		}
		Intent intent = new Intent(hostActivity, BookOwnerListActivity.class);
		intent.putExtra("KEY_ISBN13", isbn13 );
		intent.putExtra("KEY_ISBN13_TEXT", isbn13Text);
		intent.putExtra("KEY_BOOKID", bookId);
		hostActivity.startActivity(intent);
	}

	/**
	 * Every row is built by asking the adapter for a view with no recycled view and no parent,
	 * then appended to the tab's LinearLayout. All entries are therefore inflated at once rather
	 * than recycled while scrolling.
	 */
	private void showOwnerList(View container, List shelf) {

		View shortTip = container.findViewById(R.id.book_short_tip);
		View uiMoreButton = shortTip.findViewById(R.id.btn_more);
		// The more button appears only for six or more entries: 5 entries give GONE, 6 give
		// VISIBLE.
		uiMoreButton.setVisibility((shelf.size() < 6) ? View.GONE: View.VISIBLE);

		LinearLayout contianer = (LinearLayout) container.findViewById(R.id.layout_content);
		UserListAdapter adapter = new UserListAdapter(this, new HistoryList(
				shelf));
		adapter.setShowFollowButton(false);
		for (int i = 0; i < adapter.getCount(); i++) {
			View v = adapter.getView(i, null, null);
			v.setBackgroundResource(R.drawable.item_normal_selector);
			// Each listener receives the whole list plus the row index, so it can look up the
			// clicked entry itself.
			v.setOnClickListener(new BookOwnerClickListener(this, shelf, i));
			contianer.addView(v);
		}

	}
	
	

	/**
	 * The tab ids here must match the title order set in initOwnerTabs.
	 */
	void showOwners(Collection serverData) {
		showOwnerList(findViewById(R.id.book_tab_1), serverData.getItems());
		showFriendList(findViewById(R.id.book_tab_2), serverData.getAuthors());
		showOwnerList(findViewById(R.id.book_tab_3), serverData.getMembers());
	}
	
	/**
	 * Follows the same layout as showOwnerList, but rows come from a NearbyUserAdapter over a
	 * FavoriteList and get neither the item selector background nor a click listener.
	 */
	private void showFriendList(View container, List authors) {
		View shortTip = container.findViewById(R.id.book_short_tip);
		View uiMoreButton = shortTip.findViewById(R.id.btn_more);
		uiMoreButton.setVisibility((authors.size() < 6) ? View.GONE: View.VISIBLE);

		LinearLayout contianer = (LinearLayout) container.findViewById(R.id.layout_content);
		NearbyUserAdapter adapter = new NearbyUserAdapter(this, new FavoriteList(
				authors));
		for (int i = 0; i < adapter.getCount(); i++) {
			contianer.addView(adapter.getView(i, null, null));
		}
		
	}

	private void searchOwners() {
		new LoadingDialog(this).setMessage("正在查找...").execute(new BookOwnerLoadCallback(this));
	}
	
	protected String getIsbn13() {
		return getIntent().getStringExtra("KEY_ISBN13");
	}
	
	protected String getIsbn13Text() {
		return getIntent().getStringExtra("KEY_ISBN13_TEXT");
	}
	
	protected int getBookId() {
		// Returns -1 when the intent has no book id.
		return getIntent().getIntExtra("KEY_BOOKID", -1);
	}

	protected void initOwnerTabs() {
		
		new TitleBarBuilder(this).showBack(true).setTitle("有这本书的人").build();
			
		String[] titles = {"朋友们", "附近的人", "其它" };
		int[] pageNames = { R.id.book_tab_1, R.id.book_tab_2,
				R.id.book_tab_3 };
		// Each page id must resolve to a LinearLayout that contains a progress_view and a
		// tab_header holding a tvTip, or findViewById returns null and the chained calls throw.
		for (int i = 0; i < pageNames.length; i++) {

			LinearLayout page = (LinearLayout) findViewById(pageNames[i]);
			page.findViewById(R.id.progress_view).setVisibility(View.GONE);

			{
				View vTitle = page.findViewById(
						R.id.tab_header).findViewById(R.id.tvTip);
				ViewBinder.setText(vTitle, titles[i]);
			}

		}

		// The search starts only after every tab header has been prepared.
		searchOwners();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_book_owner);

		initOwnerTabs();
		
	}
	
	

}
