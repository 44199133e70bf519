package evbevik.bookface.android.notifier.model;

import evbevik.bookface.model.UserSummary;
import evbevik.framework.json.JsonSerializable;
import evbevik.framework.model.BaseModel;

import com.a.a.e_2;

import java.util.Date;

/**
 * Borrow notification decoded from a message's "data" attribute. Short keys are the wire names and
 * must match between fromJson and toJson.
 */
public class BorrowNotifier extends BaseModel implements JsonSerializable {

    private Date messageTime;

    private String bookUser;

    private String bookTitle;

    private String message;

    private String info;

    private UserSummary sender;

    private int bookId;

    @Override
    public JsonSerializable fromJson(e_2 reader) {
        super.fromJson(reader);
        bookUser = reader.j("bu");
        bookTitle =  reader.j("bt");
        message = reader.j("m");
        info = reader.j("if");
        // Sender is parsed as a nested object under "s"; toJson calls sender.toJson(), so a
        // missing sender fails on write.
        sender = (UserSummary) new UserSummary().fromJson(reader.c("s"));
        // bookId feeds BorrowActivity when the row is clicked.
        bookId = reader.f("bi");
        messageTime = reader.k("mt");
        return this;
    }

    @Override
    public e_2 toJson() {
        e_2 writer = super.toJson();
        writer.a("bu",  bookUser);
        writer.a("bt", bookTitle);
        writer.a("m", message);
        writer.a("if", info);
        writer.a("s", sender.toJson());
        writer.a("bi", bookId);
        writer.a("mt", messageTime);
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
