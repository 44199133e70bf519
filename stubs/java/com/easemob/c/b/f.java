package com.easemob.c.b;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stands in for the EaseMob demo's notification settings (obfuscated HXSDKModel), kept in the app's preferences:
 * a/b() = alert on new messages, b/d() = sound, c/c() = vibrate. All on at first.
 */
public class f {

	private final Context context;

	public f(Context context) {
		this.context = context;
	}

	private SharedPreferences prefs() {
		return context.getSharedPreferences("easemob_settings", Context.MODE_PRIVATE);
	}

	public void a(boolean on) {
		prefs().edit().putBoolean("notify", on).commit();
	}

	public void b(boolean on) {
		prefs().edit().putBoolean("sound", on).commit();
	}

	public void c(boolean on) {
		prefs().edit().putBoolean("vibrate", on).commit();
	}

	public boolean b() {
		return prefs().getBoolean("notify", true);
	}

	public boolean c() {
		return prefs().getBoolean("vibrate", true);
	}

	public boolean d() {
		return prefs().getBoolean("sound", true);
	}
}
