/*
 * Called on the UI thread once a location request finishes, whether it succeeded or failed.
 */
package evbevik.bookface.android.app.activity.home;

public interface OnDoneListener {
    void onDone();
}
