/*
 * Notified when the user cancels a LoadingDialog's progress dialog.
 */
package evbevik.framework.android.ui.dialog;

public interface CancelCallback {

	void onCancel();
}
