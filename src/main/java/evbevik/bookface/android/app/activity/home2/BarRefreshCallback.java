/*
 * Adapts a BarSection to the Refreshable interface, so refreshing a header page re-runs bindView
 * on that same inflated view.
 */
package evbevik.bookface.android.app.activity.home2;

import android.view.View;

import evbevik.framework.android.ui.list.Refreshable;

class BarRefreshCallback implements Refreshable {
    final BarSection owner;

    private final View view;

    BarRefreshCallback(BarSection owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void refresh() {
        owner.bindView(view);
    }

}
