/*
 * Base holder for one home page: its index, the Refreshable that reloads it, and its root view.
 * onActivityResult does nothing here; subclasses override it to act on returned screens.
 */
package evbevik.bookface.android.app.activity.home2;

import android.content.Intent;
import android.view.View;

import evbevik.framework.android.ui.list.Refreshable;

public class PageItem {
    public int index;
    public Refreshable callback;
    public View itemView;
    public View headerView;

    public PageItem(int index, Refreshable callback, View itemView) {
        this.index = index;
        this.callback = callback;
        this.itemView = itemView;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
