/*
 * List controller for the posting detail screen. It creates the reply list and the combined
 * adapter when the list view is set up, then loads replies for the open posting through the
 * session in pages of 20. Refreshed pages are prepended and further pages appended, with a redraw
 * after each change. Refresh and load-more are always enabled, and a refresh runs on start.
 */
package evbevik.bookface.android.posting.activity;

import android.app.Activity;
import android.widget.BaseAdapter;
import android.widget.ListView;

import evbevik.bookface.android.posting.model.PostingDataList;
import evbevik.framework.android.ui.list.BaseListController;
import evbevik.framework.android.ui.pulltorefresh.PullToRefreshListView;

import java.util.List;

class ReplyListLoader extends BaseListController {

    final PostingActivity activity;

    private PostingListAdapter adapter;

    public ReplyListLoader(PostingActivity activity, Activity context,
                             PullToRefreshListView listView) {
        super(context, listView);
        this.activity = activity;
    }

    @Override
    protected void onMoreLoaded(List newList) {
        activity.replyList.addItems(newList);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    /**
     * Replaces the activity's reply list before building the adapter, because the adapter's
     * constructor reads that list.
     */
    @Override
    protected boolean initListView(ListView listView) {
        activity.replyList = new PostingDataList();
        adapter = new PostingListAdapter(activity);
        listView.setDividerHeight(0);
        listView.setAdapter(adapter);
        return false;
    }

    @Override
    protected List loadData(int start, int offset) {
        // Needs activity.posting to be set, since its id selects which replies are loaded.
        return activity.getBookfaceApplication().getSession().listReplies(activity.posting.getId(), start, offset);
    }

    @Override
    protected void onRefreshed(List newList) {
        activity.replyList.prependAll(newList);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected boolean canLoadMore() {
        return true;
    }

    @Override
    protected int getPageSize() {
        return 20;
    }

    public BaseAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected boolean refreshOnStart() {
        return true;
    }
}
