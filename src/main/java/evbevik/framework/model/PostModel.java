/*
 * Holds version, domain, redirect domain and two string-array flag sets, read from and written to
 * a keyed form through CommandParser on top of BaseModel's own fields. fromJson and serialize both
 * handle the superclass first and then use the same short key for each field, so data written by
 * one is read back by the other. The string arrays are converted through ModelSerializer's
 * readStringArray and writeStringArray.
 */
package evbevik.framework.model;

import evbevik.framework.model.BaseModel;
import evbevik.framework.json.JsonSerializable;
import evbevik.framework.json.ModelSerializer;

import evbevik.framework.json.CommandParser;

public class PostModel extends BaseModel {

	private String version;
	private String mobileVersion;
	private String domain;
	private String redirectDomain;
	private String[] uiFlags;
	private String[] dataUsageFlags;

	/**
	 * Returns this after filling every field, so the parsed model can be used straight from the
	 * call.
	 */
	@Override
	public JsonSerializable fromJson(CommandParser parser) {
		super.fromJson(parser);
		setVersion(parser.getString("v"));
		setMobileVersion(parser.getString("mv"));
		setDomain(parser.getString("d"));
		setRedirectDomain(parser.getString("rd"));
		setUiFlags(ModelSerializer.readStringArray(parser.getArray("ui")));
		setDataUsageFlags(ModelSerializer.readStringArray(parser.getArray("du")));

		return this;
	}

	@Override
	public CommandParser serialize() {
		CommandParser parser = super.serialize();

		parser.put("v", version);
		parser.put("mv", mobileVersion);
		parser.put("d", domain);
		parser.put("rd", redirectDomain);
		// Arrays go through writeStringArray so that readStringArray in fromJson can restore them.
		parser.put("ui", ModelSerializer.writeStringArray(uiFlags));
		parser.put("du", ModelSerializer.writeStringArray(dataUsageFlags));

		return parser;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setUiFlags(String[] uiFlags) {
		this.uiFlags = uiFlags;
	}

	public void setMobileVersion(String mobileVersion) {
		this.mobileVersion = mobileVersion;
	}

	public void setDataUsageFlags(String[] dataUsageFlags) {
		this.dataUsageFlags = dataUsageFlags;
	}

	public String getVersion() {
		return version;
	}

	public void setRedirectDomain(String redirectDomain) {
		this.redirectDomain = redirectDomain;
	}

	public String getMobileVersion() {
		return mobileVersion;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public String[] getUiFlags() {
		return uiFlags;
	}

	public String[] getDataUsageFlags() {
		return dataUsageFlags;
	}
}
