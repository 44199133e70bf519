/*
 * Toggles a check item on the add-posting screen and repaints its indicator. The background is
 * chosen from the state before the flip: a checked item turns light gray as it becomes unchecked,
 * and an unchecked item turns gray as it becomes checked.
 */
package evbevik.bookface.android.posting.activity;

import android.view.View;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.activity.SimpleCheckItem;

class ToggleClickListener implements View.OnClickListener {

    private final SimpleCheckItem item;
    private final View indicator;
    final AddPostingActivity activity;
    ToggleClickListener(AddPostingActivity activity, SimpleCheckItem item, View indicator){
        this.activity = activity;
        this.item = item;
        this.indicator = indicator;
    }
    @Override
    public void onClick(View view) {
        if(item.isChecked()) {
            indicator.setBackgroundResource(R.drawable.bg_std_lightgray_radius_normal);
        }else{
            indicator.setBackgroundResource(R.drawable.bg_std_gray_radius_normal);
        }
        item.setChecked(!item.isChecked());
    }
}
