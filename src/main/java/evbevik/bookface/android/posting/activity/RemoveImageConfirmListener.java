/*
 * Removes a confirmed image from the posting screen's parallel lists: the URI and the path at the
 * same position, and the size entry keyed by that path. It then redraws the grid.
 */
package evbevik.bookface.android.posting.activity;

import android.content.DialogInterface;

class RemoveImageConfirmListener implements DialogInterface.OnClickListener {
    final ImageItemLongClickListener listener;
    private final int position;
    RemoveImageConfirmListener(ImageItemLongClickListener listener, int position){
        this.listener = listener;
        this.position = position;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.activity.imageUris.remove(position);
        String path = (String) listener.activity.imagePaths.remove(position);
        listener.activity.imageSizes.remove(path);
        listener.activity.imageAdapter.notifyDataSetChanged();
    }
}
