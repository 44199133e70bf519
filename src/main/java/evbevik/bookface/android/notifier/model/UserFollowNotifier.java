/*
 * Model for a follow notice: a nested follower summary under "f" and a time under "t", read and
 * written after the base fields. ItemClickListener opens the follower's profile through
 * getFollower.
 */
package evbevik.bookface.android.notifier.model;

import evbevik.bookface.model.UserSummary;
import evbevik.framework.json.JsonSerializable;
import evbevik.framework.model.BaseModel;

import evbevik.framework.json.CommandParser;

import java.util.Date;

public class UserFollowNotifier extends BaseModel {

    private UserSummary follower;

    private Date time;

    @Override
    public JsonSerializable fromJson(CommandParser reader) {
        super.fromJson(reader);

        follower = (UserSummary) new UserSummary().fromJson(reader.getObject("f"));
        time = reader.getDate("t");
        return this;
    }

    @Override
    public CommandParser serialize() {
        CommandParser writer = super.serialize();

        // follower must be set before serializing; a null follower throws a NullPointerException
        // here.
        writer.put("f", follower.serialize());
        writer.put("t", time);
        return writer;
    }

    public UserSummary getFollower() {
        return follower;
    }

    public Date getTime() {
        return time;
    }
}
