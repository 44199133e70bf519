/*
 * Message settings screen with three check boxes whose starting states come from the object that
 * the IM client's SDK helper returns. Each box's listener receives that same object together with
 * the views it needs.
 */
package evbevik.bookface.android.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;

import evbevik.bookface.android.R;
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

		CheckBox acceptMessageView = (CheckBox) findViewById(R.id.notifier_accept)
				.findViewById(R.id.checkBox);
		CheckBox soundView = (CheckBox) findViewById(R.id.notifier_sound).findViewById(
				R.id.checkBox);
		CheckBox vibrateView = (CheckBox) findViewById(R.id.notifier_vibrate).findViewById(
				R.id.checkBox);

		com.easemob.c.b.f setting = this.getBookfaceApplication().getImClient()
				.getSdkHelper().e();

		acceptMessageView.setChecked(setting.b());
		soundView.setChecked(setting.d());
		vibrateView.setChecked(setting.c());

		// Sound and vibrate can be changed only while accepting messages is checked. The switch
		// listener also receives both of those boxes.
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

		setContentView(R.layout.activity_setting_notifier);

		initViews();
	}
}
