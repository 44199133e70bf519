package com.easemob.chat;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

/**
 * Stands in for the EaseMob IM SDK's message (com.easemob.chat.EMMessage). Only one-to-one chat exists here. On
 * the wire (EMChatManager) a message is {id, from, to, type TXT|CMD, body (text or action), attrs {name: text},
 * time}.
 */
public class EMMessage {

	public enum Type {
		TXT, VIDEO, CMD
	}

	public enum ChatType {
		Chat, GroupChat, ChatRoom
	}

	public enum Status {
		SUCCESS, FAIL, INPROGRESS, CREATE
	}

	public volatile Status status = Status.CREATE;
	String msgId = UUID.randomUUID().toString();
	String from;
	String to;
	Type type;
	MessageBody body;
	long msgTime = System.currentTimeMillis();
	int error;
	volatile Runnable callback;
	final Map<String, String> attributes = new HashMap<>();

	public static EMMessage createSendMessage(Type type) {
		EMMessage message = new EMMessage();
		message.type = type;
		message.from = EMChatManager.getInstance().user;
		return message;
	}

	public void addBody(MessageBody body) {
		this.body = body;
	}

	public MessageBody getBody() {
		return body;
	}

	public void setReceipt(String to) {
		this.to = to;
	}

	public String getMsgId() {
		return msgId;
	}

	public String getFrom() {
		return from;
	}

	public String getTo() {
		return to;
	}

	/**
	 * This stub always returns Chat, where the SDK returns the chat type set on the message.
	 */
	public ChatType getChatType() {
		return ChatType.Chat;
	}

	public Type getType() {
		return type;
	}

	public long getMsgTime() {
		return msgTime;
	}

	/** callback runs on the send thread once the status is SUCCESS or FAIL. */
	public void setMessageStatusCallBack(Runnable callback) {
		this.callback = callback;
	}

	public int getError() {
		return error;
	}

	/** The attribute's text, null when the message has none. */
	public String getStringAttribute(String name) {
		return attributes.get(name);
	}

	JSONObject toJson() throws JSONException {
		return new JSONObject().put("id", msgId).put("to", to).put("type", type.name()).put("body", body.content)
				.put("attrs", new JSONObject(attributes));
	}

	static EMMessage fromJson(JSONObject json) throws JSONException {
		EMMessage message = new EMMessage();
		message.msgId = json.getString("id");
		message.from = json.getString("from");
		message.to = json.getString("to");
		message.type = Type.valueOf(json.getString("type"));
		String body = json.getString("body");
		message.body = message.type == Type.CMD ? new CmdMessageBody(body) : new TextMessageBody(body);
		message.msgTime = json.getLong("time");
		message.status = Status.SUCCESS;
		JSONObject attrs = json.optJSONObject("attrs");
		for (Iterator<String> keys = attrs == null ? null : attrs.keys(); keys != null && keys.hasNext();) {
			String key = keys.next();
			message.attributes.put(key, attrs.getString(key));
		}
		return message;
	}
}
