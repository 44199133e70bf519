package evbevik.bookface.android;

import evbevik.bookface.android.app.activity.Guide2Activity;
import evbevik.bookface.android.app.activity.HomePageActivity;
import evbevik.bookface.android.app.activity.LoginActivity;
import evbevik.bookface.android.app.activity.SettingActivity;
import evbevik.framework.android.ui.dialog.ActionCallback;

/**
 * Runs the login check off screen while the loading dialog is shown, then opens the next screen.
 */
class SplashCallback implements ActionCallback{

	/**
	 * Login state from checkLoginState; 0 means the stored login can be used.
	 */
	int loginState;
	final SplashActivity activity;
	private final long delayMillis;
	
	SplashCallback(SplashActivity activity, long delayMillis){
		this.activity = activity;
		this.delayMillis = delayMillis;
	}
	
	private void navigate(){
		switch(loginState){
		case 0:
			LoginActivity.loginWithStoredAccount(this.activity.getBookfaceApplication());
			HomePageActivity.start(this.activity);
			break;
		default:
			// Shows the guide only when showGuide is set and this is the first launch;
			// otherwise it goes to login.
			if(SplashActivity.showGuide && this.activity.getBookfaceApplication().isFirstLaunch()){
				Guide2Activity.start(this.activity);
			}else{
				LoginActivity.start(this.activity);
			}
		}
		// The splash always finishes so Back does not return to it.
		this.activity.finish();
	}
	
	@Override
	public void doInBackground() {
		long startTime = System.currentTimeMillis();
		// Start time is taken before the check, so the screen stays up for delayMillis in total.
		this.loginState = this.activity.getBookfaceApplication().checkLoginState();
		try {
			// Keep the splash screen up for the rest of the delay.
			Thread.sleep(this.delayMillis - (System.currentTimeMillis() - startTime));
		} catch (Exception e) {
		}
	}

	@Override
	public void onPostExecute() {
		// A true result means the redirect already opened a screen, so only the splash is closed.
		if(SettingActivity.checkVersion(activity, this.activity.getBookfaceApplication().getSession().getVersionInfo(), true, true)){
			this.activity.finish();
		}else{
			this.navigate();
		}
	}
}
