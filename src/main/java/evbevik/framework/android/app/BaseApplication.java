/*
 * Tracks open activities in push order and treats the last entry as the current activity when
 * showing toasts. Activities enter the list through pushActivity and leave through popActivity or
 * finishAllActivities. The class also holds setup helpers: an image loader configuration, a cache
 * directory under the storage root named by the subclass, and a first-launch flag kept in shared
 * preferences. getCacheDirPath returns null until initCacheDirectory has run.
 */
package evbevik.framework.android.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import evbevik.framework.android.util.StorageUtils;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base application that keeps track of the open activities.
 */
public abstract class BaseApplication extends Application {
	private String cacheDirPath;
	/**
	 * Package-private so that ToastRunnable can read the most recent entry, which sits at the end
	 * of the list.
	 */
	List activities = new ArrayList();

	private void finishDuplicateActivity(Activity activity) {
		for (Iterator iterator = activities.iterator(); iterator.hasNext();) {
			Activity act = (Activity) iterator.next();
			// Skips the activity itself and those of other classes, finishing at most one earlier
			// instance of the same class and taking it off the list.
			if (act == activity || act.getClass() != activity.getClass())
				continue;
			act.finish();
			iterator.remove();
			break;
		}
	}

	protected abstract String getAppDirName();

	/**
	 * Kills the process outright without finishing the tracked activities first.
	 */
	public static void exitApp() {
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}

	/**
	 * At most one tracked activity per class remains after a push, since the older instance is
	 * finished and taken off the list.
	 */
	public void pushActivity(Activity actvity) {
		finishDuplicateActivity(actvity);
		// The contains check keeps an activity that is pushed twice from appearing twice in the
		// list.
		if (!activities.contains(actvity))
			activities.add(actvity);
	}

	public void showToast(final String message) {
		try {
			// Takes the most recently pushed activity. With an empty list, get(-1) throws, and the
			// catch prints the message instead of showing a toast.
			Activity activity = (Activity) activities.get(activities.size() - 1);
			// Posting to that activity's UI thread lets showToast be called from any thread.
			activity.runOnUiThread(new ToastRunnable(this, message));
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println(":tryShowToast/" + message);
		}
	}

	public void popActivity(Activity activity) {
		activities.remove(activity);
	}

	protected void initImageLoader(Context context) {
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(
				context);
		config.threadPriority(3);
		config.threadPoolSize(6);
		config.denyCacheImageMultipleSizesInMemory();
		// 0x6400000 bytes is 100 MB of disk cache.
		config.diskCacheSize(0x6400000);
		// LIFO makes the most recently requested images load first.
		config.tasksProcessingOrder(QueueProcessingType.LIFO);
		config.writeDebugLogs();
		config.memoryCache(new WeakMemoryCache());
		// 0x400000 bytes is 4 MB of memory cache.
		config.memoryCacheSize(0x400000);
		ImageLoader.getInstance().init(config.build());
	}

	/**
	 * Each finish is wrapped so that one failure does not stop the rest, and the list is cleared
	 * only after the loop so it is not changed during iteration.
	 */
	protected void finishAllActivities() {
		for (Iterator iterator = activities.iterator(); iterator.hasNext();)
			try {
				((Activity) iterator.next()).finish();
			} catch (Exception e) {
				e.printStackTrace();
			}

		activities.clear();
	}

	public boolean isFirstLaunch() {
		// Reads true until markLaunched has stored false under the same key.
		return getSharedPreferences("app", MODE_PRIVATE)
				.getBoolean("first_time_launch", true);
	}

	public void markLaunched() {
		getSharedPreferences("app", MODE_PRIVATE).edit()
				.putBoolean("first_time_launch", false).commit();
	}

	protected void initCacheDirectory() {
		cacheDirPath = StorageUtils.getStorageRoot(false);
		// The slash is added only when missing, so a root of "/sdcard" or "/sdcard/" with an app
		// directory named "app" both give "/sdcard/app/".
		if (!cacheDirPath.endsWith("/"))
			cacheDirPath += "/";
		cacheDirPath += getAppDirName() + "/";
		File cacheDir = new File(cacheDirPath);
		if (!cacheDir.exists())
			cacheDir.mkdirs();
	}

	public String getCacheDirPath() {
		return cacheDirPath;
	}
}
