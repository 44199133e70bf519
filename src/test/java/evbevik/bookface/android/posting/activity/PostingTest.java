/*
 * Robolectric tests drive the feed, the posting screen, the add-posting screen and the share-in
 * screen against the server that StandIn runs for each test. Data is seeded and read back on the
 * server through a second client signed in as "bob", while the screens are driven as "ann" after
 * StandIn.signIn. Results are checked in two places: in the lists, through each row's Listing or
 * Post tag, and on the server, through bob's client. The helpers below are meant to be used in
 * order: publish and reply create data, feed opens the list, open enters a posting, and tags or
 * row read what is shown.
 */
package evbevik.bookface.android.posting.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import evbevik.bookface.android.R;
import evbevik.bookface.android.SplashActivity;
import evbevik.bookface.android.StandIn;
import evbevik.bookface.android.app.activity.HomePageActivity;
import evbevik.bookface.android.posting.model.ShareData;
import evbevik.bookface.android.remote.BookfaceApiClient;
import evbevik.bookface.model.Listing;
import evbevik.bookface.model.Post;
import evbevik.framework.android.ui.pulltorefresh.PullToRefreshListView;

import evbevik.framework.json.CommandParser;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J19-J25: postings in the feed, publishing, sharing in, replies, likes, delete and copy. */
@RunWith(RobolectricTestRunner.class)
public class PostingTest {

	/**
	 * Second account used to seed postings and replies and to check server state without going
	 * through any screen.
	 */
	private BookfaceApiClient bob;

	@Before
	public void setUp() throws Exception {
		// StandIn.start runs before any client is made, and tearDown stops it after each test.
		StandIn.start();
		bob = StandIn.other("bob");
	}

	@After
	public void tearDown() {
		StandIn.stop();
	}

	/**
	 * Plain posting: end type 0, no edit detail and no images.
	 */
	private static int publish(BookfaceApiClient who, String title) {
		return publish(who, title, 0, null);
	}

	/**
	 * The category is always the title plus " text", so "mine" gets "mine text", which the copy
	 * test later expects on the clipboard. The return value of submitListing is used by the tests
	 * as the posting id for replies and lookups. A link posting passes end type 4 with serialized
	 * ShareData as the detail.
	 */
	private static int publish(BookfaceApiClient who, String title, int endType, String detail, String... images) {
		Listing l = new Listing();
		l.setOwner(who.getAccount().getUserInfo());
		l.setTitle(title);
		l.setCategory(title + " text");
		l.setEndType(endType);
		l.setEditDetail(detail);
		l.setImages(images);
		l.setStartedAt(new Date());
		return who.submitListing(l);
	}

	/**
	 * Every seeded reply is authored by bob; the index ties it to the posting id returned by
	 * publish.
	 */
	private void reply(int posting, String text) {
		Post p = new Post();
		p.setIndex(posting);
		p.setContent(text);
		p.setAuthor(bob.getAccount().getUserInfo());
		p.setTimestamp(new Date());
		bob.addReply(p);
	}

	/**
	 * Switches to the book-circle tab and takes the list from the ViewPager page tagged 1. The
	 * wait is on the raw adapter count, which can include rows that carry no Listing or Post tag
	 * (see tags), so it is not a count of postings.
	 */
	private static ListView feed(HomePageActivity home) {
		home.findViewById(R.id.tab_book_circle).performClick();
		ListView list = ((PullToRefreshListView) ((ViewPager) home.findViewById(R.id.tab_content)).findViewWithTag(1)).getRefreshableView();
		StandIn.await(() -> list.getAdapter().getCount() > 3);
		return list;
	}

	/** The shown row whose tag is the posting with this title, or the reply with this text. */
	private static View row(ListView list, String text) {
		// Only rows currently laid out as children are searched, so a row that is off screen gives
		// null.
		for (int i = 0; i < list.getChildCount(); i++) {
			Object tag = list.getChildAt(i).getTag();
			if (tag instanceof Listing && text.equals(((Listing) tag).getTitle())
					|| tag instanceof Post && text.equals(((Post) tag).getContent()))
				return list.getChildAt(i);
		}
		return null;
	}

	/**
	 * Unlike row, this walks every adapter position and inflates a new view for each, so
	 * off-screen rows count too. Rows whose tag is neither a Listing nor a Post are skipped. For
	 * example, a feed holding "New title" above "older" gives ["New title", "older"].
	 */
	private static List<Object> tags(ListView list) {
		List<Object> out = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object tag = list.getAdapter().getView(i, null, list).getTag();
			if (tag instanceof Listing)
				out.add(((Listing) tag).getTitle());
			else if (tag instanceof Post)
				out.add(((Post) tag).getContent());
		}
		return out;
	}

	/**
	 * Scrolls in 200-pixel steps and idles the main looper after each step so scroll callbacks can
	 * run. It stops once the last row is visible or after 50 steps, whichever comes first.
	 */
	private static void scrollToEnd(ListView list) {
		for (int i = 0; i < 50 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
			list.scrollListBy(200);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Opens a posting of the feed as a tap on its row does. */
	private static PostingActivity open(HomePageActivity home, ListView list, String title) {
		// Clicks the row at its real adapter position so the list's own item-click listener
		// handles it.
		View row = row(list, title);
		list.performItemClick(row, list.getPositionForView(row), 0);
		// Robolectric does not launch the started activity, so the Intent the home screen fired is
		// taken and built here.
		PostingActivity posting = Robolectric.buildActivity(PostingActivity.class,
				StandIn.awaitStarted(home, PostingActivity.class)).setup().get();
		ListView replies = replies(posting);
		// At least one child means the posting row itself has been bound.
		StandIn.await(() -> replies.getChildCount() > 0);
		return posting;
	}

	private static ListView replies(Activity a) {
		return ((PullToRefreshListView) a.findViewById(R.id.lvPosts)).getRefreshableView();
	}

	/**
	 * Fills the reply box and presses send, as a user would.
	 */
	private static void send(PostingActivity a, String text) {
		((TextView) a.findViewById(R.id.txtReply)).setText(text);
		a.findViewById(R.id.btn_reply).performClick();
	}

	/**
	 * Clicks the parent of the first view whose text matches, which is the clickable item row,
	 * then idles so the click is handled. It fails with an index error if nothing matches.
	 */
	private static void tapInDialog(Dialog d, String text) {
		ArrayList<View> found = new ArrayList<>();
		d.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		((View) found.get(0).getParent()).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String clipboard() {
		ClipboardManager c = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
		// Reads the text of the first item in the primary clip.
		return c.getPrimaryClip().getItemAt(0).getText().toString();
	}

	/**
	 * Eleven postings, p0 to p10, and a page size of 10: the first load shows p10 down to p1, and
	 * p0 only arrives once scrolling to the end loads a second page.
	 */
	@Test
	public void feedListsNewestFirstAndPagesOn() {
		for (int i = 0; i < 11; i++)
			publish(bob, "p" + i);
		ListView list = feed(StandIn.signIn("ann"));
		List<Object> first = tags(list);
		assertEquals(10, first.size());
		assertEquals("p10", first.get(0));
		assertEquals("p1", first.get(9));
		scrollToEnd(list);
		StandIn.await(() -> tags(list).size() == 11);
		assertEquals("p0", tags(list).get(10));
	}

	/**
	 * Covers three steps: opening the add screen from the title-bar menu, the empty-content check,
	 * and a camera picture uploaded with the posting.
	 */
	@Test
	public void postingWithTitleTextAndPictureIsPublishedToTheFeed() throws Exception {
		publish(bob, "older");
		HomePageActivity home = StandIn.signIn("ann");
		ListView list = feed(home);
		home.findViewById(R.id.title_right).performClick();
		// The title_right click opens a popup whose content is a list; item 1 starts
		// AddPostingActivity.
		ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		menu.performItemClick(null, 1, 1);
		Intent addIntent = StandIn.awaitStarted(home, AddPostingActivity.class);
		AddPostingActivity add = Robolectric.buildActivity(AddPostingActivity.class, addIntent).setup().get();

		// Submitting before any text is entered must raise the empty-content toast and publish
		// nothing.
		add.findViewById(R.id.title_right).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("内容不可以为空", ShadowToast.getTextOfLatestToast());

		((TextView) add.findViewById(R.id.title)).setText("New title");
		((TextView) add.findViewById(R.id.category)).setText("New text");
		// The attachments bar opens an item dialog, and item 1 is the one that fires an
		// image-capture intent.
		add.findViewById(R.id.attachments_bar).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent camera = shadowOf(add).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The camera step is played by hand: a 40x30 JPEG is written to the file URI the screen
		// passed in EXTRA_OUTPUT.
		try (FileOutputStream out = new FileOutputStream(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// The result data is null, so the screen has to find the picture through the URI it chose
		// itself. One stored path proves that it did.
		shadowOf(add).receiveResult(camera, Activity.RESULT_OK, null);
		assertEquals(1, add.imagePaths.size());
		add.findViewById(R.id.title_right).performClick();
		// Once the screen finishes, its result is handed back to the home screen by hand so that
		// the feed refreshes.
		StandIn.await(add::isFinishing);
		shadowOf(home).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());

		// The first result is taken as the newest posting on the server.
		Listing onServer = (Listing) bob.searchListings("", -1, 0, 10, 0, 0).get(0);
		assertEquals("New title", onServer.getTitle());
		assertEquals("New text", onServer.getCategory());
		String url = onServer.getImages()[0];
		// The uploaded picture must be stored as a URL under /BFb/files/ on the same server.
		assertTrue(url, url.startsWith("http://127.0.0.1:" + StandIn.server.port() + "/BFb/files/"));
		// The new posting sits above the older one with no manual refresh.
		assertEquals(List.of("New title", "older"), tags(list));
		// Idling lets the row views rebind before their tags and image grid are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertArrayEquals(new String[] {url}, ((Listing) row(list, "New title").getTag()).getImages());
		assertEquals(View.VISIBLE, row(list, "New title").findViewById(R.id.post_images).getVisibility());
	}

	/**
	 * Three postings are seeded: a link (end type 4 with ShareData), one with end type 2 and an
	 * empty detail, and one with a single https picture that has no size.
	 */
	@Test
	public void feedRowsShowALoneUnsizedHttpsPictureAndNoEarlierPreview() {
		ShareData link = new ShareData();
		link.setUrl("http://127.0.0.1/a");
		publish(bob, "link", 4, link.serialize().toString());
		publish(bob, "other", 2, "");
		publish(bob, "picture", 0, null, "https://127.0.0.1/cover.png");
		ListView list = feed(StandIn.signIn("ann"));
		List<Object> titles = tags(list);
		// Index of the first tagged row, found by subtracting footers and tagged rows from the
		// count. For example, 1 header, 3 postings and 1 footer give 5 - 1 - 3 = 1. This assumes
		// the tagged rows are contiguous.
		int first = list.getCount() - list.getFooterViewsCount() - titles.size();

		// A lone picture without size data must still get a drawable in the grid.
		GridView grid = list.getAdapter().getView(first + titles.indexOf("picture"), null, list).findViewById(R.id.post_images);
		assertNotNull(((ImageView) grid.getAdapter().getView(0, null, grid)).getDrawable());
		View row = list.getAdapter().getView(first + titles.indexOf("link"), null, list);
		assertEquals(View.VISIBLE, row.findViewById(R.id.tags_container).getVisibility());
		// The link's row view is passed back as the convertView for "other", which checks that a
		// reused row hides the earlier link preview.
		list.getAdapter().getView(first + titles.indexOf("other"), row, list);
		assertEquals(View.GONE, row.findViewById(R.id.tags_container).getVisibility());
	}

	/**
	 * The manifest must route a plain-text ACTION_SEND to the share screen. The text becomes the
	 * category of an end-type-0 posting owned by the signed-in user, and the success toast reads
	 * "shared successfully".
	 */
	@Test
	public void textSentFromAnotherAppBecomesAPosting() {
		StandIn.signIn("ann");
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "words from elsewhere");
		String screen = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(send, 0).activityInfo.name;
		assertEquals(AddPosting_FromExternal_Activity.class.getName(), screen);
		AddPosting_FromExternal_Activity share = Robolectric.buildActivity(AddPosting_FromExternal_Activity.class, send).setup().get();
		share.findViewById(R.id.title_right).performClick();
		StandIn.await(share::isFinishing);
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		Listing posted = (Listing) bob.searchListings("", -1, 0, 10, 0, 0).get(0);
		assertEquals("words from elsewhere", posted.getCategory());
		assertEquals("ann", posted.getOwner().getName());
		assertEquals(0, posted.getEndType());
	}

	/**
	 * A URL with a subject is posted as end type 4, and its edit detail is JSON that parses back
	 * to ShareData with the URL and the subject as title.
	 */
	@Test
	public void linkWithASubjectIsSharedAsALink() {
		StandIn.signIn("ann");
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "http://127.0.0.1/a")
				.putExtra(Intent.EXTRA_SUBJECT, "A page");
		AddPosting_FromExternal_Activity share = Robolectric.buildActivity(AddPosting_FromExternal_Activity.class, send).setup().get();
		share.findViewById(R.id.title_right).performClick();
		StandIn.await(share::isFinishing);
		Listing posted = (Listing) bob.searchListings("", -1, 0, 10, 0, 0).get(0);
		assertEquals(4, posted.getEndType());
		ShareData link = (ShareData) new ShareData().fromJson(CommandParser.parse(posted.getEditDetail()));
		assertEquals("http://127.0.0.1/a", link.getUrl());
		assertEquals("A page", link.getTitle());
	}

	/**
	 * A share that arrives before sign-in sends the user to SplashActivity and finishes. After
	 * sign-in, start re-issues the kept intent, which prefills the title field and is cleared
	 * afterwards.
	 */
	@Test
	public void shareBeforeSignInIsKeptUntilTheUserIsIn() {
		StandIn.launch();
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "later words");
		AddPosting_FromExternal_Activity early = Robolectric.buildActivity(AddPosting_FromExternal_Activity.class, send).setup().get();
		assertEquals(SplashActivity.class.getName(), shadowOf(early).getNextStartedActivity().getComponent().getClassName());
		assertTrue(early.isFinishing());
		HomePageActivity home = StandIn.signIn("ann");
		AddPosting_FromExternal_Activity.start(home);
		Intent again = null;
		// Drains every intent the home screen started and keeps only the last one, which is the
		// re-issued share.
		for (Intent next; (next = shadowOf(home).getNextStartedActivity()) != null;)
			again = next;
		AddPosting_FromExternal_Activity share = Robolectric.buildActivity(AddPosting_FromExternal_Activity.class, again).setup().get();
		assertEquals("later words", ((TextView) share.findViewById(R.id.title)).getText().toString());
		assertFalse(AddPosting_FromExternal_Activity.hasPendingIntent());
	}

	/**
	 * The posting row comes first, followed by its replies in the order they were added.
	 */
	@Test
	public void openingAPostingShowsItsReplies() {
		int id = publish(bob, "q");
		reply(id, "first");
		reply(id, "second");
		HomePageActivity home = StandIn.signIn("ann");
		PostingActivity posting = open(home, feed(home), "q");
		StandIn.await(() -> tags(replies(posting)).size() == 3);
		assertEquals(List.of("q", "first", "second"), tags(replies(posting)));
	}

	/**
	 * Covers the 1024-character rejection, a direct reply, and a reply aimed at bob's reply, which
	 * must store bob as its target.
	 */
	@Test
	public void replyAndReplyToAReplyShowAndRaiseTheCount() {
		int id = publish(bob, "q");
		reply(id, "from bob");
		HomePageActivity home = StandIn.signIn("ann");
		PostingActivity posting = open(home, feed(home), "q");
		ListView list = replies(posting);
		StandIn.await(() -> tags(list).size() == 2);
		send(posting, "x".repeat(1024));
		shadowOf(Looper.getMainLooper()).idle();
		// 1024 characters is one over the 1023 limit named in the toast, so nothing is sent and
		// the list stays at 2 rows.
		assertEquals("回复内容太长了,不可以超过1023个字,哦哦哦", ShadowToast.getTextOfLatestToast());

		send(posting, "to the posting");
		StandIn.await(() -> tags(list).size() == 3);
		View bobs = row(list, "from bob");
		// Clicking bob's reply makes it the target of the next send.
		list.performItemClick(bobs, list.getPositionForView(bobs), 0);
		send(posting, "to bob");
		StandIn.await(() -> tags(list).size() == 4);
		assertEquals(List.of("q", "from bob", "to the posting", "to bob"), tags(list));
		// Three replies in total ("from bob", "to the posting" and "to bob"); the posting row is
		// not counted.
		assertEquals(3, posting.posting.getReviewCount());

		List<?> saved = bob.listReplies(id, 0, 20);
		// Index 0 is "from bob". The direct reply at index 1 has no target, while "to bob" at
		// index 2 names bob.
		assertNull(((Post) saved.get(1)).getTarget());
		assertEquals("bob", ((Post) saved.get(2)).getTarget().getName());
		assertEquals(3, bob.getListing(id).getReviewCount());
	}

	/**
	 * The like count is read from pageCount and the likers from getReports. The second pass keeps
	 * the count at 1 and shows the already-liked toast.
	 */
	@Test
	public void likeCountsOnceAndASecondLikeIsRefused() {
		int id = publish(bob, "q");
		ListView list = feed(StandIn.signIn("ann"));
		for (int i = 0; i < 2; i++) {
			row(list, "q").findViewById(R.id.room_container).performClick();
			shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
					.findViewById(R.id.popup_like).performClick();
			StandIn.await(() -> ((Listing) row(list, "q").getTag()).getPageCount() == 1);
		}
		assertEquals("赞过了...", ShadowToast.getTextOfLatestToast());
		assertEquals(1, ((Listing) row(list, "q").getTag()).getReports().size());
		assertEquals(1, bob.getListing(id).getPageCount());
	}

	/**
	 * The posting is created as ann, so the signed-in user owns it and may delete it.
	 */
	@Test
	public void deletingMyPostingAndAReplyRemovesThemAndCopyFillsTheClipboard() {
		int id = publish(StandIn.other("ann"), "mine");
		reply(id, "bob says");
		HomePageActivity home = StandIn.signIn("ann");
		ListView feed = feed(home);
		PostingActivity posting = open(home, feed, "mine");
		ListView list = replies(posting);
		StandIn.await(() -> row(list, "bob says") != null);

		View reply = row(list, "bob says");
		// A long click opens a dialog whose items are matched by their Chinese labels: copy (复制)
		// and delete (删除).
		list.getOnItemLongClickListener().onItemLongClick(list, reply, list.getPositionForView(reply), 0);
		tapInDialog(ShadowDialog.getLatestDialog(), "复制");
		assertEquals("bob says", clipboard());
		list.getOnItemLongClickListener().onItemLongClick(list, reply, list.getPositionForView(reply), 0);
		tapInDialog(ShadowDialog.getLatestDialog(), "删除");
		// Deleting asks for confirmation first. Afterwards only the posting row remains, and the
		// server holds no replies.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		StandIn.await(() -> tags(list).size() == 1);
		assertTrue(bob.listReplies(id, 0, 20).isEmpty());

		// title_second copies the posting's category, which publish set to "mine text".
		posting.findViewById(R.id.title_second).performClick();
		assertEquals("mine text", clipboard());

		posting.findViewById(R.id.title_right).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		StandIn.await(posting::isFinishing);
		// Deleting the posting finishes the screen with PARAM_DELETED set. Feeding that result to
		// home must empty the feed.
		assertTrue(shadowOf(posting).getResultIntent().getBooleanExtra("PARAM_DELETED", false));
		assertTrue(bob.searchListings("", -1, 0, 10, 0, 0).isEmpty());
		shadowOf(home).receiveResult(posting.getIntent(), Activity.RESULT_OK, shadowOf(posting).getResultIntent());
		assertEquals(List.of(), tags(feed));
	}
}
