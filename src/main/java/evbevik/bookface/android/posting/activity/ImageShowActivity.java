/*
 * Shows one or more images in a swipeable pager, starting at a chosen index. Callers use
 * startSingle or startWithList, which pack the URLs, the index and the fullscreen flag into the
 * intent. onCreate sets the layout, reads those extras back and then attaches ImagePagerAdapter to
 * the pager.
 */
package evbevik.bookface.android.posting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.posting.adapter.ExtendedViewPager;

import java.util.ArrayList;
import java.util.List;

public class ImageShowActivity extends BaseActivity{
	List imageUrls;
	private int currentIndex = 0;
	boolean fullscreen = true;

	public static void startSingle(Context aContext,String aUrl, boolean fullScreen)
	{
		// A single URL is shown as a one-element list at index 0.
		List imgList = new ArrayList();
		imgList.add(aUrl);
		startWithList(aContext, imgList, 0, fullScreen);
	}
	
	public static void startWithList(Context aContext,List aUrlList,int aCurIndex, boolean fullScreen)
	{
		Intent intent = new Intent(aContext,ImageShowActivity.class);
		// Copied into an ArrayList because putStringArrayListExtra only accepts that type.
		intent.putStringArrayListExtra("PARAM_IMAGEURLS", new ArrayList(aUrlList));
		intent.putExtra("CURINDEX", aCurIndex);
		intent.putExtra("PARAM_FULLSCREEN", fullScreen);
		
		aContext.startActivity(intent);
	}
	
	
	protected void readExtras()
	{
		imageUrls = getIntent().getStringArrayListExtra("PARAM_IMAGEURLS");
		// Missing extras fall back to index 0 and fullscreen true.
		currentIndex = getIntent().getIntExtra("CURINDEX", 0);
		fullscreen = getIntent().getBooleanExtra("PARAM_FULLSCREEN",true);
	}
	
	protected void setupPager()
	{
		ExtendedViewPager pager = (ExtendedViewPager)findViewById(R.id.pager);
		pager.setAdapter(new ImagePagerAdapter(this));
		// The adapter is attached first so the pager has items when it jumps to currentIndex.
		pager.setCurrentItem(currentIndex);
	}
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		
		setContentView(R.layout.activity_pager);

		readExtras();

		setupPager();
	}
	
	@Override
	protected void onDestroy() {
		System.gc();
		super.onDestroy();
	}
	
	

}
