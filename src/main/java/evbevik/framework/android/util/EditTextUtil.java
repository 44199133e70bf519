/*
 * Opens and closes the soft keyboard for an EditText through the system input method service.
 */
package evbevik.framework.android.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class EditTextUtil {

	/** Focuses the field and opens the keyboard once the field is laid out. */
	public static void showSoftInput(final EditText editText) {
		editText.requestFocus();
		// The request waits in the view's message queue, so it runs after the focus change just
		// made.
		editText.post(new Runnable() {
			public void run() {
				manager(editText).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
			}
		});
	}

	public static void hideSoftInput(EditText editText) {
		manager(editText).hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	private static InputMethodManager manager(EditText editText) {
		return (InputMethodManager) editText.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
	}
}
