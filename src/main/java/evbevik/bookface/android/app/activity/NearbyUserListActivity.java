/*
 * Nearby-users list screen. It shows a titled list layout and runs NearbyUserLoadCallback behind a
 * loading dialog to fetch the data.
 */
package evbevik.bookface.android.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.BaseActivity;
import evbevik.framework.android.ui.TitleBarBuilder;
import evbevik.framework.android.ui.dialog.LoadingDialog;

/**
 * @brief 附近的人的列表
 */
public class NearbyUserListActivity extends BaseActivity {
	public static void start(Context context) {
		context.startActivity(new Intent(context, NearbyUserListActivity.class));
	}

	/**
	 * Empty hook, called from onCreate before initViews.
	 */
	protected void loadData() {
	}

	protected void initViews() {
		new TitleBarBuilder(this).showBack(true).setTitle("附近").build();
		findViewById(R.id.text_tips).setVisibility(View.GONE);

		// Loading starts when the views are set up and runs behind a dialog with a loading
		// message.
		new LoadingDialog(this).setMessage("正在加载...").execute(
				new NearbyUserLoadCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(View.inflate(this, R.layout.activity_main_list, null));
		loadData();
		initViews();
	}
}
