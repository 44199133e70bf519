/*
 * Screen for adding a read-log entry for a book, driven by a chain of results. When opened for
 * adding, it first needs a book. Without one, it opens MyBookSelectorActivity with request 1, and
 * the chosen Conversation leads back into chooseBook, which then opens EditTextActivity. Text
 * returned under request code 0 is saved through ReadLogCheckInCallback behind a LoadingDialog.
 */
package evbevik.bookface.android.app.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.app.fragment.ReadCalendarFragment;
import evbevik.bookface.model.Conversation;
import evbevik.framework.android.ui.TitleBarBuilder;
import evbevik.framework.android.ui.dialog.LoadingDialog;

/**
 * 阅读日记编辑页面
 */
public class SimpleReadLogActivity extends BaseActivity {
	public static void start(Activity activity, Conversation userBookInfo) {
		startInternal(activity, userBookInfo, true);
	}

	public static void start(Activity activity) {
		startInternal(activity, null, false);
	}

	private static void startInternal(Activity activity,
			Conversation userBookInfo, boolean forAdd) {
		final Intent intent = new Intent(activity, SimpleReadLogActivity.class);
		intent.putExtra("userBookInfo", userBookInfo);
		intent.putExtra("KEY_forAdd", forAdd);
		activity.startActivity(intent);
	}

	private Conversation userBookInfo = null;
	private boolean forAdd = false;

	private void saveNote(Conversation userBookInfo, String content) {
		new LoadingDialog(this).setMessage("").execute(
				new ReadLogCheckInCallback(this, userBookInfo, content));
	}

	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
		// Assumes that every attached fragment is a ReadCalendarFragment; any other type fails the
		// cast.
		calendarFragment = (ReadCalendarFragment) fragment;
	}

	private void initTitleBar() {
		new TitleBarBuilder(this).showBack(true).setTitle("").showRight(true)
				.setRightIcon(R.drawable.bg_std_icon_add).setRightClickListener(new SimpleReadLogClickListener(this)).build();
	}

	ReadCalendarFragment calendarFragment;

	/**
	 * Two steps: with a book already known, go straight to text entry; otherwise pick a book
	 * first.
	 */
	final void chooseBook() {
		if (userBookInfo != null) {
			showToast("");
			EditTextActivity.start(this, "", "", R.drawable.bg_std_icon_gougou, -1, false, 0);
		} else {
			showToast("");
			MyBookSelectorActivity.startForResult(this, 1);
		}
	}

	protected void initData() {
		forAdd = getIntent().getBooleanExtra("KEY_forAdd", false);
		this.userBookInfo = (Conversation) getIntent().getSerializableExtra(
				"userBookInfo");
	}

	protected void initViews() {
		initTitleBar();

		// Only the adding entry point starts selection on its own; start(Activity) leaves forAdd
		// false.
		if (forAdd) {
			chooseBook();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		if (resultCode == RESULT_OK) {
			if (requestCode == 1) {
				userBookInfo = (Conversation) data.getExtras().get(
						"PARAM_OBJECT");
				chooseBook();
			} else if (requestCode == 0) {
				String reviewContent = data.getStringExtra("PARAM_TEXT");
				// Uses the book chosen earlier, either from the Intent or from request 1.
				saveNote(userBookInfo, reviewContent);
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_simple_read_log);

		initData();
		initViews();
	}

}
