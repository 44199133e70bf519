/*
 * Sets up the app when its process starts and holds the state the rest of the app shares. On
 * creation it installs a crash handler and then sets up the cache directory and the image loader.
 * It keeps the current ApiClient session. checkLoginState creates a session if needed and restores
 * it; when the restore returns 0, it saves the account data through CacheManager and preloads user
 * and book lists. UncaughtHandler reads the session field directly, and scheduleRestart and exit
 * end the process.
 */
package evbevik.bookface.android;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import evbevik.bookface.android.app.activity.LoginActivity;
import evbevik.bookface.android.app.helper.BannerLoader;
import evbevik.bookface.android.im.ImHelper;
import evbevik.bookface.android.remote.BookfaceApiClient;
import evbevik.bookface.api.ApiClient;
import evbevik.util.StringUtils;
import evbevik.framework.android.app.BaseApplication;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BookfaceApplication extends BaseApplication {
	
	public static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * scheduleRestart reopens this activity; the field is public, static and not final, so other
	 * code can change which screen a restart opens.
	 */
	public static Class<?> launcherClass = SplashActivity.class;
	
	/**
	 * Package-private so UncaughtHandler can read it. It stays null until checkLoginState or
	 * setSession assigns it, and the crash handler treats null as a reason to restart.
	 */
	ApiClient session;
	private ImHelper imClient = new ImHelper(this);
	
	/**
	 * The cast only works while the application context is this class; any other application type
	 * throws ClassCastException.
	 */
	public static BookfaceApplication getInstance(Context context) {
		return (BookfaceApplication)context.getApplicationContext();
	}
	
	private void setup() {
		// Installed before the cache and image loader setup, so a failure there already goes
		// through UncaughtHandler.
		installCrashHandler();
		
		super.initCacheDirectory();
		super.initImageLoader(this);
	}
	
	@Override
	protected String getAppDirName() {
		return "bookface";
	}

	// Closes the app and lets the alarm manager start the launcher activity again after the delay.
	public void scheduleRestart(long delay) {
		finishAllActivities();
		Intent intent = new Intent(this.getApplicationContext(), launcherClass);
		// FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0, so only the
		// newest restart fires.
		PendingIntent restartIntent = PendingIntent.getActivity(this.getApplicationContext(),
			    0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager mgr = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
		// RTC counts wall-clock time and does not wake the device; a delay of 1500 fires 1.5
		// seconds after now.
		mgr.set(AlarmManager.RTC, System.currentTimeMillis()+delay, restartIntent);
		exitApp();
	}
	
	public void setSession(ApiClient session) {
		this.session = session;
	}
	
	/**
	 * Needs a non-null session with an account. The banner is preloaded only when the share
	 * settings exist and carry a non-empty share user id.
	 */
	public void saveUserData() {
		ApiClient session = this.getSession();
		CacheManager manager = CacheManager.getInstance(this);
		manager.saveMe(session.getAccount().getUserInfo());
		manager.saveUserSettings(session.getUserSettings());
		manager.saveBDAddressInfo(session.getLocation());
		
		manager.saveAppConfigure(session.getShareSettings());
		if(session.getShareSettings()!=null && !StringUtils.isEmpty(session.getShareSettings().getShareUserId())){
			BannerLoader.preloadBanner(session.getShareSettings().getShareUserId());
		}
	}
	
	/**
	 * Creates a session if none exists; a login state of 0 means the stored login is usable and its
	 * data is saved and loaded.
	 */
	public int checkLoginState() {
		ApiClient session = this.getSession();
		if(session==null){
			session = new BookfaceApiClient(this.getApplicationContext());
			this.setSession(session);
		}
		
		// A nonzero state skips saving and loading and is only returned; the splash screen uses it
		// to choose the next screen.
		int loginState = session.restoreSession();
		if(loginState==0){
			saveUserData();
			
			LoginActivity.ensureUserLoaded(this);
			LoginActivity.ensureBookListLoaded(this);
		}
		return loginState;
	}
	
	public ApiClient getSession() {
		return this.session;
	}
	
	public ImHelper getImClient() {
		return imClient;
	}
	
	protected void installCrashHandler() {
		Thread.UncaughtExceptionHandler oldHandler = Thread.getDefaultUncaughtExceptionHandler();
		// The previous handler is kept so UncaughtHandler can pass crashes on to it once a session
		// exists.
		Thread.setDefaultUncaughtExceptionHandler(new UncaughtHandler(this, oldHandler));
	}
	
	@Override
	public void onCreate(){
		System.out.println("#################:"+this+","+new Date());
		super.onCreate();
		setup();
	}

	// Finishes every screen now and ends the process after the delay.
	public void exit(long delay) {
		finishAllActivities();
		// Posting to the main looper runs exitApp on the UI thread even when exit is called from
		// another thread. The reference fits Runnable only because exitApp is a static method with
		// no arguments.
		new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(BookfaceApplication::exitApp, delay);
	}
}
