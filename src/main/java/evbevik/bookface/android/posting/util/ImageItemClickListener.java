/*
 * Opens ImageShowActivity when a grid cell is tapped, passing the whole image list and the tapped
 * position.
 */
package evbevik.bookface.android.posting.util;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import evbevik.bookface.android.posting.activity.ImageShowActivity;

import java.util.List;

/**
 * Grid selected item listener
 */
class ImageItemClickListener implements AdapterView.OnItemClickListener {
	private final Context context;
	private final List imageList;

	ImageItemClickListener(Context context, List imageList) {
		this.context = context;
		this.imageList = imageList;
	}

	// When one picture is clicked.
	public void onItemClick(AdapterView adapterView, View view, int i, long l) {
		// The position i indexes imageList directly, so the grid's adapter must show the images in
		// the same order as the list.
		ImageShowActivity.startWithList(context, imageList, i, true);
	}
}
