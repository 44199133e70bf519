/*
 * Handles the home page add button. On the tab at myTab.index it goes straight to ISBN capture. On
 * any other tab it builds a three-item drop-down whose entries each hold this listener, so their
 * handlers reach the home page through its activity field.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;

import evbevik.bookface.android.R;
import evbevik.util.ListBuilder;
import evbevik.framework.android.ui.dialog.ActionItem;

import java.util.ArrayList;

class AddButtonClickListener implements android.view.View.OnClickListener {
    final HomePageActivity activity;

    AddButtonClickListener(HomePageActivity homepageactivity) {
        super();
        activity = homepageactivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.viewPager.getCurrentItem() == activity.myTab.index) {
            CaptureISBNActivity.start(activity);
            return;
        } else {
            ListBuilder listbuilder = new ListBuilder(new ArrayList());
            // Each ActionItem pairs a label, a drawable and the listener run when it is picked,
            // and the items go into the builder in this order.
            listbuilder.add(new ActionItem("\u6DFB\u52A0\u7B14\u8BB0", R.drawable.icon_op_addnote_white, new SelectBookMenuListener(this)));
            listbuilder.add(new ActionItem("\u53D1\u5E03\u6D88\u606F", R.drawable.icon_op_addphoto_white, new PostMenuListener(this)));
            listbuilder.add(new ActionItem("\u5206\u4EAB\u56FE\u4E66", R.drawable.bg_icon_scanbook, new ScanIsbnMenuListener(this)));
            activity.showDropDown(listbuilder, false);
            return;
        }
    }
}
