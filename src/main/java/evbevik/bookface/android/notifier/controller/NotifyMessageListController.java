/*
 * Feeds one system notifier's chat conversation into a pull-to-refresh list. The conversation's
 * user name picks one of four notifier kinds. initListView builds the matching list model and
 * adapter. loadData pages backwards through stored messages and parses each message's "data"
 * attribute into that kind's model. onRefreshed or onMoreLoaded then put the results into the list
 * and notify the adapter. setConversation runs in the constructor, before initListView and
 * loadData, since both read notifierType and the conversation.
 */
package evbevik.bookface.android.notifier.controller;

import android.app.Activity;
import android.widget.BaseAdapter;
import android.widget.ListView;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.notifier.adapter.BorrowAdapter;
import evbevik.bookface.android.notifier.adapter.FavoriteBookAdapter;
import evbevik.bookface.android.notifier.adapter.PostingReplyAdapter;
import evbevik.bookface.android.notifier.adapter.UserFollowAdapter;
import evbevik.bookface.android.notifier.model.BorrowNotifier;
import evbevik.bookface.android.notifier.model.BorrowNotifierList;
import evbevik.bookface.android.notifier.model.FavoriteBookList;
import evbevik.bookface.android.notifier.model.FavoriteBookNotifier;
import evbevik.bookface.android.notifier.model.PostingReplyList;
import evbevik.bookface.android.notifier.model.PostingReplyNotifier;
import evbevik.bookface.android.notifier.model.UserFollowList;
import evbevik.bookface.android.notifier.model.UserFollowNotifier;
import evbevik.framework.android.model.ListItem;
import evbevik.framework.android.ui.list.BaseListController;
import evbevik.framework.android.ui.pulltorefresh.PullToRefreshListView;
import evbevik.framework.model.BaseModel;

import evbevik.framework.json.CommandParser;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

public class NotifyMessageListController extends BaseListController {

    /**
     * Adapter for the chosen kind; initListView creates only the one list field below that matches
     * notifierType, and the others stay null.
     */
    private BaseAdapter adapter;
    private PostingReplyList postingList;
    private UserFollowList userFollowList;
    private BorrowNotifierList borrowList;
    private FavoriteBookList favoriteBookList;
    private EMConversation conversation;
    /**
     * Paging cursor: the last message handled by loadData; the next page loads messages older than
     * it.
     */
    private EMMessage lastMessage;

    /**
     * Conversation user name, compared to the four notifier names to select parsing, list model
     * and adapter.
     */
    private String notifierType;

    public NotifyMessageListController(Activity activity, PullToRefreshListView listview, EMConversation conversation) {
        super(activity, listview);
        this.setConversation(conversation);
    }

    /**
     * Returns null when notifierType matches none of the four kinds, or when parsing or fromJson
     * throws; the exception is only printed, so loadData skips that message instead of failing the
     * page.
     */
    private ListItem parseMessage(EMMessage message) {
        BaseModel item = null;
        try {
            CommandParser reader = CommandParser.parse(message.getStringAttribute("data"));

            if(notifierType.equals("sys_posting_reply_notifier")) {
                item = (PostingReplyNotifier) new PostingReplyNotifier().fromJson(reader);
            } else if(notifierType.equals("sys_userfollow_notifier")) {
                item = (UserFollowNotifier) new UserFollowNotifier().fromJson(reader);
            } else if(notifierType.equals("sys_borrow_notifier")) {
                item = (BorrowNotifier) new BorrowNotifier().fromJson(reader);
            } else if(notifierType.equals("sys_useraddfavoritebook_notifier")) {
                item = (FavoriteBookNotifier) new FavoriteBookNotifier().fromJson(reader);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return item;
    }

    public void setConversation(EMConversation conversation) {
        this.conversation = conversation;
        // The conversation user name doubles as the notifier kind for every later branch.
        this.notifierType = conversation.getUserName();
        // Resets the cursor so a newly set conversation pages from its newest message.
        this.lastMessage = conversation.getLastMessage();
    }

    @Override
    protected void onMoreLoaded(List list) {
        // Appends to whichever list model initListView created; with an unmatched type nothing is
        // added, but the adapter is still notified.
        if(notifierType.equals("sys_posting_reply_notifier")) {
            postingList.addItems(list);
        } else if(notifierType.equals("sys_userfollow_notifier")) {
            userFollowList.addItems(list);
        } else if(notifierType.equals("sys_borrow_notifier")) {
            borrowList.addItems(list);
        } else if(notifierType.equals("sys_useraddfavoritebook_notifier")) {
            favoriteBookList.addItems(list);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean initListView(ListView listview) {
        // For a name matching no branch this throws IllegalArgumentException, so no list is set up
        // for an unknown notifier.
        if(notifierType.equals("sys_posting_reply_notifier")) {
            adapter = new PostingReplyAdapter(getBaseActivity(), postingList = new PostingReplyList());
        } else if(notifierType.equals("sys_userfollow_notifier")) {
            adapter = new UserFollowAdapter(getBaseActivity(), userFollowList = new UserFollowList());
        } else if(notifierType.equals("sys_borrow_notifier")) {
            adapter = new BorrowAdapter(getBaseActivity(), borrowList = new BorrowNotifierList());
        } else if(notifierType.endsWith("sys_useraddfavoritebook_notifier")){
            adapter = new FavoriteBookAdapter(getBaseActivity(), favoriteBookList = new FavoriteBookList());
        } else {
            throw new IllegalArgumentException();
        }
        // Divider drawn from a color resource, 2 pixels high.
        listview.setDivider(activity.getResources().getDrawable(R.color.listview_divider));
        listview.setDividerHeight(2);
        listview.setAdapter(adapter);
        return false;
    }

    /**
     * Paging follows lastMessage; page 0 (a refresh) starts it again from the conversation's
     * newest message. Messages older than the cursor are loaded from the local store.
     */
    @Override
    protected List loadData(int pageIndex, int pageSize) {
        List items = new ArrayList<ListItem>();
        if(pageIndex == 0) lastMessage = conversation.getLastMessage();
        // With no messages in the conversation the cursor stays null and an empty list is
        // returned.
        if(lastMessage != null){
            List<EMMessage> messages = conversation.loadMoreMsgFromDB(lastMessage.getMsgId(), pageSize);
            // The cursor message itself is put first on page 0 only; a later page's cursor is
            // the previous page's last message, which is shown already.
            if(pageIndex == 0) messages.add(0, lastMessage);
            // The cursor moves to every message, parsable or not. Example: on page 0, the newest
            // message plus up to 30 older ones are handled, and the cursor ends on the last one
            // returned, so the next page starts older than it.
            for (EMMessage message : messages) {
                ListItem item = parseMessage(message);
                if(item != null ) items.add(item);
                lastMessage = message;
            }
            // Every load, later pages included, marks the whole conversation as read.
            conversation.markAllMessagesAsRead();
        }
        return items;
    }

    @Override
    protected void onRefreshed(List list) {
        // Replaces the list contents with the first page, using the same branching as
        // onMoreLoaded.
        if(notifierType.equals("sys_posting_reply_notifier")) {
            postingList.setItems(list);
        } else if(notifierType.equals("sys_userfollow_notifier")) {
            userFollowList.setItems(list);
        } else if(notifierType.equals("sys_borrow_notifier")) {
            borrowList.setItems(list);
        } else if(notifierType.equals("sys_useraddfavoritebook_notifier")) {
            favoriteBookList.setItems(list);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected boolean refreshOnStart() {
        return false;
    }

    /**
     * Each load fetches 30 messages from the store; page 0 also gets the cursor message, so it
     * can hold up to 31 items.
     */
    @Override
    protected int getPageSize() {
        return 30;
    }

    /**
     * The constructor accepts any Activity, so an activity that is not a BaseActivity fails here
     * with ClassCastException.
     */
    BaseActivity getBaseActivity() {
        return (BaseActivity) activity;
    }
}
