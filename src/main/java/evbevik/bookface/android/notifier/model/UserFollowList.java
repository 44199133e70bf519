/*
 * List model for follow notices; the no-argument constructor wraps a new empty ArrayList.
 */
package evbevik.bookface.android.notifier.model;

import evbevik.framework.android.model.ArrayListModel;

import java.util.ArrayList;
import java.util.List;

public class UserFollowList extends ArrayListModel {
    public UserFollowList(){
        this(new ArrayList());
    }

    public UserFollowList(List list){
        super(list);
    }
}
