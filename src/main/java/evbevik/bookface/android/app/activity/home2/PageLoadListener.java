/*
 * Receives load progress from PostingListLoader: onPageLoadedAt when a first load begins,
 * onPageLoaded when data arrives.
 */
package evbevik.bookface.android.app.activity.home2;

import evbevik.framework.android.ui.list.ListController;

public interface PageLoadListener {
    void onPageLoaded(ListController controller);

    void onPageLoadedAt(ListController controller, int start, int end);
}
