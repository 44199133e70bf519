/*
 * List model for borrow notices. setItems replaces the contents with a refreshed page and addItems
 * appends a further page; both act on the inherited items list.
 */
package evbevik.bookface.android.notifier.model;

import evbevik.framework.android.model.ArrayListModel;

import java.util.ArrayList;
import java.util.List;

public class BorrowNotifierList extends ArrayListModel {
    public BorrowNotifierList(){
        this(new ArrayList());
    }

    public BorrowNotifierList(List list){
        super(list);
    }
    public  void setItems(List list){
        items.clear();
        items.addAll(list);
    }

    public void addItems(List list)
    {
        items.addAll(list);        
    }

}
