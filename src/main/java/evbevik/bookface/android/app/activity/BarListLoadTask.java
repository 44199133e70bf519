/*
 * Runs a nearby-place search off the UI thread and then fills the owning BarListActivity's list on
 * the UI thread. doInBackground only stores its result in the package-visible bars field, and
 * onPostExecute reads that field, so the two must run in that order. onPostExecute also writes the
 * activity's barList, barListView and sectionAdapter fields. CreateBarTask later uses those fields
 * to append a new bar, and BarListItemClickListener uses them to resolve a tap.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.activity.home.LocationChecker;
import evbevik.bookface.android.app.adapter.BarListAdapter;
import evbevik.bookface.android.app.books.ShelfList;
import evbevik.bookface.model.GeoLocation;
import evbevik.bookface.model.Place;
import evbevik.util.StringUtils;
import evbevik.framework.android.ui.ViewBinder;
import evbevik.framework.android.ui.dialog.ActionCallback;

class BarListLoadTask implements ActionCallback {
	
	BarListLoadTask(BarListActivity activity,String keyword,View realView){
		this.activity = activity;
		this.keyword = keyword ;
		this.view=realView ;
	}

	final BarListActivity activity ;
	List<Place> bars ;
	private final String keyword ;
	private final View view ;
	
	@Override
	public void doInBackground() {
		// With no known location the search is skipped and bars stays null, which onPostExecute
		// treats as an empty result.
		GeoLocation geo = activity.getBookfaceAppContext().getBDAddressInfo();
		if (geo != null) {
			bars= activity.getBookfaceApplication().getSession().searchNearby(keyword, geo.getLatitude(), geo.getLongitude());
		}
	}
	
	@Override
	public void onPostExecute() {
		// A null result (no location, or a search that returned nothing) becomes an empty list, so
		// the code below never sees null.
		if(bars == null){
			bars = new ArrayList<Place>();
		}else{
			activity.sortBars(bars) ;
			// first use without a group: show a hint
			 boolean needJointip = LocationChecker.needGroup && (activity.getBookfaceAppContext().getUserSettings()==null||activity.getBookfaceAppContext().getUserSettings().getBadgeCount() < 0) ;
			 // The first-use hint appears only for an unfiltered search; a keyword search never
			 // shows it.
			 if(needJointip && StringUtils.isEmpty(this.keyword)){
				 boolean recommendedOnly ;
				 // Exactly one result with rating 1 selects the message that names that single
				 // recommended place; two results, or one with another rating, select the general
				 // choose-a-group message.
				 if(bars.size() == 1 && bars.get(0).getRating() ==1){
					 recommendedOnly = true ;
				 }else{
					 recommendedOnly = false ;
				 }
				 if(recommendedOnly){
					 ViewBinder.setText(view, "您好,初次使用您需要选择一个小组\n\n不过在您附近一个也没找到,我们为您推荐'"+bars.get(0).getTitle()+"'. 当然您也可以自己创建一个属于自己的小组然后邀请好友加入");
				 }else{
					 ViewBinder.setText(view, "您好,初次使用您需要选择一个小组.\n\n根据您当前的位置,我们为您找到了附近的几个,您可以选择一个加入.当然您也可以自己创建一个属于自己的小组然后邀请好友加入.");
				 }
			 }
		}
		if(bars.size()==0){
			activity.showToast("没找到:(");
		}
		activity.barList = new ShelfList(bars);
		
		activity.barListView = (ListView) activity.findViewById(R.id.list);
		
		// The adapter is kept on the activity so CreateBarTask can call notifyDataSetChanged after
		// adding a bar.
		activity.barListView.setAdapter(activity.sectionAdapter = new BarListAdapter(activity,activity.barList));
		activity.barListView.setOnItemClickListener(new BarListItemClickListener(this)) ;
	}
}
