package evbevik.bookface.android.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import evbevik.bookface.model.Place;

class BarListItemClickListener implements AdapterView.OnItemClickListener {
	BarListItemClickListener(BarListLoadTask task){
		this.loadTask = task  ;
	}
	final BarListLoadTask loadTask ;
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Place place = (Place) loadTask.activity.barList.get(position);
		// In select mode the chosen place goes back to the caller; in list mode a tap does nothing.
		if (loadTask.activity.forSelect) {
			Intent intent = new Intent();
			intent.putExtra("PARAM_OBJECT", place);
			loadTask.activity.setResult(Activity.RESULT_OK, intent);
			loadTask.activity.finish();
		}
		
	}
}
