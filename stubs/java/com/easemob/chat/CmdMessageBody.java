package com.easemob.chat;

/**
 * Stands in for the EaseMob IM SDK's command body (com.easemob.chat.CmdMessageBody): a CMD message carries an
 * action name instead of text.
 */
public class CmdMessageBody extends MessageBody {

	public final String action;

	public CmdMessageBody(String action) {
		super(action);
		this.action = action;
	}
}
