package evbevik.bookface.android.posting.model;

import com.a.a.e_2;
import evbevik.framework.json.JsonSerializable;

import java.io.Serializable;

/**
 * Link shared into the app, stored in a posting's edit detail as JSON under the short keys u, t, c
 * and iu.
 */
public class ShareData implements JsonSerializable,Serializable {

	private String url;
	private String title;
	private String content;
	private String imageUrl;
	
	@Override
	public JsonSerializable fromJson(e_2 aCp) {

		url = aCp.j("u");
		title = aCp.j("t");
		content = aCp.j("c");
		imageUrl = aCp.j("iu");
		
		return this;
	}

	@Override
	public e_2 toJson() {
		e_2 cp = new e_2();
		cp.a("u", url);
		cp.a("t", title);
		cp.a("c", content);
		cp.a("iu", imageUrl);
		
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
	
	public String getContent() {
		return content;
	}
	
	public String getImageUrl()
	{
		return imageUrl;
	}


	
}
