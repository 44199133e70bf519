/*
 * Topic list screen. The topic type from the Intent, 0 by default, feeds both the title and a
 * TopicListController bound to the pull-to-refresh list in the shared book list layout. onCreate
 * inflates that layout and sets the list background, then the controller is built, initialised and
 * refreshed.
 */
package evbevik.bookface.android.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.app.views.TopicListController;
import evbevik.framework.android.ui.TitleBarBuilder;
import evbevik.framework.android.ui.pulltorefresh.PullToRefreshListView;

/**
 * 话题列表
 */
public class TopicsActivity extends BaseActivity {

	public static void start(Context context, int topicType) {
		Intent intent = new Intent(context, TopicsActivity.class);
		intent.putExtra("PARAM_TYPE", topicType);

		context.startActivity(intent);
	}

	private String getTitleText() {
		return getIntent().getIntExtra("PARAM_TYPE",
				0) == 0 ? ""
				: "";
	}

	protected void initViews() {
		new TitleBarBuilder(this).setTitle(getTitleText()).showBack(true).build();

		PullToRefreshListView refreshView = (PullToRefreshListView) findViewById(R.id.refresh_list);
		TopicListController topicsFragment = new TopicListController(this,
				refreshView, getIntent().getIntExtra("PARAM_TYPE",
						0));
		topicsFragment.init();
		topicsFragment.refresh();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The view is inflated by hand so its background can be set before it becomes the content
		// view.
		View contentView = View.inflate(this, R.layout.activity_book_list, null);
		contentView.setBackgroundResource(R.color.list_background);
		setContentView(contentView);

		initViews();
	}
}
