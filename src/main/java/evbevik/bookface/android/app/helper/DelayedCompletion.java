/*
 * Runs shortly after a sound finishes: it restarts the same player when looping is on and release
 * has not been called, otherwise it releases the native player and clears the field so the next
 * play creates a new one.
 */
package evbevik.bookface.android.app.helper;

class DelayedCompletion implements Runnable {
	final PlayerCompletionListener completion;

	DelayedCompletion(PlayerCompletionListener completion) {
		this.completion = completion;
	}

	@Override
	public void run() {
		if (!completion.player.stopped && completion.player.looping) {
			completion.player.player.start();
		} else {
			try {
				completion.player.player.release();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				completion.player.player = null;
			}
		}
	}

}
