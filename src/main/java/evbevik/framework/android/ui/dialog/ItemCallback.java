package evbevik.framework.android.ui.dialog;

/**
 * Receives the chosen entry of a list dialog: an ActionItem or a String.
 */
public interface ItemCallback {

	/**
	 * ChoiceDialog passes the chosen String.
	 */
	void onItemSelected(Object item);
}
