package evbevik.bookface.android.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import java.io.Serializable;

/**
 * 输入按钮 for EditTextActivity
 * 
 */
class EditTextConfirmClickListener implements View.OnClickListener
{
	/**
	 * parent
	 */
	final EditTextActivity activity;

	/**
	 * edit text
	 */
	private final EditText input;

	/**
	 * ctor
	 * 
	 * @param activity
	 * @param input
	 */
	EditTextConfirmClickListener(final EditTextActivity activity, final EditText input)
	{
		this.activity = activity;
		this.input = input;
	}

	@Override
	public void onClick(final View view)
	{
		// An optional caller tag is echoed back unchanged so the caller can tell which field was
		// edited.
		final Object tag = this.activity.getIntent()
				.getSerializableExtra("PARAM_TAG");

		final Intent data = new Intent();
		// The text is returned even when empty.
		data.putExtra("PARAM_TEXT", this.input.getText().toString());
		if (tag != null)
		{
			data.putExtra("PARAM_TAG", (Serializable) tag);
		}

		this.activity.setResult(Activity.RESULT_OK, data);
		this.activity.finish();
	}
}
