package evbevik.bookface.android.im.activity;

class AdapterRefreshTask implements Runnable {
  final ChatActivity activity;

  AdapterRefreshTask(final ChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    // Refreshes the rows without the full reload that ReloadAdapterTask does.
    activity.messageAdapter.refresh();
  }
}
