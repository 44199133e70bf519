/*
 * Background action that submits a new posting from the add-posting screen. It attaches the image
 * URLs collected by the activity, sends the listing through the session, and on success returns
 * the listing to the caller as the activity result.
 */
package evbevik.bookface.android.posting.activity;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import evbevik.bookface.model.Listing;
import evbevik.framework.android.ui.dialog.ActionCallback;

class AddPostingCallback implements ActionCallback {
    final AddPostingActivity activity;
    private final Listing posting;
    int resultId;
    AddPostingCallback(AddPostingActivity activity, Listing dest){
        this.activity = activity;
        posting = dest;
        // -1 means "not submitted"; onPostExecute treats any id of 0 or below as failure and
        // leaves the screen open.
        resultId = -1;
    }

    @Override
    public void doInBackground() {
        List paths = activity.collectImageUrls();
        if(paths != null) {
            posting.setImages((String[]) paths.toArray(new String[paths.size()]));
        }
        resultId = activity.getBookfaceApplication().getSession().submitListing(posting);
    }

    @Override
    public void onPostExecute() {
        if (resultId > 0) {
            posting.setId(resultId);
            Intent data = new Intent();
            data.putExtra("PARAM_NEW_POSTING", posting);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }
}
