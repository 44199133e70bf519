/*
 * Submit button of the image-posting screen; a tap delegates to the activity's submit.
 */
package evbevik.bookface.android.posting.activity;

import android.view.View;

class ImageSubmitClickListener implements View.OnClickListener {
    final ImagePostingActivity activity;
    ImageSubmitClickListener(ImagePostingActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.submit();
    }
}
