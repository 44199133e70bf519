package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the EaseMob IM SDK's conversation (com.easemob.chat.EMConversation): the messages with one user,
 * oldest first, and the count of unread ones. The "DB" is the memory of this process.
 */
public class EMConversation {

	public enum EMConversationType {
		Chat, GroupChat, ChatRoom
	}

	private final String userName;
	final List<EMMessage> messages = new ArrayList<>();
	int unread;

	EMConversation(String userName) {
		this.userName = userName;
	}

	public List<EMMessage> getAllMessages() {
		return messages;
	}

	public int getAllMsgCount() {
		return messages.size();
	}

	/** Up to count messages older than the one with startMsgId (all when null or unknown), newest first. */
	public List<EMMessage> loadMoreMsgFromDB(String startMsgId, int count) {
		int end = messages.size();
		for (int i = 0; i < messages.size(); i++)
			if (messages.get(i).getMsgId().equals(startMsgId))
				end = i;
		List<EMMessage> page = new ArrayList<>();
		for (int i = end - 1; i >= 0 && page.size() < count; i--)
			page.add(messages.get(i));
		return page;
	}

	public List<EMMessage> loadMoreGroupMsgFromDB(String startMsgId, int count) {
		return loadMoreMsgFromDB(startMsgId, count);
	}

	public int getUnreadMsgCount() {
		return unread;
	}

	public void markAllMessagesAsRead() {
		unread = 0;
	}

	public String getUserName() {
		return userName;
	}

	public EMMessage getLastMessage() {
		return messages.isEmpty() ? null : messages.get(messages.size() - 1);
	}

	public void addMessage(EMMessage message) {
		messages.add(message);
	}
}
