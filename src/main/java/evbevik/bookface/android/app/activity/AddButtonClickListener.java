package evbevik.bookface.android.app.activity;

import android.view.View;

import evbevik.util.ListBuilder;
import evbevik.framework.android.ui.dialog.ActionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * On the tab at myTab.index the add button opens the ISBN scanner directly; on any other tab it
 * shows a three-item drop-down menu.
 */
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
            // The menu items open the book selector, the posting screen and the ISBN scanner, in
            // that order.
            Object obj = new ArrayList();
            ListBuilder listbuilder = new ListBuilder(((List) (obj)));
            listbuilder.add(new ActionItem("\u6DFB\u52A0\u7B14\u8BB0", 0x7f0200de, new SelectBookMenuListener(this)));
            listbuilder.add(new ActionItem("\u53D1\u5E03\u6D88\u606F", 0x7f0200e1, new PostMenuListener(this)));
            listbuilder.add(new ActionItem("\u5206\u4EAB\u56FE\u4E66", 0x7f020029, new ScanIsbnMenuListener(this)));
            activity.showDropDown(listbuilder, false);
            return;
        }
    }
}
