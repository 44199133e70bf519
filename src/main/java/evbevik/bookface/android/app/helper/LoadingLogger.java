/*
 * An image-loading listener that only prints the stage a load has reached to standard output. It
 * ignores the URI, view, bitmap and failure reason. BannerLoader passes it when preloading
 * banners.
 */
package evbevik.bookface.android.app.helper;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.FailReason;

class LoadingLogger implements ImageLoadingListener {

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		System.out.println("onLoadingStarted");

	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		System.out.println("onLoadingComplete");

	}

	/**
	 * The failure reason is not printed, so only the event itself is visible.
	 */
	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		System.out.println("onLoadingFailed");

	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		System.out.println("onLoadingCancelled");

	}

}
