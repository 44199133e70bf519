/*
 * Shows the detail page for one book, either alone or as one user's copy held in a Conversation
 * (user, book as peer, flags, count and priority). onCreate and onNewIntent both run initView,
 * which inflates the layout, reads the intent extras into userBookInfo, then builds the title bar,
 * cover, owner panel and book details in that order. Saving, loading and sending are handed to
 * task objects run through LoadingDialog. Choice screens are opened with CheckListActivity, and
 * onActivityResult maps their request codes to saving status, category or price, adding the book
 * to the shelf, or sending a comment. Owner-only actions are gated by comparing the Conversation's
 * user id with the signed-in user's id.
 */
package evbevik.bookface.android.app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.app.books.BookCategories;
import evbevik.bookface.android.app.books.ItemList;
import evbevik.bookface.android.app.helper.ListDialogUtil;
import evbevik.bookface.android.app.helper.PathUtil;
import evbevik.bookface.android.app.helper.UserBannerUtil;
import evbevik.bookface.model.Book;
import evbevik.bookface.model.Conversation;
import evbevik.bookface.model.GeoLocation;
import evbevik.bookface.model.UserSummary;
import evbevik.framework.android.util.DisplayUtils;
import evbevik.framework.android.ui.ImageOptions;
import evbevik.framework.android.ui.TitleBarBuilder;
import evbevik.framework.android.ui.ViewBinder;
import evbevik.framework.android.ui.dialog.ActionItem;
import evbevik.framework.android.ui.dialog.AlertUtil;
import evbevik.framework.android.ui.dialog.LoadingDialog;
import evbevik.util.ListBuilder;
import evbevik.util.StringUtils;

public class BookActivity extends BaseActivity
{
	/**
	 * Set by initView each time the page is rebuilt, including after onNewIntent.
	 */
	private View	contentView;
	/**
	 * Filled by loadIntentData and not null afterwards; its user is null when the page was opened
	 * through startWithBook, so the code checks getUser before owner comparisons.
	 */
	Conversation	userBookInfo;
	SyncStateRecord	bookStatus;

	/**
	 * Appends author, publisher, publication date and price in that fixed order through
	 * PathUtil.joinPath; separators and the handling of empty parts are left to joinPath.
	 */
	public static String formatBookInfo(Book book)
	{
		StringBuffer sb = new StringBuffer();
		PathUtil.joinPath(sb, book.getAuthor());
		PathUtil.joinPath(sb, book.getPublisher());
		PathUtil.joinPath(sb, book.getPubDate());
		PathUtil.joinPath(sb, book.getPrice());
		return sb.toString();
	}

	/**
	 * Callers in onActivityResult pass -1 for the values they are not editing, e.g. a category
	 * change calls saveBookStatus(-1, category, -1).
	 */
	private void saveBookStatus(int flags, int count, int priority)
	{
		new LoadingDialog(this).setMessage("正在保存...").execute(new UpdateReadingInfoTask(this, flags, count, priority));
	}

	/**
	 * Both views are ignored. Only the book id reaches WatchBookTask, and it runs with no dialog
	 * shown.
	 */
	void watchBook(int bookId, View v1, View v2)
	{
		new LoadingDialog(this).setShowDialog(false).execute(new WatchBookTask(this, bookId));
	}

	/**
	 * Reached only from request code 6 with non-empty text; tag is whatever PARAM_TAG held and may
	 * be null.
	 */
	private void sendComment(int bookId, String comment, UserSummary tag)
	{
		new LoadingDialog(this).setMessage("正在发送请求...").execute(new LendMessageTask(this, bookId, tag, comment));
	}

	/**
	 * No user goes into the intent, so loadIntentData wraps the book in a new Conversation;
	 * isAdding true makes initTitleBar post OpenForAddRunnable one second later.
	 */
	public static void startWithBook(Context context, Book book, boolean isAdding)
	{
		Intent intent = new Intent(context, BookActivity.class);
		intent.putExtra("PARAM_OBJECT", book);
		intent.putExtra("PARAM_OPEN_FOR_LET_ADD", isAdding);
		context.startActivity(intent);
	}

	/**
	 * Always passes false for the add flag, so no add flow is started for an existing user copy.
	 */
	public static void startWithUserBookInfo(Context context, Conversation userBookInfo)
	{
		Intent intent = new Intent(context, BookActivity.class);
		intent.putExtra("PARAM_USERBOOKINFO", userBookInfo);
		intent.putExtra("PARAM_OPEN_FOR_LET_ADD", false);
		context.startActivity(intent);
	}

	/**
	 * associatedCount is the category chosen in the quick-add dialog; 0 means none was chosen.
	 */
	private void addBookToShelf(Book book, int associatedFlags, int associatedCount, boolean isQuickAdd)
	{
		new LoadingDialog(this).setMessage("正在入库。。。").execute(new AddToLibraryTask(this, book, associatedFlags, associatedCount, isQuickAdd));
	}

	/**
	 * Either view may be null and is then skipped; titleView must be a TextView when isBoldTitle
	 * is true because of the cast.
	 */
	public static void bindBookViews(Book book, View titleView, View infoView, boolean isBoldTitle)
	{
		if (titleView != null)
		{
			if (isBoldTitle)
				((TextView) titleView).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			ViewBinder.setText(titleView, book.getTitle());
		}
		if (infoView != null)
			ViewBinder.setText(infoView, formatBookInfo(book));
	}

	/**
	 * Fills a freshly inflated tags bar with only the set tags (ignoreOnEmpty true) and a null
	 * click listener, then replaces whatever the conversation container of ub held and makes it
	 * visible.
	 */
	public static void bindUserBookInfo(BaseActivity activity, View ub, Conversation userBookInfo,
			android.view.View.OnClickListener clickListener)
	{
		View view = View.inflate(activity, R.layout.book_tags_bar, null);
		fillTagViews(activity, userBookInfo, (LinearLayout) view, null, false, true);
		LinearLayout conversationContainer = (LinearLayout) ub.findViewById(R.id.book_conversation_container);
		conversationContainer.removeAllViews();
		conversationContainer.addView(view);
		conversationContainer.setVisibility(View.VISIBLE);
	}

	/**
	 * Throws IllegalArgumentException when the conversation has no user. Each status tag gets its
	 * own inflated view; a tag whose bit is set in the flags gets a gray background and marks the
	 * bar as having tags. Example: flags 0x3 with tag values 1, 2 and 4 and ignoreOnEmpty true
	 * shows two tags and the colored indicator.
	 */
	public static void fillTagViews(BaseActivity activity, Conversation userBookInfo,
			LinearLayout view, android.view.View.OnClickListener clickListener, boolean bigFont,
			boolean ignoreOnEmpty)
	{
		if (userBookInfo.getUser() == null)
			throw new IllegalArgumentException("userBookInfo's userInfo is null");

		// Removing old children first keeps a repeated bind from stacking duplicate tags.
		LinearLayout tags = (LinearLayout) view.findViewById(R.id.book_tags_examine_layout);
		tags.removeAllViews();
		View indicator = view.findViewById(R.id.shelf_tags_indicator);
		indicator.setVisibility(View.GONE);

		boolean anyTagShow = false;
		int bookFlag = userBookInfo.getFlags();
		for (CheckItem item : (ArrayList<CheckItem>) BookCategories.getStatusTags())
		{
			TextView tv = (TextView) View.inflate(activity, R.layout.book_tag_item, null);
			// For this tag, a positive priority is shown as the number followed by a suffix
			// instead of the item subtitle.
			if (item.getValue() == 0x1000000)
			{
				if (userBookInfo.getPriority() > 0)
					ViewBinder.setText(tv, userBookInfo.getPriority() + "元转");
				else
					ViewBinder.setText(tv, item.getSubtitle());
			}
			else
			{
				ViewBinder.setText(tv, item.getSubtitle());
			}

			if(bigFont)
			{
				// getDimension returns pixels, hence the pixel unit in setTextSize.
				float textSize = activity.getResources().getDimension(R.dimen.tag_text_size_large);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			}
			LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			int rightMargin = activity.getResources().getDimensionPixelSize(R.dimen.tag_margin);
			tagParams.setMargins(0, 0, rightMargin, 0);

			// Unset tags are dropped when ignoreOnEmpty is true and otherwise shown with the
			// default background.
			if ((item.getValue() & bookFlag) != 0)
			{
				tv.setBackgroundResource(R.drawable.bg_std_gray_radius);
				anyTagShow = true;
			}
			else if (ignoreOnEmpty)
				continue;
			tags.addView(tv, tagParams);

			// only the owner of the book may edit its tags
			if (userBookInfo.getUser() != null
					&& activity.getBookfaceAppContext().getMe().getId() == userBookInfo.getUser().getId())
				tv.setOnClickListener(clickListener);
		}

		// The indicator was set to GONE above and stays hidden; only its background reflects
		// whether any tag is set.
		indicator.setBackgroundResource(anyTagShow ? R.drawable.icon_tag_colored
				: R.drawable.icon_tag_gray);
	}

	/**
	 * A null isWatched leaves the icon unchanged. A count of zero or less clears the count
	 * text.
	 */
	void updateWatchCount(Boolean isWatched, int count)
	{
		View root = anchorView.getView();
		View indicator = root.findViewById(R.id.book_stat_indicator);
		View iconView = indicator.findViewById(R.id.icon_image);

		View countView = indicator.findViewById(R.id.count_text);
		if (isWatched != null)
			iconView.setBackgroundResource(isWatched ? R.drawable.icon_heart_white
					: R.drawable.bg_icon_heart_0);
		ViewBinder.setText(countView, count <= 0 ? "" : "" + count);
		// Each call installs a new listener carrying the state passed here, replacing the previous
		// one on the icon.
		iconView.setOnClickListener(new WatchClickListener(this, isWatched, iconView, countView));
	}

	/**
	 * When editing, items whose bit is in the current flags start checked; when adding, all start
	 * unchecked. Any number may be checked, and the result returns with request code 3 when adding
	 * or 1 otherwise.
	 */
	void showMarkStatusDialog(boolean adding)
	{
		ArrayList<CheckItem> items = BookCategories.getStatusTags();
		for (CheckItem item : items)
		{
			if (!adding && (userBookInfo.getFlags() & item.getValue()) > 0)
				item.setChecked(true);
		}
		CheckListActivity.start(this, "标记状态", adding ? "在入库前您可以标记一下该书的状态(可以忽略)" : "",
			items, Integer.MAX_VALUE,
			adding ? 3 : 1);
	}

	/**
	 * showText both decides whether a dialog is shown and is passed to IntroLoadTask.
	 */
	void showLoading(boolean introMode, boolean showText)
	{
		new LoadingDialog(this).setShowDialog(showText).setMessage("正在加载...").execute(new IntroLoadTask(this, introMode, showText));
	}

	void showAddSuccessDialog(Book book)
	{
		AlertUtil.showConfirmDialog(
			this,
			"《" + book.getTitle() + "》添加成功,关注您的书友以及和您在同一个小组的书友将会看到这本书。是否继续分享？",
			"继续", new ExitConfirmListener(this), true);
	}

	/**
	 * Pre-checks the category whose value equals the current count; one choice is allowed, and the
	 * result returns with request code 5 for a quick add or 2 otherwise.
	 */
	void showCategoryDialog(boolean isQuickAdd)
	{
		ArrayList<CheckItem> items = BookCategories.getCategories();
		for (CheckItem item : items)
		{
			if (userBookInfo.getCount() == item.getValue())
				item.setChecked(true);
		}
		CheckListActivity.start(
			this, "修改分类",
			"我为什么要对这本书分类呢？ \n\n为了更好的方便我和其它人浏览啊！！！",
			items, 1, isQuickAdd ? 5
					: 2);
	}

	/**
	 * The title plus a fixed suffix is URL-encoded as UTF-8 and the search page opens in
	 * WebViewActivity with the cover and summary; any exception is swallowed, so nothing opens on
	 * failure.
	 */
	final void searchOnline(Book book)
	{
		try
		{
			String keywords = URLEncoder.encode(book.getTitle() + " txt pdf", "utf-8");
			String pansou = "http://www.pansou.com/s.php?q=" + keywords;
			String jiumodiary = "https://www.jiumodiary.com/?q=" + keywords;
			String baidu = "https://www.baidu.com/s?wd=" + keywords;

			WebViewActivity.startWebView(this, baidu, book.getImageMedium(), "搜索:'"
					+ book.getTitle() + "'", book.getSummary());
		}
		catch (Exception e)
		{
		}
	}

	final void removeFromLibrary(Book book)
	{
		new LoadingDialog(this).setShowDialog(true).setMessage("正在操作...").execute(new RemoveFromLibraryTask(this, book));
	}

	/**
	 * The layout must be set before initPage looks up views, and loadIntentData must fill
	 * userBookInfo before initPage reads it.
	 */
	final void initView()
	{
		contentView = View.inflate(this, R.layout.activity_book, null);
		setContentView(contentView);
		loadIntentData();
		initPage();
	}

	final void confirmRemoveFromShelf()
	{
		AlertUtil.showConfirm(this, "真的要把这本书从书库中移除吗？", "确定", new DeleteBookListener(this));
	}

	/**
	 * Returns for books with no owner and for the user's own books; otherwise, while the
	 * preference flag is false, the intro runnable is posted after 1000 ms and is given the
	 * preferences, which are stored in a file named after the class.
	 */
	final void showGuideTip()
	{
		if (userBookInfo.getUser() == null)
			return;

		if (userBookInfo.getUser() != null
				&& userBookInfo.getUser().getId() == getBookfaceAppContext().getMe().getId())
			return;

		SharedPreferences prefs = getSharedPreferences(getClass().getName(), Context.MODE_PRIVATE);
		if (!prefs.getBoolean("appdescription_book_01", false))
		{
			Handler handler = new Handler();
			handler.postDelayed(new ShowIntroDialogRunnable(this, prefs), 1000L);
		}
	}

	/**
	 * The online-resources entry (id 10) always appears; the owner also gets categorize (0),
	 * transfer price (2) and remove (3). Other users get the have-this-book entry only when their
	 * book list is loaded and does not contain this book's id; that entry carries its own
	 * listener, while the rest go to MenuSelectListener.
	 */
	final void showMoreMenu()
	{
		ListBuilder<ActionItem> actions = new ListBuilder(new ArrayList<ActionItem>());
		actions.add(new ActionItem(10, "在线资源", R.drawable.icon_search_colored));
		if (userBookInfo.getUser() != null
				&& userBookInfo.getUser().getId() == getBookfaceAppContext().getMe().getId())
		{
			actions.add(new ActionItem(0, "给书分类", R.drawable.bg_icon_categorize_colored));
			actions.add(new ActionItem(2, "设置转让价", R.drawable.bg_icon_yuan));
			actions.add(new ActionItem(3, "移除", R.drawable.bg_icon_delete));
		}
		else
		{
			ItemList user_book_list = getBookfaceAppContext().getMyBookInfos();
			if(user_book_list != null)
			{
				if(!user_book_list.hasItemWithId(userBookInfo.getPeer().getId()))

					actions.add(new ActionItem("我有这本书", R.drawable.icon_op_sharebook,
					new HaveBookClickListener(this)));
			}
		}
		ListDialogUtil.showListDialog(this, actions.getItems(), new MenuSelectListener(this), true);
	}

	private void initTitleBar()
	{
		// anchorView is used later by updateWatchCount, so this must run before bindBookDetail.
		anchorView = new TitleBarBuilder(this).showBack(true).setTitle("详情");
		anchorView.showRight(true).setRightIcon(R.drawable.bg_icon_more).setRightClickListener(new MoreMenuClickListener(this));
		anchorView.showSecondActionButton(true).setSecondActionIcon(R.drawable.bg_std_icon_share).setSecondActionListener(new ShareClickListener(this));
		anchorView.showIndicator(true).setIndicatorText("  ").setIndicatorIcon(R.drawable.bg_icon_heart_0);
		anchorView.showMenuButton(true).setMenuText("  ").setMenuIcon(R.drawable.bg_icon_users);
		anchorView.build();

		// postDelayed runs the add flow 1000 ms later on the main thread, after initPage has
		// finished building the page.
		if (this.getIntent().getBooleanExtra("PARAM_OPEN_FOR_LET_ADD", false))
		{
			Handler handler = new Handler();
			handler.postDelayed(new OpenForAddRunnable(this), 1000L);
		}
	}

	/**
	 * Binds owner tags, title and info text, watch state, a category placeholder and the three
	 * navigation buttons, then starts BookStatusTask with no dialog, handing it the views it
	 * updates.
	 */
	private void bindBookDetail()
	{
		// bind user bar
		bindUserBar();

		// bind book text info
		final Book book = userBookInfo.getPeer();
		bindBookViews(book, findViewById(R.id.desc_book_title), findViewById(R.id.desc_book_author),
			false);

		// bind read indicator
		final View readButton = findViewById(R.id.reading_notes_layout);
		final View commentButton = findViewById(R.id.comments_group_layout);
		final View toCatalogButton = findViewById(R.id.my_catalog_button);
		View commentsCountIndicator = commentButton.findViewById(R.id.comments_count_indicator);

		// The result may be null when the watch state is unknown, and updateWatchCount then keeps
		// the default icon.
		Boolean readWishFlags = getBookfaceAppContext().isFavorite(userBookInfo.getPeer().getId());
		// Count 0 leaves the count text empty until a later update.
		updateWatchCount(readWishFlags, 0);

		// bind book categories text
		final View categoryView = findViewById(R.id.marks_info_panel);
		// The "-" placeholder stays until the intro load started by showLoading(true, false)
		// changes it.
		ViewBinder.setText(categoryView, "-");
		showLoading(true, false);

		categoryView.setOnClickListener(new SummaryClickListener(this));

		readButton.findViewById(R.id.navigation_icon).setBackgroundResource(
				R.drawable.icon_note);
		// Empty when there is no owner, otherwise one of two prefixes chosen by comparing the
		// owner id with the signed-in user's id.
		String peerName = userBookInfo.getUser() == null ? "" : (userBookInfo.getUser()
				.getId() == getBookfaceAppContext().getMe()
				.getId() ? "我的" : "TA的");
		ViewBinder.setChildText(readButton, R.id.navigation_text, peerName + "读书笔记");
		readButton.findViewById(R.id.book_markers_indicator).setVisibility(View.INVISIBLE);
		readButton.setOnClickListener(new NoteButtonListener(this));

		commentButton.findViewById(R.id.navigation_icon).setBackgroundResource(
				R.drawable.icon_gray_chat_default);
		ViewBinder.setChildText(commentButton, R.id.navigation_text, "书评 & 讨论");
		ViewBinder.setChildText(commentButton, R.id.book_markers_indicator, "");
		commentsCountIndicator.setVisibility(View.INVISIBLE);
		commentButton.setOnClickListener(new PostsClickListener(this, book));

		toCatalogButton.findViewById(R.id.navigation_icon).setBackgroundResource(R.drawable.icon_catalog);
		ViewBinder.setChildText(toCatalogButton, R.id.navigation_text, "目录");
		ViewBinder.setChildText(toCatalogButton, R.id.book_markers_indicator, "");
		toCatalogButton.setOnClickListener(new CatalogClickListener(this));

		new LoadingDialog(this).setShowDialog(false).execute(new BookStatusTask(
			this, book, commentButton, commentsCountIndicator, readButton));
	}

	/**
	 * The cover group is 35% of the screen height and the image 75% of that, with width = height ×
	 * 0.69072163. Example: a 1920 px screen gives a 672 px group, a 504 px image height and a 348
	 * px width.
	 */
	private void initCover()
	{
		View cover = this.findViewById(R.id.book_cover_group_view);

		// set cover view height
		int contentHeight = (int) (DisplayUtils.getScreenHeight(this) * 0.35F);
		LinearLayout.LayoutParams cl = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.MATCH_PARENT, contentHeight);
		cover.setLayoutParams(cl);

		// set image height
		ImageView iv = (ImageView) cover.findViewById(R.id.book_cover_image);
		int height = (int) (contentHeight * 0.75F);
		int width = (int) (height * 0.69072163F);
		RelativeLayout.LayoutParams covers = new RelativeLayout.LayoutParams(width, height);
		covers.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
		iv.setLayoutParams(covers);
		// The default picture stays when the large image URL is empty; only a non-empty URL loads
		// the image and enables the tap handler.
		ViewBinder.setImageResource(iv, R.drawable.pic_std_default);

		if (!StringUtils.isEmpty(userBookInfo.getPeer().getImageLarge()))
		{
			ViewBinder.loadImage(
				iv, userBookInfo.getPeer().getImageLarge(), ImageOptions.DEFAULT);
			iv.setOnClickListener(new ImageShowClickListener(this));
		}
	}

	/**
	 * The owner sees every status tag in large font and can tap them; other users see only the set
	 * ones. Nothing is bound when the book has no owner.
	 */
	final void bindUserBar()
	{
		if (userBookInfo.getUser() != null)
		{
			boolean isMyBook = userBookInfo.getUser().getId() == getBookfaceAppContext().getMe().getId();
			LinearLayout tagLayout = (LinearLayout) findViewById(R.id.book_examine_bar);
			fillTagViews(this, userBookInfo, tagLayout, new EditStatusClickListener(this), true, !isMyBook);
		}
	}

	/**
	 * With an owner, shows name and avatar, and for other users the chat and borrow buttons and
	 * the profile tap on the avatar. Without an owner the panel is hidden and, if a location is
	 * known, LoadSimilarBooksRunnable runs on a new thread with the panel's views.
	 */
	private void bindOwnerActions()
	{
		View owner = findViewById(R.id.person_info_panel);
		View ownerNameTextView = owner.findViewById(R.id.owner_name_text);
		View empty_text = owner.findViewById(R.id.empty_text);
		View requestDiscussButton = owner.findViewById(R.id.request_discuss_button);
		View donationButton = owner.findViewById(R.id.donation_button);
		View avartaButton = owner.findViewById(R.id.head_avatar_rect);

		if (userBookInfo.getUser() != null)
		{
			ownerNameTextView.setVisibility(View.VISIBLE);
			empty_text.setVisibility(View.GONE);
			UserBannerUtil.bindUserBanner(avartaButton, userBookInfo.getUser());
			ViewBinder.setChildText(ownerNameTextView, R.id.navigation_text, userBookInfo.getUser().getName());

			// bind buttons action
			boolean isMyBook = userBookInfo.getUser().getId() == getBookfaceAppContext().getMe().getId();
			if (!isMyBook)
			{
				requestDiscussButton.setVisibility(View.VISIBLE);
				donationButton.setVisibility(View.VISIBLE);
				requestDiscussButton.setOnClickListener(new ChatClickListener(this));
				donationButton.setOnClickListener(new BorrowRequestClickListener(this));
				avartaButton.setOnClickListener(new OwnerProfileClickListener(this));
			}
			else
			{
				requestDiscussButton.setVisibility(View.GONE);
				donationButton.setVisibility(View.GONE);
			}
			owner.setVisibility(View.VISIBLE);
		}
		else
		{
			owner.setVisibility(View.GONE);
			ownerNameTextView.setVisibility(View.GONE);
			GeoLocation loc = getBookfaceAppContext().getBDAddressInfo();
			if(loc != null)
			{
				Thread t = new Thread(new LoadSimilarBooksRunnable(
					this, loc,
					empty_text, avartaButton, requestDiscussButton, donationButton,
					owner
				));
				t.start();
			}
		}
	}

	/**
	 * getExtras is used without a null check; both start helpers always put extras. If no user
	 * copy was passed, the PARAM_OBJECT book is wrapped in a new Conversation with no user.
	 */
	protected void loadIntentData()
	{
		Book book = (Book) this.getIntent().getExtras().get("PARAM_OBJECT");

		userBookInfo = (Conversation) this.getIntent().getExtras().get("PARAM_USERBOOKINFO");

		if (userBookInfo == null)
		{
			userBookInfo = new Conversation();
			userBookInfo.setPeer(book);
		}
	}

	/**
	 * The title bar comes first because bindBookDetail calls updateWatchCount, which reads
	 * anchorView.
	 */
	protected void initPage()
	{
		initTitleBar();
		initCover();
		bindOwnerActions();
		bindBookDetail();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results are ignored for every request code.
		if (resultCode == RESULT_OK)
		{
			if (requestCode == 1
					|| requestCode == 3)
			{
				List<CheckItem> checkItems = (List<CheckItem>) data.getExtras()
						.get("PARAM_CHECKITEMS");
				// ORs the values of the checked items; e.g. checked items 1 and 4 give 5.
				int sFlags = 0;
				for (CheckItem item : checkItems)
				{
					if (item.isChecked())
					{
						sFlags |= item.getValue();
					}
				}

				// Request code 3 adds the book with these flags and category 0, passing the add
				// flag from the intent as the quick-add value.
				if (3 == requestCode)
				{
					addBookToShelf(userBookInfo.getPeer(), sFlags, 0, this
							.getIntent().getBooleanExtra("PARAM_OPEN_FOR_LET_ADD", false));
					return;
				}

				// check status modified
				if (sFlags != userBookInfo.getFlags())
				{
					saveBookStatus(sFlags, -1, -1);
				}
			}
			else if (requestCode == 5
					|| requestCode == 2)
			{
				List<CheckItem> checkItems = (List<CheckItem>) data.getExtras()
						.get("PARAM_CHECKITEMS");
				// Starts from the current category, and the last checked item wins; with a
				// one-item limit at most one is checked.
				int category = userBookInfo.getCount();
				for (CheckItem item : checkItems)
				{
					if (item.isChecked())
					{
						category = item.getValue();
					}
				}

				// Request code 5 adds the book with flags 0 and the chosen category.
				if (5 == requestCode)
				{
					addBookToShelf(userBookInfo.getPeer(), 0, category, this.getIntent()
							.getBooleanExtra("PARAM_OPEN_FOR_LET_ADD", false));
					return;
				}

				if (category != userBookInfo.getCount())
				{
					saveBookStatus(-1, category, -1);
				}
			}
			else if (requestCode == 4)
			{
				String text = data.getStringExtra("PARAM_TEXT");
				try
				{
					// Accepts 1 to 99 inclusive; "30" saves the current flags with bit 0x1000000
					// added and priority 30, while "0" or "100" shows a toast. Non-numeric or null
					// text throws NumberFormatException and shows the invalid-input toast.
					int money = Integer.parseInt(text);
					if (money > 0 && money < 100)
					{
						saveBookStatus(userBookInfo.getFlags() | 0x1000000, -1, money);
					}
					else
					{
						showToast("小本生意，不可为负数或100以上 ^_^");
					}
				}
				catch (Exception e)
				{
					showToast("输入无效:" + text);
				}
			}
			else if (requestCode == 6)
			{
				String text = data.getStringExtra("PARAM_TEXT");
				// Empty or null text sends nothing.
				if (!StringUtils.isEmpty(text))
				{
					UserSummary tag = (UserSummary) data.getSerializableExtra("PARAM_TAG");
					sendComment(userBookInfo.getPeer().getId(), text, tag);
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		initView();
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// Replacing the intent lets loadIntentData and initTitleBar read the new extras when
		// initView rebuilds the page.
		setIntent(intent);
		initView();
	}
}
