package com.easemob.c.a;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Vibrator;

import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

/**
 * Stands in for the EaseMob demo notifier (obfuscated HXNotifier), following the settings of a_2.e():
 * a(message) for a chat not on screen, b(message) the sound and vibration.
 */
public class b {

	private final a_2 helper;

	b(a_2 helper) {
		this.helper = helper;
	}

	/** With no screen of the app shown, a status-bar notice from the sender; then the alert. */
	public void a(EMMessage message) {
		if (!helper.e().b())
			return;
		if (helper.activities.isEmpty()) {
			NotificationManager manager = (NotificationManager) helper.context.getSystemService(Context.NOTIFICATION_SERVICE);
			Notification.Builder builder;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				manager.createNotificationChannel(new NotificationChannel("chat", "chat", NotificationManager.IMPORTANCE_DEFAULT));
				builder = new Notification.Builder(helper.context, "chat");
			} else
				builder = new Notification.Builder(helper.context);
			String text = message.getBody() instanceof TextMessageBody ? ((TextMessageBody) message.getBody()).getMessage() : "";
			manager.notify(message.getFrom().hashCode(), builder.setSmallIcon(android.R.drawable.stat_notify_chat)
					.setContentTitle(message.getFrom()).setContentText(text).setAutoCancel(true).build());
		}
		b(message);
	}

	public void b(EMMessage message) {
		if (!helper.e().b())
			return;
		if (helper.e().d()) {
			Ringtone tone = RingtoneManager.getRingtone(helper.context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
			if (tone != null)
				tone.play();
		}
		if (helper.e().c() && helper.context.checkCallingOrSelfPermission(Manifest.permission.VIBRATE) == PackageManager.PERMISSION_GRANTED)
			((Vibrator) helper.context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(300);
	}
}
