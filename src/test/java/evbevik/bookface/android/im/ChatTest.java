/*
 * Tests chat and notices through the app's screens against the local server. The flows covered are
 * sending a message from a chat screen, the unread badge on the receiver's Home, the history list
 * that mixes chats with the posting-reply notice conversation, paging and pull-to-refresh of
 * notices, and the feed dot for a followed user's posting. Each test signs a user in through
 * StandIn, then builds every screen from the intent its caller started. Bob acts only through his
 * API client, as the sender of replies and the recipient or author of postings.
 */
package evbevik.bookface.android.im;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import evbevik.bookface.android.BookfaceApplication;
import evbevik.bookface.android.R;
import evbevik.bookface.android.StandIn;
import evbevik.bookface.android.app.activity.HomePageActivity;
import evbevik.bookface.android.im.activity.ChatActivity;
import evbevik.bookface.android.im.activity.ChatHistoryActivity;
import evbevik.bookface.android.notifier.activity.NotifyMessageListActivity;
import evbevik.bookface.android.posting.activity.PostingActivity;
import evbevik.bookface.android.remote.BookfaceApiClient;
import evbevik.bookface.model.Listing;
import evbevik.bookface.model.Post;
import evbevik.bookface.model.UserSummary;
import evbevik.framework.android.ui.pulltorefresh.PullToRefreshListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J29, J30 and J31: chat, chat history with the notices, and the live pushes on Home. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

	private BookfaceApiClient bob;
	private UserSummary bobUser;

	@Before
	public void setUp() throws Exception {
		StandIn.start();
		bob = StandIn.other("bob");
		bobUser = bob.getAccount().getUserInfo();
	}

	@After
	public void tearDown() {
		StandIn.stop();
	}

	private static <T extends Activity> T open(Activity from, Class<T> screen) {
		// Waits for the start intent, because some screens are started only after asynchronous
		// work finishes.
		return Robolectric.buildActivity(screen, StandIn.awaitStarted(from, screen)).setup().get();
	}

	/** Types and sends a text in a chat with the user, as the user's chat button opens it. */
	private static ChatActivity send(HomePageActivity home, UserSummary to, String text, EMMessage.Status status) {
		// The chat is keyed by the recipient's IM key, the same key the chat button builds.
		ChatActivity.start(home, ImHelper.buildUserKey(to), to);
		ChatActivity chat = open(home, ChatActivity.class);
		((TextView) chat.findViewById(R.id.edit)).setText(text);
		chat.findViewById(R.id.send).performClick();
		// In a new chat the sent message is the only row. The wait reads the message object's own
		// status field, which changes as sending succeeds or fails.
		EMMessage sent = (EMMessage) chat.getListView().getAdapter().getItem(0);
		StandIn.await(() -> sent.status == status);
		return chat;
	}

	@Test
	public void sentTextReachesTheOthersChatAndBadge() {
		HomePageActivity annHome = StandIn.signIn("ann");
		UserSummary ann = annHome.getBookfaceAppContext().getMe();
		send(annHome, bobUser, "hello bob", EMMessage.Status.SUCCESS);

		// bob on another phone: the app starts with no session and no stored token
		((BookfaceApplication) annHome.getApplication()).setSession(null);
		// The stored session token "t" lives in preferences shared by both sign-ins in this test.
		// Removing it stops bob's sign-in from reusing ann's token.
		annHome.getSharedPreferences(BookfaceApiClient.class.getName(), 0).edit().remove("t").commit();
		HomePageActivity home = StandIn.signIn("bob");
		View badge = home.findViewById(R.id.rightUpBadge);
		StandIn.await(() -> badge.getVisibility() == View.VISIBLE);
		// One unread message gives a badge count of "1".
		assertEquals("1", ((TextView) badge.findViewById(R.id.comment)).getText().toString());
		ChatActivity.start(home, ImHelper.buildUserKey(ann), ann);
		// Ann's message is the first row of bob's chat with her.
		ListView list = open(home, ChatActivity.class).getListView();
		assertEquals("hello bob", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.post_content)).getText().toString());
	}

	@Test
	public void sendToAnUnknownUserMarksTheRowFailed() {
		UserSummary nobody = new UserSummary();
		// Id 999 has no account, so the send must end in FAIL.
		nobody.setId(999);
		ListView list = send(StandIn.signIn("ann"), nobody, "x", EMMessage.Status.FAIL).getListView();
		View row = list.getAdapter().getView(0, null, list);
		// A failed row shows the fail mark and hides the progress indicator.
		assertEquals(View.VISIBLE, row.findViewById(R.id.fail).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.progress).getVisibility());
	}

	@Test
	public void historyListsChatAndNoticeAndTheReplyOpensThePosting() {
		HomePageActivity home = StandIn.signIn("ann");
		Listing posting = new Listing();
		posting.setOwner(home.getBookfaceAppContext().getMe());
		posting.setTitle("my shelf");
		int postingId = home.getBookfaceApplication().getSession().submitListing(posting);
		// The reply produces one notice conversation, and the chat below adds a second
		// conversation, so the history is expected to hold two entries.
		reply(postingId, "nice");
		send(home, bobUser, "hi", EMMessage.Status.SUCCESS);

		home.findViewById(R.id.text_messagelist).performClick();
		ChatHistoryActivity history = open(home, ChatHistoryActivity.class);
		ListView conversations = (ListView) history.findViewById(R.id.list);
		StandIn.await(() -> conversations.getAdapter().getCount() == 2);
		// The notice conversation sits second, after the chat, and its adapter item is its key
		// string.
		assertEquals("sys_posting_reply_notifier", conversations.getAdapter().getItem(1));
		conversations.performItemClick(null, 1, 0);
		NotifyMessageListActivity notices = open(history, NotifyMessageListActivity.class);
		ListView list = ((PullToRefreshListView) notices.findViewById(R.id.pull_to_refresh_listview)).getRefreshableView();
		// The single notice sits at position 1 of the refreshable list, with other rows counted
		// around it, which is why the wait expects 3.
		StandIn.await(() -> list.getAdapter().getCount() == 3);
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("nice", ((TextView) row.findViewById(R.id.post_content)).getText().toString());
		list.performItemClick(row, 1, 0);
		// Clicking the notice opens the replied posting, identified by PARAM_OBJECT_ID.
		assertEquals(postingId, StandIn.awaitStarted(notices, PostingActivity.class).getIntExtra("PARAM_OBJECT_ID", 0));
	}

	private void reply(int postingId, String text) {
		Post reply = new Post();
		// The reply's index is set to the posting id, and that is what routes the notice to the
		// posting's owner.
		reply.setIndex(postingId);
		reply.setContent(text);
		reply.setAuthor(bobUser);
		reply.setTimestamp(new Date());
		bob.addReply(reply);
	}

	private static List<String> texts(ListView list) {
		List<String> out = new ArrayList<>();
		// Header and footer views are skipped so only notice rows are read.
		for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++)
			out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.post_content)).getText().toString());
		return out;
	}

	@Test
	public void noticesPageOnWithoutRepeatsAndAPullShowsTheNewestAgain() {
		HomePageActivity home = StandIn.signIn("ann");
		Listing posting = new Listing();
		posting.setOwner(home.getBookfaceAppContext().getMe());
		int postingId = home.getBookfaceApplication().getSession().submitListing(posting);
		List<String> sent = new ArrayList<>();
		for (int i = 0; i < 32; i++) {
			reply(postingId, "r" + i);
			// Each text is inserted at the front, so the expected list runs newest first, from
			// "r31" to "r0".
			sent.add(0, "r" + i);
		}
		// Waiting until all 32 notices are stored locally means the screen opens on the complete
		// set.
		StandIn.await(() -> EMChatManager.getInstance().getConversation("sys_posting_reply_notifier").getAllMsgCount() == 32);
		NotifyMessageListActivity.start(home, "sys_posting_reply_notifier");
		NotifyMessageListActivity notices = open(home, NotifyMessageListActivity.class);
		PullToRefreshListView pull = (PullToRefreshListView) notices.findViewById(R.id.pull_to_refresh_listview);
		ListView list = pull.getRefreshableView();
		// The first page holds 31 of the 32, so the last notice can appear only after paging.
		StandIn.await(() -> texts(list).size() == 31);
		// Reporting the last item as visible counts as reaching the bottom, which loads the next
		// page.
		pull.onScroll(list, 0, list.getCount(), list.getCount());
		StandIn.await(() -> texts(list).size() > 31);
		// After paging, all 32 must appear once each, newest first.
		assertEquals(sent, texts(list));

		reply(postingId, "r32");
		StandIn.await(() -> EMChatManager.getInstance().getConversation("sys_posting_reply_notifier").getAllMsgCount() == 33);
		// A 1000-pixel drag down followed by a release triggers the pull refresh.
		pull.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 1000, 0));
		pull.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 1000, 0));
		// The refresh reloads only the first page of 31, dropping the paged-in rows.
		StandIn.await(() -> texts(list).size() == 31);
		sent.add(0, "r32");
		// The new "r32" leads, followed by "r31" down to "r2".
		assertEquals(sent.subList(0, 31), texts(list));
	}

	@Test
	public void followedUsersNewPostingLightsTheFeedDot() {
		HomePageActivity home = StandIn.signIn("ann");
		// Ann follows bob so that his new posting is pushed to her.
		home.getBookfaceApplication().getSession().follow(bobUser.getId(), null);
		Listing posting = new Listing();
		posting.setOwner(bobUser);
		bob.submitListing(posting);
		View dot = home.findViewById(R.id.tab_book_circle).findViewById(R.id.dot);
		StandIn.await(() -> dot.getVisibility() == View.VISIBLE);
	}
}
