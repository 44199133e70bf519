/*
 * Model for a reply notice on a post, parsed from a message's data payload. fromJson reads the
 * source icon, title and id, a type number, the content, the time and a nested author after the
 * base fields, and serialize writes the same keys back. ItemClickListener opens the post through
 * getSourceId.
 */
package evbevik.bookface.android.notifier.model;

import evbevik.bookface.model.UserSummary;
import evbevik.framework.json.JsonSerializable;
import evbevik.framework.model.BaseModel;

import evbevik.framework.json.CommandParser;

import java.util.Date;

public class PostingReplyNotifier extends BaseModel implements JsonSerializable {

    private UserSummary author;

    private Date time;

    private String content;

    /**
     * Read and written as a plain int under "t"; no meaning is given to its values in this class.
     */
    private int type;
    
    private int sourceId;

    private String sourceTitle;

    private String sourceIcon;

    @Override
    public JsonSerializable fromJson(CommandParser reader) {
        super.fromJson(reader);
        sourceIcon =  reader.getString("si");
        sourceTitle = reader.getString("st");
        sourceId = reader.getInt("sid");
        type = reader.getInt("t");
        content = reader.getString("c");
        time = reader.getDate("ti");
        // The author comes from the nested object under "a". serialize calls author.serialize(),
        // so the author must be set before writing.
        author = (UserSummary) new UserSummary().fromJson(reader.getObject("a"));
        return this;
    }

    @Override
    public CommandParser serialize() {
        CommandParser writer = super.serialize();
        writer.put("si", sourceIcon);
        writer.put("st", sourceTitle);
        writer.put("sid", sourceId);
        writer.put("t", type);
        writer.put("c", content);
        writer.put("ti", time);
        writer.put("a", author.serialize());
        return writer;
    }

    public UserSummary getAuthor() {
        return author;
    }

    public Date getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    public String getSourceTitle() {
        return sourceTitle;
    }

    public String getSourceIcon() {
        return sourceIcon;
    }

    public int getSourceId() {
        return sourceId;
    }
}
