/*
 * Shows friends' recent book groups, cached in the app context, in a mode chosen at construction.
 * With ownShelfOnly set, the FollowList itself feeds a four-column NoteAdapter, pages can be
 * appended, and the current user's summary group is added after each refresh. Otherwise a
 * ShareBookAdapter shows one flat ItemList merged from every group; it is refilled only on
 * refresh, and paging is off. Each change is saved back to the app context, and a refresh runs at
 * start.
 */
package evbevik.bookface.android.app.views;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.BaseAdapter;
import android.widget.ListView;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.app.adapter.NoteAdapter;
import evbevik.bookface.android.app.adapter.ShareBookAdapter;
import evbevik.bookface.android.app.books.FollowList;
import evbevik.bookface.android.app.books.ItemList;
import evbevik.bookface.android.app.books.ReviewSummaryList;
import evbevik.bookface.model.Conversation;
import evbevik.bookface.model.ConversationDateComparator;
import evbevik.bookface.model.ConversationGroup;
import evbevik.framework.android.ui.list.BaseListController;
import evbevik.framework.android.ui.pulltorefresh.PullToRefreshListView;
import evbevik.framework.android.util.DisplayUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class TimelineListController extends BaseListController {
	private BaseAdapter adapter;
	
	/**
	 * Holds ConversationGroup items; in own-shelf mode the adapter is built directly on this
	 * object.
	 */
	private FollowList notes;

	/** The merged grid's items, refilled from the groups on each refresh. */
	private ItemList merged;

	/**
	 * Set only by the constructor. It chooses the adapter and the divider style, and whether
	 * paging and own-summary insertion are allowed.
	 */
	protected boolean ownShelfOnly = true;
	
	public FollowList getNotes() {
		return notes;
	}

	public TimelineListController(Activity activity,
			PullToRefreshListView listView, boolean ownShelfOnly) {
		super(activity, listView);
		this.ownShelfOnly = ownShelfOnly;
	}
	
	/**
	 * Collects what listItems(6) returns for each group into one list and sorts it with
	 * byInsertTime; two groups giving 3 and 2 items produce 5. Every item in groups must be a
	 * ConversationGroup.
	 */
	public static ItemList mergeNoteItems(FollowList groups) {
		ArrayList<Conversation> items = new ArrayList();
		Iterator iterator = groups.getItems().iterator();
		do {
			if (!iterator.hasNext())
				break;
			ConversationGroup conversationgroup = (ConversationGroup) iterator.next();
			items.addAll(conversationgroup.listItems(6));
		} while (true);
		Collections.sort(items, ConversationDateComparator.byInsertTime);
		return new ItemList(items);
	}

	@Override
	protected void onMoreLoaded(List page) {
		// The merged view is a copy, refilled only on refresh, so appending pages to it is not
		// allowed.
		if (!ownShelfOnly) {
			throw new IllegalStateException();
		}
		notes.addItems(page);
		getHostActivity().getBookfaceAppContext().saveFriendsRecentBooks(
				notes);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected boolean canLoadMore() {
		return ownShelfOnly;
	}

	/**
	 * Returns true only when the app context already held a FollowList. Otherwise it first saves a
	 * new empty one there, and in own-shelf mode adds the own summary to it.
	 */
	@Override
	protected boolean initListView(ListView lv) {
		boolean flag = false;
		notes = getHostActivity().getBookfaceAppContext()
				.getFriendsRecentBooks();
		if (notes == null) {
			notes = new FollowList();
			getHostActivity().getBookfaceAppContext()
					.saveFriendsRecentBooks(notes);
			if (ownShelfOnly) {
				insertOwnNote();
			} else {
				flag = false;
			}
		} else {
			flag = true;
		}
		adapter = createAdapter(notes);
		if (ownShelfOnly) {
			lv.setDividerHeight(activity.getResources()
					.getDimensionPixelSize(R.dimen.homepage_note_gap));
			lv.setSelector(new ColorDrawable(Color.TRANSPARENT));
		} else {
			lv.setDividerHeight(0x0);
		}
		lv.setAdapter(adapter);
		return flag;
	}

	/**
	 * In merged mode this also assigns merged, which onRefreshed later refills, so it must run
	 * before any refresh.
	 */
	protected BaseAdapter createAdapter(FollowList followList) {
		BaseAdapter created;
		if (ownShelfOnly) {
			Resources resources = getHostActivity().getResources();
			int lineWidths = resources.getDimensionPixelSize(R.dimen.bg_line_width) * 2;
			int width = DisplayUtils.getScreenWidth(getHostActivity()) - lineWidths;
			NoteAdapter adapter = new NoteAdapter(getHostActivity(), followList);
			adapter.setRowWidth(width);
			adapter.setColumns(4);
			created = adapter;
		} else {
			ShareBookAdapter shareAdapter = new ShareBookAdapter(getHostActivity(),
					merged = mergeNoteItems(followList), true);
			shareAdapter.setCellSize(DisplayUtils.getScreenWidth(getHostActivity()), 5);
			shareAdapter.setShowHeader(false);
			shareAdapter.setShowUser(true);
			created = shareAdapter;
		}
		return created;
	}

	@Override
	protected List loadData(int start, int count) {
		return getHostActivity().getBookfaceApplication().getSession()
				.listFriendsRecentBooks(start, count);
	}

	/**
	 * notes is replaced first, so that the merge and the own summary use the new page.
	 */
	@Override
	protected void onRefreshed(List page) {
		notes.setItems(page);
		if (ownShelfOnly) {
			insertOwnNote();
		} else {
			// Refills the existing merged object rather than replacing it, because the
			// ShareBookAdapter was built on that object and would not see a new one.
			merged.setItems(mergeNoteItems(notes).getItems());
		}
		getHostActivity().getBookfaceAppContext().saveFriendsRecentBooks(
				notes);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected boolean refreshOnStart() {
		return true;
	}

	/**
	 * Builds a group from the current user's own book list and adds it to notes. It does nothing
	 * when the app context has no such list, and it throws outside own-shelf mode.
	 */
	public void insertOwnNote() {
		if (!ownShelfOnly) {
			throw new IllegalStateException();
		}
		ItemList itemList = getHostActivity()
				.getBookfaceAppContext()
				.getMyBookInfos();
		if (itemList != null) {
			ReviewSummaryList reviewSummaryList = new ReviewSummaryList(
					itemList);
			ConversationGroup ownSummary = reviewSummaryList
					.buildSummary(getHostActivity()
							.getBookfaceAppContext().getMe());
			if (ownSummary != null) {
				notes.add(ownSummary);
			} else {
				// drop a stale summary of the current user from the head of the list
				try {
					ConversationGroup summary = (ConversationGroup) notes.get(0);
					if (summary.getUser().getId() == getHostActivity()
							.getBookfaceAppContext().getMe().getId()) {
						notes.remove(summary);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	protected BaseActivity getHostActivity() {
		return (BaseActivity) activity;
	}
}
