package com.easemob.c.a;

import android.app.Activity;
import android.content.Context;

import com.easemob.c.b.f;
import com.easemob.chat.EMChatManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the EaseMob demo helper (obfuscated HXSDKHelper): d() the instance, h() the new-message
 * notifier, e() the notification settings, the stack of shown screens, logout.
 */
public class a_2 {

	private static a_2 instance;

	final Context context;
	final List<Activity> activities = new ArrayList<>();
	private final b notifier = new b(this);
	private final f options;

	public a_2(Context context) {
		this.context = context;
		options = new f(context);
		instance = this;
	}

	public static a_2 d() {
		return instance;
	}

	public b h() {
		return notifier;
	}

	public f e() {
		return options;
	}

	public void pushActivity(Activity activity) {
		if (!activities.contains(activity))
			activities.add(0, activity);
	}

	public void popActivity(Activity activity) {
		activities.remove(activity);
	}

	/** There is no device token to unbind here; callback (may be null) runs once logged out. */
	public void logout(boolean unbindDeviceToken, Runnable callback) {
		EMChatManager.getInstance().logout();
		if (callback != null)
			callback.run();
	}
}
