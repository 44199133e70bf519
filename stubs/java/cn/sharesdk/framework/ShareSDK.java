package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

/** Stand-in for ShareSDK's entry point: one instance of each platform the app names. */
public class ShareSDK {
	private static final HashMap<String, Platform> platforms = new HashMap<String, Platform>();

	public static synchronized void initSDK(Context context) {
		if (platforms.isEmpty()) {
			platforms.put(QQ.NAME, new QQ());
			platforms.put(WechatMoments.NAME, new WechatMoments());
		}
	}

	/** Nothing is held open, so there is nothing to release. */
	public static void stopSDK(Context context) {
	}

	public static synchronized Platform getPlatform(Context context, String name) {
		return platforms.get(name);
	}
}
