package evbevik.bookface.android.im.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import evbevik.bookface.android.im.ImHelper;
import evbevik.bookface.android.notifier.adapter.NotifierAdapter;
import evbevik.bookface.android.im.activity.ChatHistoryActivity;
import evbevik.bookface.model.UserSummary;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * The conversations that have messages, newest first; an item is the user name of the other side.
 */
public class ConversationAdapter extends BaseAdapter {
	private final ChatHistoryActivity activity;
	private final List<EMConversation> conversations = new ArrayList<EMConversation>();

	public ConversationAdapter(ChatHistoryActivity activity) {
		this.activity = activity;
		// Loads in the constructor, so getCount is right before the first redraw.
		load();
	}

	private void load() {
		conversations.clear();
		// Conversations without a last message are dropped, since the sort and getView both read
		// its time.
		for (EMConversation conversation : EMChatManager.getInstance().getAllConversations().values())
			if (conversation.getLastMessage() != null)
				conversations.add(conversation);
		Collections.sort(conversations, new Comparator<EMConversation>() {
			public int compare(EMConversation a, EMConversation b) {
				// b before a puts the newest first: last times 200 and 100 make the 200
				// conversation row 0.
				return Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime());
			}
		});
	}

	/** Reads the conversations again before redrawing. */
	@Override
	public void notifyDataSetChanged() {
		load();
		super.notifyDataSetChanged();
	}

	public int getCount() {
		return conversations.size();
	}

	public Object getItem(int i) {
		return conversations.get(i).getUserName();
	}

	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		view = NotifierAdapter.rowView(activity, view);
		EMConversation conversation = conversations.get(i);
		String name = conversation.getUserName();
		UserSummary user = ImHelper.findSystemUser(name);
		// Name lookup order: system user, then the cache of chatted users, then the bare IM name.
		if (user == null)
			user = activity.getBookfaceApplication().getImClient().findUser(name);
		if (user == null) {
			user = new UserSummary();
			user.setName(name);
		}
		EMMessage last = conversation.getLastMessage();
		int unread = conversation.getUnreadMsgCount();
		// A non-text last message shows an empty line. The note shows the unread count, e.g. (3),
		// and nothing at zero.
		NotifierAdapter.bindRow(activity, view, user,
				last.getBody() instanceof TextMessageBody ? ((TextMessageBody) last.getBody()).getMessage() : "",
				new Date(last.getMsgTime()), unread > 0 ? "(" + unread + ")" : "");
		return view;
	}
}
