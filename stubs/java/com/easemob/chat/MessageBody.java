package com.easemob.chat;

/**
 * Stands in for the EaseMob IM SDK's message body (com.easemob.chat.MessageBody): the text of a TXT message or
 * the action of a CMD message.
 */
public abstract class MessageBody {

	final String content;

	MessageBody(String content) {
		this.content = content;
	}
}
