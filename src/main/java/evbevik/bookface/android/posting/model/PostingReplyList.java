/*
 * An ArrayListModel whose no-argument constructor starts from a new empty ArrayList and whose
 * other constructor wraps the list it is given.
 */
package evbevik.bookface.android.posting.model;

import evbevik.framework.android.model.ArrayListModel;

import java.util.ArrayList;
import java.util.List;

public class PostingReplyList extends ArrayListModel{
	public PostingReplyList() {
		this(new ArrayList());
	}

	public PostingReplyList(List aDataList) {
		super(aDataList);
	}


}
