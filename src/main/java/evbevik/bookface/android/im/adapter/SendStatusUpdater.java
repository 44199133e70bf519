/*
 * Runnable that reflects a message's send result for one row. A video message has its video tag
 * hidden. A failed send shows a short toast made of the generic send_fail text followed by a
 * reason chosen by error code. Every run ends by notifying the adapter so the list redraws the
 * row's new status.
 */
package evbevik.bookface.android.im.adapter;

import android.view.View;
import android.widget.Toast;

import evbevik.bookface.android.R;

import com.easemob.chat.EMMessage;

/**
 * Shows the send result of a message on the UI.
 */
class SendStatusUpdater implements Runnable {
  /**
   * Row views captured when the runnable was created; if the row has since been recycled, these
   * views may show another message.
   */
  private final MessageViewHolder holder;
  private final EMMessage message;
  final ChatMessageAdapter adapter;

  SendStatusUpdater(final ChatMessageAdapter adapter, final EMMessage message, final MessageViewHolder holder) {
    this.adapter = adapter;
    this.message = message;
    this.holder = holder;
  }

  public void run() {
    if (this.message.getType() == EMMessage.Type.VIDEO) {
      this.holder.videoTag.setVisibility(View.GONE);
    }
    // Only FAIL shows a toast; a successful or pending message goes straight to the redraw below.
    if (this.message.status == EMMessage.Status.FAIL) {
      // Example: error -2001 yields send_fail followed by error_send_invalid_content, and -2000
      // yields send_fail followed by error_send_not_in_the_group.
      if (this.message.getError() == -2001) {
        Toast.makeText(
            adapter.context,
            new StringBuilder(String.valueOf(adapter.context.getString(R.string.send_fail))).append(
                adapter.context.getString(R.string.error_send_invalid_content)).toString(), Toast.LENGTH_SHORT).show();
      } else if (this.message.getError() == -2000) {
        Toast.makeText(
            adapter.context,
            new StringBuilder(String.valueOf(adapter.context.getString(R.string.send_fail))).append(
                adapter.context.getString(R.string.error_send_not_in_the_group)).toString(), Toast.LENGTH_SHORT).show();
      } else {
        // Every other error code gets the generic error_send_fail reason.
        Toast.makeText(
            adapter.context,
            new StringBuilder(String.valueOf(adapter.context.getString(R.string.send_fail))).append(
                adapter.context.getString(R.string.error_send_fail)).toString(), Toast.LENGTH_SHORT).show();
      }
    }
    // Runs whether or not the send failed, so a success also updates the list.
    adapter.notifyDataSetChanged();
  }
}
