package evbevik.framework.android.ui.dialog;

/**
 * Work run by a LoadingDialog: first off the main thread, then on it.
 */
public interface ActionCallback {

	/**
	 * Runs on a worker thread.
	 */
	void doInBackground();

	/**
	 * Runs on the main thread, and not at all after a cancel.
	 */
	void onPostExecute();
}
