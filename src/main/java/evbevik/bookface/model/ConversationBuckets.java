/*
 * Four lists of Conversation objects, named unread, recent, read and favorite, travel together as
 * one JSON object. fromJson parses each array into Conversation instances with
 * ModelSerializer.parseList, and serialize turns each list back into an array with listToJson. It
 * doesn't extend BaseModel, so serialize starts from an empty CommandParser and the output holds
 * only these four keys.
 */
package evbevik.bookface.model;

import evbevik.framework.json.CommandParser;

import evbevik.framework.json.JsonSerializable;
import evbevik.framework.json.ModelSerializer;

import java.util.List;

public class ConversationBuckets implements JsonSerializable
{
	/**
	 * These are raw lists. After fromJson they hold Conversation objects, but the setters don't
	 * check the element type.
	 */
	private List	unreadBuckets;
	private List	recentBuckets;
	private List	readBuckets;
	private List	favoriteBuckets;

	@Override
	public JsonSerializable fromJson(CommandParser cp)
	{
		unreadBuckets = ModelSerializer.parseList(cp.getArray("ubs"), Conversation.class);
		recentBuckets = ModelSerializer.parseList(cp.getArray("rcbs"), Conversation.class);
		readBuckets = ModelSerializer.parseList(cp.getArray("rbs"), Conversation.class);
		favoriteBuckets = ModelSerializer.parseList(cp.getArray("fbs"), Conversation.class);
		return this;
	}

	@Override
	public CommandParser serialize()
	{
		CommandParser cp = new CommandParser();

		cp.put("ubs", ModelSerializer.listToJson(unreadBuckets));
		cp.put("rcbs", ModelSerializer.listToJson(recentBuckets));
		cp.put("rbs", ModelSerializer.listToJson(readBuckets));
		cp.put("fbs", ModelSerializer.listToJson(favoriteBuckets));

		return cp;
	}

	public void setUnreadBuckets(List unreadBuckets)
	{
		this.unreadBuckets = unreadBuckets;
	}

	public List getUnreadBuckets()
	{
		return unreadBuckets;
	}

	public void setRecentBuckets(List recentBuckets)
	{
		this.recentBuckets = recentBuckets;
	}

	public List getRecentBuckets()
	{
		return recentBuckets;
	}

	public void setReadBuckets(List rb) {
		this.readBuckets = rb;		
	}
	
	public List getReadBuckets()
	{
		return readBuckets;
	}

	public void setFavoriteBuckets(List favoriteBuckets)
	{
		this.favoriteBuckets = favoriteBuckets;
	}

	public List getFavoriteBuckets()
	{
		return favoriteBuckets;
	}
}
