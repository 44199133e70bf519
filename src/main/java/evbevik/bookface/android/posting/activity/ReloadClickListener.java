/*
 * Click handler whose only action is calling sendReply on the posting activity it was built with.
 */
package evbevik.bookface.android.posting.activity;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
	ReloadClickListener(PostingActivity activity) {
		postingActivity = activity;
	}
	
	final PostingActivity postingActivity;

	@Override
	public void onClick(View v) {
		postingActivity.sendReply();
	}

}
