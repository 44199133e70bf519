/*
 * Publish button of the external-share screen; a tap hands off directly to the activity's publish
 * method.
 */
package evbevik.bookface.android.posting.activity;

import android.view.View;

class ExternalShareClickListener implements View.OnClickListener {
    final AddPosting_FromExternal_Activity activity;
    ExternalShareClickListener(AddPosting_FromExternal_Activity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.publish();
    }
}
