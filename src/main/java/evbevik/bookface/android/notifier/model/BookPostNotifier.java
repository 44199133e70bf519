/*
 * Model for a book post notice. fromJson reads the post time, book id and a nested author summary
 * after the base fields, and serialize writes the same keys back in the same order.
 */
package evbevik.bookface.android.notifier.model;

import evbevik.bookface.model.UserSummary;
import evbevik.framework.json.JsonSerializable;
import evbevik.framework.model.BaseModel;

import evbevik.framework.json.CommandParser;

import java.util.Date;

public class BookPostNotifier  extends BaseModel implements JsonSerializable{

    private Date postTime;
    private int bookId;
    private UserSummary author;

    @Override
    public JsonSerializable fromJson(CommandParser reader) {
        super.fromJson(reader);
        postTime = reader.getDate("pt");
        bookId = reader.getInt("bi");
        // The author is built from the nested object under "a". serialize calls
        // author.serialize(), so the author must be set before writing.
        author = (UserSummary) new UserSummary().fromJson(reader.getObject("a"));
        return this;
    }

    @Override
    public CommandParser serialize() {
        CommandParser writer = super.serialize();
        writer.put("pt", postTime);
        writer.put("bi", bookId);
        writer.put("a", author.serialize());
        return writer;
    }

    public UserSummary getAuthor() {
        return author;
    }
}
