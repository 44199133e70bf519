/*
 * ConversationGroup holds one user summary and up to six conversations in fixed slots item1 to
 * item6, serialized under keys "bi1" to "bi6" next to the user under "ui". listItems turns the
 * slots into a list in slot order. getRank takes the rank from the user, so sorting groups by rank
 * orders them by their users.
 */
package evbevik.bookface.model;

import evbevik.framework.json.CommandParser;

import evbevik.framework.model.BaseModel;
import evbevik.framework.json.JsonSerializable;

import java.util.ArrayList;
import java.util.List;

public class ConversationGroup extends BaseModel implements JsonSerializable
{
	private UserSummary	user;
	private Conversation	item1;
	private Conversation	item2;
	private Conversation	item3;
	private Conversation	item4;
	private Conversation	item5;
	private Conversation	item6;
	
	@Override
	public JsonSerializable fromJson(CommandParser cp)
	{
		super.fromJson(cp);
		user = (UserSummary)(new UserSummary().fromJson(cp.getObject("ui")));
		// The six slots are read in order inside one try. An exception on any slot stops the
		// remaining slots from being read and is discarded, so earlier slots stay filled and later
		// ones keep their previous values (null on a new object).
		try{
			item1 = (Conversation)(new Conversation().fromJson(cp.getObject("bi1")));
			item2 = (Conversation)(new Conversation().fromJson(cp.getObject("bi2")));
			item3 = (Conversation)(new Conversation().fromJson(cp.getObject("bi3")));
			item4 = (Conversation)(new Conversation().fromJson(cp.getObject("bi4")));
			item5 = (Conversation)(new Conversation().fromJson(cp.getObject("bi5")));
			item6 = (Conversation)(new Conversation().fromJson(cp.getObject("bi6")));
		}catch(Exception ex){}		
		return this;
	}

	@Override
	public CommandParser serialize()
	{
		CommandParser cp = super.serialize();
		// The user is serialized outside the try, so it must be set. A failing slot inside the try
		// stops the later slots from being written, and the returned parser holds only what was
		// put before that point.
		cp.put("ui", user.serialize());
		try{
			cp.put("bi1", item1.serialize());
			cp.put("bi2", item2.serialize());
			cp.put("bi3", item3.serialize());
			cp.put("bi4", item4.serialize());
			cp.put("bi5", item5.serialize());
			cp.put("bi6", item6.serialize());
		}catch(Exception ex){}
		return cp;
	}
	
	/**
	 * Returns up to limit conversations and skips null slots, but a null slot still uses up one
	 * step of the limit. With limit 3 and item2 null, only item1 and item3 are returned. A limit
	 * of 0 or less gives an empty list.
	 */
	public List listItems(int limit){
		List list = new ArrayList();
		limit --;
		if(limit >= 0 && getItem1() != null)
			list.add(getItem1());		
		limit --;
		if(limit >= 0 && getItem2() != null)
			list.add(getItem2());
		limit --;
		if(limit >= 0 && getItem3() != null)
			list.add(getItem3());
		limit --;
		if(limit >= 0 && getItem4() != null)
			list.add(getItem4());
		limit --;
		if(limit >= 0 && getItem5() != null)
			list.add(getItem5());
		limit --;
		if(limit >= 0 && getItem6() != null)
			list.add(getItem6());
		return list;
	}
	
	public void setItem1(Conversation item1)
	{
		this.item1 = item1;
	}

	public void setUser(UserSummary user)
	{
		this.user = user;
	}

	public void setItem2(Conversation b2)
	{
		this.item2 = b2;
	}

	public UserSummary getUser()
	{
		return user;
	}

	public void setItem3(Conversation item3)
	{
		this.item3 = item3;
	}

	public Conversation getItem1()
	{
		return item1;
	}

	public void setItem4(Conversation item4)
	{
		this.item4 = item4;
	}

	public Conversation getItem2()
	{
		return item2;
	}

	public void setItem5(Conversation b)
	{
		this.item5 = b;
	}

	public Conversation getItem3()
	{
		return item3;
	}
	
	@Override
	public int getRank()
	{
		// Delegates to the user summary, so user must be non-null when this is called.
		return user.getRank();
	}

	public Conversation getItem4() {
		return this.item4;
	}

	public Conversation getItem5() {
		return item5;
	}

	public Conversation getItem6() {
		return item6;
	}
		
}
