/*
 * Lists places near the user or matching a keyword, and lets the user create a new one. initViews
 * builds the title bar, where the right icon starts creation and the left icon starts a search,
 * and then runs a search with an empty keyword. Text returned on request 0 becomes the title of a
 * new place, and text on request 1 becomes the search keyword. forSelect comes from the intent,
 * defaults to true and only changes the title here.
 */
package evbevik.bookface.android.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.app.adapter.BarListAdapter;
import evbevik.bookface.android.app.books.ShelfList;
import evbevik.bookface.model.GeoLocation;
import evbevik.bookface.model.Place;
import evbevik.util.StringUtils;
import evbevik.framework.android.ui.TitleBarBuilder;
import evbevik.framework.android.ui.dialog.LoadingDialog;

public class BarListActivity extends BaseActivity {
	ShelfList barList;
	BarListAdapter sectionAdapter;

	ListView barListView;

	// 为选择状态值为TRUE
	boolean forSelect = true;

	public static void start(Activity activity, boolean forSelect, int requestId) {
		Intent i = new Intent(activity, BarListActivity.class);
		i.putExtra("PARAM_FORSELECT", forSelect);
		activity.startActivityForResult(i, requestId);
	}

	/**
	 * Sorts the given list in place with DistanceComparator.
	 */
	void sortBars(List<Place> bars) {
		Collections.sort(bars, new DistanceComparator(this));
	}

	private void searchBars(String keyword) {
		// The hint view is hidden before loading and handed to BarListLoadTask to show again.
		View hintView = findViewById(R.id.bar_list_loading);
		hintView.setVisibility(View.GONE);
		// An empty keyword shows the nearby-search message, and any other keyword shows the
		// general one.
		new LoadingDialog(this).setMessage(StringUtils.isEmpty(keyword) ? "正在查找您附近的小组" : "正在查找小组")
				.execute(new BarListLoadTask(this, keyword, hintView));
	}

	/**
	 * The entered text becomes the new place's title. The id is 0 until the server assigns one,
	 * and the location fields come from the current location; without one nothing is created.
	 */
	private void createBar(String title) {
		GeoLocation ll = getBookfaceAppContext().getBDAddressInfo();
		if (ll == null) {
			showToast("定位失败:(");
			return;
		}
		Place bar = new Place();
		// The readable address is stored as the author and the location's full code as the
		// address.
		bar.setAuthor(ll.getAddress());
		bar.setCreatedAt(new Date());
		bar.setOwner(getBookfaceAppContext().getMe());
		bar.setId(0);

		bar.setAddress(ll.getFullCode());
		bar.setLatitude(ll.getLatitude());
		bar.setLabel("");
		bar.setLongitude(ll.getLongitude());
		bar.setCount(0);
		bar.setTitle(title);
		bar.setRating(0);
		bar.setBio("");

		new LoadingDialog(this).setMessage("正在创建").execute(new CreateBarTask(this, bar));
	}

	protected void initViews() {
		new TitleBarBuilder(this).showBack(true).setTitle(forSelect ? "选择" : "列表").showRight(true)
				.setRightIcon(R.drawable.newicon).setRightClickListener(new NewBarClickListener(this)).showBack(true)
				.setLeftIcon(R.drawable.search).setBackClickListener(new BarListSearchClickListener(this)).build();

		searchBars("");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (RESULT_OK == resultCode) {
			if (requestCode == 0) {
				createBar(data.getStringExtra("PARAM_TEXT"));
			} else if (requestCode == 1) {

				searchBars(data.getStringExtra("PARAM_TEXT"));
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.a_bar_list);
		// Read before initViews, because the title text depends on it.
		forSelect = getIntent().getBooleanExtra("PARAM_FORSELECT", true);
		initViews();
	}

}
