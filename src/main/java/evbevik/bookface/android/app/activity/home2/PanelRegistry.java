/*
 * Keeps bookkeeping for each panel index: a Refreshable, a tab view and a completion flag, plus a
 * reverse map from callback to index. register must run for an index or callback before viewFor,
 * markComplete, setFlag or completeCallback use it, because those methods look up the stored
 * entries directly.
 */
package evbevik.bookface.android.app.activity.home2;

import android.util.SparseArray;
import android.view.View;

import evbevik.bookface.android.R;
import evbevik.framework.android.ui.list.Refreshable;

import java.util.BitSet;
import java.util.HashMap;
import java.util.Map;

public class PanelRegistry {

    private BitSet flags = new BitSet();
    private SparseArray callbacks = new SparseArray();
    private Map indexByCallback = new HashMap();

    public SparseArray getViewsByIndex() {
        return viewsByIndex;
    }

    private SparseArray viewsByIndex = new SparseArray();

    public View viewFor(Refreshable callback) {
        return (View) viewsByIndex.get(((Integer) indexByCallback
            .get(callback)).intValue());
    }

    /**
     * Marks the index complete, hides the tip inside its tab view and refreshes its callback;
     * completeCallback reaches here through the reverse map.
     */
    public void markComplete(int index) {
        flags.set(index, true);
        ((View) viewsByIndex.get(index))
            .findViewById(R.id.tip).setVisibility(
                View.GONE);
        ((Refreshable) callbacks.get(index))
            .refresh();
    }

    public void register(int index, Refreshable callback, View tabView) {
        callbacks.put(index, callback);
        indexByCallback.put(callback, index);
        viewsByIndex.put(index, tabView);
    }

    public void setFlag(Refreshable callback, boolean complete) {
        flags.set(((Integer) indexByCallback.get(callback)).intValue(),
            complete);
    }

    /**
     * Resets every completion flag and leaves the registered callbacks and views in place.
     */
    public void clearFlags() {
        flags.clear();
    }

    public void completeCallback(Refreshable callback) {
        markComplete(((Integer) indexByCallback.get(callback))
            .intValue());
    }

    public boolean isComplete(int index) {
        return flags.get(index);
    }

}
