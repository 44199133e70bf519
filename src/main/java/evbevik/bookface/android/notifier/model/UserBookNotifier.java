/*
 * Model for a user-book notice stored flat. Unlike the other notifiers it has no nested user
 * summary, only the user's avatar and id as strings, next to the book id, title, image URL and
 * post time. fromJson and serialize use the same six keys after the base fields, so a written
 * notifier reads back with the same values.
 */
package evbevik.bookface.android.notifier.model;

import evbevik.framework.json.JsonSerializable;
import evbevik.framework.model.BaseModel;

import evbevik.framework.json.CommandParser;

import java.util.Date;

public class UserBookNotifier extends BaseModel implements JsonSerializable {

    private String userAvatar;
    /**
     * userId and postTime are read and written but have no getters in this class.
     */
    private String userId;
    private String bookTitle;
    private String bookImageUrl;
    private int bookId;
    private Date postTime;

    @Override
    public JsonSerializable fromJson(CommandParser reader) {
        super.fromJson(reader);
        bookId = reader.getInt("bi");
        userAvatar = reader.getString("ua");
        userId = reader.getString("ui");
        bookTitle =  reader.getString("bt");
        bookImageUrl = reader.getString("biu");
        postTime = reader.getDate("pt");
        return this;
    }

    @Override
    public CommandParser serialize() {
        CommandParser writer = super.serialize();
        writer.put("bi", bookId);
        writer.put("ua", userAvatar);
        writer.put("ui", userId);
        writer.put("bt", bookTitle);
        writer.put("biu", bookImageUrl);
        writer.put("pt", postTime);
        return writer;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getBookTitle() {
        return bookTitle;
    }

    public String getBookImageUrl() {
        return bookImageUrl;
    }

    public int getBookId() {
        return bookId;
    }
}
