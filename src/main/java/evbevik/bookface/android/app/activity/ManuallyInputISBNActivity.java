/*
 * Screen for typing a book's ISBN, optionally prefilled from the PARAM_ISBN extra. It sizes two
 * cover placeholders from screen height and shows the keyboard. Edits go to IsbnInputWatcher and
 * submission to IsbnSubmitListener. lookupBook runs the query behind a loading dialog.
 */
package evbevik.bookface.android.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.BaseActivity;
import evbevik.framework.android.util.DisplayUtils;
import evbevik.framework.android.util.EditTextUtil;
import evbevik.framework.android.ui.TitleBarBuilder;
import evbevik.framework.android.ui.dialog.LoadingDialog;

/**
 * @brief 填写图书ISBN码的界面
 */
public class ManuallyInputISBNActivity extends BaseActivity {
	private IsbnInputWatcher isbnWatcher = new IsbnInputWatcher(this);

	public static void start(Context context) {
		context.startActivity(new Intent(context,
				ManuallyInputISBNActivity.class));
	}

	/**
	 * Prefills the input with the given ISBN through PARAM_ISBN.
	 */
	public static void start(Context context, String isbn) {
		context.startActivity(new Intent(context,
				ManuallyInputISBNActivity.class).putExtra("PARAM_ISBN", isbn));
	}

	/**
	 * 将图书封面的占位ImageView的大小设置为符合图片大小
	 * 
	 * @param imageview
	 *            图书封面的占位ImageView
	 */
	private void setCoverSize(ImageView imageview) {
		// Height is a quarter of the screen and width is 1.6 times that: a 1920 px screen gives
		// 480 by 768 px.
		int height = (int) (DisplayUtils.getScreenHeight(this) * 0.25f);
		int width = (int) (height * 1.6f);
		imageview.setLayoutParams(new LinearLayout.LayoutParams(width, height));
	}

	/**
	 * @brief 查询图书信息
	 */
	public static void lookupBook(final BaseActivity instance, final String isbn) {
		// IsbnLookupTask runs under the loading dialog showing the querying message.
		new LoadingDialog(instance).setMessage("正在查询图书信息").execute(
				new IsbnLookupTask(isbn, instance));
	}

	protected void initViews() {
		new TitleBarBuilder(this).showBack(true).setTitle("直接输入ISBN码").build();
		setCoverSize((ImageView) findViewById(R.id.image_book_cover_left));
		setCoverSize((ImageView) findViewById(R.id.image_book_cover_right));
		EditText editText = (EditText) findViewById(R.id.edit_text_book_isbn);
		// When started without an ISBN, getStringExtra returns null and the field starts empty.
		editText.setText(getIntent().getStringExtra("PARAM_ISBN"));
		EditTextUtil.showSoftInput(editText);
		// The watcher is attached after the prefill, so the initial text does not trigger it.
		editText.addTextChangedListener(this.isbnWatcher);
		findViewById(R.id.button_search).setOnClickListener(
				new IsbnSubmitListener(this, editText));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manually_input_isbn);
		initViews();
	}
}
