/*
 * Lists the local user's conversations and keeps the list current while the screen is visible.
 * Listeners are registered in onResume and removed in onStop, and each SDK event that arrives in
 * between refreshes the adapter on the UI thread. The title bar's right button deletes every
 * conversation, and tapping a row opens either a notification list or a chat.
 */
package evbevik.bookface.android.im.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.im.adapter.ConversationAdapter;
import evbevik.framework.android.ui.TitleBarBuilder;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.EMNotifierEvent.Event;
import com.easemob.chat.EMChatManager;

public class ChatHistoryActivity extends BaseActivity {
	ConversationAdapter adapter;

	public static void start(final Context context) {
		Intent intent = new Intent(context, ChatHistoryActivity.class);
		context.startActivity(intent);
	}

	protected void initData() {
	}

	protected void setupViews() {
		new TitleBarBuilder(this).showBack(true).setTitle("消息").showRight(true)
				.setRightIcon(R.drawable.ic_menu_remove).setRightClickListener(new ClearHistoryListener(this)).build();

		final ListView listView = (ListView) findViewById(R.id.list);
		adapter = new ConversationAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ConversationClickListener(this));
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_history_list);
		initData();
		setupViews();
	}

	/**
	 * Created once per activity so that unregisterListeners removes the same instance that
	 * registerListeners added.
	 */
	private EMEventListener eventListener = new HistoryEventListener(this);

	/**
	 * Posts the adapter update to the UI thread, so HistoryEventListener may call this from
	 * whatever thread delivers the event.
	 */
	final void refreshList() {
		runOnUiThread(new HistoryRefreshTask(this));
	}

	private void registerListeners() {
		// Refreshes before listening so the list reflects conversations that changed while the
		// screen was stopped.
		refreshList();

		EMChatManager.getInstance().activityResumed();
		getBookfaceApplication().getImClient().getSdkHelper().pushActivity(this);
		EMChatManager.getInstance().registerEventListener(eventListener,
				new EMNotifierEvent.Event[] { Event.EventNewMessage, Event.EventOfflineMessage });
	}

	/**
	 * Undoes registerListeners step for step; resuming after onStop registers again, so the pair
	 * stays balanced.
	 */
	private void unregisterListeners() {
		EMChatManager.getInstance().unregisterEventListener(eventListener);
		getBookfaceApplication().getImClient().getSdkHelper().popActivity(this);
	}

	@Override
	protected void onResume() {
		registerListeners();
		super.onResume();
	}

	@Override
	protected void onStop() {
		unregisterListeners();
		super.onStop();
	}

	/**
	 * Deletes through the SDK first, so the refresh that follows shows an empty list.
	 */
	final void clearAllConversations() {
		EMChatManager.getInstance().deleteAllConversation();
		refreshList();
	}

}
