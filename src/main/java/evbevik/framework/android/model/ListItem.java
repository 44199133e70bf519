package evbevik.framework.android.model;

/**
 * An entry of a list that is found again by its id.
 */
public interface ListItem {

	/**
	 * findById and update in ArrayListModel match items by this value.
	 */
	int getId();
}
