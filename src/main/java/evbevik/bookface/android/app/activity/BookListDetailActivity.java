/*
 * Shows one shelf's detail list. onCreate reads the shelf id and an expected last-update time from
 * the launching intent. loadDetail then shows any shelf cached in the app context at once, and
 * starts a reload under a loading dialog when nothing is cached or the cached update time differs.
 * showBookDetail is package-visible, so other classes in this package can hand it a shelf.
 */
package evbevik.bookface.android.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.R;
import evbevik.bookface.model.Shelf;
import evbevik.framework.android.ui.TitleBarBuilder;
import evbevik.framework.android.ui.dialog.LoadingDialog;

public class BookListDetailActivity extends BaseActivity {

	/**
	 * Holds -1 when the intent carries no PARAM_ID.
	 */
	private int bookId;
	/**
	 * Defaults to 0 when the extra is absent, so any cached shelf whose update time is not exactly
	 * the epoch is reloaded.
	 */
	private long lastUpdatedTime = 0;
	
	private void fetchBookDetail(int bookId) {
		
		new LoadingDialog(this).setMessage("正在加载...").execute(new BookListDetailLoadCallback(this, bookId));
		
	}

	void showBookDetail(Shelf shelf) {
		
		// Each call sets a new adapter and click listener, so a later call with fetched data
		// replaces what the cached copy showed.
		ListView list = (ListView) findViewById(R.id.sub_book_list_listview);
		list.setDividerHeight(0);
		list.setAdapter(new BookListDetailAdapter(this, shelf));
		list.setOnItemClickListener(new BookListDetailItemClickListener(this, shelf));
	}
	
	protected void readIntentParams() {
		
		bookId = getIntent().getIntExtra("PARAM_ID", -1);
		lastUpdatedTime = getIntent().getLongExtra("PARAM_lastestUpdatedTime", 0);

	}

	protected void loadDetail() {
		
		new TitleBarBuilder(this).setTitle("详情").showBack(true).build();
		findViewById(R.id.sub_book_list_header_info).setVisibility(View.GONE);
		
		Shelf shelf = getBookfaceAppContext().getBookList(bookId);
		// The cached copy is drawn before the reload starts, so the list is never empty while a
		// stale copy exists.
		if(shelf != null) {
			showBookDetail(shelf);
			// the cached copy is outdated, reload it
			if(shelf.getLastUpdatedAt().getTime() != lastUpdatedTime) {
				fetchBookDetail(bookId);
			}
		} else {
			fetchBookDetail(bookId);
		}
		

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sub_book_list);
		
		readIntentParams();
		loadDetail();
	}

}
