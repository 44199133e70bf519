/*
 * Add-note entry of the home page drop-down that opens the book selector for a result with request
 * code 6, which the home page receives with the picked book.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;

class SelectBookMenuListener implements android.view.View.OnClickListener {
    final AddButtonClickListener owner;

    SelectBookMenuListener(AddButtonClickListener addbuttonclicklistener) {
        super();
        owner = addbuttonclicklistener;
    }

    @Override
    public void onClick(View view) {
        MyBookSelectorActivity.startForResult(owner.activity, 6);
    }
}
