/*
 * Tests ImHelper on its own, with no app screens, against a BookServer on a free port. The API URL
 * and the IM URL property are both set to that server before the helper is built. Ann and bob
 * register through the API, and IM login uses the IM credentials of each account. The single
 * helper carries one IM login at a time, so it is reset between users and after each test. The
 * tests cover text delivery and unread counts, failed sends, reply notices, and new-posting pushes
 * turned into broadcasts.
 */
package evbevik.bookface.android.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import evbevik.bookface.android.notifier.model.BookPostNotifier;
import evbevik.bookface.android.notifier.model.PostingReplyNotifier;
import evbevik.bookface.android.remote.BookfaceApiClient;
import evbevik.bookface.model.Listing;
import evbevik.bookface.model.Post;
import evbevik.bookface.model.UserSummary;

import evbevik.framework.json.CommandParser;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.BookServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ImHelperTest {

	private BookServer server;
	private ImHelper helper;
	private BookfaceApiClient ann, bob;

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the system choose a free port, which port() then reports.
		server = BookServer.start(0);
		BookfaceApiClient.apiUrl = "http://127.0.0.1:" + server.port() + "/BFb/api";
		// Set before the helper is constructed or any login happens.
		System.setProperty("bookface.im.url", "http://127.0.0.1:" + server.port() + "/im/");
		helper = new ImHelper(RuntimeEnvironment.getApplication());
		ann = register("ann");
		bob = register("bob");
	}

	@After
	public void tearDown() {
		helper.reset();
		server.stop();
	}

	private static BookfaceApiClient register(String name) {
		// the clients share the stored session token; each starts without one
		RuntimeEnvironment.getApplication().getSharedPreferences(BookfaceApiClient.class.getName(), 0).edit().remove("t").commit();
		BookfaceApiClient client = new BookfaceApiClient(RuntimeEnvironment.getApplication());
		// Restores from the just-emptied store, so the login below starts from no session.
		client.restoreSession();
		// A return value of 1 marks a successful login; any other value fails setup.
		assertEquals(1, client.loginByAccount(name, "pw"));
		return client;
	}

	private void login(BookfaceApiClient client) {
		// IM login uses the account's separate IM name and password, not the API password.
		helper.login(client.getAccount().getImUsername(), client.getAccount().getImPassword());
	}

	private static void await(BooleanSupplier done) throws InterruptedException {
		// Polls up to 100 times, 100 ms apart, for roughly ten seconds in total. Each pass idles
		// the main looper so that callbacks posted to it can run.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Asserted once more after the loop, so a condition that never became true fails the test.
		assertTrue(done.getAsBoolean());
	}

	private static EMMessage text(String to, String text) {
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		message.addBody(new TextMessageBody(text));
		// The receipt is the addressee's IM key.
		message.setReceipt(to);
		return message;
	}

	@Test
	public void textFromOneUserReachesTheOthersConversationAndListener() throws Exception {
		UserSummary annUser = ann.getAccount().getUserInfo();
		login(ann);
		EMMessage sent = text(ImHelper.buildUserKey(bob.getAccount().getUserInfo()), "hello bob");
		helper.sendMessage(sent);
		await(() -> sent.status == EMMessage.Status.SUCCESS);
		// Ann's IM session is reset before bob logs in on the same helper.
		helper.reset();

		List<EMNotifierEvent> events = new ArrayList<>();
		EMEventListener listener = events::add;
		// The listener is registered before bob logs in, so the message delivered at login is
		// caught.
		EMChatManager.getInstance().registerEventListener(listener,
				new EMNotifierEvent.Event[] { EMNotifierEvent.Event.EventNewMessage });
		login(bob);
		await(() -> events.size() == 1);
		// Unregistered so the listener does not outlive this test.
		EMChatManager.getInstance().unregisterEventListener(listener);

		EMMessage got = (EMMessage) events.get(0).getData();
		assertEquals("hello bob", ((TextMessageBody) got.getBody()).getMessage());
		// The sender is resolved from the message itself and must be ann.
		assertEquals(annUser.getId(), ImHelper.getSenderUser(got).getId());
		EMConversation conversation = EMChatManager.getInstance().getConversation(ImHelper.buildUserKey(annUser));
		assertEquals(got, conversation.getLastMessage());
		assertEquals(1, EMChatManager.getInstance().getUnreadMsgsCount());
		conversation.markAllMessagesAsRead();
		// Marking the conversation read brings the global unread count from 1 to 0.
		assertEquals(0, EMChatManager.getInstance().getUnreadMsgsCount());
	}

	@Test
	public void wrongPasswordOrUnknownAddresseeFailsTheSend() throws Exception {
		// A wrong IM password for a real account must make the send fail.
		helper.login(ann.getAccount().getImUsername(), "pw_0");
		EMMessage refused = text(ImHelper.buildUserKey(bob.getAccount().getUserInfo()), "x");
		helper.sendMessage(refused);
		await(() -> refused.status == EMMessage.Status.FAIL);

		login(ann);
		EMMessage unknown = text("bf_999", "x");
		helper.sendMessage(unknown);
		await(() -> unknown.status == EMMessage.Status.FAIL);
		// An addressee with no account fails the send with error -1.
		assertEquals(-1, unknown.getError());
	}

	@Test
	public void replyOnTheServerReachesThePostingOwnerAsNotice() throws Exception {
		UserSummary annUser = ann.getAccount().getUserInfo(), bobUser = bob.getAccount().getUserInfo();
		Listing posting = new Listing();
		posting.setOwner(annUser);
		posting.setTitle("my shelf");
		int postingId = ann.submitListing(posting);
		Post reply = new Post();
		reply.setIndex(postingId);
		reply.setContent("nice");
		reply.setAuthor(bobUser);
		reply.setTimestamp(new Date());
		// Bob's reply to ann's posting is stored on the server, which sends ann the notice.
		bob.addReply(reply);

		login(ann);
		// Notices arrive in a conversation keyed by the system user's key, not by bob's key.
		EMConversation notices = EMChatManager.getInstance().getConversation("sys_posting_reply_notifier");
		await(() -> notices.getLastMessage() != null);
		// The notice payload is JSON in the message's "data" attribute.
		PostingReplyNotifier notice = (PostingReplyNotifier) new PostingReplyNotifier()
				.fromJson(CommandParser.parse(notices.getLastMessage().getStringAttribute("data")));
		assertEquals("nice", notice.getContent());
		assertEquals(postingId, notice.getSourceId());
		assertEquals("my shelf", notice.getSourceTitle());
		assertEquals(bobUser.getId(), notice.getAuthor().getId());
		assertEquals("帖子回复", ImHelper.findSystemUser("sys_posting_reply_notifier").getName());
		// A system notice has no sender user.
		assertNull(ImHelper.getSenderUser(notices.getLastMessage()));
	}

	@Test
	public void newPostingPushBecomesThePostingReceiversBroadcast() throws Exception {
		UserSummary annUser = ann.getAccount().getUserInfo();
		// Bob follows ann so that her new posting is pushed to him.
		bob.follow(annUser.getId(), null);
		Listing posting = new Listing();
		posting.setOwner(annUser);
		ann.submitListing(posting);

		login(bob);
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		await(() -> sent.stream().anyMatch(i -> "action_new_posting_published".equals(i.getAction())));
		Intent intent = sent.stream().filter(i -> "action_new_posting_published".equals(i.getAction())).findFirst().get();
		BookPostNotifier published = (BookPostNotifier) new BookPostNotifier()
				.fromJson(CommandParser.parse(intent.getStringExtra("cmd_data")));
		assertEquals(annUser.getId(), published.getAuthor().getId());
		// The push must not show up as a chat message from ann.
		assertTrue(EMChatManager.getInstance().getConversation(ImHelper.buildUserKey(annUser)).getAllMessages().isEmpty());
	}
}
