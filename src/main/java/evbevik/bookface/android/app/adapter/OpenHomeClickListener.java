/*
 * Opens the home page behind one followed group when its header is clicked, through the
 * NoteAdapter's openUserHome, which subclasses can override.
 */
package evbevik.bookface.android.app.adapter;

import android.view.View;

import evbevik.bookface.model.ConversationGroup;

class OpenHomeClickListener implements View.OnClickListener {
	final NoteAdapter adapter;
	private final ConversationGroup group;

	OpenHomeClickListener(NoteAdapter adapter, ConversationGroup group) {
		this.adapter = adapter;
		this.group = group;
	}

	@Override
	public void onClick(View v) {
		adapter.openUserHome(group);
	}
}
