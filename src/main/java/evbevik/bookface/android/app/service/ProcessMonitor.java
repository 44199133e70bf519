/*
 * Loops on a thread owned by KeeperService. Each pass reads isForeground's three-way result to
 * decide whether to send the broadcast. The loop ends only when an interrupt arrives.
 */
package evbevik.bookface.android.app.service;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * 由这个线程定期检查应用进程是否在前台，不在前台或找不到该进程时就发启动应用的广播
 * */
class ProcessMonitor extends Thread {
	final KeeperService service;

	ProcessMonitor(KeeperService service) {
		this.service = service;
	}

	/**
	 * Returns the foreground flag of the first running process whose name equals the package name,
	 * or null when none is listed. By default an app's main process is named after its package.
	 */
	private Boolean isForeground(String processToDetect) {
		ActivityManager activityManager = (ActivityManager) service.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
		for (RunningAppProcessInfo processInfo : procInfos) {
			if (processInfo.processName.equals(processToDetect)) {
				System.out.println(":" + processInfo.importance);
				// Any importance other than IMPORTANCE_FOREGROUND, such as visible or service,
				// counts as not foreground.
				return processInfo.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
			}
		}
		return null;
	}

	@Override
	public void run() {
		try {
			while (true) {
				String processToDetect = service.getApplicationContext().getPackageName();
				Boolean isForeground = isForeground(processToDetect);

				System.out.println("KeeperService/check result/" + isForeground);
				// Both null and false send the broadcast. The custom action only reaches receivers
				// whose filter names it.
				if (isForeground == null || !isForeground) {
					Intent intent = new Intent("android.intent.action.BOOT_COMPLETED_dummy");
					service.sendBroadcast(intent);
				}

				try {
					// 120000 ms is two minutes. An interrupt that arrives while checking sets the
					// flag, so the next sleep throws at once.
					Thread.sleep(120000);
				} catch (InterruptedException e) {
					// KeeperService.onDestroy interrupts the monitor to stop it.
					return;
				}
			}
		} finally {
			System.out.println("MonitorThread/done");
		}
	}
}
