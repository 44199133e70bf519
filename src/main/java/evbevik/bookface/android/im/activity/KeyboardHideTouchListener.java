package evbevik.bookface.android.im.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * when a listview has been touched, keyboard should be hidden.
 */
class KeyboardHideTouchListener implements View.OnTouchListener {
  final ChatActivity activity;

  KeyboardHideTouchListener(ChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    activity.hideKeyboard();
    // Closes the more panel together with the keyboard.
    activity.panelView.setVisibility(View.GONE);
    // Returns false so the list still scrolls and handles clicks.
    return false;
  }
}
