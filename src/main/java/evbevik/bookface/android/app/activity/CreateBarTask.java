package evbevik.bookface.android.app.activity;

import evbevik.bookface.model.Place;
import evbevik.framework.android.ui.dialog.ActionCallback;

class CreateBarTask implements ActionCallback {
	
	CreateBarTask(BarListActivity activity,Place bar){
		this.activity = activity;
		this.bar = bar ;
	}
	int result ;
	final BarListActivity activity;
	 final private Place bar ;
	@Override
	public void doInBackground() {
		result = activity.getBookfaceApplication().getSession().insertPlace(bar) ;
		// A positive result is the new id; the bar is added to the list on the UI thread after.
		if (result > 0) {
			bar.setId(result) ;
		}
	}
	@Override
	public void onPostExecute() {
		if (bar.getId() > 0 ) {
			activity.barList.add(bar);
			activity.sectionAdapter.notifyDataSetChanged();
		} else {
			// -2 means this user already created a bar.
			if(result == -2){
				activity.showToast("您之前已经创建过一个小组了，不能再创建咯");
			}else
				activity.showToast("创建失败:(");
			
		}
	}
}
