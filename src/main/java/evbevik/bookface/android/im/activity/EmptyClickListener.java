/*
 * Attached to the chat input field by ChatActivity.setupInput; it keeps the activity but never
 * reads it.
 */
package evbevik.bookface.android.im.activity;

import android.view.View;

/**
 * default click listener which does nothing.
 */
class EmptyClickListener implements View.OnClickListener {
  final ChatActivity activity;

  EmptyClickListener(ChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
  }
}
