/*
 * PostListController that forwards load progress to a PageLoadListener. A first-page start is
 * reported through onPageLoadedAt, and each completed data load through onPageLoaded, after the
 * base class has handled the data.
 */
package evbevik.bookface.android.app.activity.home2;

import android.app.Activity;

import evbevik.bookface.android.posting.controller.PostListController;
import evbevik.bookface.model.UserSummary;
import evbevik.framework.android.ui.pulltorefresh.PullToRefreshListView;

import java.util.List;

class PostingListLoader extends PostListController {
    final PostingListFactory factory;
    private final PageLoadListener callback;

    PostingListLoader(PostingListFactory factory, Activity activity, PullToRefreshListView view,
                      UserSummary user, int category, int typeId, boolean pinned, PageLoadListener callback) {
        super(activity, view, user, category, typeId, pinned);
        this.factory = factory;
        this.callback = callback;
    }

    // Reports the first page only while nothing has been loaded yet.
    @Override
    protected void onLoadStart(int start, int end) {
        // All three conditions must hold. For example, a reload from start 0 while the adapter
        // already holds rows is not reported.
        if (start == 0 && !hasLoaded && getAdapter().getCount() == 0) {
            callback.onPageLoadedAt(this, start, end);
        }
    }

    @Override
    protected void onDataLoaded(List result) {
        // The base handling runs before the listener is notified.
        super.onDataLoaded(result);
        callback.onPageLoaded(this);
    }
}
