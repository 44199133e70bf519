/*
 * Screen listing exchangeable books from users in the same city. The title bar adds a search
 * button, and a dismissible tip shows until a stored setting marks it as seen.
 * ExchangableBookListLoader fills the pull-to-refresh list.
 */
package evbevik.bookface.android.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.BaseActivity;
import evbevik.framework.android.ui.TitleBarBuilder;
import evbevik.framework.android.ui.ViewBinder;
import evbevik.framework.android.ui.pulltorefresh.PullToRefreshListView;

/**
 * @brief 附近的人的换书清单的activity
 */
public class LocalExchangableUserBookListActivity extends BaseActivity {

	public static void start(Context context) {
		// An empty key starts the list without a filter value.
		startWithKey(context, "");
	}

	public static void startWithKey(Context context, String key) {
		Intent i = new Intent(context, LocalExchangableUserBookListActivity.class);
		i.putExtra("PARAM_KEY", key);
		context.startActivity(i);
	}

	private void initListView() {
		View aboutGroup = findViewById(R.id.group_about);
		// 设置aboutGroup的显示
		if (getBookfaceAppContext().getBoolean("_setting_iknow_about", false)) {
			aboutGroup.setVisibility(View.GONE);
		} else {
			ViewBinder.setText(findViewById(R.id.text_tips),
					"只要将您的书标记为‘可交换’即可加入该清单\n"
							+ "和您在同一城市的书友就可以看到该书");
			findViewById(R.id.btn_iknow).setOnClickListener(
					new KnowAboutDismissListener(this, aboutGroup));
			aboutGroup.setVisibility(View.VISIBLE);
		}

		PullToRefreshListView list = (PullToRefreshListView) findViewById(R.id.list);
		list.setBackgroundColor(getResources().getColor(R.color.white));
		ExchangableBookListLoader loader = new ExchangableBookListLoader(this, this, list);
		// The loader is initialised against the list before its first refresh loads data.
		loader.init();
		loader.refresh();
	}

	protected void initLayout() {
		initTitleBar();
		initListView();
	}

	/**
	 * Empty hook, called before initLayout in onCreate.
	 */
	protected void initListeners() {
	}

	/**
	 * Supplies the title text used by initTitleBar.
	 */
	protected String getPageTitle() {
		return "同城换书清单";
	}

	protected void initTitleBar() {
		this.anchorView = new TitleBarBuilder(this).showBack(true).setTitle(getPageTitle())
				.showRight(true).setRightIcon(R.drawable.btn_icon_sousuofang)
				.setRightClickListener(new SearchClickListener(this));
		this.anchorView.build();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_local_exchangable_list);
		initListeners();
		initLayout();
	}
}
