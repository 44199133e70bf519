/*
 * Told which button of an AlertDialogUtil dialog was pressed.
 */
package evbevik.framework.android.ui.dialog;

public interface DialogListener {

	void onConfirm();

	void onCancel(String reason);
}
