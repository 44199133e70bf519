package evbevik.bookface.android.app.activity;

import android.view.View;

import java.util.List;

import evbevik.bookface.model.UserSummary;

/**
 * Opens the home page of the owner at a fixed index in the list captured at construction time.
 */
class BookOwnerClickListener implements View.OnClickListener
{
	final BookOwnerListActivity activity;
	
	private final List owners;
	
	private final int position;
	
	BookOwnerClickListener(BookOwnerListActivity paramBookOwnerListActivity, List paramList, int paramInt)
	{
		this.activity = paramBookOwnerListActivity;
		this.owners = paramList;
		this.position = paramInt;
	}
	
	@Override
	public void onClick(View paramView)
	{
		// The index is fixed when the listener is built, so the list must not shrink afterwards.
		UserHomePageActivity.startHomePage(this.activity, (UserSummary)this.owners.get(this.position));
	}
}
