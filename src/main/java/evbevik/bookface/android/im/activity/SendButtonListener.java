package evbevik.bookface.android.im.activity;

import android.view.View;

import evbevik.bookface.android.R;

class SendButtonListener implements View.OnClickListener {
  final ChatActivity activity;

  SendButtonListener(final ChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // This listener is shared by the more button and the send button; only the send id acts, and
    // other ids fall through and do nothing.
    switch (v.getId()) {
      case R.id.send:
        activity.sendText(activity.inputEdit.getText().toString());
        break;

      default:
        break;
    }
  }
}
