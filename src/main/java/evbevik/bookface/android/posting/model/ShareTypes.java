/*
 * Builds a new list of four checkable share types on each call, so checked state never carries
 * over between callers.
 */
package evbevik.bookface.android.posting.model;

import evbevik.bookface.android.app.activity.SimpleCheckItem;

import java.util.ArrayList;

public class ShareTypes {
	public static ArrayList getShareTypes()
	{
		ArrayList nodes = new ArrayList();
		
		// The ids are distinct powers of two (2^4, 2^8, 2^12, 2^16), so OR-ing the checked ones
		// keeps each choice in its own bit.
		nodes.add(new SimpleCheckItem(16,"书评&讨论","",""));
		nodes.add(new SimpleCheckItem(256,"交易转让","",""));
		nodes.add(new SimpleCheckItem(4096,"笔记","",""));
		nodes.add(new SimpleCheckItem(65536,"分享","",""));
		
		return nodes;
	}
}
