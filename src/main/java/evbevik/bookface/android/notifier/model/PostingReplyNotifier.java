package evbevik.bookface.android.notifier.model;

import evbevik.bookface.model.UserSummary;
import evbevik.framework.json.JsonSerializable;
import evbevik.framework.model.BaseModel;

import com.a.a.e_2;

import java.util.Date;

/**
 * Reply notification for a posting. sourceId is the posting opened on click. Keys must match in
 * fromJson and toJson.
 */
public class PostingReplyNotifier extends BaseModel implements JsonSerializable {

    private UserSummary author;

    private Date time;

    private String content;

    private int type;
    
    private int sourceId;

    private String sourceTitle;

    private String sourceIcon;

    @Override
    public JsonSerializable fromJson(e_2 reader) {
        super.fromJson(reader);
        sourceIcon =  reader.j("si");
        sourceTitle = reader.j("st");
        sourceId = reader.f("sid");
        type = reader.f("t");
        content = reader.j("c");
        time = reader.k("ti");
        // Author is nested under "a"; toJson needs a non-null author.
        author = (UserSummary) new UserSummary().fromJson(reader.c("a"));
        return this;
    }

    @Override
    public e_2 toJson() {
        e_2 writer = super.toJson();
        writer.a("si", sourceIcon);
        writer.a("st", sourceTitle);
        writer.a("sid", sourceId);
        writer.a("t", type);
        writer.a("c", content);
        writer.a("ti", time);
        writer.a("a", author.toJson());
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
