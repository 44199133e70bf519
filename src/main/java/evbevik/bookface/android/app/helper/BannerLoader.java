/*
 * Finds a banner image that the image loader has already cached for the configured share user and
 * wraps it as a Drawable. It also asks the shared ImageLoader to fetch a banner URL in the
 * background. getCachedBanner returns null when there are no settings, no share user id or no
 * cached file.
 */
package evbevik.bookface.android.app.helper;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

import evbevik.bookface.android.CacheManager;
import evbevik.bookface.model.ShareSettings;
import evbevik.util.StringUtils;
import evbevik.framework.android.ui.ImageOptions;

public class BannerLoader {

	public static Drawable getCachedBanner(Context context) {
		ShareSettings settings = CacheManager.getInstance(context)
				.getAppConfigure();
		Drawable drawable = null;
		if (settings != null
				&& !StringUtils.isEmpty(settings.getShareUserId())) {
			// The cached path is looked up by the share user id.
			String cachedBannerPath = ImageOptions.getCachedFilePath(settings.getShareUserId());
			if (!StringUtils.isEmpty(cachedBannerPath)
					&& new File(cachedBannerPath).exists()) {
				drawable = new BitmapDrawable(context.getResources(),
						cachedBannerPath);
			}
		}
		return drawable;
	}

	public static void preloadBanner(String bannerUrl) {
		// LoadingLogger only logs the result; nothing is bound to a view.
		ImageLoader.getInstance().loadImage(bannerUrl, ImageOptions.BANNER_OPTIONS, new LoadingLogger());
	}
}
