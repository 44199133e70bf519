/*
 * Shows the splash layout: a banner animated from scale 1.0 to 1.2, using the cached banner image
 * if there is one, plus the version name and a custom font on the logo. On creation it starts
 * KeeperService, then runs SplashCallback inside a loading dialog. The callback checks the login
 * state in the background, waits out the rest of the 2000 ms delay, then either handles a version
 * check or opens the next screen, finishing this activity.
 */
package evbevik.bookface.android;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.app.helper.BannerLoader;
import evbevik.bookface.android.app.helper.FontLoader;
import evbevik.bookface.android.app.service.KeeperService;
import evbevik.framework.android.ui.ViewBinder;
import evbevik.framework.android.ui.dialog.LoadingDialog;
import evbevik.framework.android.util.AnimUtils;
import evbevik.framework.android.util.VersionUtil;

public class SplashActivity extends BaseActivity{

	private static long DELAY_MILLIS = 2000L;
	/**
	 * SplashCallback reads this flag; while it is false, the guide is never shown and a stored
	 * login failure always leads to the login screen.
	 */
	static boolean showGuide = false;
	
	private void startDelayedNavigation(long delayMillis){
		// Not cancelable, so the user cannot dismiss the dialog before navigation happens.
		new LoadingDialog(this).setCancelable(false).execute(new SplashCallback(this, delayMillis));
	}
	
	public static void start(Context context) {
		Intent starter = new Intent(context, SplashActivity.class);
		context.startActivity(starter);
	}
	
	protected void initViews() {
		this.setContentView(R.layout.activity_splash);
		ImageView banner = this.findViewById(R.id.iv_banner);
		
		AnimUtils.scale(this, banner, 1.0f, 1.2f);
		
		Drawable cachedBanner = BannerLoader.getCachedBanner(this);
		// Without a cached banner, the image set in the layout stays.
		if(cachedBanner!=null){
			banner.setImageDrawable(cachedBanner);
		}
		
		ViewBinder.setText(this.findViewById(R.id.tv_version_name), "v"+VersionUtil.getVersionName(this));
		FontLoader.applyFont(this, this.findViewById(R.id.splash_logo), "hkwawa");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		KeeperService.start(this);
		initViews();
		
		startDelayedNavigation(DELAY_MILLIS);
	}
}
