/*
 * Notification carries a position, an author summary and a time. fromJson reads them after the
 * BaseModel fields, and serialize writes them back under the keys "p", "a" and "rt".
 */
package evbevik.bookface.model;

import evbevik.framework.json.CommandParser;

import evbevik.framework.model.BaseModel;
import evbevik.framework.json.JsonSerializable;

import java.util.Date;

/**
 * A notification with its position, author and time.
 */

public class Notification extends BaseModel
{
	/*
	 * The position of the notification
	 */
	private int			position;

	/*
	 * The author of this notification
	 */
	private UserSummary	author;

	/*
	 * The date for this notification
	 */
	private Date		time;

	@Override
	public JsonSerializable fromJson(CommandParser cp)
	{
		super.fromJson(cp);

		position = cp.getInt("p");
		CommandParser cp_author = cp.getObject("a");
		author = (UserSummary) new UserSummary().fromJson(cp_author);
		// The time travels as a long count of milliseconds since the epoch. serialize therefore
		// needs both time and author to be set, since it calls getTime and serialize on them.
		time = new Date(cp.getLong("rt"));
		return this;
	}

	@Override
	public CommandParser serialize()
	{
		CommandParser cp = super.serialize();

		cp.put("p", position);
		cp.put("a", author.serialize());
		cp.put("rt", time.getTime());

		return cp;
	}

	public void setPosition(int position)
	{
		this.position = position;
	}

	public void setAuthor(UserSummary author)
	{
		this.author = author;
	}

	public void setTime(Date time)
	{
		this.time = time;
	}

	public int getPosition()
	{
		return position;
	}

	public UserSummary getAuthor()
	{
		return author;
	}
}
