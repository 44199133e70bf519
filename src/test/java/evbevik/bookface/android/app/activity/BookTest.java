/*
 * Robolectric tests of the book screens, each run signed in as ann against StandIn's server, with
 * other users made through StandIn.other. Helpers put a copy of the ISBN's book into a user's
 * library and open BookActivity on it. Other helpers tick rows on CheckListActivity and hand its
 * result back, or pick items from the title menu. Each test acts through the screens, then polls
 * the server with StandIn.await until its change shows.
 */
package evbevik.bookface.android.app.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import evbevik.bookface.android.R;
import evbevik.bookface.android.StandIn;
import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.posting.activity.AddPostingActivity;
import evbevik.bookface.android.posting.activity.PostingListActivity;
import evbevik.bookface.android.remote.BookfaceApiClient;
import evbevik.bookface.android.remote.IsbnBookLookup;
import evbevik.bookface.api.ApiClient;
import evbevik.bookface.model.Book;
import evbevik.bookface.model.Conversation;
import evbevik.bookface.model.GeoLocation;
import evbevik.bookface.model.Listing;
import evbevik.framework.android.ui.pulltorefresh.PullToRefreshListView;

import evbevik.framework.json.CommandParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** J12 to J16: scan or type an ISBN, view a book, manage my copy, watch it, see its owners. */
@RunWith(RobolectricTestRunner.class)
public class BookTest {
	/**
	 * The EAN-13 check digit is valid, so EAN13Writer accepts the number. Odd places sum to
	 * 9+8+5+6+9+9=46 and even places to 7+7+3+6+2+3=28. Then 46+3×28=130, so the check digit is 0.
	 * The tests expect the number to resolve to the title 三体.
	 */
	static final String ISBN = "9787536692930";

	private BaseActivity home;
	private ApiClient me;

	@Before
	public void setUp() throws Exception {
		StandIn.start();
		// the beep: the media stand-in plays any sound
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		home = StandIn.signIn("ann");
		// The signed-in session the app uses; the tests read what the server holds through it.
		me = home.getBookfaceApplication().getSession();
	}

	@After
	public void tearDown() {
		StandIn.stop();
	}

	private static int id(ApiClient user) {
		return user.getAccount().getUserInfo().getId();
	}

	/** The user's copy of the book, as the app reads it from the server; null when there is none. */
	private Conversation copy(ApiClient owner) {
		// Lists the owner's books with an empty query, first page of up to 10. Each test gives a
		// user at most one copy, so the first entry is that copy.
		List<?> list = me.searchUserBooks(id(owner), "", 0, 10);
		return list.isEmpty() ? null : (Conversation) list.get(0);
	}

	private Conversation own(ApiClient owner, int flags) {
		// Looks the book up by ISBN, saves it on the server as the owner and adds it to their
		// library with the given flags. The copy is then read back.
		Book book = IsbnBookLookup.fetchBookByIsbn(ISBN);
		int bookId = owner.saveBook(book);
		owner.addToLibrary(bookId, flags);
		return copy(owner);
	}

	private BookActivity open(Conversation copy) {
		BookActivity.startWithUserBookInfo(home, copy);
		// Robolectric only records the start on home, so the screen is built from the recorded
		// intent.
		return Robolectric.buildActivity(BookActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static String allText(View v) {
		// Collects, depth first, the text of every TextView under the view, each followed by a
		// space, for substring checks. Other leaf views add nothing.
		if (v instanceof TextView)
			return ((TextView) v).getText() + " ";
		StringBuilder sb = new StringBuilder();
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				sb.append(allText(((ViewGroup) v).getChildAt(i)));
		return sb.toString();
	}

	/** Ticks the rows on the check list the screen opened and returns the choice to it. */
	private static void checkList(Activity host, int... rows) {
		// Waits for the host to start the list, whether a click or the host itself caused that
		// start.
		Intent request = StandIn.awaitStarted(host, CheckListActivity.class);
		CheckListActivity list = Robolectric.buildActivity(CheckListActivity.class, request).setup().get();
		ListView view = list.findViewById(R.id.sub_book_list_listview);
		for (int row : rows)
			view.getAdapter().getView(row, null, view).findViewById(R.id.checkBox).performClick();
		list.findViewById(R.id.title_right).performClick();
		// Robolectric does not deliver the list's result to the host, so the result code and
		// intent are handed over through receiveResult.
		shadowOf(host).receiveResult(request, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
	}

	private static void menu(BookActivity book, String item) {
		book.findViewById(R.id.title_right).performClick();
		ViewGroup items = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
		// The menu dialog's content view holds a single container of items.
		items = (ViewGroup) items.getChildAt(0);
		// Every item whose text contains the label gets clicked, not only the first one.
		for (int i = 0; i < items.getChildCount(); i++)
			if (allText(items.getChildAt(i)).contains(item))
				items.getChildAt(i).performClick();
	}

	@Test
	public void scannedIsbnOpensTheBookAndAddingPutsMyCopyOnTheServer() throws Exception {
		BitMatrix bars = new EAN13Writer().encode(ISBN, BarcodeFormat.EAN_13, 400, 200);
		BufferedImage image = new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB);
		// Set modules become black pixels and the rest white, giving a 400×200 image of the ISBN's
		// bars.
		for (int x = 0; x < 400; x++)
			for (int y = 0; y < 200; y++)
				image.setRGB(x, y, bars.get(x, y) ? 0 : 0xffffff);
		File file = File.createTempFile("ean", ".png");
		file.deleteOnExit();
		ImageIO.write(image, "png", file);
		// The PNG's path is passed on through a system property, like the other settings that
		// StandIn makes.
		System.setProperty("bookface.camera.image", file.getPath());

		CaptureISBNActivity.start(home);
		CaptureISBNActivity capture = Robolectric.buildActivity(CaptureISBNActivity.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
		SurfaceView preview = capture.findViewById(R.id.preview_view);
		// Robolectric never creates a surface for the preview, so each registered callback is told
		// by hand that it exists.
		for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks())
			callback.surfaceCreated(preview.getHolder());
		// the camera stand-in sends a frame every 100 ms of the main looper's clock
		StandIn.await(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return shadowOf(capture).peekNextStartedActivity() != null;
		});
		// A scanned code is expected to open the ISBN typing screen, filled in with the decoded
		// number.
		Intent typed = shadowOf(capture).getNextStartedActivity();
		assertEquals(ManuallyInputISBNActivity.class.getName(), typed.getComponent().getClassName());

		ManuallyInputISBNActivity manual = Robolectric.buildActivity(ManuallyInputISBNActivity.class, typed).setup().get();
		assertEquals(ISBN, text(manual.getWindow().getDecorView(), R.id.edit_text_book_isbn));
		manual.findViewById(R.id.button_search).performClick();
		BookActivity book = Robolectric.buildActivity(BookActivity.class,
				StandIn.awaitStarted(manual, BookActivity.class)).setup().get();
		assertEquals("三体", text(book.getWindow().getDecorView(), R.id.desc_book_title));

		// Lets a second of looper time pass. No click opens the check list below, so the book
		// screen must start it on its own.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		checkList(book, 0);
		StandIn.await(() -> copy(me) != null);
		// Ticking row 0 is expected to read back from the server as flags 256. The copy's book
		// must carry the scanned ISBN.
		assertEquals(256, copy(me).getFlags());
		assertEquals(ISBN, copy(me).getPeer().getIsbn13());
	}

	@Test
	public void typedIsbnOfWrongLengthIsRefused() {
		ManuallyInputISBNActivity.start(home);
		ManuallyInputISBNActivity manual = Robolectric.buildActivity(ManuallyInputISBNActivity.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
		((EditText) manual.findViewById(R.id.edit_text_book_isbn)).setText("978-7-5366");
		// "978-7-5366" has seven digits, neither 10 nor 13, so the screen refuses it with a toast
		// and starts nothing.
		manual.findViewById(R.id.button_search).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("ISBN码应该是10位或13位数字组成，请重新输入", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(manual).getNextStartedActivity());
	}

	@Test
	public void unknownIsbnOffersToLookAgain() {
		ManuallyInputISBNActivity.start(home);
		ManuallyInputISBNActivity manual = Robolectric.buildActivity(ManuallyInputISBNActivity.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
		((EditText) manual.findViewById(R.id.edit_text_book_isbn)).setText("9780000000002");
		// 9780000000002 is well formed (9+8 plus 3×7 is 38, so the check digit is 2), but the
		// lookup does not know it. A retry dialog naming the number appears.
		manual.findViewById(R.id.button_search).performClick();
		AlertDialog retry = retryDialog(null);
		assertTrue(shadowOf(retry).getMessage().toString().contains("9780000000002"));
		assertEquals("重查", retry.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		// the typing screen stays open under the dialog, and looking again asks again
		assertFalse(manual.isFinishing());
		retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Clicking 重查 must bring up a new dialog object, so passing the old one makes retryDialog
		// wait for a different one.
		retryDialog(retry);
		assertFalse(manual.isFinishing());
		assertNull(shadowOf(manual).getNextStartedActivity());
	}

	/** Waits for a retry dialog other than the one given. */
	private static AlertDialog retryDialog(AlertDialog previous) {
		StandIn.await(() -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			// ProgressDialog is a subclass of AlertDialog, so progress dialogs are excluded. The
			// dialog must also be a new object and be showing.
			return d != null && d != previous && !(d instanceof ProgressDialog) && d.isShowing();
		});
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void bookScreenShowsTitleAuthorAndCounts() {
		BookfaceApiClient bob = StandIn.other("bob"), carol = StandIn.other("carol");
		// bob's copy with flags 256 and carol's with flags 0 make two owners, shown as 2本. carol's
		// favorite and bob's listing give the indicator count of 1 and the one discussion.
		Conversation bobs = own(bob, 256);
		own(carol, 0);
		int bookId = bobs.getPeer().getId();
		carol.addFavorite(bookId, id(bob));
		Listing talk = new Listing();
		talk.setTitle("好看");
		talk.setState(1);
		// The listing is tied to the book by passing the book id to setStatus.
		talk.setStatus(bookId);
		talk.setOwner(bob.getAccount().getUserInfo());
		bob.submitListing(talk);

		BookActivity book = open(bobs);
		// The counts load in the background, so the test waits until the owner count appears.
		StandIn.await(() -> "2本".equals(text(book.getWindow().getDecorView(), R.id.posting_btn_info_owner)));
		assertEquals("三体", text(book.getWindow().getDecorView(), R.id.desc_book_title));
		assertTrue(text(book.getWindow().getDecorView(), R.id.desc_book_author).startsWith("刘慈欣"));
		assertEquals("1条", text(book.findViewById(R.id.comments_group_layout), R.id.menu_info_refresh));
		assertEquals("1", text(book.findViewById(R.id.book_stat_indicator), R.id.count_text));
		// 正在读 labels status row 0, the row that sets flags 256, as bob's copy has.
		assertTrue(allText(book.findViewById(R.id.book_examine_bar)).contains("正在读"));
	}

	/** The posting list that the book screen's discussion button opens. */
	private static PostingListActivity discussion(BookActivity book) {
		book.findViewById(R.id.comments_group_layout).performClick();
		return Robolectric.buildActivity(PostingListActivity.class, shadowOf(book).getNextStartedActivity()).setup().get();
	}

	@Test
	public void discussionPublishedFromTheBookScreenEmbedsTheBookAndShowsInItsList() {
		BookfaceApiClient bob = StandIn.other("bob");
		Conversation bobs = own(bob, 0);
		int bookId = bobs.getPeer().getId();
		BookActivity book = open(bobs);
		PostingListActivity talks = discussion(book);
		talks.findViewById(R.id.title_right).performClick();
		// The add screen is started for a result; the test builds it from the recorded request's
		// intent.
		ShadowActivity.IntentForResult request = shadowOf(talks).getNextStartedActivityForResult();
		AddPostingActivity add = Robolectric.buildActivity(AddPostingActivity.class, request.intent).setup().get();
		((TextView) add.findViewById(R.id.title)).setText("值得一读");
		((TextView) add.findViewById(R.id.category)).setText("读完了");
		add.findViewById(R.id.title_right).performClick();
		// Waits until the add screen closes before asking the server.
		StandIn.await(add::isFinishing);

		// The listing is found by book id through bob's session. Its end type 1, and an edit
		// detail that parses back into a Book titled 三体, show that the book was embedded.
		Listing onServer = (Listing) bob.searchListings("", -1, 0, 10, 1, bookId).get(0);
		assertEquals("值得一读", onServer.getTitle());
		assertEquals(1, onServer.getEndType());
		assertEquals("三体", ((Book) new Book().fromJson(CommandParser.parse(onServer.getEditDetail()))).getTitle());
		// A newly opened discussion list must come to include a row whose tag is the new Listing.
		ListView shown = ((PullToRefreshListView) discussion(book).findViewById(R.id.lvPosts)).getRefreshableView();
		StandIn.await(() -> {
			for (int i = 0; i < shown.getAdapter().getCount(); i++) {
				Object tag = shown.getAdapter().getView(i, null, shown).getTag();
				if (tag instanceof Listing && "值得一读".equals(((Listing) tag).getTitle()))
					return true;
			}
			return false;
		});
	}

	@Test
	public void myCopysStatusCategoryPriceAndRemovalReachTheServer() {
		BookActivity book = open(own(me, 0));

		((ViewGroup) book.findViewById(R.id.book_tags_examine_layout)).getChildAt(0).performClick();
		// The first tag on the copy opens the status list. Ticking row 0 there sets flags 256 on
		// the server.
		checkList(book, 0);
		StandIn.await(() -> copy(me).getFlags() == 256);

		menu(book, "给书分类");
		// Row 1 of the category list is expected to read back as a count of 2.
		checkList(book, 1);
		StandIn.await(() -> copy(me).getCount() == 2);

		menu(book, "设置转让价");
		Intent request = StandIn.awaitStarted(book, EditTextActivity.class);
		EditTextActivity price = Robolectric.buildActivity(EditTextActivity.class, request).setup().get();
		((EditText) price.findViewById(R.id.edit_text)).setText("15");
		price.findViewById(R.id.title_right).performClick();
		// The price screen's result is handed back by hand with RESULT_OK, as checkList does.
		shadowOf(book).receiveResult(request, Activity.RESULT_OK, shadowOf(price).getResultIntent());
		StandIn.await(() -> copy(me).getPriority() == 15);
		// A price of 15 is stored as the priority and adds 0x1000000 to the status flags 256.
		assertEquals(256 | 0x1000000, copy(me).getFlags());

		menu(book, "移除");
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Confirming the removal dialog deletes the copy, so the owner's list ends up empty.
		StandIn.await(() -> copy(me) == null);
	}

	@Test
	public void aStatusRowReusedWhileScrollingKeepsTheOtherStatus() {
		BookActivity book = open(own(me, 256));
		((ViewGroup) book.findViewById(R.id.book_tags_examine_layout)).getChildAt(0).performClick();
		Intent request = StandIn.awaitStarted(book, CheckListActivity.class);
		CheckListActivity list = Robolectric.buildActivity(CheckListActivity.class, request).setup().get();
		ListView view = list.findViewById(R.id.sub_book_list_listview);
		// the ticked row of 正在读 scrolls away and comes back as the row of 推荐, which gets ticked
		View row = view.getAdapter().getView(0, null, view);
		// Row 0, ticked because the copy has flags 256, is passed in as the recycled view for row
		// 1. The row must show row 1's own state. Ticking it must add 4096 while 256 stays set.
		view.getAdapter().getView(1, row, view).findViewById(R.id.checkBox).performClick();
		list.findViewById(R.id.title_right).performClick();
		shadowOf(book).receiveResult(request, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		StandIn.await(() -> copy(me).getFlags() == (256 | 4096));
	}

	@Test
	public void watchingTheBookCountsTheWatch() {
		BookfaceApiClient bob = StandIn.other("bob");
		BookActivity book = open(own(bob, 0));
		View indicator = book.findViewById(R.id.book_stat_indicator);
		// The watch icon is clicked only after bookStatus has loaded.
		StandIn.await(() -> book.bookStatus != null);
		indicator.findViewById(R.id.icon_image).performClick();
		StandIn.await(() -> "1".equals(text(indicator, R.id.count_text)));
		// The watch must also reach the server, read back through bob's session.
		assertEquals(1, bob.fetchBookStatus(copy(bob).getPeer().getId()).getWatchCount());
	}

	@Test
	public void ownersScreenListsFollowedNearbyAndOtherOwners() {
		BookfaceApiClient carol = StandIn.other("carol"), dave = StandIn.other("dave"), erin = StandIn.other("erin");
		Conversation carols = own(carol, 0);
		own(dave, 0);
		own(erin, 0);
		// ann follows carol, so carol's copy belongs in the first tab.
		me.follow(id(carol), "");
		GeoLocation there = new GeoLocation();
		there.setLatitude(31.24);
		there.setLongitude(121.48);
		there.setAddress("上海市外滩");
		// dave's saved place is about 1,067 m north and 599 m east of ann's location from
		// StandIn.start, about 1.2 km away, so it counts as nearby. erin saves no place and must
		// appear only in the third tab.
		dave.saveLocation(there);

		BookActivity book = open(carols);
		// Three copies: carol's, dave's and erin's.
		StandIn.await(() -> "3本".equals(text(book.getWindow().getDecorView(), R.id.posting_btn_info_owner)));
		book.findViewById(R.id.book_info_owner_panel).performClick();
		BookOwnerListActivity owners = Robolectric.buildActivity(BookOwnerListActivity.class,
				StandIn.awaitStarted(book, BookOwnerListActivity.class)).setup().get();
		View friends = owners.findViewById(R.id.book_tab_1).findViewById(R.id.layout_content);
		StandIn.await(() -> ((ViewGroup) friends).getChildCount() > 0);
		assertTrue(allText(friends).contains("carol"));
		String near = allText(owners.findViewById(R.id.book_tab_2).findViewById(R.id.layout_content));
		// The nearby tab's text serves as the failure message.
		assertTrue(near, near.contains("dave") && !near.contains("erin"));
		assertTrue(allText(owners.findViewById(R.id.book_tab_3).findViewById(R.id.layout_content)).contains("erin"));
	}
}
