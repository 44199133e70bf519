/*
 * Shows a paged MediaAttachments feed for one topic type, kept in a ReadingList that the app
 * context caches per type. initListView reuses the cached list or creates and saves an empty one.
 * loadData asks the session for a page of that type, and pages of six are appended or, on refresh,
 * replace the list, which is then saved again. No refresh runs at start.
 */
package evbevik.bookface.android.app.views;

import android.app.Activity;
import android.widget.ListView;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.app.adapter.FeedAdapter;
import evbevik.bookface.android.app.books.ReadingList;
import evbevik.bookface.model.MediaAttachments;
import evbevik.framework.android.ui.list.BaseListController;
import evbevik.framework.android.ui.pulltorefresh.PullToRefreshListView;

import java.util.List;

/**
 * Topic feed of one type, cached per type in the app context.
 */
public class TopicListController extends BaseListController {

	private FeedAdapter adapter;
	private int topicType;
	/**
	 * The FeedAdapter is built on this same object, so it sees every setItems and addItems.
	 */
	private ReadingList topics;

	public TopicListController(Activity activity, PullToRefreshListView listView,
			int topicType) {
		super(activity, listView);
		this.topicType = topicType;
	}

	@Override
	protected void onMoreLoaded(List list) {
		topics.addItems(list);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected boolean canLoadMore() {
		return true;
	}

	/**
	 * Returns true when a cached list for this type was found.
	 */
	@Override
	protected boolean initListView(ListView listview) {
		boolean flag = true;
		topics = getHostActivity().getBookfaceAppContext().getTopics(
				topicType);
		if (topics == null) {
			flag = false;
			topics = new ReadingList();
			getHostActivity().getBookfaceAppContext().saveTopics(topicType, topics);
		}
		adapter = new FeedAdapter(getHostActivity(), topics);
		// Clicks go to CollectionItemListener, which calls this controller's getHostActivity.
		adapter.setListener(new CollectionItemListener(this));
		listview.setDividerHeight(getHostActivity().getResources()
				.getDimensionPixelSize(R.dimen.homepage_feed_gap));
		listview.setAdapter(adapter);
		return flag;
	}

	@Override
	protected List loadData(int start, int count) {
		return getHostActivity().getBookfaceApplication().getSession()
				.listTopics(topicType, start, count);
	}

	@Override
	protected void onRefreshed(List list) {
		// An empty page leaves the stored latest topic as it was.
		if (list.size() > 0) {
			getHostActivity().getBookfaceAppContext().saveLatestTopic(
					(MediaAttachments) list.get(0));
		}
		topics.setItems(list);
		getHostActivity().getBookfaceAppContext().saveTopics(topicType, topics);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected boolean refreshOnStart() {
		return false;
	}

	@Override
	protected int getPageSize() {
		return 6;
	}

	protected BaseActivity getHostActivity() {
		return (BaseActivity) activity;
	}

}
