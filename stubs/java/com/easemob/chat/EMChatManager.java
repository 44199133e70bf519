package com.easemob.chat;

import android.os.Handler;
import android.os.Looper;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.EMNotifierEvent.Event;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Stands in for the EaseMob IM SDK's chat manager (com.easemob.chat.EMChatManager), talking JSON over HTTP to the
 * chat service at the system property bookface.im.url: POST login, send and fetch, each with {u, p} (the IM name
 * and password). Logged in, it fetches the mailbox every second; new messages go to the conversations and, on
 * the main thread, to the listeners registered for their event. One worker thread runs login, sends and fetches
 * in order. Conversations live in memory until logout.
 */
public class EMChatManager {

	private static final EMChatManager instance = new EMChatManager();

	volatile String user;
	private volatile String password;
	private String url;
	private ScheduledFuture<?> poll;
	private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread t = new Thread(r, "im-worker");
		t.setDaemon(true);
		return t;
	});
	private final Map<EMEventListener, List<Event>> listeners = new ConcurrentHashMap<>();
	private final Map<String, EMConversation> conversations = new LinkedHashMap<>();

	public static EMChatManager getInstance() {
		return instance;
	}

	public void registerEventListener(EMEventListener listener, Event[] events) {
		listeners.put(listener, Arrays.asList(events));
	}

	public void unregisterEventListener(EMEventListener listener) {
		listeners.remove(listener);
	}

	/** The real SDK counts notifications from here; this stand-in posts none. */
	public void activityResumed() {
	}

	public EMConversation getConversationByType(String userName, EMConversation.EMConversationType type) {
		return getConversation(userName);
	}

	public EMConversation getConversation(String userName) {
		EMConversation conversation = conversations.get(userName);
		if (conversation == null)
			conversations.put(userName, conversation = new EMConversation(userName));
		return conversation;
	}

	public Map<String, EMConversation> getAllConversations() {
		return conversations;
	}

	public void deleteConversation(String userName) {
		conversations.remove(userName);
	}

	public void deleteAllConversation() {
		conversations.clear();
	}

	public int getUnreadMsgsCount() {
		int count = 0;
		for (EMConversation conversation : conversations.values())
			count += conversation.unread;
		return count;
	}

	/** Logs in on the worker thread; on success starts fetching and runs onSuccess on the main thread. */
	public void login(final String userName, final String pwd, final Runnable onSuccess) {
		worker.execute(() -> {
			url = System.getProperty("bookface.im.url", "http://im.service.example:8080/im/");
			// A refused or failed login runs nothing; the SDK's login reports errors to its
			// callback's onError.
			if (call("login", userName, pwd, new JSONObject()) == null)
				return;
			user = userName;
			password = pwd;
			if (poll != null)
				poll.cancel(false);
			poll = worker.scheduleWithFixedDelay(this::fetch, 0, 1, TimeUnit.SECONDS);
			new Handler(Looper.getMainLooper()).post(onSuccess);
		});
	}

	/** Stops fetching and drops the conversations. */
	public void logout() {
		user = null;
		worker.execute(() -> {
			if (poll != null)
				poll.cancel(false);
		});
		conversations.clear();
	}

	/** Sends on the worker thread; the message's status becomes SUCCESS or FAIL (error -1), then its callback runs there. */
	public void sendMessage(final EMMessage message) {
		message.status = EMMessage.Status.INPROGRESS;
		worker.execute(() -> {
			JSONObject reply = null;
			try {
				message.from = user;
				reply = call("send", user, password, new JSONObject().put("m", message.toJson()));
			} catch (JSONException e) {
			}
			if (reply != null)
				message.msgTime = reply.optLong("time");
			message.error = reply == null ? -1 : 0;
			message.status = reply == null ? EMMessage.Status.FAIL : EMMessage.Status.SUCCESS;
			Runnable callback = message.callback;
			if (callback != null)
				callback.run();
		});
	}

	private void fetch() {
		final String owner = user;
		JSONObject reply = call("fetch", owner, password, new JSONObject());
		final JSONArray list = reply == null ? null : reply.optJSONArray("m");
		if (list != null && list.length() > 0)
			new Handler(Looper.getMainLooper()).post(() -> deliver(owner, list));
	}

	/** On the main thread: CMD messages only raise their event; others join the sender's conversation, unread. */
	private void deliver(String owner, JSONArray list) {
		for (int i = 0; i < list.length() && owner.equals(user); i++) {
			EMMessage message;
			try {
				message = EMMessage.fromJson(list.getJSONObject(i));
			} catch (JSONException e) {
				continue;
			}
			Event event = Event.EventNewCMDMessage;
			if (message.type != EMMessage.Type.CMD) {
				EMConversation conversation = getConversation(message.from);
				conversation.addMessage(message);
				conversation.unread++;
				event = Event.EventNewMessage;
			}
			for (Map.Entry<EMEventListener, List<Event>> e : listeners.entrySet())
				if (e.getValue().contains(event))
					e.getKey().onEvent(new EMNotifierEvent(event, message));
		}
	}

	/** POSTs the request with u and p to url + path; the JSON reply, or null when refused or unreachable. */
	private JSONObject call(String path, String userName, String pwd, JSONObject request) {
		if (userName == null)
			return null;
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(url + path).openConnection();
			c.setDoOutput(true);
			c.setConnectTimeout(10000);
			c.setReadTimeout(10000);
			c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			try (OutputStream out = c.getOutputStream()) {
				out.write(request.put("u", userName).put("p", pwd).toString().getBytes(StandardCharsets.UTF_8));
			}
			if (c.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			try (InputStream in = c.getInputStream()) {
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) > 0;)
					data.write(buf, 0, n);
			}
			return new JSONObject(data.toString("UTF-8"));
		} catch (IOException | JSONException e) {
			return null;
		}
	}
}
