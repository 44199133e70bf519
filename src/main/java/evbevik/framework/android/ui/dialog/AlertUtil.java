/*
 * Builds confirm dialogs with a positive button and a cancel button; the overloads differ in the
 * cancel label, the cancel listener and whether back can close the dialog.
 */
package evbevik.framework.android.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;

/**
 * Confirm dialogs; the cancel button only closes the dialog unless given a listener.
 */
public class AlertUtil {

	public static void showConfirm(Context context, String message, String ok,
			OnClickListener listener) {
		// A null cancel listener lets the cancel button just close the dialog.
		showConfirmDialog(context, message, ok, listener, "取消", null);
	}

	public static void showConfirmDialog(Context context, String message, String ok,
			OnClickListener listener, boolean cancelable) {
		// cancelable decides whether the back key can close the dialog without either button.
		new AlertDialog.Builder(context).setMessage(message).setPositiveButton(ok, listener)
				.setNegativeButton("取消", null).setCancelable(cancelable).show();
	}

	public static void showConfirmDialog(Context context, String message, String ok,
			OnClickListener listener, String cancel, OnClickListener cancelListener) {
		new AlertDialog.Builder(context).setMessage(message).setPositiveButton(ok, listener)
				.setNegativeButton(cancel, cancelListener).show();
	}
}
