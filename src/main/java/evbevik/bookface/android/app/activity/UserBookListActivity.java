/*
 * Shows one user's book list in a pull-to-refresh list driven by UserBookListController. onCreate
 * inflates the layout from getLayoutId. readIntent must run before initViews, because the title
 * and the controller both use the user read there. getLayoutId, getTitleText, initTitleBar and
 * readIntent are protected, so subclasses can change the layout, the title or the extras.
 */
package evbevik.bookface.android.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.model.UserSummary;
import evbevik.util.StringUtils;
import evbevik.framework.android.ui.TitleBarBuilder;
import evbevik.framework.android.ui.pulltorefresh.PullToRefreshListView;

/**
 * 书架页面
 */
public class UserBookListActivity extends BaseActivity {
	protected UserSummary user;
	protected String key;

	/**
	 * An empty key keeps the title to the user's name alone.
	 */
	public static void start(Context context, UserSummary user) {
		start(context, user, "");
	}

	public static void start(Context context, UserSummary user, String key) {
		Intent intent = new Intent(context, UserBookListActivity.class);
		intent.putExtra("PARAM_OBJECT", user);
		intent.putExtra("PARAM_KEY", key);

		context.startActivity(intent);
	}

	private void initList() {
		final PullToRefreshListView refreshView = (PullToRefreshListView) findViewById(R.id.refresh_list);
		UserBookListController userFeedListController = new UserBookListController(
				this, this, refreshView, user);
		userFeedListController.init();
		userFeedListController.refresh();
	}

	protected int getLayoutId(){
		return R.layout.activity_book_list;
	}

	protected View contentView;

	protected void initViews() {
		initTitleBar();
		initList();
	}

	protected void readIntent() {
		// getExtras is non-null here because both start overloads put extras.
		user = (UserSummary) getIntent().getExtras().get("PARAM_OBJECT");
		key = getIntent().getStringExtra("PARAM_KEY");
	}
	
	/**
	 * A non-empty key is appended in quotes, so the key abc gives the name followed by /'abc'.
	 */
	protected String getTitleText(){
		return user.getName()
				+ ""
				+ (StringUtils.isEmpty(key) ? "" : ("/'" + key + "'"));
	}
	
	protected void initTitleBar(){
		TitleBarBuilder titleBarBuilder = new TitleBarBuilder(this)
		.showBack(true).setTitle(getTitleText());
		
		titleBarBuilder.showRight(true).setRightIcon(R.drawable.bg_icon_search2).setRightClickListener(
				new UserBookListSearchClickListener(this));
		
		titleBarBuilder.build();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		contentView = View.inflate(this, getLayoutId(), null);
		setContentView(contentView);
		
		readIntent();
		initViews();
	}
}
