package evbevik.bookface.android.notifier.model;

import evbevik.bookface.model.UserSummary;
import evbevik.framework.json.JsonSerializable;
import evbevik.framework.model.BaseModel;

import com.a.a.e_2;

import java.util.Date;

/**
 * Book post notification with post time, book id and author. toJson needs a non-null author.
 */
public class BookPostNotifier  extends BaseModel implements JsonSerializable{

    private Date postTime;
    private int bookId;
    private UserSummary author;

    @Override
    public JsonSerializable fromJson(e_2 reader) {
        super.fromJson(reader);
        postTime = reader.k("pt");
        bookId = reader.f("bi");
        author = (UserSummary) new UserSummary().fromJson(reader.c("a"));
        return this;
    }

    @Override
    public e_2 toJson() {
        e_2 writer = super.toJson();
        writer.a("pt", postTime);
        writer.a("bi", bookId);
        writer.a("a", author.toJson());
        return writer;
    }

    public UserSummary getAuthor() {
        return author;
    }
}
