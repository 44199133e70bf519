package com.easemob.chat;

/**
 * Stands in for the EaseMob IM SDK's text body (com.easemob.chat.TextMessageBody).
 */
public class TextMessageBody extends MessageBody {

	public TextMessageBody(String message) {
		super(message);
	}

	public String getMessage() {
		return content;
	}
}
