package evbevik.bookface.android.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;

import evbevik.bookface.android.app.BaseActivity;
import evbevik.framework.android.ui.TitleBarBuilder;

/**
 * 消息设置
 */
public class SettingNotifierActivity extends BaseActivity {

	public static void start(Context context) {
		context.startActivity(new Intent(context, SettingNotifierActivity.class));
	}

	protected void initViews() {
		new TitleBarBuilder(this).showBack(true).setTitle("").build();

		CheckBox acceptMessageView = (CheckBox) findViewById(2131230953)
				.findViewById(2131230817);
		CheckBox soundView = (CheckBox) findViewById(2131230954).findViewById(
				2131230817);
		CheckBox vibrateView = (CheckBox) findViewById(2131230955).findViewById(
				2131230817);

		com.easemob.c.b.f setting = this.getBookfaceApplication().getImClient()
				.getChatManager().e();

		acceptMessageView.setChecked(setting.b());
		soundView.setChecked(setting.d());
		vibrateView.setChecked(setting.c());

		soundView.setEnabled(acceptMessageView.isChecked());
		vibrateView.setEnabled(acceptMessageView.isChecked());

		acceptMessageView.setOnClickListener(new NotifierSwitchClickListener(this,
				setting, acceptMessageView, soundView, vibrateView));

		soundView.setOnClickListener(new NotifierSoundClickListener(this, setting, soundView));

		vibrateView.setOnClickListener(new NotifierVibrateClickListener(this, setting, vibrateView));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(2130903110);

		initViews();
	}
}
