/*
 * Model for a favorite-book notice holding a book user, title, sender summary and time. fromJson
 * reads these after the base fields, and serialize writes the same keys back.
 */
package evbevik.bookface.android.notifier.model;

import evbevik.bookface.model.UserSummary;
import evbevik.framework.json.JsonSerializable;
import evbevik.framework.model.BaseModel;

import evbevik.framework.json.CommandParser;

import java.util.Date;

public class FavoriteBookNotifier extends BaseModel implements JsonSerializable {

    private Date messageTime;

    private String bookUser;

    /**
     * Kept for the round trip but has no getter in this class.
     */
    private String bookTitle;

    private UserSummary sender;

    @Override
    public JsonSerializable fromJson(CommandParser reader) {
        super.fromJson(reader);
        bookUser = reader.getString("bu");
        bookTitle =  reader.getString("bt");
        // The sender is a nested object under "s". serialize calls sender.serialize(), so writing
        // throws a NullPointerException if the sender was never set.
        sender = (UserSummary) new UserSummary().fromJson(reader.getObject("s"));
        messageTime = reader.getDate("mt");
        return this;
    }

    @Override
    public CommandParser serialize() {
        CommandParser writer = super.serialize();
        writer.put("bu",  bookUser);
        writer.put("bt", bookTitle);
        writer.put("s", sender.serialize());
        writer.put("mt", messageTime);
        return writer;
    }

    public Date getMessageTime() {
        return messageTime;
    }

    public String getBookUser() {
        return bookUser;
    }

    public UserSummary getSender() {
        return sender;
    }

}
