/*
 * Lists the UserSummary entries of a HistoryList, each with name, avatar, message, country and a
 * follow toggle. bindUser and bindAvatar are static so other adapters such as NearbyUserAdapter
 * can reuse them. follow and unfollow run FollowCallback or UnfollowCallback through
 * LoadingDialog. Each adapter creates a FollowChangeHandler bound to itself, so a finished change
 * updates the friends list and re-renders this list. Subclasses change only the row layout,
 * through getItemLayout.
 */
package evbevik.bookface.android.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import evbevik.bookface.android.CacheManager;
import evbevik.bookface.android.R;
import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.app.books.HistoryList;
import evbevik.bookface.model.UserSummary;
import evbevik.util.StringUtils;
import evbevik.framework.android.ui.ImageOptions;
import evbevik.framework.android.ui.ViewBinder;
import evbevik.framework.android.ui.dialog.LoadingDialog;

public class UserListAdapter extends BaseAdapter {

	/**
	 * Fetched once in the constructor; while it is null, every follow button stays hidden.
	 */
	private HistoryList followList = null;
	protected BaseActivity context;
	protected HistoryList users;
	private boolean showFollowButton = true;
	/**
	 * Passed to every follow and unfollow started from this adapter's rows.
	 */
	FollowChangeListener followListener;

	public UserListAdapter(BaseActivity context, HistoryList users) {
		this.context = context;
		this.users = users;
		followListener = new FollowChangeHandler(context, this);
		followList = CacheManager.getInstance(context).getFriends();
	}

    public static void bindUser(Context context, View userOverviewView,
            UserSummary user) {
        // Each view is optional, so layouts missing some of these ids still bind.
        View byWho = userOverviewView.findViewById(R.id.name);
        if (byWho != null)
            ViewBinder.setText(byWho, user.getName());
        bindAvatar(context, userOverviewView.findViewById(R.id.avatar),
                user, true);
        View byWhatMsg = userOverviewView.findViewById(R.id.user_message);
        if (byWhatMsg != null)
            ViewBinder.setText(byWhatMsg, user.getDescription());
        View country = userOverviewView.findViewById(R.id.country);
        if (country != null) {
            // A country such as "CN" shows as "[CN]"; an empty one clears the text.
            if (StringUtils.isEmpty(user.getCountry()))
                ViewBinder.setText(country, "");
            else
                ViewBinder.setText(country, (new StringBuilder()).append("[")
                        .append(user.getCountry()).append("]").toString());
        }
    }

	public static void bindAvatar(Context context, View avatarView,
			UserSummary user, boolean openHomePage) {
		// The default logo is set first so a recycled view never keeps the previous user's avatar,
		// whether or not a URL is present.
		ViewBinder.setImageResource(avatarView, R.drawable.logo);
		if (!StringUtils.isEmpty(user.getImageUrl())) {
			ViewBinder.loadImage(
					avatarView,
					user.getImageUrl(),
					ImageOptions.DEFAULT);
		}
		// openHomePage is passed on to ProfileClickListener unchanged.
		avatarView.setOnClickListener(new ProfileClickListener(openHomePage, context,
			user));
		
	}

	public static void follow(BaseActivity context, UserSummary user,
			FollowChangeListener listener) {
		new LoadingDialog(context).setMessage("").execute(
				new FollowCallback(context, user, listener));
	}

	public static void unfollow(BaseActivity context, UserSummary user,
			FollowChangeListener listener) {
		new LoadingDialog(context).setMessage("").execute(
				new UnfollowCallback(context, user, listener));
	}

	/**
	 * Layouts without btn_follow simply show no follow button.
	 */
	protected int getItemLayout() {
		return R.layout.user_item;
	}

	public void setShowFollowButton(boolean show) {
		showFollowButton = show;
	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = View.inflate(context, getItemLayout(), null);

        UserSummary user = (UserSummary) users.get(position);
        bindUser(context, convertView, user);

        View followBtn = convertView.findViewById(R.id.btn_follow);
        if (followBtn != null) {
            if (showFollowButton) {
                // The signed-in user's own row never gets a follow button.
                if (context.getBookfaceAppContext().getMe().getId() == user.getId())
                    followBtn.setVisibility(View.GONE);
                else if (followList == null)
                    followBtn.setVisibility(View.GONE);
                else {
                    boolean following = followList != null
                            && followList.findById(user.getId()) != null;
                    ViewBinder.setChildText(convertView, R.id.btn_follow,
                            following ? " 取关 " : " 关注 ");
                    // The listener keeps the state from bind time; after a change,
                    // FollowChangeHandler's notifyDataSetChanged rebinds the row with fresh state.
                    followBtn.setOnClickListener(new FollowClickListener(this,
                            following, user));
                    followBtn.setVisibility(View.VISIBLE);
                }
            } else {
                followBtn.setVisibility(View.GONE);
            }
        }
        return convertView;
	}

}
