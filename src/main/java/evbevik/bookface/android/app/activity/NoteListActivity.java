/*
 * Shows one book's notes in the list inherited from PostingListActivity. Both start overloads
 * store the book context in the Intent, either as a Conversation or as a user plus a book id.
 * readIntent reduces either form to sourceId and author, and showMenu uses those to decide whether
 * the add button appears. isDeletable builds the action menu for a listing, and an edited listing
 * returned with request code 2 replaces the old one in place.
 */
package evbevik.bookface.android.app.activity;

import android.content.Intent;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.app.helper.ListDialogUtil;
import evbevik.bookface.android.posting.activity.PostingListActivity;
import evbevik.bookface.model.Conversation;
import evbevik.bookface.model.Listing;
import evbevik.bookface.model.UserSummary;
import evbevik.util.ListBuilder;
import evbevik.util.StringUtils;
import evbevik.framework.android.ui.TitleBarBuilder;
import evbevik.framework.android.ui.dialog.ActionItem;

import java.util.ArrayList;

/**
 * 书评列表
 */
public class NoteListActivity extends PostingListActivity {
	/**
	 * When the Conversation has no user, this delegates to the other overload, using the peer's id
	 * as the book id; otherwise it passes the whole Conversation.
	 */
	public static void start(BaseActivity context, Conversation userBookInfo) {
		if (userBookInfo.getUser() == null) {
			start(context, userBookInfo.getUser(), userBookInfo.getPeer().getId());
		} else {
			Intent intent = new Intent(context, NoteListActivity.class);
			intent.putExtra("PARAM_USERBOOKINFO", userBookInfo);

			context.startActivity(intent);
		}
	}

	public static void start(BaseActivity context, UserSummary user, int bookId) {
		Intent intent = new Intent(context, NoteListActivity.class);
		intent.putExtra("PARAM_USER", user);
		intent.putExtra("PARAM_BOOKID", bookId);

		context.startActivity(intent);
	}

	private void replaceListing(Listing newModel) {
		listController.getData().update(newModel);
		// Notifying the adapter is what makes the updated row redraw.
		listController.getAdapter().notifyDataSetChanged();
	}

	Conversation userBookInfo;

	public static ActionItem createNoteItem(final BaseActivity activity,
			final Listing model) {
		final ActionItem noteItem = new ActionItem("", R.drawable.bg_icon_share2,
				new ShareListingClickListener(activity, model));
		return noteItem;
	}

	/**
	 * Builds and shows an action menu rather than deleting anything. The owner gets item 3, plus
	 * items 1 and 2 when the category is non-empty, and anyone gets the share item when the
	 * category is non-empty. Returns true only if the dialog was shown; for example, another
	 * user's listing with an empty category gives false.
	 */
	@Override
	protected boolean isDeletable(final Listing listing) {
		boolean result = false;

		ListBuilder<ActionItem> menu = new ListBuilder<ActionItem>(
				new ArrayList<ActionItem>());
		if (listing.getOwner().getId() == getBookfaceAppContext().getMe().getId()) {
			if (!StringUtils.isEmpty(listing.getCategory())) {
				menu.add(new ActionItem(1, "", R.drawable.bg_icon_write))
						.add(new ActionItem(2, "", R.drawable.bg_icon_addphoto));
			}
			menu.add(new ActionItem(3, "", R.drawable.bg_icon_page));
		}

		if (!StringUtils.isEmpty(listing.getCategory())) {
			menu.add(createNoteItem(this, listing));
		}

		if (menu.getItems().size() == 0) {
			result = false;
		} else {
			result = true;
			ListDialogUtil.showListDialog(this, menu.getItems(),
					new NoteListItemCallback(this, listing), true);
		}

		return result;
	}

	@Override
	protected void showMenu() {
		// The add button needs both a matching author id and a Conversation from the Intent; a
		// null author compares as -1.
		new TitleBarBuilder(this)
				.showBack(true)
				.setTitle(getTitleText())
				.showRight(getBookfaceAppContext().getMe().getId() == (author == null ? -1
						: author.getId()) && userBookInfo != null)
				.setRightIcon(R.drawable.bg_std_icon_add).setRightClickListener(new NoteListAddClickListener(this)).build();
	}

	final void showSourceMenu() {
		ListBuilder<ActionItem> menu = new ListBuilder<ActionItem>(
				new ArrayList<ActionItem>());

		menu.add(new ActionItem(0, "", R.drawable.bg_icon_addphoto));
		menu.add(new ActionItem(1, "", R.drawable.bg_icon_addimage));
		menu.add(new ActionItem(2, "", R.drawable.bg_icon_write));

		ListDialogUtil.showListDialog(this, menu.getItems(),
				new NoteListCreateCallback(this), true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// Only request code 2 carries a returned listing, under PARAM_OBJECT.
			case 2:
				replaceListing((Listing) data
						.getSerializableExtra("PARAM_OBJECT"));
				break;
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Without a Conversation, a missing book id reads as -1.
	 */
	@Override
	protected void readIntent() {
		userBookInfo = (Conversation) getIntent().getExtras().get(
				"PARAM_USERBOOKINFO");
		sourceType = 2;
		if (userBookInfo == null) {
			sourceId = getIntent().getIntExtra("PARAM_BOOKID", -1);
			author = (UserSummary) getIntent().getSerializableExtra(
					"PARAM_USER");
		} else {
			sourceId = userBookInfo.getPeer().getId();
			author = userBookInfo.getUser();
		}
	}

}
