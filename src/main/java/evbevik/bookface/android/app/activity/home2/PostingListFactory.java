/*
 * Creates posting-list pages. inflatePostingList inflates the list layout, builds a
 * PostingListLoader and a PostingActionHandler over it, wires row clicks and starts loading. It
 * returns a PostingListItem that keeps the handler for later activity results. createNext takes
 * its index from the SectionFactory counter that the other factories also advance.
 */
package evbevik.bookface.android.app.activity.home2;

import android.view.View;
import android.widget.ListView;

import evbevik.bookface.android.R;
import evbevik.bookface.android.posting.activity.PostingActionHandler;
import evbevik.bookface.android.posting.controller.PostListController;
import evbevik.framework.android.ui.pulltorefresh.PullToRefreshListView;

public class PostingListFactory {
    SectionFactory host;

    public PostingListFactory(SectionFactory host) {
        this.host = host;
    }

    public PageItem createNext() {
        return createAt(host.nextIndex++);
    }

    public PageItem createAt(int index) {
        return inflatePostingList(index, host.callback);
    }

    public PageItem inflatePostingList(int index, PageLoadListener listener) {
        PullToRefreshListView viewHolder = (PullToRefreshListView) View.inflate(
            host.activity, R.layout.book_share_online, null);
        PullToRefreshListView view = (PullToRefreshListView) viewHolder
            .findViewById(R.id.list);
        // pinned is true only for index 0; any other index passes false to the loader.
        boolean pinned = index == 0;
        PostListController loader = new PostingListLoader(this,
            host.activity, view, null, 0, 0, pinned, listener);
        PostingActionHandler posts = new PostingActionHandler(
            host.activity, loader);
        posts.refresh();

        ListView listView = view.getRefreshableView();
        listView.setOnItemClickListener(new PostingItemClickListener(
            this));
        loader.startLoading();
        return new PostingListItem(this, index, loader, viewHolder,
            posts);
    }

}
