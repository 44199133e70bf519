/*
 * UserSummary carries a user's name, nickname, description, two image URLs, country, city and a
 * type number, and moves them to and from JSON after the BaseModel fields. fromJson sets each
 * field through its setter and serialize writes the same keys back, so any new key must be added
 * to both methods. Other models in this package nest it inside their own JSON under their own
 * keys.
 */
package evbevik.bookface.model;

import evbevik.framework.json.CommandParser;

import evbevik.framework.model.BaseModel;
import evbevik.framework.json.JsonSerializable;

/**
 * The following class keeps the particular information about a user
 */
public class UserSummary extends BaseModel
{

	/**
	 * the name of the user
	 */
	private String	name;

	/**
	 * the description of the user
	 */
	private String	description;

	/**
	 * the url of the image of the user
	 */
	private String	imageUrl;

	private String	nickname;

	private String	bigImageUrl;

	private String	country;
	private String	city;

	/**
	 * the type of the user
	 */
	private int		userType;

	public void setUserType(int userType)
	{
		this.userType = userType;
	}

	public UserSummary()
	{
		;
	}

	/**
	 * Sets only the id, through BaseModel.setId. Every other field stays null or 0 until it is set
	 * or parsed.
	 */
	public UserSummary(int uid)
	{
		this.setId(uid);
	}

	@Override
	public JsonSerializable fromJson(CommandParser cp)
	{
		super.fromJson(cp);
		// The name is read from "a" and the nickname from "n". Each key must match the one used in
		// serialize exactly.
		this.setName(cp.getString("a"));
		this.setImageUrl(cp.getString("iu"));
		this.setBigImageUrl(cp.getString("bu"));
		this.setDescription(cp.getString("d"));
		this.setCountry(cp.getString("c"));
		this.setNickname(cp.getString("n"));
		this.setUserType(cp.getInt("ut"));
		this.setCity(cp.getString("ci"));
		return this;
	}

	@Override
	public CommandParser serialize()
	{
		CommandParser cp = super.serialize();

		cp.put("a", name);
		cp.put("iu", imageUrl);
		cp.put("bu", bigImageUrl);
		cp.put("d", description);
		cp.put("c", country);
		cp.put("n", nickname);
		cp.put("ut", userType);
		cp.put("ci", city);

		return cp;
	}

	public void setBigImageUrl(String us)
	{
		bigImageUrl = us;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getBigImageUrl()
	{
		return bigImageUrl;
	}

	public void setImageUrl(String imageUrl)
	{
		this.imageUrl = imageUrl;
	}

	public String getName()
	{
		return name;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getImageUrl()
	{
		return imageUrl;
	}

	public void setCountry(String country)
	{
		this.country = country;
	}

	public String getDescription()
	{
		return description;
	}

	public void setNickname(String nick)
	{
		this.nickname = nick;
	}

	public String getCountry()
	{
		return country;
	}

	public void setCity(String city)
	{
		this.city = city;
	}

	public String getCity()
	{
		return this.city;
	}

	/**
	 * Returns the nickname field; there is no separate remark field.
	 */
	public String getRemark()
	{
		return this.nickname;
	}
}
