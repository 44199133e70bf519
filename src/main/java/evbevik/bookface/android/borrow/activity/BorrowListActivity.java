/*
 * Lists the user's borrow orders in a pull-to-refresh list, with mode 0 for books borrowed and 1
 * for books lent, read once from the intent. BorrowPageList loads pages for that mode and a
 * keyword. The filter button opens a checklist of statuses, and the checked ones become the
 * keyword that reloads the list. Tapping a row opens that order's detail screen.
 */
package evbevik.bookface.android.borrow.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.app.activity.CheckItem;
import evbevik.bookface.android.app.activity.CheckListActivity;
import evbevik.bookface.android.app.activity.SimpleCheckItem;
import evbevik.bookface.android.borrow.list2.BorrowPageList;
import evbevik.framework.android.ui.TitleBarBuilder;
import evbevik.framework.android.ui.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class BorrowListActivity
		extends BaseActivity {
	public static void startBorrowed(Context c) {
		Intent i = new Intent(c, BorrowListActivity.class);
		i.putExtra("PARAM_MODE", 0);
		c.startActivity(i);
	}

	public static void startLent(Context c) {
		Intent i = new Intent(c, BorrowListActivity.class);
		i.putExtra("PARAM_MODE", 1);
		c.startActivity(i);
	}

	private int          mode;
	BorrowPageList listLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View v = View.inflate(this, R.layout.activity_refresh_list, null);
		setContentView(v);
		readMode();
		initView();
	}

	private void readMode() {
		Intent i = getIntent();
		// A missing mode defaults to 0, the borrowed list.
		mode = i.getIntExtra("PARAM_MODE", 0);
	}

	private String getTitleText() {
		return mode == 0 ? "我的借书记录" : "我的借出记录";
	}

	protected void initView() {
		new TitleBarBuilder(this).setTitle(getTitleText()).showBack(true)
		                         .showRight(true).setRightIcon(R.drawable.check_more)
		                         .setRightClickListener(new FilterClickListener(this)).build();

		PullToRefreshListView ptrlv = (PullToRefreshListView) findViewById(R.id.lv_generic_list);
		// listLoader is assigned here, before ItemClickListener or a filter result can read it.
		listLoader = new BorrowPageList(this, ptrlv, mode);
		listLoader.init();
		listLoader.refresh();

		ptrlv.setOnItemClickListener(new ItemClickListener(this));
	}

	final void showFilterDialog() {
		ArrayList items = buildStatusItems();
		CheckListActivity.start(this, "设置显示状态", "", items, items.size(), 0);
	}

	private static ArrayList buildStatusItems() {
		ArrayList items = new ArrayList();
		// The third arguments match the status codes 0 to 4 that BorrowActivity shows; cancelled
		// (255) has no entry.
		items.add(new SimpleCheckItem(1, "已提交申请，等待同意", "0",
		                              ""));
		items.add(new SimpleCheckItem(16, "借出人同意借出", "1", ""));
		items.add(new SimpleCheckItem(256, "借出人拒绝借出", "2", ""));
		items.add(new SimpleCheckItem(4096, "借书人已收到书", "3", ""));
		items.add(new SimpleCheckItem(65536, "书已归还给借出人", "4", ""));
		return items;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 0: // status filter chosen
					List<CheckItem> items = (List<CheckItem>) data.getExtras().get("PARAM_CHECKITEMS");
					String status = "";
					// The subtitles of checked items are joined, each followed by a comma, e.g.
					// subtitles "0" and "3" give "0,3,". Nothing checked gives an empty keyword.
					for (CheckItem item : items) {
						if (item.isChecked()) {
							status += item.getSubtitle() + ",";
						}
					}

					String old = listLoader.getKeyword();
					// The list reloads only when the keyword changed, so confirming the same
					// selection sends no request.
					if (!status.equals(old)) {
						listLoader.setKeyword(status);
						listLoader.refresh();
					}
					break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
