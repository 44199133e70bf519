package evbevik.bookface.android.notifier.model;

import evbevik.bookface.model.UserSummary;
import evbevik.framework.json.JsonSerializable;
import evbevik.framework.model.BaseModel;

import com.a.a.e_2;

import java.util.Date;

/**
 * Follow notification; the follower is opened on click.
 */
public class UserFollowNotifier extends BaseModel {

    private UserSummary follower;

    private Date time;

    @Override
    public JsonSerializable fromJson(e_2 reader) {
        super.fromJson(reader);

        follower = (UserSummary) new UserSummary().fromJson(reader.c("f"));
        time = reader.k("t");
        return this;
    }

    @Override
    public e_2 toJson() {
        e_2 writer = super.toJson();

        // Needs a non-null follower.
        writer.a("f", follower.toJson());
        writer.a("t", time);
        return writer;
    }

    public UserSummary getFollower() {
        return follower;
    }

    public Date getTime() {
        return time;
    }
}
