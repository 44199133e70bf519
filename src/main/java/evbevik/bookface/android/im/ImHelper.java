package evbevik.bookface.android.im;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import evbevik.bookface.model.MediaAttachments;
import evbevik.bookface.model.UserSummary;

import evbevik.framework.json.CommandParser;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.c.a.a_2;
import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's side of the IM service: user keys, the system notifier users, CMD pushes turned into broadcasts, login
 * and logout, the screens told of it, and a cache of the users chatted with.
 */
public class ImHelper {

	/** Ids and names of the system users that send the notices. */
	private static final String[] SYSTEM_USERS = { "sys_posting_reply_notifier", "帖子回复",
			"sys_userfollow_notifier", "新的关注", "sys_borrow_notifier", "借阅消息",
			"sys_useraddfavoritebook_notifier", "收藏提醒", "sys_newtopic_notifier", "新话题",
			"sys_normal_notifier", "系统消息", "sys_note_reply_notifier", "笔记回复" };

	/**
	 * Static so handleNotifierEvent can reach it. An ImHelper must be built before any push
	 * arrives.
	 */
	private static Context context;

	private final a_2 sdkHelper;
	private final Observers observers = new Observers();
	private final Map<String, UserSummary> users = new HashMap<>();
	/**
	 * One listener object, so logout unregisters the same one login registered.
	 */
	private final EMEventListener pushListener = ImHelper::handleNotifierEvent;

	public ImHelper(Context context) {
		ImHelper.context = context;
		sdkHelper = new a_2(context);
	}

	/** The IM name of a user, as the server hands it out at login (hu). */
	public static String buildUserKey(UserSummary user) {
		return "bf_" + user.getId();
	}

	/** The system user with this IM name, or null for a person. */
	public static UserSummary findSystemUser(String userId) {
		// SYSTEM_USERS holds pairs: an even index is the IM name and the next one its display
		// name. Steps of two keep them aligned.
		for (int i = 0; i < SYSTEM_USERS.length; i += 2)
			if (SYSTEM_USERS[i].equals(userId)) {
				UserSummary user = new UserSummary();
				user.setName(SYSTEM_USERS[i + 1]);
				return user;
			}
		return null;
	}

	/**
	 * A CMD message becomes the broadcast named by its action: the topic push carries the MediaAttachments of its
	 * data attribute as "data", the others the data text as "cmd_data". Other events are left to the listener.
	 */
	public static void handleNotifierEvent(EMNotifierEvent event) {
		if (!(event.getData() instanceof EMMessage) || ((EMMessage) event.getData()).getType() != EMMessage.Type.CMD)
			return;
		EMMessage message = (EMMessage) event.getData();
		String action = ((CmdMessageBody) message.getBody()).action;
		String data = message.getStringAttribute("data");
		// setPackage keeps the broadcast inside this app.
		Intent intent = new Intent(action).setPackage(context.getPackageName());
		// Only this action's data is parsed as JSON. The others pass the raw text on.
		if ("action_new_topic_pushed".equals(action))
			intent.putExtra("data", (MediaAttachments) new MediaAttachments().fromJson(CommandParser.parse(data)));
		else
			intent.putExtra("cmd_data", data);
		context.sendBroadcast(intent);
	}

	/** The sender as the chat server stamps it on a person's message (attribute "user"); null on notices. */
	public static UserSummary getSenderUser(EMMessage message) {
		String user = message.getStringAttribute("user");
		return user == null ? null : (UserSummary) new UserSummary().fromJson(CommandParser.parse(user));
	}

	/** Logs in in the background; once in, the pushes are handled and the observers refreshed. */
	public void login(String username, String password) {
		// The listener is in place before login starts, so pushes arriving right after it are
		// handled.
		EMChatManager.getInstance().registerEventListener(pushListener,
				new EMNotifierEvent.Event[] { EMNotifierEvent.Event.EventNewCMDMessage });
		EMChatManager.getInstance().login(username, password, observers::notifyObservers);
	}

	public void logout() {
		// Unregistered first, so no push is turned into a broadcast after the session ends.
		EMChatManager.getInstance().unregisterEventListener(pushListener);
		EMChatManager.getInstance().logout();
		observers.notifyObservers();
	}

	/** Logs out and forgets the cached users, before another account logs in. */
	public void reset() {
		// Observers are told of the logout before the cache is emptied.
		logout();
		users.clear();
	}

	public Observers getObservers() {
		return observers;
	}

	public a_2 getSdkHelper() {
		return sdkHelper;
	}

	public void saveUser(UserSummary user) {
		// Keyed by buildUserKey, so findUser works with IM names.
		users.put(buildUserKey(user), user);
	}

	public UserSummary findUser(String userKey) {
		return users.get(userKey);
	}

	public void sendMessage(EMMessage message) {
		EMChatManager.getInstance().sendMessage(message);
	}

	/** Screens whose refreshUi() runs when the IM login state changes. */
	public static class Observers {
		/**
		 * Copy-on-write, so a screen may add or remove itself while notifyObservers is looping.
		 */
		private final List<Activity> activities = new CopyOnWriteArrayList<>();

		public void addObserver(Activity activity) {
			// Adding a screen twice keeps one entry, so refreshUi runs once per change.
			if (!activities.contains(activity))
				activities.add(activity);
		}

		public void removeObserver(Activity activity) {
			activities.remove(activity);
		}

		/** refreshUi() is package-private in the screen's own package, so it is reached by reflection. */
		void notifyObservers() {
			for (Activity activity : activities)
				try {
					// getDeclaredMethod finds only methods declared on the screen's own class. A
					// refreshUi inherited from a superclass is not found, and the screen is
					// skipped after the stack trace.
					Method refresh = activity.getClass().getDeclaredMethod("refreshUi");
					refresh.setAccessible(true);
					refresh.invoke(activity);
				} catch (ReflectiveOperationException e) {
					e.printStackTrace();
				}
		}
	}
}
