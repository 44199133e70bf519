/*
 * Shows one borrow order and lets the two parties act on it. initView reads the order id from the
 * intent, and loadRecord fetches that order behind a loading dialog. LoadBorrowTask then stores
 * the order in the order field and calls initList to build the list. Status buttons, the cancel
 * menu item and the reply callback all open the note editor. onActivityResult turns the editor's
 * result into a message post under request 0 or a status update under request 1, and both tasks
 * rebuild or reload the list when done. The static getView renders one order row for a given
 * activity.
 */
package evbevik.bookface.android.borrow.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.app.activity.EditTextActivity;
import evbevik.bookface.android.app.helper.ListDialogUtil;
import evbevik.bookface.android.borrow.list.BorrowListAdapter;
import evbevik.bookface.model.Order;
import evbevik.framework.android.util.DateFormatter;
import evbevik.framework.android.util.DisplayUtils;
import evbevik.framework.android.ui.ImageOptions;
import evbevik.framework.android.ui.TitleBarBuilder;
import evbevik.framework.android.ui.ViewBinder;
import evbevik.framework.android.ui.dialog.ActionItem;
import evbevik.framework.android.ui.dialog.LoadingDialog;
import evbevik.util.ListBuilder;
import evbevik.util.StringUtils;

import java.util.ArrayList;

public class BorrowActivity
		extends BaseActivity {
	/**
	 * Fills one order row. It inflates a row only when convertView is null and otherwise reuses
	 * it, so every text, listener and visibility below is set again on each call for the new
	 * order. Roles are judged against the signed-in user's id: the buyer sees the owner, and
	 * anyone else sees the buyer.
	 */
	public static View getView(View convertView, BaseActivity activity, Order o, boolean showActions) {
		int userId = activity.getBookfaceAppContext().getMe().getId();
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.item_borrow, null);

			View olRoot = convertView.findViewById(R.id.v_borrow_order);

			// size
			int height = (int) (DisplayUtils.getScreenWidth(activity) * 0.25f);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
			olRoot.setLayoutParams(lp);

			// cover
			View cover = olRoot.findViewById(R.id.iv_borrow_cover);
			lp = new LinearLayout.LayoutParams(0, 0);
			// The cover is 70% of the row height and its width a fixed fraction of that: a 270 px
			// row gives 189 px high and (int)(189 * 0.69072163) = 130 px wide.
			lp.height = (int) (height * .7f);
			lp.width = (int) (lp.height * .69072163f);
			cover.setLayoutParams(lp);
		}

		View olRoot = convertView.findViewById(R.id.v_borrow_order);

		View cover = olRoot.findViewById(R.id.iv_borrow_cover);
		// Listeners are created anew on each call because a recycled row may now show a different
		// order.
		cover.setOnClickListener(new BookClickListener(activity, o));
		ViewBinder.bindImage(olRoot, R.id.iv_borrow_cover, o.getBook().getImageMedium(), ImageOptions.DEFAULT);
		ViewBinder.setChildText(olRoot, R.id.tv_borrow_title, o.getBook().getTitle());

		View borrowerContainer = olRoot.findViewById(R.id.v_borrow_borrower);
		View lenderContainer = olRoot.findViewById(R.id.v_borrow_lender);
		if (userId == o.getBuyer().getId()) {
			// I am buying
			ViewBinder.bindImage(olRoot, R.id.iv_borrow_header, o.getOwner().getImageUrl(), ImageOptions.DEFAULT);
			ViewBinder.setChildText(olRoot, R.id.tv_borrow_lender, o
					.getOwner()
					.getName());

			// Each branch shows its own container and hides the other, so a reused convertView
			// shows the right one after rows for the two roles have shared it.
			borrowerContainer.setVisibility(View.GONE);
			lenderContainer.setVisibility(View.VISIBLE);
		} else {
			// I am selling
			ViewBinder.bindImage(olRoot, R.id.iv_borrow_header, o.getBuyer().getImageUrl(), ImageOptions.DEFAULT);
			ViewBinder.setChildText(olRoot, R.id.tv_borrow_borrower, o.getBuyer().getName());

			lenderContainer.setVisibility(View.GONE);
			borrowerContainer.setVisibility(View.VISIBLE);
		}

		// The avatar opens the profile of whichever party the header image shows.
		olRoot.findViewById(R.id.iv_borrow_header).setOnClickListener(new ProfileClickListener(userId, o, activity));

		ViewBinder.setChildText(olRoot, R.id.tv_borrow_date, DateFormatter.format(o.getStartedAt()));
		ViewBinder.setChildText(olRoot, R.id.tv_borrow_status, statusText(o.getStatus()));

		View gridAction = convertView.findViewById(R.id.v_borrow_action);
		// Action buttons appear only when showActions is true; otherwise the whole action area is
		// hidden.
		if (showActions) {
			gridAction.setVisibility(View.VISIBLE);

			convertView.findViewById(R.id.btn_borrow_chat).setOnClickListener(new ChatClickListener(userId, o, activity));

			View statusContainer = convertView.findViewById(R.id.v_borrow_actionstatus);
			View v1 = statusContainer.findViewById(R.id.tv_borrow_actionStatus1);
			View v2 = statusContainer.findViewById(R.id.tv_borrow_actionStatus2);
			// Both buttons start hidden and each case shows the ones it sets; the container is
			// shown first, so a reused row hidden by another status shows again.
			statusContainer.setVisibility(View.VISIBLE);
			v1.setVisibility(View.GONE);
			v2.setVisibility(View.GONE);

			// Each button asks for the next status: at 0 the owner may agree (1) or reject (2), at
			// 1 the buyer confirms receipt (3), and at 3 the owner confirms return (4). Other
			// parties, and statuses 2, 4 and 255, get no buttons. A status outside these values
			// throws IllegalStateException.
			switch (o.getStatus()) {
				case 0:
					if (userId == o.getOwner().getId()) {
						ViewBinder.setText(v1, "同意");
						ViewBinder.setText(v2, "拒绝");
						v1.setVisibility(View.VISIBLE);
						v2.setVisibility(View.VISIBLE);
						v1.setOnClickListener(new AgreeClickListener(activity));
						v2.setOnClickListener(new RejectClickListener(activity));
					} else {
						statusContainer.setVisibility(View.GONE);
					}
					break;
				case 1:
					if (userId == o.getBuyer().getId()) {
						ViewBinder.setText(v1, "已收到");
						v1.setVisibility(View.VISIBLE);
						v1.setOnClickListener(new ReceivedClickListener(activity));
					} else {
						statusContainer.setVisibility(View.GONE);
					}
					break;
				case 2:
					statusContainer.setVisibility(View.GONE);
					break;
				case 3:
					if (userId == o.getOwner().getId()) {
						ViewBinder.setText(v1, "已归还");
						v1.setVisibility(View.VISIBLE);
						v1.setOnClickListener(new ReturnedClickListener(activity));
					} else {
						statusContainer.setVisibility(View.GONE);
					}
					break;
				case 4:
					statusContainer.setVisibility(View.GONE);
					break;
				case 255:
					statusContainer.setVisibility(View.GONE);
					break;
				default:
					throw new IllegalStateException();
			}
		} else {
			gridAction.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Opens the detail screen for one order; initView reads the id back under the same extra key.
	 */
	public static void start(Context c, int orderId) {
		Intent intent = new Intent(c, BorrowActivity.class);
		intent.putExtra("PARAM_ID", orderId);
		c.startActivity(intent);
	}

	/**
	 * Maps a status code to its label. Codes other than 0 to 4 and 255 fall through to a label
	 * ending with the number, so unlike getView this never throws.
	 */
	private static final String statusText(int status) {
		switch (status) {
			case 0:
				return "等待回复";
			case 1:
				return "同意借出";
			case 2:
				return "已拒绝";
			case 3:
				return "已收到书";
			case 4:
				return "已返还图书";
			case 255:
				return "已取消";
		}
		return "未知状态:" + status;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_generic);
		initView();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only accepted results act; a cancelled editor does nothing.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 0: // reply
					String msg = data.getStringExtra("PARAM_TEXT");
					sendMessage(msg);
					break;
				case 1: // status change with a note
					// The tag carries the status passed to startEditText and must be present,
					// since it is unboxed to int.
					int status = (Integer) data.getSerializableExtra("PARAM_TAG");
					String note = data.getStringExtra("PARAM_TEXT");
					saveStatus(status, note);
					break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Needs order loaded. Cancel (status 255, through the note editor) is offered only while the
	 * order is not already cancelled, returned or rejected, and the two list links are always
	 * added. Item ids 0, 1 and 2 are the ones MenuItemCallback handles.
	 */
	final void showMenu() {
		ListBuilder lb = new ListBuilder(new ArrayList<ActionItem>());
		if (order.getStatus() != 255 && order.getStatus() != 4
		    && order.getStatus() != 2) {
			lb.add(new ActionItem(0, "取消借阅", R.drawable.action_cancel));
		}

		lb.add(new ActionItem(1, "借出列表", R.drawable.action_book_out));
		lb.add(new ActionItem(2, "借入列表", R.drawable.action_book_in));

		if (lb.getItems().size() > 0) {
			ListDialogUtil.showListDialog(this, lb.getItems(), new MenuItemCallback(
					this), true);
		}
	}

	private void sendMessage(String msg) {
		// An empty reply is dropped without a request.
		if (!StringUtils.isEmpty(msg)) {
			new LoadingDialog(this).setMessage("正在发送消息...").execute(
					new SendMessageTask(this, msg));
		}
	}

	/**
	 * Fetches the order again. On success LoadBorrowTask replaces order and rebuilds the list; on
	 * failure the screen closes.
	 */
	void loadRecord(int recordId) {
		new LoadingDialog(this).setMessage("正在加载...").execute(new LoadBorrowTask(this, recordId));
	}

	/**
	 * Opens the note editor with status as its tag. onActivityResult gets it back under
	 * requestCode, and 1 is the code that saves a status.
	 */
	void startEditText(int status, int requestCode) {
		EditTextActivity.start(this, "填写附加消息", "", R.drawable.tab_emotion, 3, status, false, requestCode);
	}

	private void saveStatus(int status, String text) {
		// An empty note is replaced by a fixed placeholder, so the update always sends some text.
		if (StringUtils.isEmpty(text)) {
			text = "无";
		}
		new LoadingDialog(this).setMessage("正在保存...").execute(new UpdateStatusTask(this, status, text));
	}

	/**
	 * Null until the first load succeeds. The menu, refresh and both tasks read it, so they must
	 * run after that.
	 */
	Order order;
	BorrowListAdapter adapter;

	/**
	 * Called after every successful load or posted reply; it builds new adapters from order each
	 * time rather than updating the old ones. The list view itself shows the header adapter, while
	 * the borrow adapter is kept in adapter and given the reply callback.
	 */
	final void initList() {
		adapter = new BorrowListAdapter(this, order);
		BorrowHeaderAdapter headerAdapter = new BorrowHeaderAdapter(this);
		ListView lv = (ListView) findViewById(R.id.lv_generic_list);
		lv.setDividerHeight(0);
		lv.setDivider(getResources().getDrawable(R.color.android_default_item_line));
		lv.setSelector(new ColorDrawable(0));
		lv.setAdapter(headerAdapter);
		adapter.setReplyCallback(new ReplyRunnable(this));
	}

	protected void initView() {
		new TitleBarBuilder(this).showBack(true).setTitle("借阅详情").showRight(true)
		                         .setRightIcon(R.drawable.action_ext).setRightClickListener(new MenuClickListener(this))
		                         .showMenuButton(true).setMenuIcon(R.drawable.title_refresh).setMenuClickListener(new RefreshClickListener(this)).build();

		Intent intent = getIntent();
		// A missing id falls back to -1 and is still requested. If no order comes back,
		// LoadBorrowTask shows a toast and finishes.
		int orderId = intent.getIntExtra("PARAM_ID", -1);
		loadRecord(orderId);
	}

}
