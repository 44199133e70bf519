/*
 * Tests that LoadingDialog shows while ActionCallback.doInBackground runs off the main thread, and
 * that onPostExecute then runs on the main thread and the dialog closes. Cancelling must call the
 * CancelCallback once and skip onPostExecute. Recorder makes the worker wait on a latch so the
 * test controls when it ends.
 */
package evbevik.framework.android.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoadingDialogTest {
	/**
	 * JUnit makes a new instance for each test, so each test gets its own activity.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	static class Recorder implements ActionCallback {
		final CountDownLatch release = new CountDownLatch(1);
		/**
		 * Volatile because the worker thread writes it and the test thread polls it.
		 */
		volatile Thread background;
		Thread completion;

		public void doInBackground() {
			background = Thread.currentThread();
			try {
				// The wait is capped at 5 seconds so a missed release cannot hang the worker.
				release.await(5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}

		public void onPostExecute() {
			completion = Thread.currentThread();
		}

		/** Lets the worker finish, then runs its post on the main looper. */
		void finish() throws InterruptedException {
			release.countDown();
			// The worker may not have started yet, so this polls up to 500 times at 10 ms for its
			// thread to appear before joining it.
			for (int i = 0; i < 500 && background == null; i++)
				Thread.sleep(10);
			background.join(5000);
			// onPostExecute is posted to the main looper, which only runs under Robolectric when
			// idled.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void runsInBackgroundThenCompletesOnMainThread() throws Exception {
		Recorder callback = new Recorder();
		new LoadingDialog(activity).setMessage("loading").execute(callback);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		callback.finish();
		assertNotSame(Looper.getMainLooper().getThread(), callback.background);
		assertSame(Looper.getMainLooper().getThread(), callback.completion);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void cancelReachesCancelCallbackAndSkipsCompletion() throws Exception {
		final int[] cancels = new int[1];
		Recorder callback = new Recorder();
		new LoadingDialog(activity).setCancelCallback(new CancelCallback() {
			public void onCancel() {
				cancels[0]++;
			}
		}).execute(callback);
		// Cancelling while the worker is still blocked means completion must stay null once the
		// worker ends.
		ShadowDialog.getLatestDialog().cancel();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, cancels[0]);
		callback.finish();
		assertNull(callback.completion);
	}
}
