/*
 * Long-press handler on the picked-image grid: it asks whether to remove the pressed image and
 * passes that position to the confirm listener, which does the removal.
 */
package evbevik.bookface.android.posting.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import evbevik.bookface.android.R;

class ImageItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final ImagePostingActivity activity;
    ImageItemLongClickListener(ImagePostingActivity activity){
        this.activity = activity;
    }
    @Override
    public boolean onItemLongClick(AdapterView adapterView, View view, final int position, long l) {
        new AlertDialog.Builder(activity)
                .setTitle(activity.getResources().getString(R.string.app_name))
                .setMessage("移除这张图？")
                .setPositiveButton("确定", new RemoveImageConfirmListener(this, position)).setNegativeButton("取消", new CancelDialogListener(this)).show();
        // Returning true consumes the long press, so the grid's normal item click, which opens the
        // viewer, does not fire as well.
        return true;
    }
}
