/*
 * Shows a titled list of strings and passes the tapped string to an ItemCallback, or runs a
 * Runnable when the list is cancelled instead.
 */
package evbevik.framework.android.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ChoiceDialog {

	/**
	 * The callback gets the chosen string; onCancel runs when the dialog is cancelled instead.
	 */
	public static void show(Context context, String title, final String[] choices,
			final ItemCallback callback, final Runnable onCancel) {
		new AlertDialog.Builder(context).setTitle(title)
				.setItems(choices, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// which is the tapped row's index, so it maps back to the same entry of
						// choices.
						callback.onItemSelected(choices[which]);
					}
				}).setOnCancelListener(new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface dialog) {
						onCancel.run();
					}
				}).show();
	}
}
