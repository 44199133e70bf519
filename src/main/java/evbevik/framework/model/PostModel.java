package evbevik.framework.model;

import evbevik.framework.base.BaseModel;
import evbevik.framework.json.JsonSerializable;
import evbevik.framework.json.ModelSerializer;

import com.a.a.e_2;

/**
 * Short JSON keys map to fields: v version, mv mobileVersion, d domain, rd redirectDomain, ui and
 * du flag arrays.
 */
public class PostModel extends BaseModel {

	private String version;
	private String mobileVersion;
	private String domain;
	private String redirectDomain;
	private String[] uiFlags;
	private String[] dataUsageFlags;

	@Override
	public JsonSerializable fromJson(e_2 parser) {
		// The base fields are read first so this class's values are applied on top of them.
		super.fromJson(parser);
		setVersion(parser.j("v"));
		setMobileVersion(parser.j("mv"));
		setDomain(parser.j("d"));
		setRedirectDomain(parser.j("rd"));
		setUiFlags(ModelSerializer.toStringArray(parser.d("ui")));
		setDataUsageFlags(ModelSerializer.toStringArray(parser.d("du")));

		return this;
	}

	@Override
	public e_2 toJson() {
		// Writes onto the base object's JSON with the same keys fromJson reads, so both must
		// change together.
		e_2 parser = super.toJson();

		parser.a("v", version);
		parser.a("mv", mobileVersion);
		parser.a("d", domain);
		parser.a("rd", redirectDomain);
		parser.a("ui", ModelSerializer.toJsonArray(uiFlags));
		parser.a("du", ModelSerializer.toJsonArray(dataUsageFlags));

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
