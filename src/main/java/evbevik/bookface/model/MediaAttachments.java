/*
 * MediaAttachments bundles a date with four string arrays (image URLs, URLs, tags and comments)
 * and moves them to and from JSON. fromJson reads each array through
 * ModelSerializer.readStringArray after the BaseModel fields. serialize writes them with
 * writeStringArray under the same keys "iu", "u", "t" and "c", with the date under "d".
 */
package evbevik.bookface.model;

import evbevik.framework.json.CommandParser;

import evbevik.framework.model.BaseModel;
import evbevik.framework.json.JsonSerializable;
import evbevik.framework.json.ModelSerializer;

import java.util.Date;

/**
 * This is an auxiliary class holding some extra information beyond the image: urls, tags,
 * comments
 */

public class MediaAttachments extends BaseModel
{
	private String[]	imageUrls;
	private String[]	urls;
	private String[]	tags;
	private String[]	comments;
	private Date		date;

	@Override
	public JsonSerializable fromJson(CommandParser cp)
	{
		super.fromJson(cp);

		date = cp.getDate("d");
		imageUrls = ModelSerializer.readStringArray(cp.getArray("iu"));
		urls = ModelSerializer.readStringArray(cp.getArray("u"));
		tags = ModelSerializer.readStringArray(cp.getArray("t"));
		comments = ModelSerializer.readStringArray(cp.getArray("c"));

		return this;
	}

	@Override
	public CommandParser serialize()
	{
		CommandParser cp = super.serialize();

		cp.put("d", date);
		cp.put("iu", ModelSerializer.writeStringArray(imageUrls));
		cp.put("u", ModelSerializer.writeStringArray(urls));
		cp.put("t", ModelSerializer.writeStringArray(tags));
		cp.put("c", ModelSerializer.writeStringArray(comments));

		return cp;
	}

	public void setDate(Date date)
	{
		this.date = date;
	}

	/**
	 * The setters store the array they are given and the getters return the stored array, so a
	 * caller that changes an array after passing it in or getting it out also changes this object.
	 */
	public void setImageUrls(String[] imageUrls)
	{
		this.imageUrls = imageUrls;
	}

	public void setUrls(String[] urls)
	{
		this.urls = urls;
	}

	public Date getDate()
	{
		return date;
	}

	public void setTags(String[] tags)
	{
		this.tags = tags;
	}

	public String[] getImageUrls()
	{
		return imageUrls;
	}

	public void setComments(String[] comments)
	{
		this.comments = comments;
	}

	public String[] getUrls()
	{
		return urls;
	}

	public String[] getTags()
	{
		return tags;
	}

	public String[] getComments()
	{
		return comments;
	}
}
