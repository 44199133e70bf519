/*
 * Opens the ShareSDK one-key share menu, either for a single local image or for a link with title,
 * text and image. Both paths start the SDK first, share silently and turn off SSO during
 * authorization. shareContent also attaches a ShareButtonListener, so WeChat Moments gets the
 * content as its title.
 */
package evbevik.bookface.android.app.helper;

import android.content.Context;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import evbevik.bookface.android.app.BaseActivity;

public class ShareHelper {
	public static void share(Context context, String imagePath) {
		ShareSDK.initSDK(context);
		OnekeyShare oks = new OnekeyShare();

		oks.setImagePath(imagePath);

		oks.setSilent(true);

		oks.disableSSOWhenAuthorize();

		oks.show(context);
	}

	public static void shareContent(final BaseActivity context, String url,
			String title, String content, String imagePath) {

		ShareSDK.initSDK(context);
		OnekeyShare oks = new OnekeyShare();
		oks.setImagePath(imagePath);

		oks.setTitle(title);
		oks.setTitleUrl(url);
		oks.setText(content);

		oks.setUrl(url);

		oks.setSilent(true);
		oks.disableSSOWhenAuthorize();

		oks.setOnShareButtonClickListener(new ShareButtonListener(oks, content));

		oks.show(context);
	}
}
