/*
 * Exercises the borrow flow between two server accounts. Bob owns books 1 and 2, and ann is the
 * signed-in app user. Orders are created or changed directly through the API clients. They are
 * then opened in BorrowActivity and advanced the way a user would: click the row's action button,
 * write a note on the text screen, and wait for the order's status. The as() helper swaps the
 * app's session so that one test can play both sides of the same order.
 */
package evbevik.bookface.android.borrow.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import evbevik.bookface.android.R;
import evbevik.bookface.android.StandIn;
import evbevik.bookface.android.app.activity.BookActivity;
import evbevik.bookface.android.app.activity.CheckListActivity;
import evbevik.bookface.android.app.activity.EditTextActivity;
import evbevik.bookface.android.app.activity.HomePageActivity;
import evbevik.bookface.android.remote.BookfaceApiClient;
import evbevik.bookface.api.ApiClient;
import evbevik.bookface.model.Comment;
import evbevik.bookface.model.Conversation;
import evbevik.bookface.model.Order;
import evbevik.framework.android.ui.pulltorefresh.PullToRefreshListView;

import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** J26-J28: ask to borrow, the order's statuses, my borrowed and lent lists. */
@RunWith(RobolectricTestRunner.class)
public class BorrowTest {
	private BookfaceApiClient bob;
	private int bobId;
	private HomePageActivity home;
	private ApiClient ann;

	@Before
	public void setUp() throws Exception {
		StandIn.start();
		// Bob is a separate API client outside the app, used to own books, list orders and change
		// order status.
		bob = StandIn.other("bob");
		bobId = bob.getAccount().getUserInfo().getId();
		bob.addToLibrary(1, 0);
		bob.addToLibrary(2, 0);
		home = StandIn.signIn("ann");
		// This is the app's own session object, so as(ann) restores exactly the client the app
		// started with.
		ann = home.getBookfaceApplication().getSession();
	}

	/** The app's user becomes the one of this session. */
	private void as(ApiClient user) {
		home.getBookfaceApplication().setSession(user);
		// The swapped user is both set and saved, so it holds for the app's stored user data as
		// well as in memory.
		home.getBookfaceApplication().saveUserData();
	}

	@After
	public void tearDown() {
		StandIn.stop();
	}

	/** Answers the screen the host opened for a result, as the user would. */
	private static void answer(Activity host, Class<? extends Activity> screen, Consumer<Activity> fill) {
		ShadowActivity.IntentForResult req = shadowOf(host).getNextStartedActivityForResult();
		// Checking the target first makes a wrong screen fail here instead of on a missing view
		// later.
		assertEquals(screen.getName(), req.intent.getComponent().getClassName());
		Activity a = Robolectric.buildActivity(screen, req.intent).setup().get();
		fill.accept(a);
		// title_right is the submit action on these forms; clicking it sets the result that is
		// handed back below.
		a.findViewById(R.id.title_right).performClick();
		// Delivering the result to the host runs its result handler, so the host continues as if
		// the user had returned from the form.
		shadowOf(host).receiveResult(req.intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
	}

	private static void type(Activity host, String text) {
		answer(host, EditTextActivity.class, a -> ((EditText) a.findViewById(R.id.edit_text)).setText(text));
	}

	private BorrowActivity open(int orderId) {
		BorrowActivity.start(home, orderId);
		BorrowActivity a = Robolectric.buildActivity(BorrowActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		// The order loads asynchronously; callers read a.order, so it must be set before this
		// returns.
		StandIn.await(() -> a.order != null);
		return a;
	}

	private static View actions(BorrowActivity a) {
		ListView lv = a.findViewById(R.id.lv_generic_list);
		// A fresh row is built from the adapter on every call, so it reflects the order's current
		// state rather than a view drawn earlier.
		return lv.getAdapter().getView(0, null, lv).findViewById(R.id.v_borrow_actionstatus);
	}

	/** Clicks the order row's first action button, which shows, and writes the note; then this side has nothing to do. */
	private static void act(BorrowActivity a, String label, int status, String note) {
		act(a, R.id.tv_borrow_actionStatus1, label, status, note);
	}

	private static void act(BorrowActivity a, int buttonId, String label, int status, String note) {
		TextView button = actions(a).findViewById(buttonId);
		// The label and the visibility are checked before clicking, so a button hidden by the role
		// or the status fails the test.
		assertEquals(label, button.getText().toString());
		assertEquals(View.VISIBLE, button.getVisibility());
		button.performClick();
		type(a, note);
		StandIn.await(() -> a.order.getStatus() == status);
		// Once the status changes, the whole action area must be hidden, because the other party
		// now has the turn.
		assertEquals(View.GONE, actions(a).getVisibility());
	}

	@Test
	public void borrowRequestFromTheBookScreenCreatesAnOrderTheOwnerSees() {
		// Ann searches bob's shelf through her own client and takes the first copy returned.
		Conversation copy = (Conversation) ann.searchUserBooks(bobId, "", 0, 20).get(0);
		BookActivity.startWithUserBookInfo(home, copy);
		BookActivity book = Robolectric.buildActivity(BookActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		// This button starts the borrow request by opening the note form.
		book.findViewById(R.id.donation_button).performClick();
		type(book, "想借这本书");
		// The request counts as sent once the book screen starts BorrowActivity; its PARAM_ID must
		// be the id of the order bob sees.
		Intent next = StandIn.awaitStarted(book, BorrowActivity.class);

		Order seen = (Order) bob.listOrders(bobId, 1, "", 0, 20).get(0);
		assertEquals(next.getIntExtra("PARAM_ID", -1), seen.getId());
		assertEquals(0, seen.getStatus());
		assertEquals(copy.getPeer().getId(), seen.getBook().getId());
		// The request note becomes the order's first review.
		assertEquals("想借这本书", ((Comment) seen.getReviews().get(0)).getMessage());
	}

	@Test
	public void ownerAgreesBorrowerReceivesOwnerMarksReturned() {
		// Created through the API, the order starts with status 0 and the note "借我".
		int id = ann.requestBorrow(1, bobId, "借我");
		as(bob);
		// Before each step the session switches to the party whose turn it is, so the row shows
		// that user's button.
		act(open(id), "同意", 1, "好的");
		as(ann);
		act(open(id), "已收到", 3, "收到了");
		as(bob);
		BorrowActivity a = open(id);
		act(a, "已归还", 4, "谢谢");

		String seen = "";
		// Each review records the status it was written at. The concatenation therefore reads in
		// order: 0 with the request, 1 with the agreement, 3 with the receipt, 4 with the return.
		for (Object c : a.order.getReviews())
			seen += ((Comment) c).getStatus() + ((Comment) c).getMessage() + " ";
		assertEquals("0借我 1好的 3收到了 4谢谢 ", seen);
	}

	@Test
	public void ownerRejects() {
		int id = ann.requestBorrow(1, bobId, "借我");
		as(bob);
		// Rejecting uses the second action button, not the first.
		act(open(id), R.id.tv_borrow_actionStatus2, "拒绝", 2, "不借");
		as(ann);
		// After a rejection the borrower has no action either.
		assertEquals(View.GONE, actions(open(id)).getVisibility());
	}

	@Test
	public void aReusedOrderRowShowsTheOtherPartyForEitherRole() {
		// Ann also owns book 1, so bob can ask her for it. That gives an order in which ann is the
		// lender.
		ann.addToLibrary(1, 0);
		Order borrowing = ann.fetchOrder(ann.requestBorrow(1, bobId, "借我"), false);
		Order lending = ann.fetchOrder(bob.requestBorrow(1, home.getBookfaceAppContext().getMe().getId(), "借我"), false);
		View row = BorrowActivity.getView(null, home, borrowing, false);
		// The row is passed back in as a reused view, so the lending order draws over a row first
		// set up for borrowing.
		BorrowActivity.getView(row, home, lending, false);
		// The borrower section must show and the lender section must hide. getView therefore has
		// to set both visibilities each time, not just one.
		assertEquals(View.VISIBLE, row.findViewById(R.id.v_borrow_borrower).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.v_borrow_lender).getVisibility());
		// Drawing the borrowing order again must flip the sections back.
		BorrowActivity.getView(row, home, borrowing, false);
		assertEquals(View.VISIBLE, row.findViewById(R.id.v_borrow_lender).getVisibility());
	}

	@Test
	public void aStepOutOfTurnIsRefused() {
		int id = ann.requestBorrow(1, bobId, "借我");
		as(bob);
		BorrowActivity a = open(id);
		// Ann changes the status on the server after bob's screen has loaded, so bob's row still
		// offers the old action.
		ann.updateOrderStatus(id, 255, "不借了");
		ListView lv = a.findViewById(R.id.lv_generic_list);
		// The row is clicked directly instead of through act(), because act() expects the update
		// to succeed.
		lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_borrow_actionStatus1).performClick();
		type(a, "好的");
		StandIn.await(() -> "更新失败:(".equals(ShadowToast.getTextOfLatestToast()));
		// The refused update must leave the server's status as ann set it.
		assertEquals(255, ann.fetchOrder(id, false).getStatus());
	}

	@Test
	public void borrowedAndLentListsShowTheOrdersAndTheFilterNarrowsThem() {
		ann.requestBorrow(1, bobId, "借我");
		int second = ann.requestBorrow(2, bobId, "这本也借");
		// The second order is advanced to status 1, so the two orders differ in status for the
		// filter to separate.
		bob.updateOrderStatus(second, 1, "好的");

		as(bob);
		// Mode 1 opens the lent list, where bob as owner sees both orders.
		assertEquals(2, list(1).listLoader.getAdapter().getCount());
		as(ann);
		BorrowListActivity borrowed = list(0);
		assertEquals(2, borrowed.listLoader.getAdapter().getCount());
		borrowed.findViewById(R.id.title_right).performClick();
		// The filter is a CheckListActivity; checking its second row narrows the list to orders in
		// status 1.
		answer(borrowed, CheckListActivity.class, c -> {
			ListView lv = c.findViewById(R.id.sub_book_list_listview);
			((CheckBox) lv.getAdapter().getView(1, null, lv).findViewById(R.id.checkBox)).setChecked(true);
		});
		StandIn.await(() -> borrowed.listLoader.getAdapter().getCount() == 1);
		// The checked choice reaches the loader as the keyword "1,".
		assertEquals("1,", borrowed.listLoader.getKeyword());
		assertEquals(second, ((Order) borrowed.listLoader.getAdapter().getItem(0)).getId());

		ListView lv = ((PullToRefreshListView) borrowed.findViewById(R.id.lv_generic_list)).getRefreshableView();
		// Position 1, not 0, reaches the single remaining order, because the refreshable list has
		// a header view before the first order.
		lv.performItemClick(null, 1, 1);
		assertEquals(second, StandIn.awaitStarted(borrowed, BorrowActivity.class).getIntExtra("PARAM_ID", -1));
	}

	private BorrowListActivity list(int mode) {
		// Mode 0 opens the borrowed list; any other value opens the lent list.
		if (mode == 0) BorrowListActivity.startBorrowed(home); else BorrowListActivity.startLent(home);
		BorrowListActivity a = Robolectric.buildActivity(BorrowListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		// Waits for the first page to load, so callers can count rows right away.
		StandIn.await(() -> a.listLoader.getAdapter().getCount() > 0);
		return a;
	}
}
