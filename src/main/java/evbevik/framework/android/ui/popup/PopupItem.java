package evbevik.framework.android.ui.popup;

/**
 * An entry of an ActionPopupMenu.
 */
public class PopupItem {
	public final String text;

	public PopupItem(String text) {
		// The text is the menu label at the time the menu was built.
		this.text = text;
	}
}
