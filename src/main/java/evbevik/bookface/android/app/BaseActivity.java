/*
 * Gives activities a shared base that registers each instance with the application object in
 * onCreate and removes it in onDestroy, starts the window without a title bar and with the soft
 * keyboard hidden, and clears the image loader's memory cache on every pause. It also offers
 * helpers to post toasts onto the UI thread through ToastRunnable and to open a half-screen
 * drop-down menu under the anchorView title bar.
 */
package evbevik.bookface.android.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import evbevik.bookface.android.BookfaceApplication;
import evbevik.bookface.android.CacheManager;
import evbevik.bookface.android.R;
import evbevik.util.ListBuilder;
import evbevik.framework.android.ui.TitleBarBuilder;
import evbevik.framework.android.ui.popup.DropDownAdapter;
import evbevik.framework.android.ui.popup.DropDownWindow;
import evbevik.framework.android.util.DisplayUtils;

import com.nostra13.universalimageloader.core.ImageLoader;

public class BaseActivity extends Activity {
	/**
	 * Anchor for drop-down menus; nothing here assigns it, so it must be set before showDropDown
	 * runs.
	 */
	public TitleBarBuilder anchorView;

	public void showToast(String message) {
		// runOnUiThread lets background threads ask for a toast; on the UI thread it runs at once.
		runOnUiThread(new ToastRunnable(this, message));
	}

	public void showDropDown(ListBuilder menu, DropDownAdapter adapter,
			boolean llmenu) {
		DropDownWindow popupMenu = new DropDownWindow(this, menu.getItems(), llmenu);

		// Menu width is half the screen; when the anchor starts at the screen's left edge, the x
		// offset leaves a gap of attr_dimen pixels on the right, e.g. width 1080 and dimen 16 give
		// a 540 popup at offset 1080-540-16 = 524.
		int popupWidth = DisplayUtils.getScreenWidth(this) / 2;
		popupMenu.setWidth(popupWidth);
		popupMenu.setAdapter(adapter);
		popupMenu.showAsDropDown(anchorView.getView(),
				DisplayUtils.getScreenWidth(this)
						- popupWidth
						- getResources().getDimensionPixelSize(
								R.dimen.attr_dimen),
				0);
	}

	public void showDropDown(ListBuilder menu, boolean llmenu) {
		showDropDown(menu, null, llmenu);
	}

	public CacheManager getBookfaceAppContext() {
		return CacheManager.getInstance(this);
	}
	
	public BookfaceApplication getBookfaceApplication() {
		return BookfaceApplication.getInstance(getApplicationContext());
	}
	
	public Activity getActivity() {
		return this;
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getBookfaceApplication().pushActivity(this);
		// Must come before any setContentView, which is why it runs here in onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}
	
	@Override
    protected void onDestroy() {
		getBookfaceApplication().popActivity(this);
		System.gc();
        super.onDestroy();
    }
	
	@Override
	protected void onPause() {
        // Drops cached bitmaps each time the screen leaves the foreground.
        ImageLoader.getInstance().clearMemoryCache();
        System.gc();
		super.onPause();
	}
}
