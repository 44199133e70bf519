/*
 * Runnable that calls refresh on the chat screen's message adapter; ChatActivity.updateMessages
 * posts it with runOnUiThread.
 */
package evbevik.bookface.android.im.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.im.adapter.ChatMessageAdapter;
import evbevik.bookface.model.UserSummary;
import evbevik.framework.android.ui.TitleBarBuilder;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.EMNotifierEvent.Event;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMConversation.EMConversationType;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Type;
import com.easemob.chat.TextMessageBody;

import java.util.List;

public class ChatActivity extends BaseActivity {
	private int chatType;
	boolean panelMode; // true when the more panel is shown instead of the send button.
	String chatWith;
	UserSummary userInfo;

	private EMConversation conversation;
	ChatMessageAdapter messageAdapter;
	EditText inputEdit;

	private ListView listView;
	View sendButton;
	private View moreButton;
	View panelView; // panel for more.

	/**
	 * pagesize for loading mesages per time.
	 */
	private final int pageSize = 20;
	private boolean showMore = false;

	private View.OnClickListener sendClickListener = new SendButtonListener(this);

	public static void start(Context context, String userId, UserSummary userSummary) {
		Intent intent = new Intent(context, ChatActivity.class);
		intent.putExtra("PARAM_TYPE", 1);
		intent.putExtra("PARAM_CHAT_WITH", userId);
		intent.putExtra("PARAM_CHAT_WITH_USERINFO", userSummary);
		context.startActivity(intent);
	}

	private void setupTitleBar() {
		TitleBarBuilder titleBarBuilder = new TitleBarBuilder(this).showBack(true);
		if (this.userInfo != null) {
			titleBarBuilder.setTitle("与 " + this.userInfo.getName() + " 聊天");
			titleBarBuilder.showRight(true).setRightIcon(R.drawable.ic_person_white)
					.setRightClickListener(new ProfileClickListener(this));
		} else {
			titleBarBuilder.setTitle("" + (":" + this.chatWith));
		}
		titleBarBuilder.build();
	}

	/**
	 * hide the keyboard if the view has the softkeyboard.
	 */
	final void hideKeyboard() {
		if (this.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
			if (getCurrentFocus() != null)
				((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
	}

	private void setupListView() {
		listView = (ListView) findViewById(R.id.list);
		listView.setDividerHeight(0);
		messageAdapter = new ChatMessageAdapter(this, chatWith, 1);
		listView.setAdapter(messageAdapter);
		messageAdapter.reload();
		listView.setOnTouchListener(new KeyboardHideTouchListener(this));
	}

	private void setupInput() {
		// more button.
		moreButton = findViewById(R.id.padding);
		moreButton.setVisibility(this.showMore ? View.VISIBLE : View.GONE);
		moreButton.setOnClickListener(sendClickListener);

		// panel for more.
		panelView = findViewById(R.id.panel);
		panelView.setVisibility(this.panelMode ? View.VISIBLE : View.GONE);

		// edit.
		inputEdit = (EditText) findViewById(R.id.edit);
		inputEdit.setOnFocusChangeListener(new EmptyFocusListener(this));
		inputEdit.setOnClickListener(new EmptyClickListener(this));

		inputEdit.addTextChangedListener(new InputTextWatcher(this));

		// send
		sendButton = findViewById(R.id.send);
		sendButton.setOnClickListener(sendClickListener);
		sendButton.setVisibility(this.panelMode ? View.GONE : View.VISIBLE);
	}

	final void refreshMessages() {
		if (messageAdapter != null) {
			runOnUiThread(new ReloadAdapterTask(this));
		}
	}

	final void updateMessages() {
		if (messageAdapter != null) {
			runOnUiThread(new AdapterRefreshTask(this));
		}
	}

	private EMEventListener eventListener = new ChatEventListener(this);

	private void registerListener() {
		getBookfaceApplication().getImClient().getSdkHelper().pushActivity(this);
		EMChatManager.getInstance().registerEventListener(eventListener,
				new EMNotifierEvent.Event[] { Event.EventNewMessage, Event.EventOfflineMessage, Event.EventDeliveryAck,
						Event.EventReadAck });
	}

	private void unregisterListener() {
		EMChatManager.getInstance().unregisterEventListener(eventListener);
		getBookfaceApplication().getImClient().getSdkHelper().popActivity(this);
	}

	public ListView getListView() {
		return listView;
	}

	/**
	 * 加载消息
	 */
	protected void loadMessages() {
		chatWith = getIntent().getStringExtra("PARAM_CHAT_WITH");
		userInfo = (UserSummary) getIntent().getExtras().get("PARAM_CHAT_WITH_USERINFO");
		chatType = getIntent().getIntExtra("PARAM_TYPE", 1);

		if (this.userInfo != null) {
			getBookfaceApplication().getImClient().saveUser(userInfo);
		} else {
			// 没有用户信息时，用 chatWith 重新获取用户信息
			userInfo = getBookfaceApplication().getImClient().findUser(chatWith);
		}

		if (chatType == 1) {
			conversation = EMChatManager.getInstance().getConversationByType(chatWith,
					EMConversationType.Chat);
		} else if (chatType == 2) {
			conversation = EMChatManager.getInstance().getConversationByType(chatWith,
					EMConversationType.GroupChat);
		} else if (chatType == 3) {
			conversation = EMChatManager.getInstance().getConversationByType(chatWith,
					EMConversationType.ChatRoom);
		}

		conversation.markAllMessagesAsRead();
		final List<EMMessage> msgs = conversation.getAllMessages();
		int msgCount = msgs != null ? msgs.size() : 0;
		if (msgCount < conversation.getAllMsgCount() && msgCount < pageSize) {
			String msgId = null;
			if (msgs != null && msgs.size() > 0) {
				msgId = msgs.get(0).getMsgId();
			}
			if (chatType == 1) {
				conversation.loadMoreMsgFromDB(msgId, pageSize);
			} else {
				conversation.loadMoreGroupMsgFromDB(msgId, pageSize);
			}
		}
	}

	/**
	 * 发送文本
	 * 
	 * @param content
	 *           message content
	 */
	public void sendText(String content) {
		if (content.length() > 0) {
			final EMMessage message = EMMessage.createSendMessage(Type.TXT);

			final TextMessageBody txtBody = new TextMessageBody(content);
			// 设置消息body
			message.addBody(txtBody);
			// 设置要发给谁,用户username或者群聊groupid
			message.setReceipt(chatWith);
			// 把messgage加到conversation中
			getBookfaceApplication().getImClient().sendMessage(message);
			conversation.addMessage(message);
			messageAdapter.reload();
			inputEdit.setText("");

			setResult(Activity.RESULT_OK);
		}
	}

	protected void setupViews() {
		setupTitleBar();
		setupListView();
		setupInput();
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		loadMessages();
		setupViews();
	}

	@Override
	protected void onResume() {
		registerListener();
		super.onResume();
	}

	@Override
	protected void onStop() {
		unregisterListener();
		super.onStop();
	}

}
