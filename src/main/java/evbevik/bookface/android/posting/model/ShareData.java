/*
 * Holds a shared link's URL, title, content and image URL, and converts them to and from JSON
 * through CommandParser under the short keys u, t, c and iu.
 */
package evbevik.bookface.android.posting.model;

import evbevik.framework.json.CommandParser;
import evbevik.framework.json.JsonSerializable;

import java.io.Serializable;

public class ShareData implements JsonSerializable,Serializable {

	private String url;
	private String title;
	private String content;
	private String imageUrl;
	
	/**
	 * Fills all four fields from the parser and returns this same object.
	 */
	@Override
	public JsonSerializable fromJson(CommandParser aCp) {

		url = aCp.getString("u");
		title = aCp.getString("t");
		content = aCp.getString("c");
		imageUrl = aCp.getString("iu");
		
		return this;
	}

	@Override
	public CommandParser serialize() {
		CommandParser cp = new CommandParser();
		cp.put("u", url);
		cp.put("t", title);
		cp.put("c", content);
		cp.put("iu", imageUrl);
		
		return cp;
	}

	public void setUrl(String aUrl) {
		this.url = aUrl;
	}

	public String getUrl() {
		return url;
	}

	public void setTitle(String aTitle) {
		this.title = aTitle;
	}

	public String getTitle()
	{
		return title;
	}
	
	public void setImageUrl(String aImageUrl) {
		this.imageUrl = aImageUrl;
	}
	
	/**
	 * content has no setter, so fromJson is the only way it gets a value.
	 */
	public String getContent() {
		return content;
	}
	
	public String getImageUrl()
	{
		return imageUrl;
	}


	
}
