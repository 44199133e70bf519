/*
 * Backs a list with six fixed rows: a header with the user's avatar, cover image and bio, four
 * shelf sections, and a footer with a chat button and a book-list button. The sections are built
 * by loadSections from a ConversationBuckets, and a null value is replaced by one with four empty
 * lists. getView picks the row kind from getItemViewType and passes section rows to each
 * ShelfSection's own getView. Positions 1 to 4 show the reading, exchange, recommended and
 * recent-sharing sections, built from the read, favorite, recent and unread buckets.
 */
package evbevik.bookface.android.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.app.books.ItemList;
import evbevik.bookface.android.app.helper.ImageUtil;
import evbevik.bookface.model.ConversationBuckets;
import evbevik.bookface.model.UserSummary;
import evbevik.util.StringUtils;
import evbevik.framework.android.ui.ImageOptions;
import evbevik.framework.android.ui.ViewBinder;
import evbevik.framework.android.util.DisplayUtils;

public class BookShelfAdapter extends BaseAdapter {

    BaseActivity activity;

    private ShelfSection readingSection;
    private ShelfSection recentSection;
    private ShelfSection exchangeSection;
    private ShelfSection recommendSection;

    UserSummary user;

    int rowWidth = 0;

    public void setRowWidth(int width) {
        rowWidth = width;
    }

    public BookShelfAdapter(BaseActivity activity, UserSummary user, ConversationBuckets data) {
        super();
        this.activity = activity;
        this.user = user;

        // Empty lists stand in for missing data, so each ShelfSection always gets a list.
        if (data == null) {
            data = new ConversationBuckets();
            data.setReadBuckets(new ArrayList());
            data.setUnreadBuckets(new ArrayList());
            data.setRecentBuckets(new ArrayList());
            data.setFavoriteBuckets(new ArrayList());
        }
        loadSections(data);
    }

    /**
     * Replaces all four sections; each one gets the current columns value.
     */
    public void loadSections(ConversationBuckets buckets) {
        readingSection = new ShelfSection(this, new ItemList(buckets.getReadBuckets()), R.drawable.title_item_book,
                "正在读", columns);
        recentSection = new ShelfSection(this, new ItemList(buckets.getUnreadBuckets()), R.drawable.title_item_master,
                "最近分享", columns);
        recommendSection = new ShelfSection(this, new ItemList(buckets.getRecentBuckets()), R.drawable.title_item_my,
                "推荐的", columns);
        exchangeSection = new ShelfSection(this, new ItemList(buckets.getFavoriteBuckets()), R.drawable.title_item_cd,
                "可交换的", columns);
    }

    /**
     * View type ids must stay between 0 and getViewTypeCount() minus 1, which is 3 here.
     */
    private static int TYPE_HEADER = 0;
    private static int TYPE_FOOTER = 1;
    private static int TYPE_SECTION = 2;

    /**
     * Columns of each section's grid; field initialisers run before the constructor body, so the
     * sections built from the constructor get 4 as well.
     */
    private int columns = 4;

    /**
     * One header item, four shelf sections and one footer item.
     */
    @Override
    public int getCount() {
        return 6;
    }

    /**
     * Returns the position itself.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    /**
     * Returns the position as the id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Position 0 is the header, position 5 the footer, everything else a shelf section.
     */
    @Override
    public int getItemViewType(int position) {
        switch (position) {
            case 0:
                return TYPE_HEADER;
            case 5:
                return TYPE_FOOTER;
            default:
                return TYPE_SECTION;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        if (type == TYPE_HEADER) {
            // Layout params are set only when the header is first inflated; a recycled header
            // keeps them.
            if (convertView == null) {
                convertView = View.inflate(activity, R.layout.a_user_book_header, null);
                // Resize the header so that its height is 2/5 of the screen height
                LinearLayout.LayoutParams lp;
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        (int) (DisplayUtils.getScreenHeight(activity) * 0.4f));
                convertView.findViewById(R.id.user_book_piazza).setLayoutParams(lp);
            }

            ImageView ivPortrait = (ImageView) convertView.findViewById(R.id.this_owner_profile_avatar);
            ivPortrait.setOnClickListener(new AvatarClickListener(this));
            if (!StringUtils.isEmpty(user.getImageUrl())) {
                ViewBinder.loadImage(ivPortrait, user.getImageUrl(), ImageOptions.DEFAULT);
            } else {
                ViewBinder.setImageResource(ivPortrait, R.drawable.avatar_unknown);
            }
            View iv = convertView.findViewById(R.id.this_book_profile_image);
            // The tag remembers the last cover URL so a rebind with the same URL does not reload
            // the image; getBigImageUrl() must not be null, because equals is called on it.
            if (iv.getTag() == null || !user.getBigImageUrl().equals(iv.getTag())) {
                ImageUtil.showImage(convertView, R.id.this_book_profile_image, user.getBigImageUrl());
                iv.setTag(user.getBigImageUrl());
            }
            ViewBinder.setText(convertView.findViewById(R.id.this_book_owner_bio), user.getDescription());
        }
        // displays a shelf section
        else if (type == TYPE_SECTION) {
            // The position order here (reading, exchange, recommended, recent) sets the order of
            // the shelves on screen.
            switch (position) {
                case 1:
                    convertView = readingSection.getView(position, convertView, parent);
                    break;
                case 2:
                    convertView = exchangeSection.getView(position, convertView, parent);
                    break;
                case 3:
                    convertView = recommendSection.getView(position, convertView, parent);
                    break;
                case 4:
                    convertView = recentSection.getView(position, convertView, parent);
                    break;
                default:
                    throw new IllegalArgumentException();
            }
        } else if (type == TYPE_FOOTER) {
            if (convertView == null) {
                convertView = View.inflate(activity, R.layout.a_user_book_footer, null);
            }

            // The footer compares ids to decide whether the shelf belongs to the signed-in user.
            boolean current = user.getId() == activity.getBookfaceAppContext().getMe().getId();
            View yuebiButton = convertView.findViewById(R.id.fragment_book_yuebi);
            View searchButton = convertView.findViewById(R.id.fragment_book_search);
            // On the user's own shelf the chat button is hidden; otherwise it opens a chat through
            // ChatClickListener.
            if (current) {
                yuebiButton.setVisibility(View.GONE);
            } else {
                yuebiButton.setOnClickListener(new ChatClickListener(this));
            }
            searchButton.setOnClickListener(new BookListClickListener(this));
            // The button label depends on whether the shelf is the user's own.
            ViewBinder.setText(searchButton, current ? "全部图书" : "TA的全部图书");
        } else {
            throw new IllegalArgumentException();
        }
        return convertView;
    }

    /**
     * There are 3 possible view types: the shelf section, the header item and the footer item
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }
}
