/*
 * Search screen whose mode arrives as PARAM_TYPE. Every public start method goes through launch,
 * which writes the same five extras. onCreate reads the type before initViews sets the radio
 * group, hint and title from it. Types 0, 2 and -1 search books, type 1 searches users, and any
 * other value makes initViews throw. Submitting hands the text, the checked radio button, the bar
 * id and the category to SearchSubmitClickListener.
 */
package evbevik.bookface.android.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.app.books.BookCategories;
import evbevik.bookface.model.UserSummary;
import evbevik.framework.android.ui.TitleBarBuilder;
import evbevik.framework.android.util.EditTextUtil;

/**
 * 搜索页面
 */
public class SearchActivity extends BaseActivity {

	public static void start(Context context) {
		launch(context, 2, -1, -1, null, true);
	}

	public static void start(Context context, int category) {
		launch(context, 0, category, -1, null, false);
	}

	/**
	 * Unused parameters are passed as -1, null or false, which match the defaults the getters read
	 * back.
	 */
	private static void launch(Context context, int searchType, int category,
			int barId, UserSummary user, boolean localExchangable) {
		Intent intent = new Intent(context, SearchActivity.class);
		intent.putExtra("PARAM_TYPE", searchType);
		intent.putExtra("PARAM_CATEGORY", category);
		intent.putExtra("PARAM_BARID", barId);
		intent.putExtra("PARAM_OBJECT", user);
		intent.putExtra("PARAM_LOCAL_EXCHANGABLE", localExchangable);

		context.startActivity(intent);
	}

	public static void start(Context context, UserSummary user) {
		launch(context, 2, -1, -1, user, false);
	}

	private int getCategory() {
		return getIntent().getIntExtra("PARAM_CATEGORY", -1);
	}

	public static void startUnfiltered(Context context) {
		launch(context, -1, -1, -1, null, false);
	}

	public static void startForBar(Context context, int barId) {
		launch(context, 1, -1, barId, null, false);
	}

	int type;

	private int getBarId() {
		return getIntent().getIntExtra("PARAM_BARID", -1);
	}

	final boolean isLocalExchangable() {
		return getIntent().getBooleanExtra("PARAM_LOCAL_EXCHANGABLE",
				false);
	}

	protected void initViews() {
		TitleBarBuilder titleBuilder = new TitleBarBuilder(this).showBack(true).setTitle("");

		final EditText editText = (EditText) findViewById(R.id.search_edit);
		final RadioGroup radioGroup = (RadioGroup) findViewById(R.id.search_type_group);
		final int category = getCategory();
		final int barId = getBarId();
		// Type -1 keeps both radio buttons visible, so the user can switch between book and user
		// search; types 0 and 2 hide them and fix the search to books.
		if (type == 0
				|| type == -1
				|| type == 2) {
			// 搜索书籍
			radioGroup.check(R.id.search_type_book);
			if (type == 0
					|| type == 2) {
				editText.setHint("");
				findViewById(R.id.search_type_user).setVisibility(View.GONE);
				findViewById(R.id.search_type_book).setVisibility(View.GONE);

				// A category takes priority for the title. For type 2 without one, the title names
				// either the local-exchange scope or the user from PARAM_OBJECT. start(Context)
				// passes a null user but sets the local flag, so it never reaches the user branch.
				if (category != -1) {
					titleBuilder.setTitle("" + BookCategories.getCategoryName(category)
							+ "");
				} else if (type == 2) {
					if (isLocalExchangable()) {
						titleBuilder.setTitle("在本地可交换的书中搜索");
					} else {
						UserSummary user = (UserSummary) getIntent().getExtras()
								.get("PARAM_OBJECT");
						titleBuilder.setTitle("" + user.getName() + "");
					}
				}
			}

		} else if (type == 1) {
			// 搜索用户
			editText.setHint("请输入用户名");

			radioGroup.check(R.id.search_type_user);
			findViewById(R.id.search_type_user).setVisibility(View.GONE);
			findViewById(R.id.search_type_book).setVisibility(View.GONE);
			if (barId != -1) {
				titleBuilder.setTitle("在图书角中搜索");
			}
		} else {
			// Any type outside -1, 0, 1 and 2 is rejected here.
			throw new IllegalArgumentException();
		}
		titleBuilder.build();

		findViewById(R.id.search_submit).setOnClickListener(
				new SearchSubmitClickListener(this, editText, radioGroup, barId, category));

		EditTextUtil.showSoftInput(editText);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_search);

		// type must be set before initViews, which branches on it.
		type = getIntent().getIntExtra("PARAM_TYPE", -1);
		initViews();
	}
}
