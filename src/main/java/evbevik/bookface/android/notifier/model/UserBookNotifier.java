package evbevik.bookface.android.notifier.model;

import evbevik.framework.json.JsonSerializable;
import evbevik.framework.model.BaseModel;

import com.a.a.e_2;

import java.util.Date;

/**
 * Notification about a user and a book, stored as flat fields with no nested objects. Keys must
 * match between fromJson and toJson, so renaming one breaks reading stored data.
 */
public class UserBookNotifier extends BaseModel implements JsonSerializable {

    private String userAvatar;
    private String userId;
    private String bookTitle;
    private String bookImageUrl;
    private int bookId;
    private Date postTime;

    @Override
    public JsonSerializable fromJson(e_2 reader) {
        super.fromJson(reader);
        bookId = reader.f("bi");
        userAvatar = reader.j("ua");
        userId = reader.j("ui");
        bookTitle =  reader.j("bt");
        bookImageUrl = reader.j("biu");
        postTime = reader.k("pt");
        return this;
    }

    @Override
    public e_2 toJson() {
        e_2 writer = super.toJson();
        writer.a("bi", bookId);
        writer.a("ua", userAvatar);
        writer.a("ui", userId);
        writer.a("bt", bookTitle);
        writer.a("biu", bookImageUrl);
        writer.a("pt", postTime);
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
