/*
 * Conversation carries one book conversation between its JSON form in CommandParser and its Java
 * fields. fromJson fills the fields after the BaseModel part, and serialize writes them back under
 * the same short keys, so each key must stay matched between the two methods. The owner summary
 * and the peer book are nested objects, handled through their own fromJson and serialize.
 * isFlagged reads a single bit of the flags value.
 */
package evbevik.bookface.model;

import evbevik.framework.json.CommandParser;

import evbevik.framework.model.BaseModel;
import evbevik.framework.json.JsonSerializable;

import java.util.Date;

/**
 * The conversation model class holds a compact version of a book conversation.
 */
public class Conversation extends BaseModel
{
	/**
	 * The book used as the conversation peer
	 */
	private Book		peer;

	/**
	 * The user summary of the book conversation owner
	 */
	private UserSummary	user;

	/**
	 * The insert time
	 */
	private Date		insertTime;

	/**
	 * The update time
	 */
	private Date		updateTime;

	/**
	 * The importance of this conversation.
	 */
	private int			priority;

	/**
	 * The flags of this conversation
	 */
	private int			flags;

	private int			count;

	@Override
	public JsonSerializable fromJson(CommandParser cp)
	{
		// The BaseModel fields are read from the same parser object before this class's own keys.
		super.fromJson(cp);

		insertTime = cp.getDate("it");
		updateTime = cp.getDate("ut");
		user = (UserSummary) new UserSummary().fromJson(cp.getObject("ui"));
		peer = (Book) new Book().fromJson(cp.getObject("bi"));
		flags = cp.getInt("f");
		count = cp.getInt("ct");
		priority = cp.getInt("pr");
		return this;
	}

	@Override
	public CommandParser serialize()
	{
		CommandParser cp = super.serialize();

		cp.put("it", insertTime);
		cp.put("ut", updateTime);
		// The user may be null, and then "ui" is left out. The peer is written without a check, so
		// a Conversation must have a peer before serialize is called.
		if (user != null)
			cp.put("ui", user.serialize());
		cp.put("bi", peer.serialize());
		cp.put("f", flags);
		cp.put("ct", count);
		cp.put("pr", priority);

		return cp;
	}

	public void setFlags(int flags)
	{
		this.flags = flags;
	}

	public void setPeer(Book peer)
	{
		this.peer = peer;
	}

	public void setUser(UserSummary user)
	{
		this.user = user;
	}

	public void setInsertTime(Date insertTime)
	{
		this.insertTime = insertTime;
	}

	public void setCount(int count)
	{
		this.count = count;
	}

	public void setUpdateTime(Date updateTime)
	{
		this.updateTime = updateTime;
	}

	public UserSummary getUser()
	{
		return user;
	}

	public void setPriority(int priority)
	{
		this.priority = priority;
	}

	public Book getPeer()
	{
		return peer;
	}

	public Date getInsertTime()
	{
		return insertTime;
	}

	public int getFlags()
	{
		return flags;
	}

	public int getCount()
	{
		return count;
	}

	public Date getUpdateTime()
	{
		return updateTime;
	}

	public int getPriority()
	{
		return priority;
	}	
	
	public boolean isFlagged()
	{
		// Tests only the 0x100 bit (256). For example, flags 0x101 gives true and 0xFF gives
		// false; the other bits don't affect the result.
		return (flags & 0x100) > 0;
	}
}
