/*
 * Robolectric tests of the way from the launcher to Home, each run against the HTTP server that
 * StandIn starts in setUp and stops in tearDown. The tests drive real activities by clicking their
 * views and waiting with StandIn.await. They then check the screen that opens, the cache, or the
 * server as seen through another user's own session. Some tests also reach into the application's
 * state directly, either dropping its session or reading its private list of open activities.
 */
package evbevik.bookface.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import evbevik.bookface.android.app.activity.AppShareActivity;
import evbevik.bookface.android.app.activity.Guide2Activity;
import evbevik.bookface.android.app.activity.HomePageActivity;
import evbevik.bookface.android.app.activity.LoginActivity;
import evbevik.bookface.android.app.activity.LoginByAccountActivity;
import evbevik.bookface.android.app.activity.SearchActivity;
import evbevik.bookface.android.app.activity.SettingActivity;
import evbevik.bookface.android.app.activity.UserProfileActivity;
import evbevik.bookface.android.app.activity.home.LocationLoader;
import evbevik.bookface.android.im.activity.ChatHistoryActivity;
import evbevik.bookface.android.remote.BookfaceApiClient;
import evbevik.bookface.model.UserSummary;
import evbevik.framework.android.app.BaseApplication;
import evbevik.framework.android.util.DisplayUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The start, from the launcher to Home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private BookfaceApplication app;

	@Before
	public void setUp() throws Exception {
		// Clears the shared cache, starts the server and points the app's addresses at it, so
		// every test begins as a fresh install.
		StandIn.start();
		app = (BookfaceApplication) RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		// Resets the application's IM client before the server goes away.
		StandIn.stop();
	}

	@Test
	public void freshInstallReachesLoginAndAccountLoginReachesHome() {
		// With the cache cleared, the splash hands over to the login screen rather than Home.
		assertEquals(LoginActivity.class.getName(), StandIn.launch().getComponent().getClassName());
		StandIn.signIn("ann");
		UserSummary me = app.getSession().getAccount().getUserInfo();
		// A second user's session proves the account reached the server: searching for "ann" must
		// find ann's own id first.
		List<?> found = StandIn.other("bob").searchUsers(0, 20, "ann", -1);
		assertEquals(me.getId(), ((UserSummary) found.get(0)).getId());
	}

	@Test
	public void wrongPasswordSaysSoAndStaysOnTheForm() {
		// Signing ann in once with the password "pw" makes the account exist. The password "wrong"
		// is then a failed login rather than a new registration.
		StandIn.other("ann");
		LoginByAccountActivity form = StandIn.submitLogin("ann", "wrong");
		StandIn.await(() -> "登录/注册操作失败".equals(ShadowToast.getTextOfLatestToast()));
		// A failed login starts no screen and leaves the form open.
		assertNull(shadowOf(form).getNextStartedActivity());
		assertFalse(form.isFinishing());
	}

	@Test
	public void secondStartRestoresTheStoredLogin() {
		int me = StandIn.signIn("ann").getBookfaceApplication().getSession().getAccount().getUserInfo().getId();
		// Dropping the in-memory session makes the second launch rely on the login stored by the
		// first.
		app.setSession(null);
		Intent next = StandIn.launch();
		assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(me, app.getSession().getAccount().getUserInfo().getId());
	}

	@Test
	public void qqSignInReachesHome() {
		System.setProperty("bookface.qq.id", "qq-1");
		// The nickname set here is the remark the cached user must end up with after this sign-in.
		System.setProperty("bookface.qq.nickname", "阿安");
		System.setProperty("bookface.qq.avatar", "http://127.0.0.1/a.png");
		try {
			LoginActivity login = Robolectric.buildActivity(LoginActivity.class, StandIn.launch()).setup().get();
			login.findViewById(R.id.button_login_by_account).performClick();
			StandIn.awaitStarted(login, HomePageActivity.class);
			assertEquals("阿安", CacheManager.getInstance(app).getMe().getRemark());
		} finally {
			System.clearProperty("bookface.qq.id");
		}
	}

	@Test
	public void homeTabsAndDrawerOpenTheirScreens() {
		HomePageActivity home = StandIn.signIn("ann");
		home.findViewById(R.id.tab_discover).performClick();
		assertEquals(2, ((ViewPager) home.findViewById(R.id.tab_content)).getCurrentItem());
		int[] rows = {R.id.photo, R.id.text_search, R.id.text_messagelist, R.id.text_settings, R.id.text_share};
		Class<?>[] screens = {UserProfileActivity.class, SearchActivity.class, ChatHistoryActivity.class,
				SettingActivity.class, AppShareActivity.class};
		// rows and screens are parallel arrays: clicking the i-th row must start the i-th screen.
		// getNextStartedActivity consumes each start, so the next check sees only the next one.
		for (int i = 0; i < rows.length; i++) {
			home.findViewById(rows[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void tabMarkerIsOneTabWideAndMarksTheChosenTab() {
		HomePageActivity home = StandIn.signIn("ann");
		home.findViewById(R.id.tab_discover).performClick();
		// Runs the work that the tab click posted before the marker is measured.
		shadowOf(Looper.getMainLooper()).idle();
		View marker = home.findViewById(R.id.tab_selector);
		int[] at = new int[2];
		marker.getLocationOnScreen(at);
		// The marker must be a third of the screen wide and sit in the third slot. On a 480-pixel
		// screen, third is 160, so the marker is 160 wide at x 320.
		int third = DisplayUtils.getScreenWidth(home) / 3;
		assertEquals(third, marker.getWidth());
		assertEquals(2 * third, at[0]);
	}

	@Test
	public void homeWaitsForALocationRequestAlreadyUnderWay() {
		HomePageActivity first = StandIn.signIn("ann");
		// The first Home's location wait dialog must close before the cached address is cleared.
		Dialog firstWait = ShadowDialog.getLatestDialog();
		StandIn.await(() -> !firstWait.isShowing());
		// With no cached address, the second Home has none until the request under way returns.
		CacheManager.getInstance(app).saveBDAddressInfo(null);
		synchronized (StandIn.server) { // the stand-in answers the request under way only after Home has opened
			// load must report true here, and its request stays unanswered while the server's
			// monitor is held and the second Home opens.
			assertTrue(LocationLoader.load(first, null, true));
			Robolectric.buildActivity(HomePageActivity.class).setup();
		}
		Dialog wait = ShadowDialog.getLatestDialog();
		StandIn.await(() -> !wait.isShowing());
		// The second Home's wait ends with the address from the earlier request cached.
		assertNotNull(CacheManager.getInstance(app).getBDAddressInfo());
	}

	@Test
	public void homeListensOnceAfterAPauseAndClosedScreensLeaveTheOpenList() throws Exception {
		StandIn.signIn("ann");
		ActivityController<HomePageActivity> older = Robolectric.buildActivity(HomePageActivity.class).setup();
		ActivityController<HomePageActivity> newer = Robolectric.buildActivity(HomePageActivity.class).setup();
		Intent posted = new Intent("action_new_posting_published");
		// The receiver count before the pause. The same count after resume shows that resuming
		// registers no second receiver.
		int listening = shadowOf(app).getReceiversForIntent(posted).size();
		newer.pause().resume();
		assertEquals(listening, shadowOf(app).getReceiversForIntent(posted).size());
		// Opening a newer Home is expected to finish the older one.
		assertTrue(older.get().isFinishing());
		older.pause().stop().destroy();
		newer.pause().stop().destroy();
		// BaseApplication keeps open activities in its private field "activities". Both destroyed
		// Homes must have left that list.
		Field open = BaseApplication.class.getDeclaredField("activities");
		open.setAccessible(true);
		List<?> tracked = (List<?>) open.get(app);
		assertFalse(tracked.contains(older.get()) || tracked.contains(newer.get()));
	}

	@Test
	public void guideOpensWhenItsSoundCannotBeRead() {
		// Maps any file descriptor to the source "guide sound" and makes that source throw
		// IOException, so the guide's sound cannot be read. The guide screen must still stay open.
		DataSource.setFileDescriptorTransform((fd, offset) -> "guide sound");
		ShadowMediaPlayer.addException(DataSource.toDataSource("guide sound"), new IOException("unreadable"));
		Guide2Activity guide = Robolectric.buildActivity(Guide2Activity.class).setup().get();
		assertFalse(guide.isFinishing());
	}

	@Test
	public void crashWithoutSessionSchedulesTheRestart() {
		app.setSession(null);
		// Calls the default uncaught-exception handler by hand. triesToExit turns its System.exit
		// into a SecurityException and reports true.
		assertTrue(StandIn.triesToExit(() -> Thread.getDefaultUncaughtExceptionHandler()
				.uncaughtException(Thread.currentThread(), new RuntimeException("boom"))));
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		// The restart alarm must already be scheduled by the time the handler tries to exit.
		assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
	}
}
