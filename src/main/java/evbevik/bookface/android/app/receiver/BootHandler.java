/*
 * Logs in with the stored account and starts KeeperService when it receives message 0 from
 * LoginCheckTask. Other message codes only reach the default handling.
 */
package evbevik.bookface.android.app.receiver;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import evbevik.bookface.android.BookfaceApplication;
import evbevik.bookface.android.app.activity.LoginActivity;
import evbevik.bookface.android.app.service.KeeperService;

public class BootHandler extends Handler {
	private Context context;

	public BootHandler(Context context) {
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Sent by LoginCheckTask only when checkLoginState returns 0.
		case 0:
			BookfaceApplication instance = BookfaceApplication.getInstance(context);
			LoginActivity.loginWithStoredAccount(instance);

			KeeperService.start(context);
			break;
		}
		super.handleMessage(msg);
	}
}
