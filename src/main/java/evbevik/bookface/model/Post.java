package evbevik.bookface.model;

import evbevik.framework.json.CommandParser;

import evbevik.framework.model.BaseModel;
import evbevik.framework.json.JsonSerializable;

import java.util.Date;

/**
 * This is a generic class to hold a bookface post. Each post has a type represented by an integer
 * and holds its data in the content field.
 */

public class Post extends BaseModel
{
	/**
	 * The content of the post.
	 */
	private String		content;

	/**
	 * The time of the post.
	 */
	private Date		timestamp;

	/**
	 * The post type holder field.
	 */
	private int			type;

	/**
	 * The post author
	 */
	private UserSummary	author;

	/**
	 * The overall post priority.
	 */
	private int			priority;

	/**
	 * The id of the post.
	 */
	private int			postId;

	/**
	 * The position within the listing.
	 */
	private int			index;

	/**
	 * The optional target user of the post
	 */
	private UserSummary	target;

	@Override
	public JsonSerializable fromJson(CommandParser cp)
	{

		super.fromJson(cp);

		setIndex(cp.getInt("pi"));
		setPostId(cp.getInt("id"));
		setContent(cp.getString("c"));
		// The "rt" value is read as milliseconds since the epoch, matching timestamp.getTime() in
		// serialize.
		setTimestamp(new Date(cp.getLong("rt")));
		CommandParser cp_author = cp.getObject("a");
		setAuthor((UserSummary) new UserSummary().fromJson(cp_author));
		CommandParser cp_target = cp.getObject("t");
		// The target is optional; when "t" is absent the field keeps whatever value it held before
		// parsing.
		if (cp_target != null)
			setTarget((UserSummary) new UserSummary().fromJson(cp_target));
		setPriority(cp.getInt("pr"));
		setType(cp.getInt("tp"));

		return this;
	}

	@Override
	public CommandParser serialize()
	{

		CommandParser cp = super.serialize();

		cp.put("id", postId);
		cp.put("c", content);
		// Serializing requires timestamp and author to be set, because both are dereferenced;
		// target alone may be null.
		cp.put("rt", timestamp.getTime());
		cp.put("a", author.serialize());
		if (target != null)
			cp.put("t", target.serialize());
		cp.put("pr", priority);
		cp.put("tp", type);
		cp.put("pi", index);

		return cp;
	}

	public void setPriority(int priority)
	{
		this.priority = priority;
	}

	public void setAuthor(UserSummary author)
	{
		this.author = author;
	}

	public void setContent(String content)
	{
		this.content = content;
	}

	public void setTimestamp(Date timestamp)
	{
		this.timestamp = timestamp;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	public void setTarget(UserSummary target)
	{
		this.target = target;
	}

	public String getContent()
	{
		return content;
	}

	public void setIndex(int index)
	{
		this.index = index;
	}

	public Date getTimestamp()
	{
		return timestamp;
	}

	public void setPostId(int postId)
	{
		this.postId = postId;
	}

	public UserSummary getAuthor()
	{
		return author;
	}

	public UserSummary getTarget()
	{
		return target;
	}

	public int getIndex()
	{
		return index;
	}

	public int getPostId()
	{
		return postId;
	}
}
