/*
 * List model for favorite-book notices; the no-argument constructor starts it with an empty
 * ArrayList.
 */
package evbevik.bookface.android.notifier.model;

import evbevik.framework.android.model.ArrayListModel;

import java.util.ArrayList;
import java.util.List;

public class FavoriteBookList extends ArrayListModel {
    public FavoriteBookList(){
        this(new ArrayList());
    }

    public FavoriteBookList(List list){
        super(list);
    }
}
