/*
 * Shows the list of one system notifier's messages. start passes the notifier id as an intent
 * extra, and onCreate reads it back. It then builds the title bar from the matching system user,
 * attaches the delete and item-click listeners, and creates a list controller over the chat
 * conversation for that id. The package-private fields userId, conversation and listController are
 * shared with the two listeners in this package.
 */
package evbevik.bookface.android.notifier.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.im.ImHelper;
import evbevik.bookface.android.notifier.controller.NotifyMessageListController;
import evbevik.bookface.model.UserSummary;
import evbevik.framework.android.ui.TitleBarBuilder;
import evbevik.framework.android.ui.pulltorefresh.PullToRefreshListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;

public class NotifyMessageListActivity extends BaseActivity {

    /**
     * Notifier id from the intent; ItemClickListener compares it against the known notifier names
     * to decide which screen to open.
     */
    String userId;

    EMConversation conversation;

    public static void start(Context context, String userId) {
        Intent intent = new Intent(context, NotifyMessageListActivity.class);
        intent.putExtra("PARAM_HXUSERID", userId);
        context.startActivity(intent);
    }

    protected void loadIntentParams() {
        userId = getIntent().getStringExtra("PARAM_HXUSERID");
    }

    NotifyMessageListController listController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_message_list);
        // Must run before initView, which reads userId to find the system user and the
        // conversation.
        loadIntentParams();
        initView();
    }

    protected void initView() {
        // If no system user matches userId, the getName call below throws a NullPointerException.
        UserSummary nuser = ImHelper.findSystemUser(userId);
        new TitleBarBuilder(this)
            .showBack(true)
            .setTitle(nuser.getName())
            .showRight(true)
            .setRightIcon(R.drawable.branch)
            .setRightClickListener(new DeleteConversationListener(this))
            .build();

        PullToRefreshListView listview = (PullToRefreshListView)findViewById(R.id.pull_to_refresh_listview);

        listview.getRefreshableView().setOnItemClickListener(new ItemClickListener(this));

        conversation = EMChatManager.getInstance().getConversation(userId);
        listController = new NotifyMessageListController(this, listview, conversation);
        // The list is refreshed explicitly here, after init; the controller's refreshOnStart
        // returns false.
        listController.init();
        listController.refresh();
    }

}
