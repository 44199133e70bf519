package evbevik.bookface.model;

import evbevik.framework.json.CommandParser;

import evbevik.framework.model.BaseModel;
import evbevik.framework.json.JsonSerializable;
import evbevik.util.StringUtils;

/**
 * Geo location holds the data of the current location of a user.
 */
public class GeoLocation extends BaseModel
{

	private UserSummary	user;

	/**
	 * The address of the user's current location.
	 */
	private String		address	= null;

	/**
	 * The place id used to acquire the address
	 */
	private String		placeId;

	/**
	 * The place name used to acquire the address
	 */
	private String		placeName;

	/**
	 * The full code of the address
	 */
	private String		fullCode;

	/**
	 * The latitude of the user's current location.
	 */
	private double		latitude;

	/**
	 * The longitude of the user's current location.
	 */
	private double		longitude;

	/**
	 * The share access of the location.
	 */
	private int			shareAccess	= 1;

	@Override
	public JsonSerializable fromJson(CommandParser cp)
	{
		try
		{
			// The user is parsed inside a catch-all, so a missing or malformed "ui" leaves user
			// null instead of failing the whole parse.
			user = (UserSummary) new UserSummary().fromJson(cp.getObject("ui"));
		}
		catch (Exception ex)
		{
			;// the user may be absent
		}

		address = cp.getString("a");
		latitude = cp.getDouble("la");
		longitude = cp.getDouble("lo");
		placeId = cp.getString("pi");
		placeName = cp.getString("pn");
		fullCode = cp.getString("fc");
		shareAccess = cp.getInt("sa");

		// The base fields are parsed last here, unlike the other models, which call super.parse
		// first.
		super.fromJson(cp);

		return this;
	}

	@Override
	public CommandParser serialize()
	{
		CommandParser cp = super.serialize();

		// The user is written only when it is present, matching the tolerant parse above.
		if (user != null)
			cp.put("ui", user.serialize());
		cp.put("a", address);
		cp.put("la", latitude);
		cp.put("lo", longitude);
		cp.put("pi", placeId);
		cp.put("pn", placeName);
		cp.put("fc", fullCode);
		cp.put("sa", shareAccess);

		return cp;
	}

	public void setLatitude(double latitude)
	{
		this.latitude = latitude;
	}

	public void setShareAccess(int sa)
	{
		shareAccess = sa;
	}

	public void setUser(UserSummary user)
	{
		this.user = user;
	}

	public void setAddress(String address)
	{
		this.address = address;
	}

	public void setLongitude(double longitude)
	{
		this.longitude = longitude;
	}

	public void setPlaceId(String placeId)
	{
		this.placeId = placeId;
	}

	public void setPlaceName(String placeName)
	{
		this.placeName = placeName;
	}

	public boolean isValid()
	{
		// A location is valid only when the address, place id, place name and user are all present
		// and both coordinates are set (not 0); south and west of 0 they are negative.
		return !StringUtils.isEmpty(address) && !StringUtils.isEmpty(placeId) && !StringUtils.isEmpty(placeName) && latitude != 0 && longitude != 0
					&& user != null;
	}

	public UserSummary getUser()
	{
		return user;
	}

	public void setFullCode(String fullCode)
	{
		this.fullCode = fullCode;
	}

	public String getAddress()
	{
		return address;
	}

	public double getLatitude()
	{
		return latitude;
	}

	public double getLongitude()
	{
		return longitude;
	}

	public int getShareAccess()
	{
		return shareAccess;
	}

	public String getFullCode()
	{
		return fullCode;
	}
}
