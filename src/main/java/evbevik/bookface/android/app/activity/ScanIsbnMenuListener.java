/*
 * Drop-down entry from the home page add button that opens ISBN capture, the same screen the
 * button opens directly on its own tab.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;

class ScanIsbnMenuListener implements android.view.View.OnClickListener {
    final AddButtonClickListener owner;

    ScanIsbnMenuListener(AddButtonClickListener addbuttonclicklistener) {
        super();
        owner = addbuttonclicklistener;
    }

    @Override
    public void onClick(View view) {
        CaptureISBNActivity.start(owner.activity);
    }
}
