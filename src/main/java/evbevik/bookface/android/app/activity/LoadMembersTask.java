/*
 * Fetches users for the current bar in the background, calling searchUsers with 0, 40, an empty
 * string and the bar id, and fills the member grid on completion. The loading indicator is hidden
 * whether or not the fetch worked. A null list shows a failure toast and leaves the grid hidden.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;
import android.widget.GridView;

import java.util.List;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.adapter.CompactUserListAdapter;
import evbevik.bookface.android.app.books.HistoryList;
import evbevik.framework.android.ui.dialog.ActionCallback;

class LoadMembersTask implements ActionCallback
{

	LoadMembersTask( BarDetailActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void doInBackground()
	{
		members = activity.getBookfaceApplication().getSession().searchUsers( 0, 40, "",
				activity.bar.getId() );
	}

	@Override
	public void onPostExecute()
	{
		activity.findViewById( R.id.members_loading ).setVisibility( View.GONE );
		if( members != null )
		{
			// The list is wrapped in a HistoryList before it goes to the adapter.
			CompactUserListAdapter adapter = new CompactUserListAdapter( activity, new HistoryList(
					members ) );
			GridView gridView = (GridView) activity.findViewById( R.id.members_grid );
			// The column count follows the column width.
			gridView.setNumColumns( GridView.AUTO_FIT );
			// Each column is 1.5 times the avatar dimension, so a 48 px avatar gives 72 px
			// columns, and AUTO_FIT fits as many as the grid width allows.
			gridView.setColumnWidth( (int) (1.5F * activity.getResources().getDimensionPixelSize( R.dimen.member_avatar_size )) );
			gridView.setAdapter( adapter );
			// The grid is shown only after the adapter is set.
			gridView.setVisibility( View.VISIBLE );
		} else
		{
			activity.showToast( "\u52A0\u8F7D\u6210\u5458\u6E05\u5355\u5931\u8D25 :(" );
		}
	}

	final BarDetailActivity activity;
	private List members;
}
