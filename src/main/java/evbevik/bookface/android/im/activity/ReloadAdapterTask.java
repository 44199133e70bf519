/*
 * Runnable that calls reload on the chat screen's message adapter; ChatActivity.refreshMessages
 * posts it to the UI thread.
 */
package evbevik.bookface.android.im.activity;

class ReloadAdapterTask implements Runnable {
  final ChatActivity activity;

  ReloadAdapterTask(final ChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.messageAdapter.reload();
  }
}
