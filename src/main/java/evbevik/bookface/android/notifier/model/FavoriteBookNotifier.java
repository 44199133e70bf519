package evbevik.bookface.android.notifier.model;

import evbevik.bookface.model.UserSummary;
import evbevik.framework.json.JsonSerializable;
import evbevik.framework.model.BaseModel;

import com.a.a.e_2;

import java.util.Date;

/**
 * Favorite-book notification. toJson needs a non-null sender.
 */
public class FavoriteBookNotifier extends BaseModel implements JsonSerializable {

    private Date messageTime;

    private String bookUser;

    private String bookTitle;

    private UserSummary sender;

    @Override
    public JsonSerializable fromJson(e_2 reader) {
        super.fromJson(reader);
        bookUser = reader.j("bu");
        bookTitle =  reader.j("bt");
        // Sender is nested under "s"; the other fields are flat strings and a date.
        sender = (UserSummary) new UserSummary().fromJson(reader.c("s"));
        messageTime = reader.k("mt");
        return this;
    }

    @Override
    public e_2 toJson() {
        e_2 writer = super.toJson();
        writer.a("bu",  bookUser);
        writer.a("bt", bookTitle);
        writer.a("s", sender.toJson());
        writer.a("mt", messageTime);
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
