package evbevik.bookface.android.posting.activity;

import android.view.View;

import evbevik.bookface.android.app.activity.SimpleCheckItem;

/**
 * Flips a check item and its indicator background.
 */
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
        // The background is chosen from the state before the flip, showing the new state.
        if(item.isChecked()) {
            indicator.setBackgroundResource(2130837595);
        }else{
            indicator.setBackgroundResource(2130837587);
        }
        item.setChecked(!item.isChecked());
    }
}
