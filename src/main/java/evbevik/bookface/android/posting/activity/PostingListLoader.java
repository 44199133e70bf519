/*
 * Feed controller for the posting list screen. After a load it shows a failure toast only when a
 * non-silent load starting at 0 leaves the list empty.
 */
package evbevik.bookface.android.posting.activity;

import android.app.Activity;

import evbevik.bookface.android.posting.controller.PostListController;
import evbevik.bookface.model.UserSummary;
import evbevik.framework.android.ui.pulltorefresh.PullToRefreshListView;

class PostingListLoader extends PostListController{

    final PostingListActivity activity;
    PostingListLoader(PostingListActivity activity, Activity context, PullToRefreshListView listView, UserSummary currentUser, int categoryId, int typeId, boolean showPinned){
        super(context, listView, currentUser, categoryId, typeId, showPinned);
        this.activity = activity;
    }

    @Override
    protected void onLoadFinished(int start, int offset) {
        // A load starting elsewhere, a silent load or a list that already has items produces no
        // toast.
        if(start == 0 && !silent && getData().size() == 0){
            activity.showToast("加载失败:(");
        }
    }
}
