/*
 * Shows a two-button alert whose message is the given text followed by each extra line, and
 * reports which button was pressed to a DialogListener.
 */
package evbevik.framework.android.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class AlertDialogUtil {

	/**
	 * Lines are appended to the message; cancelReason is handed to DialogListener.onCancel.
	 */
	public static void showDialog(Context context, int icon, String title, String message,
			final String cancelReason, String[] lines, final DialogListener listener) {
		// Each line goes after a newline, so message "A" with lines {"B", "C"} shows A, B and C on
		// three lines.
		StringBuilder text = new StringBuilder(message);
		for (String line : lines)
			text.append('\n').append(line);
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title)
				.setMessage(text.toString());
		// An icon of 0 leaves the dialog without an icon.
		if (icon != 0)
			builder.setIcon(icon);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				listener.onConfirm();
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				listener.onCancel(cancelReason);
			}
		}).setCancelable(false).show();
	}
}
