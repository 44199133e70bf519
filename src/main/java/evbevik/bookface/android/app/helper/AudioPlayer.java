/*
 * Plays one raw sound resource at a time through a lazily created MediaPlayer, optionally looping
 * it. play records the looping and stopped flags, prepare builds and prepares a player only when
 * none exists, and then start runs. PlayerCompletionListener and DelayedCompletion read these same
 * package-visible fields after each playback to restart or release the player. release sets
 * stopped, so a completion that is still pending will not restart playback.
 */
package evbevik.bookface.android.app.helper;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

public class AudioPlayer {
	MediaPlayer player;

	/**
	 * Set by release and cleared by play; DelayedCompletion reads it to choose between restarting
	 * and releasing.
	 */
	boolean stopped = false;
	boolean looping = false;

	/**
	 * One listener instance is shared by every MediaPlayer this object creates.
	 */
	private final MediaPlayer.OnCompletionListener completionListener = new PlayerCompletionListener(
			this);

	private Activity activity;

	public AudioPlayer(Activity activity) {
		this.activity = activity;
	}

	/**
	 * When a player already exists, this does nothing, so play only calls start on it and the new
	 * resourceId and volume are ignored.
	 */
	private void prepare(int resourceId, float volume) {
		if (this.player == null) {
			// The hardware volume keys then adjust the music stream that the player uses.
			activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);

			this.player = new MediaPlayer();

			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			player.setOnCompletionListener(completionListener);

			AssetFileDescriptor afd = activity.getResources()
					.openRawResourceFd(resourceId);
			try {
				player.setDataSource(afd.getFileDescriptor(),
						afd.getStartOffset(), afd.getLength());
				afd.close();
				player.setVolume(volume, volume);
				player.prepare();
			} catch (IOException e) {
				// The failed call leaves the native player and the descriptor open.
				this.player.release();
				this.player = null;
				try {
					afd.close();
				} catch (IOException ignored) {
				}
				e.printStackTrace();
			}
		}
	}

	public synchronized void release() {
		this.stopped = true;

		if (player != null) {
			try {
				player.release();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				player = null;
			}
		}
	}

	/**
	 * The flags are set before prepare, so a completion that arrives later sees this request's
	 * looping choice.
	 */
	public void play(int resourceId, boolean looping, float volume) {
		this.looping = looping;
		this.stopped = false;

		this.prepare(resourceId, volume);
		// A sound that could not be prepared is not played.
		if (this.player != null) {
			this.player.start();
		}
	}

}
