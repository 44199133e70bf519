/*
 * Opens the home page of the user in the clicked row, read through the owning controller's
 * package-visible activity and list fields.
 */
package evbevik.bookface.android.app.views;

import android.view.View;
import android.widget.AdapterView;

import evbevik.bookface.android.app.activity.UserHomePageActivity;
import evbevik.bookface.model.UserSummary;

class UserClickListener implements AdapterView.OnItemClickListener {
	final UserListController owner;

	UserClickListener(UserListController owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// list positions are shifted by one for the header row
		UserHomePageActivity.startHomePage(owner.activity,
				(UserSummary) owner.list.get(position - 1));
	}
}
