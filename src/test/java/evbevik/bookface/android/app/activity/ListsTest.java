/*
 * Drives the app's book-list screens with Robolectric and checks what they show. Each test starts
 * StandIn, signs "ann" in, and has other users ("bob", "carol") share books or places through
 * their own API clients. It then taps through ann's screens. Every screen is built from the intent
 * the previous screen fired, through open, so each step depends on the tap before it. Lists fill
 * asynchronously, so checks on adapter contents poll with StandIn.await instead of reading once.
 * tearDown stops StandIn after every test.
 */
package evbevik.bookface.android.app.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import evbevik.bookface.android.R;
import evbevik.bookface.android.StandIn;
import evbevik.bookface.android.app.books.BookCategories;
import evbevik.bookface.android.remote.BookfaceApiClient;
import evbevik.bookface.model.Book;
import evbevik.bookface.model.BookGroup;
import evbevik.bookface.model.Conversation;
import evbevik.bookface.model.ConversationGroup;
import evbevik.bookface.model.GeoLocation;
import evbevik.bookface.model.NotificationSettings;
import evbevik.bookface.model.Place;
import evbevik.bookface.model.UserSummary;
import evbevik.framework.android.ui.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J34-J38, J40, J42: a user's shelf, search, categories, recent, exchangeable, topics, newest book. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

	/**
	 * Ann's signed-in home screen, set anew in setUp; every flow starts its taps here.
	 */
	private HomePageActivity home;

	@Before
	public void setUp() throws Exception {
		// signIn runs only after start, and tearDown's stop closes what start opened.
		StandIn.start();
		home = StandIn.signIn("ann");
	}

	@After
	public void tearDown() {
		StandIn.stop();
	}

	/** Another user shares a book with the given flags and category. */
	private static int share(BookfaceApiClient who, String title, int flags, int category) {
		// Saves a new book under who's account, adds it to who's library with the given flags,
		// then sets only its category. For example, share(bob, "活着", 256, 0) gives bob a copy with
		// flags 256 in category 0 and returns the book's id.
		Book b = new Book();
		b.setTitle(title);
		int id = who.saveBook(b);
		who.addToLibrary(id, flags);
		// The other two arguments are passed as -1, and only the category changes.
		who.updateLibraryBook(id, -1, category, -1);
		return id;
	}

	private static UserSummary user(BookfaceApiClient who) {
		return who.getAccount().getUserInfo();
	}

	private void follow(BookfaceApiClient who) {
		// Goes through ann's session, so ann follows the other user. The category and recent
		// screens below list only books from users she follows.
		home.getBookfaceApplication().getSession().follow(user(who).getId(), null);
	}

	private static <T extends Activity> T open(Activity from, Class<T> screen) {
		// awaitStarted waits until from has started an activity of class screen and returns that
		// intent. setup() takes the activity through create, start and resume, so its views can be
		// found and clicked.
		return Robolectric.buildActivity(screen, StandIn.awaitStarted(from, screen)).setup().get();
	}

	private static Adapter list(Activity a, int id) {
		// The pull-to-refresh view wraps the real ListView, whose adapter is a
		// HeaderViewListAdapter. Unwrapping it gives counts and positions that leave out the
		// header and footer rows.
		ListView lv = ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
		return ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
	}

	private static List<String> titles(Adapter adapter) {
		List<Object> items = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++)
			items.add(adapter.getItem(i));
		return titles(items);
	}

	private static List<String> titles(List<?> items) {
		List<String> titles = new ArrayList<>();
		for (Object item : items)
			titles.add((item instanceof Conversation ? ((Conversation) item).getPeer() : (Book) item).getTitle());
		return titles;
	}

	private static List<String> grid(View row) {
		// Each shelf row holds a GridView of covers, and its adapter's items give that row's
		// titles.
		return titles(((GridView) row.findViewById(R.id.mBookAces)).getAdapter());
	}

	private void discover(int row) {
		// Switches to the discover tab before tapping the given row on it.
		home.findViewById(R.id.tab_discover).performClick();
		home.findViewById(row).performClick();
	}

	private static void search(Activity form, String keyword) {
		((EditText) form.findViewById(2131230936)).setText(keyword);
		form.findViewById(2131230935).performClick();
	}

	@Test
	public void anotherUsersHomeShowsTheirShelfAndAllTheirBooks() {
		// Bob shares two books with different flags. The shelf must show 活着 alone in row 1, 围城
		// alone in row 2, and both in row 4, in reverse order of sharing.
		BookfaceApiClient bob = StandIn.other("bob");
		share(bob, "活着", 256, 0);
		share(bob, "围城", 0x100000, 0);
		UserHomePageActivity.startHomePage(home, user(bob));
		UserHomePageActivity page = open(home, UserHomePageActivity.class);
		ListView shelf = (ListView) page.findViewById(R.id.list);
		// Only row 1 is polled. Once it has loaded, rows 2 and 4 are read a single time.
		StandIn.await(() -> grid(page.adapter.getView(1, null, shelf)).equals(List.of("活着")));
		assertEquals(List.of("围城"), grid(page.adapter.getView(2, null, shelf)));
		assertEquals(List.of("围城", "活着"), grid(page.adapter.getView(4, null, shelf)));

		// The control that opens the full book list sits in row 5.
		page.adapter.getView(5, null, shelf).findViewById(R.id.fragment_book_search).performClick();
		UserBookListActivity all = open(page, UserBookListActivity.class);
		// The full list must hold both books, in the same order as row 4.
		StandIn.await(() -> titles(list(all, 2131230878)).equals(List.of("围城", "活着")));
	}

	@Test
	public void searchFindsBooksByKeywordAndBarMembersByName() {
		BookfaceApiClient bob = StandIn.other("bob");
		// Both books go into category 8, so the category screen opened below lists exactly these
		// two.
		share(bob, "Java编程思想", 0, 8);
		share(bob, "算法导论", 0, 8);
		Place place = new Place();
		place.setTitle("读书会");
		place.setOwner(user(bob));
		NotificationSettings settings = new NotificationSettings();
		// The new place's id is kept through setBadgeCount and read back later to open its member
		// list.
		settings.setBadgeCount(bob.insertPlace(place));
		bob.saveUserSettings(settings);
		// Carol is a second user the name search "bo" must not return.
		StandIn.other("carol");

		BookListActivity.startBookList(home, 8, "");
		BookListActivity category = open(home, BookListActivity.class);
		// Waits for both category books before the title-bar search is used.
		StandIn.await(() -> list(category, R.id.refresh_list).getCount() == 2);
		category.findViewById(R.id.title_right).performClick();
		SearchActivity empty = open(category, SearchActivity.class);
		// A keyword made only of whitespace counts as empty. The app shows its toast and the
		// search form stays open.
		search(empty, " ");
		assertEquals("输入不可以为空 o", ShadowToast.getTextOfLatestToast());
		assertFalse(empty.isFinishing());
		search(empty, "java");
		// The result list is awaited as started from the category screen, not from the search
		// form. "java" must match only "Java编程思想", whatever the letter case.
		BookListActivity found = open(category, BookListActivity.class);
		StandIn.await(() -> titles(list(found, R.id.refresh_list)).equals(List.of("Java编程思想")));

		// Opens the member list of bob's place, using the id stored in settings.
		UserListActivity.startMemberList(home, "", settings.getBadgeCount());
		UserListActivity members = open(home, UserListActivity.class);
		members.findViewById(R.id.title_right).performClick();
		SearchActivity form = open(members, SearchActivity.class);
		search(form, "bo");
		// Here the results are started from the search form itself.
		UserListActivity users = open(form, UserListActivity.class);
		StandIn.await(() -> list(users, R.id.list).getCount() == 1);
		// Exactly one user must match "bo", and that user is bob.
		assertEquals(user(bob).getId(), ((UserSummary) list(users, R.id.list).getItem(0)).getId());

		// the drawer's search looks through all books
		home.findViewById(R.id.text_search).performClick();
		SearchActivity any = open(home, SearchActivity.class);
		search(any, "算法");
		BookListActivity all = open(any, BookListActivity.class);
		// With no category in scope, "算法" must find 算法导论 among all books.
		StandIn.await(() -> titles(list(all, R.id.refresh_list)).equals(List.of("算法导论")));
	}

	@Test
	public void categoriesGroupFriendsBooks() {
		BookfaceApiClient bob = StandIn.other("bob");
		// Two books go into category 1 and one into category 8, so two groups are expected.
		share(bob, "活着", 0, 1);
		share(bob, "围城", 0, 1);
		share(bob, "算法导论", 0, 8);
		follow(bob);
		discover(R.id.book_row);
		BookListByCategoriesActivity page = open(home, BookListByCategoriesActivity.class);
		Adapter groups = list(page, R.id.refresh_list);
		StandIn.await(() -> groups.getCount() == 2);
		// Groups may come in any order, so each is turned into "category name + titles" and
		// checked for membership.
		List<String> seen = new ArrayList<>();
		for (int i = 0; i < 2; i++) {
			BookGroup g = (BookGroup) groups.getItem(i);
			seen.add(BookCategories.getCategoryName(g.getGroupId()) + titles(g.getBooks()));
		}
		// The whole list of seen groups is the failure message, showing what actually arrived.
		// Category 1 must be named "小说" and list 围城 before 活着.
		assertTrue(seen.toString(), seen.contains("小说[围城, 活着]"));
		assertTrue(seen.toString(), seen.contains(BookCategories.getCategoryName(8) + "[算法导论]"));
	}

	@Test
	public void recentListsFollowedUsersNewCopies() {
		BookfaceApiClient bob = StandIn.other("bob");
		share(bob, "活着", 0, 0);
		follow(bob);
		discover(R.id.book_row);
		BookListByCategoriesActivity categories = open(home, BookListByCategoriesActivity.class);
		// The title-bar control on the category screen opens the recent list.
		categories.findViewById(R.id.title_right).performClick();
		BookListByUsersRecentlyActivity page = open(categories, BookListByUsersRecentlyActivity.class);
		Adapter groups = list(page, R.id.refresh_list);
		// Polls until a first group exists and it belongs to bob.
		StandIn.await(() -> groups.getCount() > 0 && ((ConversationGroup) groups.getItem(0)).getUser().getId() == user(bob).getId());
		// listItems(4) is asked for the group's items, and its first entry must be bob's 活着.
		assertEquals("活着", ((Conversation) ((ConversationGroup) groups.getItem(0)).listItems(4).get(0)).getPeer().getTitle());
	}

	@Test
	public void exchangeableListShowsOnlyExchangeableCopiesInMyCity() {
		// Ann's located address has to exist first, because its full code is copied to bob below.
		StandIn.await(() -> home.getBookfaceAppContext().getBDAddressInfo() != null);
		BookfaceApiClient bob = StandIn.other("bob");
		BookfaceApiClient carol = StandIn.other("carol");
		GeoLocation here = new GeoLocation();
		here.setFullCode(home.getBookfaceAppContext().getBDAddressInfo().getFullCode());
		bob.saveLocation(here);
		GeoLocation there = new GeoLocation();
		// Carol is placed in another city, so her copy must not appear.
		there.setFullCode("北京-北京市");
		carol.saveLocation(there);
		share(bob, "围城", 0x100000, 0);
		share(bob, "活着", 256, 0);
		share(carol, "边城", 0x100000, 0);
		discover(R.id.book_range);
		LocalExchangableUserBookListActivity page = open(home, LocalExchangableUserBookListActivity.class);
		// Of the three copies, only bob's 围城 qualifies. His 活着 was shared with different flags,
		// and carol's 边城 is outside ann's city.
		StandIn.await(() -> titles(list(page, R.id.list)).equals(List.of("围城")));
	}

	@Test
	public void topicOpensItsBooklist() {
		discover(R.id.topic_row);
		TopicsActivity topics = open(home, TopicsActivity.class);
		Adapter feed = list(topics, 2131230878);
		// The topic feed must hold two entries. Tapping the header of the second one opens a
		// book-list detail.
		StandIn.await(() -> feed.getCount() == 2);
		feed.getView(1, null, null).findViewById(R.id.image_header).performClick();
		BookListDetailActivity detail = open(topics, BookListDetailActivity.class);
		ListView books = (ListView) detail.findViewById(R.id.sub_book_list_listview);
		// The detail adapter is set asynchronously, so both its presence and its count of 4 are
		// polled.
		StandIn.await(() -> books.getAdapter() != null && books.getAdapter().getCount() == 4);
		// The app context must then hold book list 1 under id 1.
		assertEquals(1, detail.getBookfaceAppContext().getBookList(1).getId());
	}

	@Test
	public void webTopicOpensInTheWebView() {
		discover(R.id.topic_post);
		TopicsActivity topics = open(home, TopicsActivity.class);
		Adapter feed = list(topics, 2131230878);
		// The post feed has one entry, and its header tap opens the web screen.
		StandIn.await(() -> feed.getCount() == 1);
		feed.getView(0, null, null).findViewById(R.id.image_header).performClick();
		WebViewActivity web = open(topics, WebViewActivity.class);
		// Only the end of the last URL the WebView loaded is checked, not the host.
		assertTrue(shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl().endsWith("/v2/book/isbn/9787536692930"));
	}

	@Test
	public void newestSharedBookOpensItsBookScreen() {
		// The push receiver compares the sender's avatar with mine, so I need one.
		UserSummary me = home.getBookfaceAppContext().getMe();
		// The avatar URL is saved through the app context before bob is followed and shares his
		// book.
		me.setImageUrl("http://127.0.0.1/ann.png");
		home.getBookfaceAppContext().saveMe(me);
		BookfaceApiClient bob = StandIn.other("bob");
		follow(bob);
		int id = share(bob, "活着", 0, 0);
		home.findViewById(R.id.tab_discover).performClick();
		View cover = home.findViewById(R.id.book);
		// The cover on the discover tab stays hidden until the newest shared book arrives.
		StandIn.await(() -> cover.getVisibility() == View.VISIBLE);
		cover.performClick();
		Intent book = StandIn.awaitStarted(home, BookActivity.class);
		// The BookActivity intent carries the Book under "PARAM_OBJECT", and its id must be the
		// one share returned.
		assertEquals(id, ((Book) book.getSerializableExtra("PARAM_OBJECT")).getId());
	}
}
