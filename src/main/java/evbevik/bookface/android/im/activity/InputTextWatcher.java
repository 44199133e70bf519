package evbevik.bookface.android.im.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the send button while there is text or the more panel is closed.
 */
class InputTextWatcher implements TextWatcher {

	final ChatActivity activity;

	InputTextWatcher(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// Hidden only when the box is empty and panelMode is on. Any text shows it again.
		activity.sendButton.setVisibility(editable.length() > 0 || !activity.panelMode ? View.VISIBLE : View.GONE);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
