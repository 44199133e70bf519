/*
 * Consumes a long press on a feed row only when its tag is a Listing that the activity reports as
 * deletable; otherwise it returns false so the press is not consumed.
 */
package evbevik.bookface.android.posting.activity;

import android.view.View;
import android.widget.AdapterView;

import evbevik.bookface.model.Listing;

class PostingItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final PostingListActivity activity;

    PostingItemLongClickListener(PostingListActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView adapterView, View view, int i, long l) {
        Object tag = view.getTag();
        return tag != null && tag instanceof Listing && activity.isDeletable((Listing)tag);
    }
}
