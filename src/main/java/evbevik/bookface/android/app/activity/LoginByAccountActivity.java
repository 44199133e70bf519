/*
 * Account-and-password login screen. It hides the SNS login controls and sends the entered
 * credentials to a LoginHandler as message 1002, submitted through the title bar's right button.
 */
package evbevik.bookface.android.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.BaseActivity;
import evbevik.framework.android.ui.TitleBarBuilder;

public class LoginByAccountActivity extends BaseActivity {
	private LoginHandler uiHandler = new LoginHandler(this);

	/**
	 * @brief 跳转至使用账户登录界面
	 * @param fromWhere
	 *            从哪里跳过来的
	 */
	public static void start(BaseActivity fromWhere) {
		fromWhere.startActivity(new Intent(fromWhere,
				LoginByAccountActivity.class));
	}

	/**
	 * The credentials travel as the message object with what value 1002, for LoginHandler to
	 * process.
	 */
	void sendLoginRequest(String username, String password) {
		AccountLoginInfo credentials = new AccountLoginInfo(username, password);
		uiHandler.sendMessage(uiHandler.obtainMessage(
				1002, credentials));
	}

	protected void initViews() {
		new TitleBarBuilder(this).showBack(true).setTitle("使用帐号登陆").showRight(true)
				.setRightIcon(R.drawable.img_jia)
				.setRightClickListener(new AccountLoginSubmitListener(this)).build();

		// These views come from the shared login layout; this screen hides its social-login part.
		findViewById(R.id.text_snslogin).setVisibility(View.GONE);
		findViewById(R.id.button_sns_login).setVisibility(View.GONE);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_by_account);
		initViews();
	}

}
