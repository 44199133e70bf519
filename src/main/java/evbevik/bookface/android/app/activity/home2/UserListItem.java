/*
 * Page item for the user bookshelf list. It adds only a link to its UserListFactory, and its
 * onActivityResult defers to the base, which does nothing.
 */
package evbevik.bookface.android.app.activity.home2;

import android.content.Intent;
import android.view.View;

import evbevik.framework.android.ui.list.Refreshable;

class UserListItem extends PageItem {

    final UserListFactory owner;

    UserListItem(UserListFactory owner, int index, Refreshable callback, View itemView) {
        super(index, callback, itemView);

        this.owner = owner;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
