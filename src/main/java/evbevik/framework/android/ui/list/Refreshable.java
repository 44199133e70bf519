/*
 * Anything whose content can be loaded again on demand.
 */
package evbevik.framework.android.ui.list;

public interface Refreshable {

	void refresh();
}
