/*
 * Loads one posting by id in the background and caches it through the app context when it is
 * found. On the UI thread it then either closes the screen with an error toast or builds the
 * views.
 */
package evbevik.bookface.android.posting.activity;

import evbevik.framework.android.ui.dialog.ActionCallback;

class PostingLoadCallback implements ActionCallback {
    final PostingActivity activity;
    PostingLoadCallback(PostingActivity activity, int postingId){
        this.activity = activity;
        this.postingId = postingId;
    }
    private final int postingId;

    @Override
    public void doInBackground() {
        // Writes directly into the activity's field, so setupViews later reads the posting that
        // was loaded here.
        activity.posting = activity.getBookfaceApplication().getSession().getListing(postingId);
        if (activity.posting != null) {
            activity.getBookfaceAppContext().saveListing(activity.posting);
        }
    }

    @Override
    public void onPostExecute() {
        if (activity.posting == null) {
            activity.showToast("打开失败。");
            activity.finish();
        } else {
            activity.setupViews();
        }
    }
}
