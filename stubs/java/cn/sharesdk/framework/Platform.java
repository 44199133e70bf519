package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Locale;

/**
 * Stand-in for ShareSDK's Platform. authorize() signs in as the user given by the system
 * properties bookface.NAME.id, .nickname and .avatar (NAME in lower case, e.g. bookface.qq.id);
 * without an id the sign-in is cancelled. share() sends nothing: it keeps the content, readable
 * through getShareParams(), and reports it completed.
 */
public abstract class Platform {
	public static final int ACTION_AUTHORIZING = 1;
	public static final int ACTION_SHARE = 9;

	private final String name;
	private final PlatformDb db = new PlatformDb();
	private PlatformActionListener listener;
	private HashMap<String, Object> shareParams;

	protected Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public PlatformDb getDb() {
		return db;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void authorize() {
		String key = "bookface." + name.toLowerCase(Locale.ROOT) + ".";
		db.userId = System.getProperty(key + "id");
		db.userName = System.getProperty(key + "nickname");
		db.userIcon = System.getProperty(key + "avatar");
		if (listener == null) {
			return;
		}
		if (db.userId == null) {
			listener.onCancel(this, ACTION_AUTHORIZING);
		} else {
			listener.onComplete(this, ACTION_AUTHORIZING, new HashMap<String, Object>());
		}
	}

	public void share(HashMap<String, Object> params) {
		shareParams = params;
		if (listener != null) {
			listener.onComplete(this, ACTION_SHARE, params);
		}
	}

	public HashMap<String, Object> getShareParams() {
		return shareParams;
	}
}
