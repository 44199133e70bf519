/*
 * Deletes the posting shown by a PostingActivity as an ActionCallback run by a LoadingDialog.
 * doInBackground asks the session to delete it and records whether that worked. onPostExecute then
 * either hands the deleted posting back to the caller and closes the screen, or shows a failure
 * toast.
 */
package evbevik.bookface.android.posting.activity;

import android.app.Activity;
import android.content.Intent;

import evbevik.framework.android.ui.dialog.ActionCallback;

class DeletePostingTask implements ActionCallback
{
	
	final PostingActivity host;
	
	boolean deleted;
	
	DeletePostingTask(PostingActivity aHost)
	{
		this.host = aHost;
		this.deleted = false;
	}
	
	@Override
	public void doInBackground() {
		// A return value of 0 from deleteListing counts as success; any other value leaves deleted
		// false.
		deleted = host.getBookfaceApplication().getSession().deleteListing(host.posting.getId(),host.posting.getState(),host.posting.getStatus()) == 0;
	}

	@Override
	public void onPostExecute() 
	{
		if(deleted)
		{
			Intent intent = new Intent();
			// PostingListActivity reads these extras under request code 2 and removes the posting
			// from its list.
			intent.putExtra("PARAM_DELETED", true);
			intent.putExtra("PARAM_OBJECT", host.posting);
			host.setResult(Activity.RESULT_OK,intent);
			
			host.finish();
		}
		else
		{
			host.showToast("删除失败 :(");
		}
		
	}

	
}
