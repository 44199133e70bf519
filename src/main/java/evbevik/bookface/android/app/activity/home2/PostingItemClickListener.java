/*
 * Opens a screen for a tapped posting-list row based on the object in the row view's tag. A
 * Listing opens the posting screen for a result with request code 2, which PostingListItem
 * handles, and a Place opens the group detail. Rows with no tag or another type do nothing.
 */
package evbevik.bookface.android.app.activity.home2;

import android.view.View;
import android.widget.AdapterView;

import evbevik.bookface.android.app.activity.BarDetailActivity;
import evbevik.bookface.android.posting.activity.PostingActivity;
import evbevik.bookface.model.Listing;
import evbevik.bookface.model.Place;

class PostingItemClickListener implements AdapterView.OnItemClickListener {
    final PostingListFactory factory;

    PostingItemClickListener(PostingListFactory factory) {
        this.factory = factory;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position,
                            long id) {
        Object object = view.getTag();
        if (object != null) {
            if (object instanceof Listing)
                PostingActivity.startForResult(factory.host.activity,
                    (Listing) object, 2);
            else if (object instanceof Place)
                BarDetailActivity.start(factory.host.activity);
        }
    }

}
