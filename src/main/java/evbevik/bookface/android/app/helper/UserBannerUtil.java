/*
 * Shows the default banner background in the view first, then loads the user's image URL over it
 * when one is set. If the URL is empty, the default background stays.
 */
package evbevik.bookface.android.app.helper;

import android.view.View;

import evbevik.bookface.android.R;
import evbevik.bookface.model.UserSummary;
import evbevik.util.StringUtils;
import evbevik.framework.android.ui.ImageOptions;
import evbevik.framework.android.ui.ViewBinder;

public class UserBannerUtil {
	public static void bindUserBanner(View view, UserSummary user) {
		ViewBinder.setImageResource(view, R.drawable.bg_default_banner);
		if (!StringUtils.isEmpty(user.getImageUrl())) {
			ViewBinder.loadImage(view, user.getImageUrl(), ImageOptions.DEFAULT);
		}
	}
}
