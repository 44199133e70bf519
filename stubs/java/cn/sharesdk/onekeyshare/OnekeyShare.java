package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for ShareSDK's OnekeyShare. There is no platform list to pick from: show() shares to
 * the platform named by the system property bookface.share.platform (default WechatMoments),
 * after the share-button listener has seen it. Silent mode and SSO change nothing here.
 */
public class OnekeyShare {
	private final HashMap<String, Object> params = new HashMap<String, Object>();
	private PlatformListFakeActivity.OnShareButtonClickListener buttonListener;

	public void setImagePath(String imagePath) {
		params.put("imagePath", imagePath);
	}

	public void setTitle(String title) {
		params.put("title", title);
	}

	public void setTitleUrl(String titleUrl) {
		params.put("titleUrl", titleUrl);
	}

	public void setText(String text) {
		params.put("text", text);
	}

	public void setUrl(String url) {
		params.put("url", url);
	}

	public void setSilent(boolean silent) {
	}

	public void disableSSOWhenAuthorize() {
	}

	public void setOnShareButtonClickListener(PlatformListFakeActivity.OnShareButtonClickListener listener) {
		buttonListener = listener;
	}

	public void show(Context context) {
		Platform platform = ShareSDK.getPlatform(context,
				System.getProperty("bookface.share.platform", WechatMoments.NAME));
		if (buttonListener != null) {
			List<Object> chosen = new ArrayList<Object>();
			chosen.add(platform);
			// The listener gets a null view here; in OnekeyShare it is the share button that was
			// tapped.
			buttonListener.onClick(null, chosen);
		}
		platform.share(new HashMap<String, Object>(params));
	}
}
