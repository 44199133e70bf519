/*
 * Page item for the header section that rebinds the header view when a launched screen returns
 * RESULT_OK with request code 3 or 5; code 3 is the one BarSectionClickListener passes to the
 * settings screen.
 */
package evbevik.bookface.android.app.activity.home2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import evbevik.framework.android.ui.list.Refreshable;

class BarSectionItem extends PageItem {
    final BarSection owner;

    BarSectionItem(BarSection owner, int index, Refreshable callback, View itemView) {
        super(index, callback, itemView);

        this.owner = owner;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
            case 3:
            case 5:
                owner.bindView(itemView);
                break;
            }
        }
    }

}
