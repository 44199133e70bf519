package evbevik.bookface.android.app.activity;

import android.media.MediaPlayer;

/**
 * 提示声播放完成处理
 * 
 */
class BeepCompletionListener implements MediaPlayer.OnCompletionListener
{
	/**
	 * parent
	 */
	final CaptureISBNActivity activity;

	/**
	 * ctor
	 * 
	 * @param activity
	 */
	BeepCompletionListener(final CaptureISBNActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCompletion(final MediaPlayer mediaPlayer)
	{
		// Rewinds the beep so the same player can play it again on the next scan.
		mediaPlayer.seekTo(0);
	}
}
