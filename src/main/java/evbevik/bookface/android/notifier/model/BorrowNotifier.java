/*
 * Model for a borrow notice, parsed from a message's data payload. fromJson reads the base fields
 * first, then the book user, title, message, info text, nested sender, book id and time. serialize
 * writes the same keys with the same values, so a written notifier reads back into the same
 * fields. ItemClickListener uses getBookId to open the borrow screen.
 */
package evbevik.bookface.android.notifier.model;

import evbevik.bookface.model.UserSummary;
import evbevik.framework.json.JsonSerializable;
import evbevik.framework.model.BaseModel;

import evbevik.framework.json.CommandParser;

import java.util.Date;

public class BorrowNotifier extends BaseModel implements JsonSerializable {

    private Date messageTime;

    private String bookUser;

    /**
     * Read and written but has no getter in this class.
     */
    private String bookTitle;

    private String message;

    private String info;

    private UserSummary sender;

    private int bookId;

    @Override
    public JsonSerializable fromJson(CommandParser reader) {
        super.fromJson(reader);
        // Keys here must match those in serialize; changing a key on only one side breaks the
        // round trip.
        bookUser = reader.getString("bu");
        bookTitle =  reader.getString("bt");
        message = reader.getString("m");
        info = reader.getString("if");
        // Sender is parsed as a nested object under "s"; toJson calls sender.serialize(), so a
        // missing sender fails on write.
        sender = (UserSummary) new UserSummary().fromJson(reader.getObject("s"));
        // bookId defaults to 0 in the field until this read sets it.
        bookId = reader.getInt("bi");
        messageTime = reader.getDate("mt");
        return this;
    }

    @Override
    public CommandParser serialize() {
        CommandParser writer = super.serialize();
        writer.put("bu",  bookUser);
        writer.put("bt", bookTitle);
        writer.put("m", message);
        writer.put("if", info);
        writer.put("s", sender.serialize());
        writer.put("bi", bookId);
        writer.put("mt", messageTime);
        return writer;
    }

    public Date getMessageTime() {
        return messageTime;
    }

    public String getBookUser() {
        return bookUser;
    }

    public String getMessage() {
        return message;
    }

    public UserSummary getSender() {
        return sender;
    }

    public int getBookId() {
        return bookId;
    }

    public String getInfo() {
        return info;
    }

}
