/*
 * Edits a copy of the user's notification settings. onCreate makes the copy by serialising the
 * app's settings and parsing the JSON into a new NotificationSettings, so edits touch only the
 * copy. The check boxes and the bar_select row show the copy through refreshViews. Picking from
 * the list returns a Place with request code 0; its id becomes the badge count and the Place
 * becomes the sound. saveSettings runs DrataZoSaveCallback behind a LoadingDialog.
 */
package evbevik.bookface.android.app.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.model.NotificationSettings;
import evbevik.bookface.model.Place;
import evbevik.framework.android.ui.TitleBarBuilder;
import evbevik.framework.android.ui.ViewBinder;
import evbevik.framework.android.ui.dialog.LoadingDialog;

/**
 * 图书角设置页面
 */
public class SettingDrataZoActivity extends BaseActivity {
	/**
	 * startActivityForResult is used only when the context is an Activity and requestCode is zero
	 * or more; pass a negative code to start without a result.
	 */
	public static void start(Context context, boolean firstTimeSetting, int requestCode) {
		Intent intent = new Intent(context, SettingDrataZoActivity.class);
		intent.putExtra("PARAM_FIRSTTIMESETTING", firstTimeSetting);
		
		if(context instanceof Activity && requestCode>=0){
			((Activity)context).startActivityForResult(intent, requestCode);
		}else{
			context.startActivity(intent);
		}
	}
	
	final void confirmSave(){
		new AlertDialog.Builder(this)  
        .setTitle(getResources().getString(
				R.string.app_name))  
        .setMessage("您还没保存设置呢，要不要马上保存？")  
        .setPositiveButton("",  
                new DrataZoSaveDialogListener(this))  
        .setNegativeButton("",  
                new DrataZoDiscardDialogListener(this)).show(); 
	}

	final void saveSettings(){
		new LoadingDialog(this).setMessage("正在保存设置").execute(new DrataZoSaveCallback(this));
	}

	NotificationSettings settings;
	boolean firstTimeSetting;
	private void refreshViews() {
		((CheckBox) findViewById(R.id.vibrate_push).findViewById(R.id.checkBox))
				.setChecked(settings.isVibrateForPush());
		((CheckBox) findViewById(R.id.vibrate_background).findViewById(R.id.checkBox))
				.setChecked(settings.isVibrateWhenBackground());
		// The row shows the sound title only when the badge count is positive, and empty text
		// otherwise.
		String soundContent = settings != null && settings.getBadgeCount() > 0 ? settings.getSound().getTitle() : "";
		ViewBinder.setText(findViewById(R.id.bar_select).findViewById(R.id.content), soundContent);
	}

	protected void initViews() {
		new TitleBarBuilder(this).setTitle("").showBack(true).setBackClickListener(new DrataZoBackClickListener(this))
		.showRight(true)
		.setRightIcon(R.drawable.bg_std_icon_gougou)
		.setRightClickListener(new DrataZoSaveClickListener(this)).build();

		findViewById(R.id.bar_select).setOnClickListener(new DrataZoListClickListener(this));

		findViewById(R.id.vibrate_push).findViewById(R.id.checkBox)
				.setOnClickListener(new DrataZoFlagClickListener(this));

		findViewById(R.id.vibrate_background).findViewById(R.id.checkBox)
				.setOnClickListener(new DrataZoModeClickListener(this));
		
		refreshViews();
		
		// On first-time setup, the list opens at once through a simulated click on the row.
		if(firstTimeSetting){
			findViewById(R.id.bar_select).performClick();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK && requestCode == 0) {
			Place sound = (Place) data.getExtras().get(
					"PARAM_OBJECT");
			settings.setBadgeCount(sound.getId());
			settings.setSound(sound);

			refreshViews();
		}

		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onBackPressed(){
		// During first-time setup, once a selection gives a badge count above zero, back asks
		// whether to save instead of leaving.
		if(firstTimeSetting && settings.getBadgeCount() > 0){
			confirmSave();
		}else{
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		settings = (NotificationSettings) new NotificationSettings().fromJson(
				getBookfaceAppContext().getUserSettings().serialize());
		setContentView(R.layout.activity_setting_dratazo);
		
		this.firstTimeSetting = getIntent().getBooleanExtra("PARAM_FIRSTTIMESETTING", false);
		
		initViews();
	}
}
