/*
 * Runnable that tells the history adapter its data changed; ChatHistoryActivity.refreshList posts
 * it to the UI thread.
 */
package evbevik.bookface.android.im.activity;

class HistoryRefreshTask implements Runnable {
  final ChatHistoryActivity activity;

  HistoryRefreshTask(ChatHistoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.adapter.notifyDataSetChanged();
  }
}
