/*
 * Text watcher for the manual ISBN field that plays a beep after every text change. At most one
 * MediaPlayer is held at a time, because each new beep stops and releases the previous one before
 * creating the next.
 */
package evbevik.bookface.android.app.activity;

import android.media.MediaPlayer;
import android.text.Editable;
import android.text.TextWatcher;

import evbevik.bookface.android.R;

class IsbnInputWatcher implements TextWatcher {

    final ManuallyInputISBNActivity activity;
    private MediaPlayer player;

    public IsbnInputWatcher(ManuallyInputISBNActivity manuallyinputisbnactivity) {
        super();
        activity = manuallyinputisbnactivity;
    }

    /**
     * Stops and releases the current player and clears the field; it does nothing when there is no
     * player.
     */
    private void stopPlayer() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    private void playBeep() {
        stopPlayer();
        // MediaPlayer.create returns a prepared player, so start can be called right after.
        player = MediaPlayer.create(activity.getApplicationContext(), R.raw.beep);
        // The last beep releases its player when it ends, so none is held after the screen closes.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Only the current player is released here, so a completion from an older player
                // never touches the newer one.
                if (mp == player) {
                    stopPlayer();
                }
            }
        });
        player.start();
    }

    @Override
    public void afterTextChanged(Editable editable) {
        playBeep();
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }
}
