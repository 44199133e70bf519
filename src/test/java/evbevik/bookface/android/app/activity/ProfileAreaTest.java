/*
 * Checks profile editing, following, location saving, the nearby-user list, and bars (places users
 * create, join and edit). setUp signs ann in and waits until the app context has her located
 * address, which several tests read. It also creates bob, whose API client shows what ann's taps
 * stored on the server. Text edits go through type: it taps a row, builds the EditTextActivity
 * from the intent started for a result, and hands the answer back. Location tests steer
 * StandIn.location and the system property bookface.location.address to control what locating
 * reports.
 */
package evbevik.bookface.android.app.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import evbevik.bookface.android.CacheManager;
import evbevik.bookface.android.R;
import evbevik.bookface.android.StandIn;
import evbevik.bookface.android.remote.BookfaceApiClient;
import evbevik.bookface.api.ApiClient;
import evbevik.bookface.model.GeoLocation;
import evbevik.bookface.model.NotificationSettings;
import evbevik.bookface.model.Place;
import evbevik.bookface.model.UserSummary;
import evbevik.framework.android.ui.pulltorefresh.PullToRefreshListView;

import com.baidu.location.LocationClient;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J8-J11, J32, J33, J39: profile, follow, location, people nearby and bars. */
@RunWith(RobolectricTestRunner.class)
public class ProfileAreaTest {

	private HomePageActivity home;
	/**
	 * The app context as CacheManager, where the screens keep ann's settings, friends and address.
	 */
	private CacheManager cache;
	/**
	 * Bob's own client, used to create data and to read ann's stored state back.
	 */
	private BookfaceApiClient bob;

	@Before
	public void setUp() throws Exception {
		StandIn.start();
		home = StandIn.signIn("ann");
		cache = home.getBookfaceAppContext();
		// Later steps copy or compare ann's address, so setUp waits until it exists.
		StandIn.await(() -> cache.getBDAddressInfo() != null);
		bob = StandIn.other("bob");
	}

	@After
	public void tearDown() {
		StandIn.stop();
	}

	private static <T extends Activity> T open(Activity from, Class<T> screen) {
		return Robolectric.buildActivity(screen, StandIn.awaitStarted(from, screen)).setup().get();
	}

	/** Types into the editor the screen opened and hands its answer back. */
	private static void type(Activity host, View row, String text) {
		row.performClick();
		// The row must have started an activity for a result. getNextStartedActivityForResult
		// takes that request off the queue.
		IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
		EditTextActivity editor = Robolectric.buildActivity(EditTextActivity.class, asked.intent).setup().get();
		((EditText) editor.findViewById(R.id.edit_text)).setText(text);
		editor.findViewById(R.id.title_right).performClick();
		shadowOf(host).receiveResult(asked.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The rows of a user list, without the pull-to-refresh header and footer. */
	private static ListAdapter users(Activity screen) {
		ListView list = ((PullToRefreshListView) screen.findViewById(R.id.list)).getRefreshableView();
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	private View discover(int row) {
		home.findViewById(R.id.tab_discover).performClick();
		// The row may not exist right after the tab switch, so it is polled before being returned.
		StandIn.await(() -> home.findViewById(row) != null);
		return home.findViewById(row);
	}

	private Place barOf(ApiClient owner, String name) {
		Place bar = new Place();
		bar.setOwner(owner.getAccount().getUserInfo());
		bar.setTitle(name);
		bar.setLatitude(31.23);
		bar.setLongitude(121.47);
		// The id from insertPlace is set on the object, so join and later lookups use the stored
		// bar.
		bar.setId(owner.insertPlace(bar));
		return bar;
	}

	private void join(Place bar) {
		NotificationSettings joined = cache.getUserSettings();
		joined.setBadgeCount(bar.getId());
		// The bar id goes in through setBadgeCount and the bar itself through setSound. The
		// settings are saved on the server and in the local cache.
		joined.setSound(bar);
		home.getBookfaceApplication().getSession().saveUserSettings(joined);
		cache.saveUserSettings(joined);
	}

	/** Bob's location about 1.1 km north of mine, then the first row of the nearby list. */
	private View nearbyRow(int share) {
		GeoLocation there = new GeoLocation();
		there.setUser(bob.getAccount().getUserInfo());
		there.setAddress("外滩");
		there.setLatitude(31.2404);
		// Bob's point is 0.01° of latitude north of ann's 31.2304, about 1112 m.
		there.setLongitude(121.4737);
		there.setShareAccess(share);
		bob.saveLocation(there);
		discover(R.id.user).performClick();
		NearbyUserListActivity nearby = open(home, NearbyUserListActivity.class);
		ListView list = (ListView) nearby.findViewById(R.id.refresh_list);
		// Waits until the nearby list holds exactly one row, then builds that row's view.
		StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		return list.getAdapter().getView(0, null, list);
	}

	@Test
	public void firstStartSavesMyLocation() {
		GeoLocation saved = bob.fetchLocation(cache.getMe().getId());
		assertEquals("上海市人民广场", saved.getAddress());
		// Bob reads ann's location as saved at first start.
		assertEquals(121.4737, saved.getLongitude(), 1e-6);
	}

	@Test
	public void pickingABarFromTheListJoinsIt() {
		Place bar = barOf(bob, "人民广场读书会");
		discover(R.id.bar_row).performClick();
		SettingDrataZoActivity settings = open(home, SettingDrataZoActivity.class);
		settings.findViewById(R.id.bar_select).performClick();
		// The bar picker is started for a result. Its answer is handed back before the settings
		// are saved.
		IntentForResult asked = shadowOf(settings).getNextStartedActivityForResult();
		BarListActivity list = Robolectric.buildActivity(BarListActivity.class, asked.intent).setup().get();
		StandIn.await(() -> list.barListView != null && list.barListView.getCount() == 1);
		list.barListView.performItemClick(null, 0, 0);
		shadowOf(settings).receiveResult(asked.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		settings.findViewById(R.id.title_right).performClick();
		StandIn.await(settings::isFinishing);
		// The chosen bar's id is stored through the badge-count setting, and searching the bar's
		// members returns ann.
		assertEquals(bar.getId(), cache.getUserSettings().getBadgeCount());
		List<?> members = bob.searchUsers(0, 20, "", bar.getId());
		assertEquals(cache.getMe().getId(), ((UserSummary) members.get(0)).getId());
	}

	@Test
	public void aNewBarIsFoundByNameAndASecondIsRefused() {
		BarListActivity.start(home, true, 0);
		BarListActivity list = open(home, BarListActivity.class);
		StandIn.await(() -> list.barListView != null);
		// The title-bar control creates a bar from the typed name. The back-button row searches
		// bars by keyword.
		type(list, list.findViewById(R.id.title_right), "安的书角");
		StandIn.await(() -> list.barListView.getCount() == 1);
		type(list, list.findViewById(R.id.title_back), "书角");
		StandIn.await(() -> list.barListView.getCount() == 1
				&& "安的书角".equals(((Place) list.barList.get(0)).getTitle()) && ((Place) list.barList.get(0)).getId() > 0);
		type(list, list.findViewById(R.id.title_right), "第二个");
		// A second creation by the same owner is refused with this toast.
		StandIn.await(() -> "您之前已经创建过一个小组了，不能再创建咯".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void theOwnerEditsNameAndNoticeAndSeesTheMembers() {
		// Ann creates her own bar and joins it, so she is its owner and its only member.
		join(barOf(home.getBookfaceApplication().getSession(), "旧名"));
		discover(R.id.bar_row).performClick();
		BarDetailActivity detail = open(home, BarDetailActivity.class);
		GridView members = (GridView) detail.findViewById(R.id.members_grid);
		StandIn.await(() -> members.getAdapter() != null && members.getAdapter().getCount() == 1);
		type(detail, detail.findViewById(R.id.a_bar_detail_title), "新名");
		StandIn.await(() -> "新名".equals(text(detail.findViewById(R.id.a_bar_detail_title), R.id.descr)));
		type(detail, detail.findViewById(R.id.a_bar_detail_msg), "周六见");
		StandIn.await(() -> "周六见".equals(text(detail.findViewById(R.id.a_bar_detail_msg), R.id.descr)));
		// Bob finds the renamed bar near the same point and sees the new message.
		Place found = (Place) bob.searchNearby("新名", 31.23, 121.47).get(0);
		assertEquals("周六见", found.getMessage());
	}

	@Test
	public void myEditedNameAndSignatureShowOnMyProfileAndToOthers() {
		home.findViewById(R.id.photo).performClick();
		UserProfileActivity profile = open(home, UserProfileActivity.class);
		// Each edit is checked twice: on the profile row, then through bob's search by the new
		// name.
		type(profile, profile.findViewById(R.id.info_name), "安妮");
		StandIn.await(() -> "安妮".equals(text(profile.findViewById(R.id.info_name), R.id.content)));
		type(profile, profile.findViewById(R.id.info_desc), "爱读书");
		StandIn.await(() -> "爱读书".equals(text(profile.findViewById(R.id.info_desc), R.id.content)));
		UserSummary seen = (UserSummary) bob.searchUsers(0, 20, "安妮", -1).get(0);
		assertEquals("爱读书", seen.getDescription());
	}

	@Test
	public void followAddsAFriendAndUnfollowRemovesThem() {
		int bobId = bob.getAccount().getUserInfo().getId();
		UserListActivity.startMemberList(home, "bob", -1);
		ListAdapter found = users(open(home, UserListActivity.class));
		StandIn.await(() -> found.getCount() == 1);
		// The same button follows and then unfollows. Each state is polled in the cached friends.
		found.getView(0, null, null).findViewById(R.id.btn_follow).performClick();
		StandIn.await(() -> cache.getFriends() != null && cache.getFriends().findById(bobId) != null);

		UserListActivity.startFriendList(home);
		ListAdapter friends = users(open(home, UserListActivity.class));
		StandIn.await(() -> friends.getCount() == 1);
		View row = friends.getView(0, null, null);
		assertEquals("bob", text(row, R.id.name));
		row.findViewById(R.id.btn_follow).performClick();
		StandIn.await(() -> cache.getFriends().findById(bobId) == null);
		// After unfollowing, the server's following list is empty as well.
		assertTrue(home.getBookfaceApplication().getSession().listFollowing().isEmpty());
	}

	@Test
	public void followFromAProfileListsThemAmongFriends() {
		int bobId = bob.getAccount().getUserInfo().getId();
		UserProfileActivity.startUserProfile(home, bob.getAccount().getUserInfo());
		open(home, UserProfileActivity.class).findViewById(R.id.title_right).performClick();
		// Waits until the dialog shown by the tap is gone before opening the friend list.
		StandIn.await(() -> !ShadowDialog.getLatestDialog().isShowing());

		UserListActivity.startFriendList(home);
		ListAdapter friends = users(open(home, UserListActivity.class));
		StandIn.await(() -> friends.getCount() == 1);
		assertEquals("bob", text(friends.getView(0, null, null), R.id.name));
		assertNotNull(cache.getFriends().findById(bobId));
	}

	@Test
	public void nearbyListShowsAnotherLocatedUserWithTheDistance() {
		View row = nearbyRow(1);
		assertEquals("bob", text(row, R.id.name));
		assertEquals("外滩", text(row, R.id.user_distance));
		// The distance must be 1000 to 1999 metres. This fits the roughly 1112 m that nearbyRow
		// sets up.
		assertTrue(text(row, R.id.distance).matches("1\\d{3} 米"));
	}

	@Test
	public void anUnsharedAddressIsHiddenInTheNearbyList() {
		// A share access of 0 replaces the address with this message.
		assertEquals("用户未共享位置信息", text(nearbyRow(0), R.id.user_distance));
	}

	@Test
	public void theLocationRowSavesOnlyAChangedAddress() {
		home.findViewById(R.id.photo).performClick();
		UserProfileActivity profile = open(home, UserProfileActivity.class);
		View row = profile.findViewById(R.id.item_location);
		int me = cache.getMe().getId();
		// Locating now reports a new point, but the address stays the same, so the saved latitude
		// stays 31.2304.
		StandIn.location(31.3, 121.5);
		row.performClick();
		StandIn.await(() -> "上海市人民广场".equals(text(row, R.id.LocationText)));
		assertEquals(31.2304, bob.fetchLocation(me).getLatitude(), 1e-6);
		// Once the reported address changes, the new latitude 31.3 is saved.
		System.setProperty("bookface.location.address", "上海市外滩");
		row.performClick();
		StandIn.await(() -> "上海市外滩".equals(text(row, R.id.LocationText)));
		assertEquals(31.3, bob.fetchLocation(me).getLatitude(), 1e-6);
	}

	@Test
	public void theLocationRowSavesALocationSouthAndWestOfZeroAndStopsLocating() {
		home.findViewById(R.id.photo).performClick();
		UserProfileActivity profile = open(home, UserProfileActivity.class);
		View row = profile.findViewById(R.id.item_location);
		StandIn.location(-34.6037, -58.3816);
		System.setProperty("bookface.location.address", "布宜诺斯艾利斯");
		row.performClick();
		StandIn.await(() -> "布宜诺斯艾利斯".equals(text(row, R.id.LocationText)));
		assertEquals(-58.3816, bob.fetchLocation(cache.getMe().getId()).getLongitude(), 1e-6);
		// Negative coordinates are saved as they are, and no LocationClient is left running
		// afterwards.
		assertTrue(LocationClient.RUNNING.isEmpty());
	}

	@Test
	public void theBarListSortsBarsWithoutPlaceFirstTakesATapInListModeAndCreatesOnlyWithALocation() {
		barOf(bob, "人民广场读书会");
		BarListActivity.start(home, false, 0);
		BarListActivity list = open(home, BarListActivity.class);
		StandIn.await(() -> list.barListView != null && list.barListView.getCount() == 1);
		List<Place> bars = new ArrayList<Place>();
		for (int i = 0; i < 32; i++) {
			Place bar = new Place();
			// Bars 0 and 1 get real coordinates (31.23 and 32.23). The other 30 have latitude and
			// longitude 0.
			bar.setLatitude(i < 2 ? 31.23 + i : 0);
			bar.setLongitude(i < 2 ? 121.47 : 0);
			bars.add(bar);
		}
		list.sortBars(bars);
		// After sortBars, the 30 bars without a place come first, at indices 0 to 29, and 31.23
		// follows at 30.
		assertEquals(0, bars.get(29).getLatitude(), 0);
		assertEquals(31.23, bars.get(30).getLatitude(), 1e-6);
		list.barListView.performItemClick(null, 0, 0);
		// Opened in list mode with false, a tap on a bar does not close the list.
		assertFalse(list.isFinishing());
		// With the located address cleared, creating a bar shows the location-failure toast.
		cache.saveBDAddressInfo(null);
		type(list, list.findViewById(R.id.title_right), "安的书角");
		assertEquals("定位失败:(", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aMemberWhoIsNotTheOwnerCannotEditTheBar() {
		join(barOf(bob, "鲍勃的书角"));
		discover(R.id.bar_row).performClick();
		BarDetailActivity detail = open(home, BarDetailActivity.class);
		detail.findViewById(R.id.a_bar_detail_title).performClick();
		// Bob owns this bar, so ann's tap on the title row starts no editor.
		assertNull(shadowOf(detail).getNextStartedActivity());
	}
}
