/*
 * When a sound finishes, schedules DelayedCompletion 50 ms later on a Handler for the calling
 * thread. DelayedCompletion then restarts or releases the AudioPlayer's player.
 */
package evbevik.bookface.android.app.helper;

import android.media.MediaPlayer;
import android.os.Handler;

class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
	final AudioPlayer player;

	PlayerCompletionListener(AudioPlayer player) {
		this.player = player;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		new Handler().postDelayed(new DelayedCompletion(this), 50l);
	}
}
