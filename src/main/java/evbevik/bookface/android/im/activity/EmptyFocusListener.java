/*
 * Set as the chat input field's focus listener in ChatActivity.setupInput; the stored activity is
 * never used.
 */
package evbevik.bookface.android.im.activity;

import android.view.View;

/**
 * default focus listener which does nothing.
 */
class EmptyFocusListener implements View.OnFocusChangeListener {
  final ChatActivity activity;

  EmptyFocusListener(ChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
  }
}
