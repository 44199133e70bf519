/*
 * Creates the user bookshelf page. It inflates the list layout, builds a BookShelfAdapter for the
 * current user with empty ConversationBuckets, hands the adapter to a UserListLoader and starts
 * loading. It returns a UserListItem whose refresh callback is that loader. Indexes come from the
 * SectionFactory counter shared with the other factories.
 */
package evbevik.bookface.android.app.activity.home2;

import android.view.View;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.adapter.BookShelfAdapter;
import evbevik.bookface.model.ConversationBuckets;
import evbevik.framework.android.ui.pulltorefresh.PullToRefreshListView;

public class UserListFactory {
    SectionFactory host;

    public UserListFactory(SectionFactory host) {
        this.host = host;
    }

    public PageItem createNext() {
        return createAt(host.nextIndex++);
    }

    public PageItem createAt(int index) {
        return inflateUserList(index, host.callback);
    }

    public PageItem inflateUserList(int index, PageLoadListener listener) {
        PullToRefreshListView viewHolder = (PullToRefreshListView) View.inflate(
            host.activity, R.layout.book_share_online, null);
        PullToRefreshListView view = (PullToRefreshListView) viewHolder
            .findViewById(R.id.list);
        // The adapter starts with an empty bucket set; UserListLoader.refresh later loads the
        // built home page sections into it.
        BookShelfAdapter adapter = new BookShelfAdapter(host.activity,
            host.activity.getBookfaceAppContext().getMe(),
            new ConversationBuckets());
        UserListLoader loader = new UserListLoader(this, host.activity,
            view, adapter);
        loader.startLoading();
        return new UserListItem(this, index, loader, viewHolder);
    }

}
