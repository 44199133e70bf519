/*
 * Runs a ProcessMonitor thread for as long as the service lives. onCreate starts one monitor per
 * service instance and onDestroy interrupts it. START_STICKY asks the system to recreate the
 * service after it is killed, and binding is refused by throwing.
 */
package evbevik.bookface.android.app.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class KeeperService extends Service {
	private ProcessMonitor monitor;

	/**
	 * Starting an already running service only calls onStartCommand again, so no second monitor is
	 * created.
	 */
	public static void start(Context context) {
		context.startService(new Intent(context, KeeperService.class));
	}

	@Override
	public IBinder onBind(Intent intent) {
		throw new IllegalStateException();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		System.out.println("****************KeeperService.onCreate:" + this);
		monitor = new ProcessMonitor(this);
		monitor.start();
	}

	@Override
	public void onDestroy() {
		// Stops this instance's monitor, so a service created again does not add another.
		monitor.interrupt();
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		System.out.println("#####################KeeperService.onStartCommand," + this);
		super.onStartCommand(intent, flags, startId);
		return START_STICKY;
	}

}
