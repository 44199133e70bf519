/*
 * Flips a row's long text between its full form and its 144-character form. The clicked view's tag
 * holds the state, with Boolean.FALSE meaning collapsed, and the text is read from the listing's
 * category on each click.
 */
package evbevik.bookface.android.posting.adapter;

import android.view.View;

import evbevik.bookface.model.Listing;
import evbevik.framework.android.ui.ViewBinder;

class ExpandToggleListener implements View.OnClickListener {
	private final View contentView;
	private final Listing reply;
	private final View toggleButton;
	final PostingAdapter adapter;

	ExpandToggleListener(PostingAdapter adapter, View t, View text, Listing l) {
		this.adapter = adapter;
		toggleButton = t;
		contentView = text;
		reply = l;
	}

	@Override
	public void onClick(View v) {
		if (Boolean.FALSE == v.getTag()) {
			v.setTag(Boolean.TRUE);
			ViewBinder.setText(toggleButton, "收起");
			ViewBinder.setText(contentView, reply.getCategory());
		} else {
			v.setTag(Boolean.FALSE);
			ViewBinder.setText(toggleButton, "全文");
			// Needs more than 144 characters, which PostingAdapter checks before it attaches this
			// listener.
			ViewBinder.setText(contentView, reply.getCategory().substring(0, 144));
		}
	}
}
