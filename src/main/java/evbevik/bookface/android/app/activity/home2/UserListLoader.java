/*
 * List controller for the user bookshelf page that fills its adapter through refresh, not through
 * paged loading. initListView sizes adapter rows to the screen width minus padding and attaches
 * the adapter. refresh rebuilds the home page buckets, reloads the adapter and shows the guide.
 * Load-more and pull-to-refresh are disabled, and the paging hooks throw
 * UnsupportedOperationException.
 */
package evbevik.bookface.android.app.activity.home2;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.activity.UserHomePageActivity;
import evbevik.bookface.android.app.activity.home.GuideHelper;
import evbevik.bookface.android.app.adapter.BookShelfAdapter;
import evbevik.bookface.model.ConversationBuckets;
import evbevik.framework.android.ui.list.BaseListController;
import evbevik.framework.android.ui.pulltorefresh.PullToRefreshListView;
import evbevik.framework.android.util.DisplayUtils;

import java.util.List;

class UserListLoader extends BaseListController {
    final UserListFactory factory;

    private final BookShelfAdapter adapter;

    UserListLoader(UserListFactory factory, Activity activity, PullToRefreshListView view, BookShelfAdapter adapter) {
        super(activity, view);
        this.factory = factory;
        this.adapter = adapter;
    }

    @Override
    protected boolean canLoadMore() {
        return false;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected boolean initListView(ListView view) {
        // The margin is padding on both sides. For example, a 16 px table_padding on a 1080 px
        // wide screen gives 32 px, for a row width of 1048 px.
        int margin = activity.getResources().getDimensionPixelSize(
            R.dimen.table_padding) * 2;
        int rowWidth = DisplayUtils.getScreenWidth(activity) - margin;
        adapter.setRowWidth(rowWidth);

        // No dividers and a transparent selector, so rows draw with no separators and no press
        // highlight.
        view.setDividerHeight(0);
        view.setAdapter(adapter);
        view.setSelector(new ColorDrawable(Color.TRANSPARENT));

        return true;
    }

    @Override
    public void refresh() {
        ConversationBuckets map = UserHomePageActivity
            .buildHomePage(factory.host.activity);
        // notifyDataSetChanged after loadSections makes the list redraw with the new sections.
        adapter.loadSections(map);
        adapter.notifyDataSetChanged();
        GuideHelper.show(factory.host.activity);
    }

    @Override
    protected List loadData(int start, int end) {
        throw new UnsupportedOperationException();
    }

    @Override
    protected void onDataLoaded(List result) {
        throw new UnsupportedOperationException();
    }

    @Override
    protected void onMoreLoaded(List datas) {
        throw new UnsupportedOperationException();
    }
}
