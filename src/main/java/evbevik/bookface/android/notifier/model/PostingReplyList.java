/*
 * Typed list model for post-reply notices, filled by the notifier list controller: setItems
 * replaces all items after a refresh, and addItems appends a loaded page.
 */
package evbevik.bookface.android.notifier.model;

import evbevik.framework.android.model.ArrayListModel;

import java.util.ArrayList;
import java.util.List;

public class PostingReplyList extends ArrayListModel<PostingReplyNotifier> {

    public PostingReplyList() {
        this(new ArrayList());
    }

    public PostingReplyList(List list) {
        super(list);
    }

    public void setItems(List list) {
        items.clear();
        items.addAll(list);
    }

    /**
     * Single-item deletion, insertion and updating all throw UnsupportedOperationException; the
     * list changes only by whole pages.
     */
    public boolean deleteItem(PostingReplyNotifier notifier) {
        throw new UnsupportedOperationException();
    }

    public void addItems(List list) {
        items.addAll(list);
    }

    public boolean insertItem(PostingReplyNotifier notifier) {
        throw new UnsupportedOperationException();
    }

    public void updateItem(PostingReplyNotifier notifier) {
        throw new UnsupportedOperationException();
    }
}
