/*
 * Checks notes on one of ann's own books, a note whose text comes from a photographed word, and
 * the monthly reading log. setUp adds 围城 to ann's library, caches her books through CacheManager,
 * and keeps the first cached entry as the book that note screens are opened for. Each flow chains
 * screens by hand. A started intent is awaited, the next activity is built from it, and its result
 * code and intent are fed back to the starter with receiveResult. Every text entry goes through
 * EditTextActivity, by way of edit.
 */
package evbevik.bookface.android.app.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import evbevik.bookface.android.CacheManager;
import evbevik.bookface.android.R;
import evbevik.bookface.android.StandIn;
import evbevik.bookface.android.app.books.ReviewSummaryList;
import evbevik.bookface.api.ApiClient;
import evbevik.bookface.model.Book;
import evbevik.bookface.model.Conversation;
import evbevik.bookface.model.Listing;
import evbevik.framework.android.ui.pulltorefresh.PullToRefreshListView;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J17, J18 and J41: notes on a book of mine, with OCR, and the reading log. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {

	private HomePageActivity home;
	/**
	 * The cached Conversation for 围城, set in setUp and passed whenever the note screens are
	 * opened.
	 */
	private Conversation book;

	@Before
	public void setUp() throws Exception {
		StandIn.start();
		home = StandIn.signIn("ann");
		ApiClient api = home.getBookfaceApplication().getSession();
		Book b = new Book();
		b.setTitle("围城");
		int id = api.saveBook(b);
		api.addToLibrary(id, 256);
		// Caches ann's books as returned by searchUserBooks with an empty keyword, so the list
		// holds only the book just added.
		CacheManager.getInstance(home).saveMyBookInfos(new ReviewSummaryList(
				api.searchUserBooks(api.getAccount().getUserInfo().getId(), "", 0, 40)));
		book = (Conversation) CacheManager.getInstance(home).getMyBookInfos().get(0);
	}

	@After
	public void tearDown() {
		StandIn.stop();
	}

	@Test
	public void textNoteShowsInTheNotesListAndItsEditsToo() {
		// The title-bar control opens a list dialog, and entry 2 starts a text note. Its text is
		// entered as "初读".
		NoteListActivity list = openNotes();
		list.findViewById(R.id.title_right).performClick();
		pick(2);
		editNote(list, "初读");

		// The list is opened again so it loads the note just saved.
		list = openNotes();
		// Menu entry 0 edits the note's text, and entry 2 edits its page number. Page 12 shows as
		// "P12".
		noteMenu(list, "初读", 0);
		editNote(list, "重读");
		assertEquals("重读", text(row(list, "重读"), R.id.listingItemCategory));
		noteMenu(list, "重读", 2);
		editNote(list, "12");
		View row = row(list, "重读");
		assertEquals("P12", text(row, R.id.listing_page_label));
		// Each row's tag is its Listing. Fetching it again through the session shows the edits
		// were stored, not only displayed.
		Listing stored = home.getBookfaceApplication().getSession().getListing(((Listing) row.getTag()).getId());
		assertEquals("重读", stored.getCategory());
		assertEquals(12, stored.getEndIndex());
	}

	@Test
	public void photoOfAPrintedWordBecomesTheNoteText() throws Exception {
		NoteListActivity list = openNotes();
		list.findViewById(R.id.title_right).performClick();
		// Entry 0 starts a photo note. In the dialog that follows, item 1 leads to the camera.
		pick(0);
		Intent add = StandIn.awaitStarted(list, AddOrEditNoteActivity.class);
		ActivityController<AddOrEditNoteActivity> screen = Robolectric.buildActivity(AddOrEditNoteActivity.class, add).setup();
		AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(choice).clickOnItem(1);

		Intent camera = shadowOf(screen.get()).getNextStartedActivity();
		// the system recreates the note screen while the camera is in front; it asks nothing again
		AddOrEditNoteActivity note = screen.recreate().get();
		// The recreated screen must not raise a new choice dialog. The latest alert is still the
		// same object.
		assertSame(choice, ShadowAlertDialog.getLatestAlertDialog());
		// Draws "READING" in 64-point bold black on a white 420 by 120 image, the picture the
		// camera hands back.
		BufferedImage img = new BufferedImage(420, 120, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 420, 120);
		g.setColor(Color.BLACK);
		g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 64));
		g.drawString("READING", 20, 88);
		// The JPEG is written to the path the camera intent named in EXTRA_OUTPUT, where the
		// screen reads it after RESULT_OK.
		ImageIO.write(img, "jpg", new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		shadowOf(note).receiveResult(camera, Activity.RESULT_OK, null);

		Intent crop = shadowOf(note).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// Copies the uncropped image to the crop intent's "output" path, so cropping leaves the
		// picture unchanged.
		Files.copy(new File(crop.getData().getPath()).toPath(),
				new File(((Uri) crop.getParcelableExtra("output")).getPath()).toPath());
		shadowOf(note).receiveResult(crop, Activity.RESULT_OK, null);

		// Passing null keeps the editor's prefilled text, so the returned text is what was read
		// from the image.
		assertEquals("READING", edit(note, null));
		StandIn.await(note::isFinishing);
		// The finished screen returns the saved Listing under "PARAM_NOTE". Its stored category
		// must be the recognized word.
		Listing saved = (Listing) shadowOf(note).getResultIntent().getSerializableExtra("PARAM_NOTE");
		assertEquals("READING", note.getBookfaceApplication().getSession().getListing(saved.getId()).getCategory());
	}

	@Test
	public void checkingInMarksTodayInTheMonth() {
		SimpleReadLogActivity.start(home);
		SimpleReadLogActivity log = Robolectric.buildActivity(SimpleReadLogActivity.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
		StandIn.await(() -> ((GridView) log.findViewById(R.id.gridview)).getAdapter() != null);
		// Before check-in there are 7 weekday header cells, one cell marked today, and no selected
		// cell.
		assertEquals(7, cells(log, R.id.header));
		assertEquals(1, cells(log, R.id.today));
		assertEquals(0, cells(log, R.id.selected));

		log.findViewById(R.id.title_right).performClick();
		// Checking in first opens a book selector. The first book is picked, and then a line of
		// reading text is entered.
		Intent select = StandIn.awaitStarted(log, MyBookSelectorActivity.class);
		MyBookSelectorActivity selector = Robolectric.buildActivity(MyBookSelectorActivity.class, select).setup().get();
		ListView books = selector.findViewById(R.id.list);
		// performItemClick is given the view built for position 0, the cached 围城.
		books.performItemClick(books.getAdapter().getView(0, null, books), 0, 0);
		handBack(log, select, selector);
		edit(log, "读了一章");

		StandIn.await(() -> cells(log, R.id.selected) == 1);
		// After check-in, the today marker is hidden. Only the selected marker shows, and the day
		// counter reads "1天".
		assertEquals(0, cells(log, R.id.today));
		assertEquals("1天", text(log.findViewById(android.R.id.content), R.id.days));
	}

	@Test
	@Config(qualifiers = "en-rGB")
	public void todayStandsUnderItsWeekdayInAMondayFirstLocale() {
		SimpleReadLogActivity.start(home);
		SimpleReadLogActivity log = Robolectric.buildActivity(SimpleReadLogActivity.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
		GridView grid = log.findViewById(R.id.gridview);
		StandIn.await(() -> grid.getAdapter() != null);
		int today = 0;
		// Scans cells until the one showing the today marker is found.
		while (grid.getAdapter().getView(today, null, grid).findViewById(R.id.today).getVisibility() != View.VISIBLE)
			today++;
		// the header row runs from Monday (一) to Sunday (日)
		assertEquals((Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7, today % 7);
	}

	@Test
	public void pageZeroGetsTheAppsMessage() {
		// Opens the note screen straight away, with a new Listing and the arguments 2 and 2.
		AddOrEditNoteActivity.start(home, book, new Listing(), 2, 2);
		AddOrEditNoteActivity note = Robolectric.buildActivity(AddOrEditNoteActivity.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
		edit(note, "0");
		assertEquals("请输入有效的页码值.", ShadowToast.getTextOfLatestToast());
		// A page of 0 is refused with a toast and the screen's result stays RESULT_CANCELED.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(note).getResultCode());
	}

	private NoteListActivity openNotes() {
		NoteListActivity.start(home, book);
		return Robolectric.buildActivity(NoteListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
	}

	/** Taps the given entry of the app's list dialog. */
	private static void pick(int item) {
		Dialog d = ShadowDialog.getLatestDialog();
		ViewGroup items = (ViewGroup) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
		items.getChildAt(2 * item).performClick();
	}

	/** Long-presses the note row with that text and taps the menu entry. */
	private void noteMenu(NoteListActivity list, String text, int item) {
		ListView lv = ((PullToRefreshListView) list.findViewById(R.id.lvPosts)).getRefreshableView();
		View row = row(list, text);
		// The long-click listener is called directly with position 0 and id 0. The row view passed
		// in is the one that carries the Listing.
		lv.getOnItemLongClickListener().onItemLongClick(lv, row, 0, 0);
		pick(item);
	}

	private static View row(NoteListActivity list, String text) {
		ListView lv = ((PullToRefreshListView) list.findViewById(R.id.lvPosts)).getRefreshableView();
		// A one-element array lets the polling lambda hand the matched view out. Each view is
		// built fresh by getView, not taken from the screen.
		View[] found = new View[1];
		StandIn.await(() -> {
			for (int p = 0; p < lv.getAdapter().getCount(); p++) {
				View v = lv.getAdapter().getView(p, null, lv);
				if (v.getTag() instanceof Listing && text.equals(((Listing) v.getTag()).getCategory()))
					return (found[0] = v) != null;
			}
			return false;
		});
		return found[0];
	}

	/** Runs the note screen the list opened with that text typed in, and hands its result back. */
	private static void editNote(NoteListActivity list, String text) {
		// The editor's result is handed to the note screen inside edit first. Only then is the
		// note screen's result handed to the list.
		Intent started = StandIn.awaitStarted(list, AddOrEditNoteActivity.class);
		AddOrEditNoteActivity note = Robolectric.buildActivity(AddOrEditNoteActivity.class, started).setup().get();
		edit(note, text);
		handBack(list, started, note);
	}

	/** Types into the text editor the screen opened (null keeps its text), confirms, and returns the text. */
	private static String edit(Activity from, String text) {
		// The editor's result goes back at once after the confirm tap, without waiting for it to
		// finish.
		Intent i = StandIn.awaitStarted(from, EditTextActivity.class);
		EditTextActivity e = Robolectric.buildActivity(EditTextActivity.class, i).setup().get();
		TextView input = e.findViewById(R.id.edit_text);
		if (text != null)
			input.setText(text);
		e.findViewById(R.id.title_right).performClick();
		shadowOf(from).receiveResult(i, shadowOf(e).getResultCode(), shadowOf(e).getResultIntent());
		return input.getText().toString();
	}

	/** Waits for the screen to finish, then gives its result to the one that started it. */
	private static void handBack(Activity to, Intent started, Activity done) {
		// Waits for isFinishing first, because the result code and intent are only final once the
		// screen has finished.
		StandIn.await(done::isFinishing);
		shadowOf(to).receiveResult(started, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
	}

	private static int cells(SimpleReadLogActivity log, int marker) {
		GridView grid = log.findViewById(R.id.gridview);
		int n = 0;
		View cell = null;
		// Passes the previous cell back as convertView, so the adapter may rebind one view. Each
		// binding is checked before the next.
		for (int i = 0; i < grid.getAdapter().getCount(); i++)
			if ((cell = grid.getAdapter().getView(i, cell, grid)).findViewById(marker).getVisibility() == View.VISIBLE)
				n++;
		return n;
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}
}
