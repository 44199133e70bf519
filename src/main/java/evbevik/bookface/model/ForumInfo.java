/*
 * ForumInfo stores a user id, a location, four text records each paired with a time, and a last
 * update time, and converts them to and from JSON after the BaseModel fields. fromJson and
 * serialize use the same set of keys, with the location nested as a GeoLocation object under
 * "ubi". Only the four records and the location have getters.
 */
package evbevik.bookface.model;

import evbevik.framework.json.CommandParser;

import evbevik.framework.model.BaseModel;
import evbevik.framework.json.JsonSerializable;

import java.util.Date;

public class ForumInfo extends BaseModel
{
	private int				userId;
	private GeoLocation		userLocation;

	private String			bestRecord;
	private Date			bestRecordTime;
	private String			primaryRecord;
	private Date			primaryRecordTime;
	private String			newestRecord;
	private Date			newestRecordTime;
	private String			currentRecord;
	private Date			currentRecordTime;
	private Date			lastUpdateTime;	

	@Override
	public JsonSerializable fromJson(CommandParser cp)
	{
		super.fromJson(cp);
		// Here "ui" holds a plain int user id, whereas other models use that key for a nested
		// UserSummary.
		userId = cp.getInt("ui");
		userLocation = (GeoLocation)(new GeoLocation().fromJson(cp.getObject("ubi")));
		bestRecord = cp.getString("br");
		bestRecordTime = cp.getDate("brt");
		primaryRecord = cp.getString("pr");
		primaryRecordTime = cp.getDate("prt");
		newestRecord = cp.getString("nr");
		newestRecordTime = cp.getDate("nrt");
		currentRecord = cp.getString("cr");
		currentRecordTime = cp.getDate("crt");
		lastUpdateTime = cp.getDate("lut");
		return this;
	}

	@Override
	public CommandParser serialize()
	{
		CommandParser cp = super.serialize();
		cp.put("ui", userId);
		// The location is serialized without a null check, so it must be set before serialize is
		// called.
		cp.put("ubi", userLocation.serialize());
		cp.put("br", bestRecord);
		cp.put("brt", bestRecordTime);
		cp.put("pr", primaryRecord);
		cp.put("prt", primaryRecordTime);
		cp.put("nr", newestRecord);
		cp.put("nrt", newestRecordTime);
		cp.put("cr", currentRecord);
		cp.put("crt", currentRecordTime);
		cp.put("lut", lastUpdateTime);
		return cp;
	}

	public String getBestRecord()
	{
		return bestRecord;
	}

	public String getPrimaryRecord()
	{
		return primaryRecord;
	}

	public String getNewestRecord()
	{
		return newestRecord;
	}

	public String getCurrentRecord()
	{
		return currentRecord;
	}

	public GeoLocation getUserLocation()
	{
		return userLocation;
	}
}
