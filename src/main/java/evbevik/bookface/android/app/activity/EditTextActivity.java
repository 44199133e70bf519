/*
 * Edits a single piece of text for a caller that starts it for a result. start stores the title,
 * initial text, line limit, number-only flag, an optional tag and a fixed confirm icon in the
 * intent. initView reads them back, sets up the EditText, builds a title bar whose right button
 * uses EditTextConfirmClickListener with the field, and opens the soft keyboard.
 */
package evbevik.bookface.android.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import java.io.Serializable;

import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.R;
import evbevik.framework.android.ui.TitleBarBuilder;
import evbevik.framework.android.util.EditTextUtil;

public class EditTextActivity extends BaseActivity {

	/**
	 * Passes a null tag, so no PARAM_TAG extra is put into the intent.
	 */
	public static void start(Activity hostActivity, String title,
			String initText, int maxLength, int maxlines, boolean digital, int requestCode) {
		start(hostActivity, title, initText, maxLength, maxlines, null, digital , requestCode);
	}
	
	public static void start(Activity hostActivity, String title,
			String initText, int maxLength, int maxlines, Serializable tag, boolean digital, int requestCode) {
		Intent intent = new Intent(hostActivity, EditTextActivity.class);
		intent.putExtra("PARAM_RIGHTRESOURCEID", R.drawable.check_right);
		intent.putExtra("PARAM_TITLE", title);
		intent.putExtra("PARAM_TEXT", initText);
		intent.putExtra("PARAM_MAXLINES", maxlines);
		intent.putExtra("PARAM_digital",digital);
		// A null tag leaves the extra absent rather than storing null.
		if(tag != null) {
			intent.putExtra("PARAM_TAG", tag);
		}
		hostActivity.startActivityForResult(intent, requestCode);
	}
	
	/**
	 * Returns -1 if the icon extra is missing.
	 */
	private int getRightResourceId() {
		return getIntent().getIntExtra(
				"PARAM_RIGHTRESOURCEID", -1);
	}
	
	private String getTitleText() {
		return getIntent().getStringExtra(
				"PARAM_TITLE");
	}
	
	private String getInitialText() {
		return getIntent().getStringExtra(
				"PARAM_TEXT");
	}
	
	private int getMaxLines() {
		return getIntent().getIntExtra(
				"PARAM_MAXLINES", -1);
	}

	protected void initView() {
		EditText uiEdit = (EditText) findViewById(R.id.edit_text);
		uiEdit.setText(getInitialText());
		// Only a positive count switches off single-line mode. For example, maxlines 3 gives a
		// multi-line field of at most three lines, while 0 or the -1 default keeps the layout's
		// setting.
		if(getMaxLines() > 0) {
			uiEdit.setSingleLine(false);
			uiEdit.setMaxLines(getMaxLines());
		}
		if(getIntent().getBooleanExtra(
				"PARAM_digital", false)) {
			// A true flag restricts input to the number keyboard.
			uiEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		}
		
		new TitleBarBuilder(this).showBack(true).setTitle(getTitleText()).showRight(true).setRightIcon(getRightResourceId()).setRightClickListener(new EditTextConfirmClickListener(this, uiEdit)).build();

		// The keyboard opens only after the field and title bar are fully set up.
		EditTextUtil.showSoftInput(uiEdit);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edittext);

	
		initView();
	}

}
