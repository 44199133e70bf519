/*
 * Opens the posting stored in the tapped row's tag; rows tagged with anything else, or with
 * nothing, are ignored.
 */
package evbevik.bookface.android.posting.activity;

import android.view.View;
import android.widget.AdapterView;

import evbevik.bookface.model.Listing;

class PostingItemClickListener implements AdapterView.OnItemClickListener {

    final PostingListActivity activity;

    PostingItemClickListener(PostingListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        Object tag = view.getTag();
        if(tag != null && tag instanceof Listing) {
            activity.openPosting((Listing) tag);
        }
    }
}
