package evbevik.bookface.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import evbevik.bookface.android.app.activity.HomePageActivity;
import evbevik.bookface.android.app.activity.LoginActivity;
import evbevik.bookface.android.app.activity.LoginByAccountActivity;
import evbevik.bookface.android.remote.BookfaceApiClient;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.BookServer;

/**
 * Test helper: runs the stand-in server in-process, points every address of the app at it, signs
 * users in through the app's own account login, and waits for the app's background work.
 */
public final class StandIn {

	public static BookServer server;

	public static BookServer start() throws Exception {
		// the cache is a process-wide singleton: each test starts from a fresh install
		CacheManager.getInstance(RuntimeEnvironment.getApplication()).clear();
		// Port 0 lets the system pick a free port; the server reports the one it got.
		server = BookServer.start(0);
		String base = "http://127.0.0.1:" + server.port();
		// Set before any screen is built, so the first request already goes to the local server.
		BookfaceApiClient.apiUrl = base + "/BFb/api";
		BookfaceApiClient.uploadUrl = base + "/BFb/uf";
		// The app's other clients read these addresses by property name; all point at the same
		// local server.
		System.setProperty("bookface.isbn.url", base + "/v2/book/isbn/");
		System.setProperty("bookface.ocr.url", base + "/apistore/idlocr/ocr");
		System.setProperty("bookface.im.url", base + "/im/");
		// Every test starts at this location unless it calls location again.
		location(31.2304, 121.4737);
		return server;
	}

	public static void stop() {
		BookfaceApplication app = (BookfaceApplication) RuntimeEnvironment.getApplication();
		// The IM client is reset while the server it connects to is still running.
		app.getImClient().reset();
		server.stop();
	}

	/** Where the location stand-in says the device is. */
	public static void location(double latitude, double longitude) {
		// Latitude first here, unlike GeoUtils.distance, which takes longitude first.
		System.setProperty("bookface.location.latitude", String.valueOf(latitude));
		System.setProperty("bookface.location.longitude", String.valueOf(longitude));
		System.setProperty("bookface.location.address", "上海市人民广场");
		System.setProperty("bookface.location.city", "上海市");
		System.setProperty("bookface.location.province", "上海");
		System.setProperty("bookface.location.poi.id", "p1");
		System.setProperty("bookface.location.poi.name", "人民广场");
	}

	/** Starts the app from its launcher activity and returns the screen the splash hands over to. */
	public static Intent launch() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// The splash hands over later, so this waits for the start instead of reading it at once.
		await(() -> shadowOf(splash).peekNextStartedActivity() != null);
		return shadowOf(splash).getNextStartedActivity();
	}

	/**
	 * Starts the app and signs in (or registers) on the account login screen, as a user would;
	 * returns the Home screen it opens.
	 */
	public static HomePageActivity signIn(String account) {
		// Always "pw", as in other, so an account made by either can sign in through the other.
		Intent home = awaitStarted(submitLogin(account, "pw"), HomePageActivity.class);
		return Robolectric.buildActivity(HomePageActivity.class, home).setup().get();
	}

	/** Starts the app and sends the account login form with this account and password; returns the form. */
	public static LoginByAccountActivity submitLogin(String account, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch()).setup().get();
		login.findViewById(R.id.button_login).performClick();
		Intent byAccount = awaitStarted(login, LoginByAccountActivity.class);
		LoginByAccountActivity form = Robolectric.buildActivity(LoginByAccountActivity.class, byAccount).setup().get();
		((TextView) form.findViewById(R.id.account)).setText(account);
		((TextView) form.findViewById(R.id.password)).setText(password);
		// Sends the form; the reply comes later, so callers wait for the next screen.
		form.findViewById(R.id.title_right).performClick();
		return form;
	}

	/** Another user with a session of its own, for the other side of a job. */
	public static BookfaceApiClient other(final String account) {
		// A context of its own whose preference names carry the account, keeping this user's
		// stored session apart from the app's.
		Context own = new ContextWrapper(RuntimeEnvironment.getApplication()) {
			@Override
			public Context getApplicationContext() {
				// Returns itself, so the client's reads through the application context still
				// reach the overrides.
				return this;
			}

			@Override
			public SharedPreferences getSharedPreferences(String name, int mode) {
				// For example, preferences named "login" become "login.bob".
				return super.getSharedPreferences(name + "." + account, mode);
			}
		};
		BookfaceApiClient client = new BookfaceApiClient(own);
		// A stored session is reused; the login runs only when there is none, so repeated calls
		// for one account log in once.
		client.restoreSession();
		if (client.getAccount() == null) {
			client.loginByAccount(account, "pw");
		}
		return client;
	}

	/** Waits for the next screen that the activity starts, running the app's background work. */
	public static Intent awaitStarted(Activity from, Class<? extends Activity> screen) {
		await(() -> {
			Intent next = shadowOf(from).peekNextStartedActivity();
			// Only the named screen ends the wait; if another screen starts first, the wait runs
			// out and fails.
			return next != null && screen.getName().equals(next.getComponent().getClassName());
		});
		// Takes the intent off the queue, so the next wait sees later starts only.
		return shadowOf(from).getNextStartedActivity();
	}

	/** Runs the action with System.exit refused, as the app exits on a crash and on logout; true when it tried to exit. */
	public static boolean triesToExit(Runnable action) {
		SecurityManager previous = System.getSecurityManager();
		// Refuses exit only; every other permission check passes, so the action runs as usual.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit");
			}

			@Override
			public void checkPermission(java.security.Permission perm) {
			}
		});
		try {
			action.run();
			return false;
		} catch (SecurityException exit) {
			// A SecurityException from anywhere in the action counts as an exit attempt.
			return true;
		} finally {
			// Restored on every path, so later tests run under the previous manager.
			System.setSecurityManager(previous);
		}
	}

	/** Runs the main looper until the condition holds, for thirty seconds at most. */
	public static void await(BooleanSupplier done) {
		// 600 rounds of 50 ms make the thirty seconds; each round first runs the main looper's
		// queued work.
		for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		// One last run of queued work, then the test fails if the condition still does not hold.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(done.getAsBoolean());
	}
}
