/*
 * Adapter over a snapshot of one conversation's messages, which reload() takes from the chat
 * manager; refresh() only redraws the snapshot it already has. Each row view is inflated once and
 * keeps a MessageViewHolder in its tag. Every bind then sets the row's side, avatar, time and
 * text. For sent messages it also sets a status callback that redraws the row's progress and
 * failure icons on the UI thread.
 */
package evbevik.bookface.android.im.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.adapter.UserListAdapter;
import evbevik.bookface.android.im.activity.ChatActivity;
import evbevik.bookface.model.UserSummary;
import evbevik.framework.android.ui.ViewBinder;
import evbevik.framework.android.util.DateFormatter;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The text messages of one conversation, oldest first; sent rows are mirrored and show their send status.
 */
public class ChatMessageAdapter extends BaseAdapter {
	final ChatActivity context;
	private final String chatWith;
	/**
	 * This list is replaced by reload(), not changed in place. It starts empty, so the list shows
	 * no rows before the first reload.
	 */
	private List<EMMessage> messages = new ArrayList<EMMessage>();

	public ChatMessageAdapter(ChatActivity context, String chatWith, int chatType) {
		this.context = context;
		this.chatWith = chatWith;
	}

	/** Reads the conversation's messages again. */
	public void reload() {
		// Copying the conversation's list means later changes in the chat manager do not move rows
		// until the next reload.
		messages = new ArrayList<EMMessage>(EMChatManager.getInstance().getConversation(chatWith).getAllMessages());
		notifyDataSetChanged();
	}

	public void refresh() {
		notifyDataSetChanged();
	}

	public int getCount() {
		return messages.size();
	}

	public Object getItem(int i) {
		return messages.get(i);
	}

	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		final MessageViewHolder holder;
		// On first use the row is inflated and its child lookups are stored in a holder. A
		// recycled view gets its holder back from the tag.
		if (view == null) {
			view = View.inflate(context, R.layout.chat_message_item, null);
			holder = new MessageViewHolder();
			holder.timeView = (TextView) view.findViewById(R.id.post_time);
			holder.avatarView = (ImageView) view.findViewById(R.id.avatar);
			holder.progressBar = (ProgressBar) view.findViewById(R.id.progress);
			holder.failIcon = (ImageView) view.findViewById(R.id.fail);
			view.setTag(holder);
		} else
			holder = (MessageViewHolder) view.getTag();
		final EMMessage message = messages.get(i);
		// A message counts as sent by me whenever its sender differs from the chat partner. A
		// message from chatWith itself binds as a received row.
		boolean sent = !chatWith.equals(message.getFrom());
		// Sent rows are mirrored right-to-left, so the same layout puts them on the opposite side
		// from received ones.
		view.setLayoutDirection(sent ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
		// My own summary comes from the app context. The partner's is looked up by the chat key in
		// the IM client's user cache and can be null.
		UserSummary user = sent ? context.getBookfaceAppContext().getMe()
				: context.getBookfaceApplication().getImClient().findUser(chatWith);
		if (user != null)
			UserListAdapter.bindAvatar(context, holder.avatarView, user, false);
		ViewBinder.setText(holder.timeView, DateFormatter.format(new Date(message.getMsgTime())));
		ViewBinder.setChildText(view, R.id.post_content, ((TextMessageBody) message.getBody()).getMessage());
		// The callback is set before the status is read, so a send finishing in between still redraws the row.
		if (sent)
			message.setMessageStatusCallBack(new Runnable() {
				public void run() {
					// runOnUiThread makes the row update happen on the UI thread, whatever thread
					// calls the callback.
					context.runOnUiThread(new SendStatusUpdater(ChatMessageAdapter.this, message, holder));
				}
			});
		// Both status views are set on every bind, so a recycled row never keeps a spinner or
		// failure icon from a sent row. Received rows hide both.
		holder.progressBar.setVisibility(sent && message.status == EMMessage.Status.INPROGRESS ? View.VISIBLE : View.GONE);
		holder.failIcon.setVisibility(sent && message.status == EMMessage.Status.FAIL ? View.VISIBLE : View.GONE);
		return view;
	}
}
