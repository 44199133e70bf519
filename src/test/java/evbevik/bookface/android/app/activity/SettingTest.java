/*
 * Drives the settings screen in Robolectric against a local server started for each test, with
 * "ann" signed in before every test. Each test clicks a settings row, builds the screen that the
 * click started from its recorded intent, and checks the result. The checks cover account binding,
 * logout, the version check, the notifier switches, and the share and contact screens. The base
 * URL built in setup is what the download link and the decoded QR text are compared against.
 */
package evbevik.bookface.android.app.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import evbevik.bookface.android.BookfaceApplication;
import evbevik.bookface.android.CacheManager;
import evbevik.bookface.android.R;
import evbevik.bookface.android.StandIn;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** J4, J5, J6 and J43: the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

	private BookfaceApplication app;
	private SettingActivity settings;
	private String base;

	@Before
	public void setUp() throws Exception {
		// Holds only the scheme, host and port. Tests append the download path themselves, so both
		// assertions depend on the server serving the file under that path.
		base = "http://127.0.0.1:" + StandIn.start().port();
		app = (BookfaceApplication) RuntimeEnvironment.getApplication();
		// Cleared before signing in so each test starts without cached data left by an earlier
		// test in the same process.
		CacheManager.getInstance(app).clear();
		StandIn.signIn("ann");
		// setup() runs the lifecycle through resume, so the rows are laid out and clickable as
		// soon as this returns.
		settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
	}

	@After
	public void tearDown() {
		// Stopping here lets the next setUp start a fresh server, so no accounts or orders carry
		// over between tests.
		StandIn.stop();
	}

	/**
	 * Under Robolectric a click only records the start intent. getNextStartedActivity consumes
	 * that intent, so each call must follow exactly one click that starts a screen. Calling it
	 * twice for the same row builds a second, independent instance; the notifier test relies on
	 * this to see what was persisted.
	 */
	private <T extends Activity> T open(int row, Class<T> screen) {
		settings.findViewById(row).performClick();
		return Robolectric.buildActivity(screen, shadowOf(settings).getNextStartedActivity()).setup().get();
	}

	private static void fill(Activity form, int id, String text) {
		((TextView) form.findViewById(id)).setText(text);
	}

	@Test
	public void boundAccountLogsInAsTheSameUser() {
		// Read before binding so it can be compared with the id returned when logging in under the
		// new name.
		int me = app.getSession().getAccount().getUserInfo().getId();
		BindAccountNoActivity form = open(R.id.setting_bind, BindAccountNoActivity.class);
		fill(form, R.id.account, "ann.b");
		fill(form, R.id.password, "pw");
		// The confirmation deliberately differs from the password. The submit must be refused with
		// the input-check toast, and the form must stay open.
		fill(form, R.id.con_password, "px");
		form.findViewById(R.id.title_right).performClick();
		assertEquals("请确认输入是否完整", ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());

		fill(form, R.id.con_password, "pw");
		form.findViewById(R.id.title_right).performClick();
		// The accepted submit finishes the form only after a server round trip, so the test waits
		// rather than asserting at once.
		StandIn.await(form::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
		// Logging in as a second client under the bound name must give the same user id. That
		// shows binding added a login name to the existing user instead of creating a new user.
		assertEquals(me, StandIn.other("ann.b").getAccount().getUserInfo().getId());
	}

	@Test
	public void logoutSendsTheNextStartToLogin() {
		// The whole logout sequence runs inside triesToExit, which must report true, so logout is
		// expected to attempt to exit.
		assertTrue(StandIn.triesToExit(() -> {
			settings.findViewById(R.id.setting_logout).performClick();
			StandIn.await(settings::isFinishing);
			// Idling for 500 ms lets delayed posts queued after finish() run inside the guarded
			// block.
			ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		}));
		assertTrue(settings.isFinishing());
		// Dropping the in-memory session leaves the next launch to decide only from what logout
		// left in storage, and that launch must choose the login screen.
		app.setSession(null);
		assertEquals(LoginActivity.class.getName(), StandIn.launch().getComponent().getClassName());
	}

	@Test
	public void newerVersionShowsTheUpdateDialog() {
		// An installed version of 0.9 makes the server's 1.0 newer, which selects the update
		// dialog over the up-to-date toast.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
		settings.findViewById(R.id.setting_version).performClick();
		// The check first shows a ProgressDialog, so waiting only for any dialog would catch that
		// one; the wait skips it and holds until the real result dialog appears.
		StandIn.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("1.0", shadowOf(dialog).getTitle());
		assertTrue(shadowOf(dialog).getMessage().toString().contains("1: 首个版本"));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the button's click handler, which is what starts the download intent read
		// below.
		shadowOf(Looper.getMainLooper()).idle();
		Intent download = shadowOf(settings).getNextStartedActivity();
		assertEquals(base + "/BFb/files/bookface.apk", download.getDataString());
	}

	@Test
	public void sameVersionOnlySaysUpToDate() {
		// The installed version is left unchanged, so it equals the server's version and the check
		// ends with a toast only.
		settings.findViewById(R.id.setting_version).performClick();
		StandIn.await(() -> "已是最新版本。".equals(ShadowToast.getTextOfLatestToast()));
		// The latest dialog is still the progress dialog, which proves no update dialog was opened
		// after the toast.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
	}

	@Test
	public void notifierSwitchesKeepStateAndShareShowsTheLinkAsQr() throws Exception {
		SettingNotifierActivity notifier = open(R.id.setting_notifier, SettingNotifierActivity.class);
		// Each switch is the checkBox nested inside its row, so the lookup goes through the row
		// view first.
		notifier.findViewById(R.id.notifier_sound).findViewById(R.id.checkBox).performClick();
		notifier.findViewById(R.id.notifier_accept).findViewById(R.id.checkBox).performClick();
		// Reopening builds a new instance, so the states checked below must come from storage
		// rather than from the first screen.
		notifier = open(R.id.setting_notifier, SettingNotifierActivity.class);
		CheckBox accept = (CheckBox) notifier.findViewById(R.id.notifier_accept).findViewById(R.id.checkBox);
		CheckBox sound = (CheckBox) notifier.findViewById(R.id.notifier_sound).findViewById(R.id.checkBox);
		CheckBox vibrate = (CheckBox) notifier.findViewById(R.id.notifier_vibrate).findViewById(R.id.checkBox);
		// With accept off, sound and vibrate are disabled. Sound keeps its unchecked state, and
		// vibrate, never clicked, stays checked, so disabling does not reset the dependent
		// switches.
		assertFalse(accept.isChecked() || sound.isChecked() || sound.isEnabled() || vibrate.isEnabled());
		assertTrue(vibrate.isChecked());

		AppShareActivity share = open(R.id.setting_share, AppShareActivity.class);
		// The QR bitmap is produced asynchronously, so the test waits for the image view to
		// receive it.
		StandIn.await(() -> share.qrView.getDrawable() != null);
		Bitmap qr = share.qrBitmap;
		int[] pixels = new int[qr.getWidth() * qr.getHeight()];
		qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
		// The ARGB pixels go through ZXing's luminance source and HybridBinarizer, so the decode
		// reads the bitmap exactly as rendered.
		BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
		// The shared link must match the update dialog's download URL.
		assertEquals(base + "/BFb/files/bookface.apk", new QRCodeReader().decode(image).getText());

		ContactUsActivity contact = open(R.id.setting_feedback, ContactUsActivity.class);
		assertEquals("请联系微信号:bookface_help,谢谢 :)", ((TextView) contact.findViewById(R.id.guide_activity_text)).getText().toString());
	}
}
