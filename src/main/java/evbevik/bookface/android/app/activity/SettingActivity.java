/*
 * Settings screen that wires each row to its click listener and shows the current version. A
 * static checkVersion helper decides from a server PostModel whether to prompt for an update.
 * checkLatestVersion and clearData run SettingUpdateCallback and SettingLogoutCallback behind a
 * LoadingDialog. A result with request code 0 refreshes the version row, and code 3 asks
 * HomePageActivity to refresh.
 */
package evbevik.bookface.android.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.BaseActivity;
import evbevik.util.StringUtils;
import evbevik.framework.android.ui.TitleBarBuilder;
import evbevik.framework.android.ui.dialog.AlertDialogUtil;
import evbevik.framework.android.ui.dialog.LoadingDialog;
import evbevik.framework.android.util.VersionUtil;
import evbevik.framework.android.util.VersionUtil;
import evbevik.framework.model.PostModel;

/**
 * 设置页
 */
public class SettingActivity extends BaseActivity {

	public static void start(Context context) {
		context.startActivity(new Intent(context, SettingActivity.class));
	}

	/**
	 * Compares the server version with the installed one. If it is newer and the mobile version is
	 * also newer, the result is true. If only the version is newer and bokAvalible is true, it
	 * returns false without a dialog. Otherwise a dialog lists the UI flags numbered from 1, so
	 * flags a and b give the lines "1: a" and "2: b". When the server version is not newer, a
	 * toast appears unless silentMode is set.
	 */
	public static boolean checkVersion(final BaseActivity context,
			final PostModel returnModel, boolean bokAvalible, boolean silentMode) {
		boolean shouldUpdate = false;

		if (returnModel != null) {
			if (VersionUtil.compare(returnModel.getVersion(),
					VersionUtil.getVersionName(context)) > 0) {
				if (VersionUtil.compare(returnModel.getMobileVersion(),
						VersionUtil.getVersionName(context)) > 0) {
					shouldUpdate = true;
				} else if (bokAvalible) {
					return shouldUpdate;
				}

				StringBuffer updateFlagText = new StringBuffer();
				updateFlagText.append("");

				String[] updateFlags = returnModel.getUiFlags();
				for (int i = 0; i < updateFlags.length; i++) {
					updateFlagText.append((i + 1) + ": " + updateFlags[i]
							+ " \n");

				}

				AlertDialogUtil.showDialog(context, 0, "" + returnModel.getVersion(),
						updateFlagText.toString(), "", new String[] {},
						new UpdateDownloadCallback(context, returnModel));
			} else if (!silentMode) {
				context.showToast("已是最新版本。");
			}
		}
		return shouldUpdate;
	}

	/**
	 * When the app context has no version text, the row shows empty text and becomes clickable.
	 * Once a version is known, no listener is attached here.
	 */
	private void refreshVersion() {
		String latestVersion = getBookfaceAppContext()
				.getVersionInfo().getVersion();

		final TextView versionView = (TextView) findViewById(R.id.setting_version_text);
		if (StringUtils.isEmpty(latestVersion)) {
			versionView.setText("");
			findViewById(R.id.setting_version).setOnClickListener(
					new SettingVersionClickListener(this));
		} else {
			versionView.setText(latestVersion);
		}
	}

	final void checkLatestVersion() {
		new LoadingDialog(getActivity()).setMessage("正在检测最新版本...").execute(new SettingUpdateCallback(this));
	}

	final void clearData() {
		new LoadingDialog(this).setMessage("").execute(new SettingLogoutCallback(this));
	}

	protected void initViews() {
		new TitleBarBuilder(this).showBack(true).setTitle("").build();

		findViewById(R.id.setting_profile).setOnClickListener(new EditProfileClickListener(this));
		findViewById(R.id.setting_space).setOnClickListener(new PersonalSpaceClickListener(this));
		findViewById(R.id.setting_notifier).setOnClickListener(new SettingNotifierClickListener(this));
		findViewById(R.id.setting_bar).setOnClickListener(new SettingDrataZoClickListener(this));
		findViewById(R.id.setting_feedback).setOnClickListener(new SettingContactClickListener(this));

		findViewById(R.id.setting_guide).setOnClickListener(new GuideClickListener(this));
		findViewById(R.id.setting_bind).setOnClickListener(new SettingBindAccountClickListener(this));
		findViewById(R.id.setting_share).setOnClickListener(new SettingShareClickListener(this));
		findViewById(R.id.setting_logout).setOnClickListener(new SettingLogoutClickListener(this));

		refreshVersion();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Other request codes and non-OK results are only passed on to the parent.
		if (resultCode == RESULT_OK) {
			if (requestCode == 0) {
				refreshVersion();
			} else if (requestCode == 3) {
				HomePageActivity.requestRefresh();
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_setting);

		initViews();
	}
}
