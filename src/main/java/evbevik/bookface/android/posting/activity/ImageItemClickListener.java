/*
 * Opens the image viewer over the picked image URIs, starting at the tapped grid position so the
 * tapped image is shown first.
 */
package evbevik.bookface.android.posting.activity;

import android.view.View;
import android.widget.AdapterView;

class ImageItemClickListener implements AdapterView.OnItemClickListener {
    final ImagePostingActivity activity;
    ImageItemClickListener(ImagePostingActivity activity){
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long l) {
        ImageShowActivity.startWithList(activity, activity.imageUris, position, true);
    }
}
