/*
 * Binds a list whose row 0 is a header and whose later rows each show one Listing from dataSource.
 * The header layout is chosen when the view is inflated, from hasHeader, layoutType and whether
 * bookIndex finds a book. Item rows fill owner, counts, time, page label, cut or full text, image
 * grid, preview card, tags, likes summary and inline replies. itemClickListener is shared by reply
 * lines and room buttons and is read at bind time, so set it before rows bind.
 */
package evbevik.bookface.android.posting.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.app.activity.BookActivity;
import evbevik.bookface.android.app.activity.CheckItem;
import evbevik.bookface.android.app.adapter.BookListAdapter;
import evbevik.bookface.android.app.adapter.UserListAdapter;
import evbevik.bookface.android.app.books.CategoryList;
import evbevik.bookface.android.posting.model.PostingReplyList;
import evbevik.bookface.android.posting.model.ShareData;
import evbevik.bookface.android.posting.model.ShareTypes;
import evbevik.bookface.android.posting.util.ImageGridBinder;
import evbevik.bookface.model.Book;
import evbevik.bookface.model.Listing;
import evbevik.bookface.model.NotificationSettings;
import evbevik.bookface.model.Place;
import evbevik.bookface.model.Post;
import evbevik.bookface.model.UserSummary;
import evbevik.util.StringUtils;
import evbevik.framework.android.ui.ImageOptions;
import evbevik.framework.android.ui.ViewBinder;
import evbevik.framework.android.util.DateFormatter;
import evbevik.framework.android.util.DisplayUtils;

import evbevik.framework.json.CommandParser;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class PostingAdapter extends BaseAdapter {
	/**
	 * Listings shown after the header; row n shows element n - 1.
	 */
	protected PostingReplyList dataSource;

	/**
	 * When true, text over 144 characters is shown in full with no toggle.
	 */
	private boolean expandAll = false;
	/**
	 * Gates the room button and inline replies on item rows.
	 */
	private boolean showActions = true;

	/**
	 * Book id for the book header in layouts 1 and 2; in other non-zero layouts, -1 enables
	 * preview cards.
	 */
	private int bookIndex;
	/**
	 * User shown in the default header; when null, that header shows the notification sound
	 * instead.
	 */
	private UserSummary headerItem;
	private boolean hasHeader;
	/**
	 * 1 and 2 choose the book header, and 0 enables the OCR tag, tags and preview cards on rows;
	 * any other value uses the default header with the non-zero row rules.
	 */
	private int layoutType;

	protected BaseActivity activity;
	private View.OnClickListener itemClickListener;

	/**
	 * Shorthand with no header user, layoutType 0 and bookIndex 0.
	 */
	public PostingAdapter(BaseActivity activity, PostingReplyList listingList, boolean hasHeader) {
		this(activity, listingList, null, 0, 0, hasHeader);
	}

	public PostingAdapter(BaseActivity activity, PostingReplyList listingList, UserSummary headerItem, int layoutType, int bookIndex, boolean hasHeader) {
		this.activity = activity;
		dataSource = listingList;
		this.headerItem = headerItem;
		this.layoutType = layoutType;
		this.bookIndex = bookIndex;
		this.hasHeader = hasHeader;
	}

	/**
	 * Reuses BookListAdapter's row view for a one-book CategoryList and hides line2. It pads the
	 * container by a quarter of twice the margin, e.g. a margin of 16 gives 8 pixels. Clicking the
	 * view opens the book.
	 */
	private static View createBookView(Context context, Book book) {
		CategoryList categoryList = new CategoryList();
		categoryList.add(book);

		BookListAdapter bookView = new BookListAdapter(context, categoryList);
		bookView.init();
		int bookPadding = context.getResources().getDimensionPixelSize(R.dimen.margin) * 2;
		bookView.setCellSize(DisplayUtils.getScreenWidth(context), 8);

		View theView = bookView.getView(0, null, null);
		theView.findViewById(R.id.line2).setVisibility(View.GONE);
		theView.setBackgroundResource(R.drawable.bg_mask_dark);
		int extraPadding = bookPadding / 4;
		theView.findViewById(R.id.container).setPadding(extraPadding, extraPadding, extraPadding, extraPadding);
		theView.setOnClickListener(new OpenBookListener(context, book));
		return theView;
	}

	/**
	 * Link card showing the title, then the content as summary, or the URL when the content is
	 * empty. The thumbnail loads only if there is an image URL. Padding is margin * 2 / 4 in
	 * integer steps, e.g. 15 gives 30 / 4 = 7.
	 */
	public static View createLinkView(Context context, ShareData item) {
		View theView = View.inflate(context, R.layout.view_candidate_cover, null);
		theView.setTag(item);

		ViewBinder.setChildText(theView, R.id.listingItemTitle, item.getTitle());
		
		if (StringUtils.isEmpty(item.getContent())) {
			ViewBinder.setChildText(theView, R.id.summary, item.getUrl());
		} else {
			ViewBinder.setChildText(theView, R.id.summary, item.getContent());
		}

		if (!StringUtils.isEmpty(item.getImageUrl())) {
			ViewBinder.bindImage(theView, R.id.thumbnail, item.getImageUrl(), ImageOptions.OPTIONS_FIT);
		}

		int padding = context.getResources().getDimensionPixelSize(R.dimen.margin) * 2 / 4;
		theView.setPadding(padding, padding, padding, padding);
		theView.setOnClickListener(new OpenLinkListener(context, item));
		return theView;
	}

	/**
	 * type 1 draws a Book preview and type 4 draws a link preview, both parsed from the JSON in
	 * content. Type 0 or lower hides the wrapper, and so does any other positive type, so a
	 * recycled row shows no earlier item's preview.
	 */
	public static void fillPreview(Context context, LinearLayout wrapper, int type, String content) {
		if (type <= 0) {
			wrapper.setVisibility(View.GONE);
		} else {
			// The preview goes into the inner preview_wrapper, while visibility is set on the
			// outer wrapper.
			LinearLayout previewContainer = (LinearLayout) wrapper.findViewById(R.id.preview_wrapper);
			View preview;

			if (type == 1) {
				// content must hold JSON that Book.fromJson can read; type 4 below reads ShareData
				// the same way.
				preview = createBookView(context, ((Book) (new Book()).fromJson(CommandParser.parse(content))));
			} else {
				if (type != 4) {
					wrapper.setVisibility(View.GONE);
					return;
				}

				preview = createLinkView(context, ((ShareData) (new ShareData()).fromJson(CommandParser.parse(content))));
			}

			// Clearing first keeps a recycled wrapper to exactly one preview, and VISIBLE undoes
			// an earlier GONE.
			previewContainer.removeAllViews();
			previewContainer.addView(preview);
			wrapper.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * tags is a bit mask: each share type whose id shares a bit with it gets a tag view, in
	 * ShareTypes order. e.g. tags 5 with ids 1, 2 and 4 shows ids 1 and 4, or only 1 when single
	 * is true. A null wrapper is ignored.
	 */
	public static void fillTags(Context context, LinearLayout wrapper, int tags, boolean single) {
		if (wrapper != null) {
			wrapper.findViewById(R.id.tag_textview).setVisibility(View.GONE);

			LinearLayout tagsWrapper = (LinearLayout) wrapper.findViewById(R.id.tags_wrapper);
			// Old tags are removed because the wrapper may be recycled from another row.
			tagsWrapper.removeAllViews();
			boolean showWrapper = false;

			List items = ShareTypes.getShareTypes();
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);

			Iterator<CheckItem> it = items.iterator();
			while (it.hasNext()) {
				CheckItem tagItem = (CheckItem) it.next();
				View tagView = View.inflate(context, R.layout.view_tag, null);
				ViewBinder.setText(tagView, tagItem.getTitle());

				if ((tagItem.getId() & tags) > 0) {
					showWrapper = true;
					tagView.setBackgroundResource(R.drawable.bg_listing_tag);
					tagsWrapper.addView(tagView, layoutParams);

					if (single) {
						break;
					}
				}
			}

			// No match, as with tags 0, hides the whole wrapper.
			wrapper.setVisibility(showWrapper ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Rebuilds the reply lines from scratch, one per Post, each cut to two lines of HTML naming
	 * the author and, if set, the target. Each line's tag is its Post, and its click goes to
	 * itemClickListener. A null or empty list hides the wrapper.
	 */
	public void fillReplies(LinearLayout replyWrapper, List replies) {
		if (replies == null || replies.size() == 0) {
			replyWrapper.setVisibility(View.GONE);
		} else {
			replyWrapper.removeAllViews();
			Iterator<Post> it = replies.iterator();
			while (it.hasNext()) {
				Post reply = (Post) it.next();
				View replyView = View.inflate(activity, R.layout.view_listing_reply, null);
				TextView t = (TextView) replyView.findViewById(R.id.content);
				String html = ReplyHtmlBuilder.buildQuotedReplyHtml(
						((reply.getTarget() == null) ? null : reply.getTarget().getName()),
						reply.getAuthor().getName(),
						reply.getContent(),
						activity.getResources().getColor(R.color.listing_name_color),
						activity.getResources().getColor(R.color.listing_link_color));
				t.setMaxLines(2);
				t.setText(Html.fromHtml(html));
				replyWrapper.addView(replyView);
				t.setTag(reply);
				t.setOnClickListener(itemClickListener);
			}

			replyWrapper.setVisibility(View.VISIBLE);
		}
	}
	public void setItemClickListener(View.OnClickListener listener) {
		itemClickListener = listener;
	}

	/**
	 * likes and totalLikes become one HTML line via ReplyHtmlBuilder; a null or empty list hides
	 * the layout.
	 */
	public void fillSummary(LinearLayout summaryLayout, List likes, int totalLikes) {
		if (likes == null || likes.size() == 0) {
			summaryLayout.setVisibility(View.GONE);
		} else {
			ViewBinder.setChildText(summaryLayout, R.id.likes_text, Html.fromHtml(ReplyHtmlBuilder.buildLikesHtml(
					likes,
					activity.getResources().getColor(R.color.listing_name_color),
					activity.getResources().getColor(R.color.listing_link_color),
					totalLikes)));
			summaryLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * This and setExpandAll are read during getView, so only rows bound afterwards reflect a
	 * change.
	 */
	public void setShowActions(boolean value) {
		showActions = value;
	}

	public void setExpandAll(boolean value) {
		expandAll = value;
	}


	/**
	 * An empty dataSource still yields 1, the header row.
	 */
	@Override
	public int getCount() {
		// 包括一个 header
		return 1 + dataSource.size();
	}

	/**
	 * Returns the position, not the Listing; the row view's tag carries the Listing.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * With getViewTypeCount returning 2, header views and item views are never recycled into each
	 * other.
	 */
	@Override
	public int getItemViewType(int position) {
		return position == 0 ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		View theView = null;

		// Layouts are chosen only on inflation; a recycled header keeps the layout it was first
		// built with, even if hasHeader, layoutType or the book changes.
		if (convertView == null) {
			if (type == 0) {
				if (hasHeader) {
					switch (layoutType) {
						case 1:
						case 2:
							// An unknown bookIndex gives null and falls through to the empty
							// header.
							Book book = this.activity.getBookfaceAppContext().getBookInfoById(bookIndex);
							if (book != null) {
								theView = View.inflate(activity, R.layout.group_header_book, null);
								// Sizes come from screen height, e.g. 1920 gives a header of 422,
								// a cover height of 295 and a cover width of 295 * 0.69072163 =
								// 203.
								final int size = (int) (DisplayUtils.getScreenHeight(activity) * 0.22f);
								theView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, size));
								final View coverView = theView.findViewById(R.id.cover);
								LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
								params.height = (int) (0.7f * size);
								params.width = (int) (params.height * 0.69072163F);
								coverView.setLayoutParams(params);
								ViewBinder.loadImage(coverView, book.getImageLarge(), ImageOptions.OPTIONS_FIT);
								ViewBinder.setChildText(theView, R.id.title, book.getTitle());
								String extra = BookActivity.formatBookInfo(book);
								ViewBinder.setChildText(theView, R.id.extra, extra);
								break;
							}
							theView = View.inflate(activity, R.layout.group_header_empty, null);
							break;

						default:
							theView = View.inflate(activity, R.layout.group_header, null);
							// The default header is 30% of screen height, e.g. 1920 gives 576.
							theView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, (int) (DisplayUtils.getScreenHeight(activity) * 0.3f)));
							break;
					}
				} else {
					theView = View.inflate(activity, R.layout.group_header_empty, null);
				}
			} else {
				theView = View.inflate(activity, R.layout.listing_item_view, null);
			}
		} else {
			theView = convertView;
		}

		if (type == 0) {
			if (hasHeader) {
				switch (layoutType) {
					case 1:
					case 2:
						// 没有下面的内容
						break;

					default:
						if (headerItem != null) {
							// The placeholder is bound first, so it stays shown when there is no
							// big image URL.
							ViewBinder.bindValue(theView, R.id.image, R.drawable.ic_image_broken_gray);
							if (!StringUtils.isEmpty(headerItem.getBigImageUrl())) {
								ViewBinder.bindImage(theView, R.id.image, headerItem.getBigImageUrl(), ImageOptions.DEFAULT);
							}

							ViewBinder.setChildText(theView, R.id.name_text, headerItem.getName());
						} else {
							// Without a header user, the header shows the notification sound from
							// the user settings. Its tag is that sound or null, and the label
							// falls back to a fixed not-set text.
							NotificationSettings notificationSettings = this.activity.getBookfaceAppContext().getUserSettings();
							Place sound = null;
							if (notificationSettings != null) {
								sound = notificationSettings.getSound();
							}
							theView.setTag(sound);

							ViewBinder.bindValue(theView, R.id.image, R.drawable.ic_headset);

							// The sound's bio value is used as the image URL.
							if (sound != null && !StringUtils.isEmpty(sound.getBio())) {
								ViewBinder.bindImage(theView, R.id.image, sound.getBio(), ImageOptions.DEFAULT);
							}

							ViewBinder.setChildText(theView, R.id.name_text, sound != null ? sound.getTitle() : "未设置");
						}
						break;
				}
			}
		} else if (type == 1) {
			// Minus one skips the header row; the tag lets click handlers find the Listing.
			final Listing listingItem = (Listing) dataSource.get(position - 1);
			theView.setTag(listingItem);
			UserListAdapter.bindAvatar(activity, theView.findViewById(R.id.avatar), listingItem.getOwner(), false);
			ViewBinder.setChildText(theView, R.id.listing_owner_name, listingItem.getOwner().getName());
			theView.findViewById(R.id.reply_preview).setVisibility(listingItem.getActivityCount() > 0 ? View.VISIBLE : View.GONE);
			View t2 = theView.findViewById(R.id.review);

			if (t2 != null) {
				List reviews = listingItem.getReviews();
				String s = "" + listingItem.getReviewCount();
				
				// The count label is blank when there are no reviews or all of them are already
				// loaded inline, e.g. 3 loaded of 5 shows 5 with an arrow, and 3 of 3 shows
				// nothing. && binds before ||.
				if (listingItem.getReviewCount() == 0 || reviews != null && reviews.size() == listingItem.getReviewCount()) {
					s = "";
				}

				ViewBinder.setChildText(t2, R.id.static_textview, s);
				t2.findViewById(R.id.arrow).setVisibility(StringUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
			}

			ViewBinder.setChildText(theView, R.id.listing_time, DateFormatter.format(listingItem.getDisplayDate()));
			View pageLabel = theView.findViewById(R.id.listing_page_label);

			// State 2 shows a page label of P plus endIndex, e.g. P37, or P? when endIndex is 0 or
			// less.
			if (listingItem.getState() == 2) {
				ViewBinder.setText(pageLabel, "P" + ((listingItem.getEndIndex() > 0) ? (listingItem.getEndIndex() + "") : "?"));
				pageLabel.setVisibility(View.VISIBLE);
			} else {
				pageLabel.setVisibility(View.GONE);
			}

			View roomContainer = theView.findViewById(R.id.room_container);

			// The room button shows only when actions are on and the room count is 0 or less;
			// INVISIBLE keeps its space, so the row layout does not shift.
			if (showActions && listingItem.getRoomCount() <= 0) {
				roomContainer.setTag(listingItem);
				roomContainer.setOnClickListener(itemClickListener);
				roomContainer.setVisibility(View.VISIBLE);
			} else {
				roomContainer.setVisibility(View.INVISIBLE);
			}

			View titleView = theView.findViewById(R.id.listingItemTitle);
			if (titleView != null) {
				ViewBinder.setText(titleView, listingItem.getTitle());
			}
			
			View categoryView = theView.findViewById(R.id.listingItemCategory);
			View toggleExpandButton = theView.findViewById(R.id.toggle_expand);

			if (categoryView != null) {
				String categoryText = listingItem.getCategory();
				
				if (categoryText == null) {
					categoryText = "";
				}
				
				// Text over 144 characters is cut to 144 with a toggle. The tag is reset to FALSE
				// because a recycled toggle may still hold TRUE, which ExpandToggleListener reads
				// as expanded.
				if (categoryText.length() > 144 && !expandAll) {
					toggleExpandButton.setOnClickListener(new ExpandToggleListener(this, toggleExpandButton, categoryView, listingItem));
					toggleExpandButton.setTag(Boolean.FALSE);
					ViewBinder.setText(toggleExpandButton, "全文");
					ViewBinder.setText(categoryView, listingItem.getCategory().substring(0, 144));
					toggleExpandButton.setVisibility(View.VISIBLE);
				} else {
					ViewBinder.setText(categoryView, categoryText);
					toggleExpandButton.setVisibility(View.GONE);
				}
			} else {
				toggleExpandButton.setVisibility(View.GONE);
			}
			
			
			LinearLayout imageGrid = (LinearLayout) theView.findViewById(R.id.image_grid);
			ImageGridBinder.bindImageGrid(activity, imageGrid, Arrays.asList(listingItem.getImages()));
			
			LinearLayout previewLayout = (LinearLayout) theView.findViewById(R.id.tags_container);
			LinearLayout totalSlotsContainer = (LinearLayout) theView.findViewById(R.id.total_slots_container);
			TextView tagTextView = (TextView) theView.findViewById(R.id.ocr_tag);

			// Layout 0 shows the OCR tag for state-2 rows with text, plus preview cards and tags;
			// other layouts hide both and show previews only when bookIndex is -1.
			if (layoutType == 0) {
				if (listingItem.getState() == 2 && !StringUtils.isEmpty(listingItem.getCategory())) {
					tagTextView.setText("by OCR");
					tagTextView.setVisibility(View.VISIBLE);
				} else {
					tagTextView.setVisibility(View.GONE);
				}

				fillPreview(activity, previewLayout, listingItem.getEndType(), listingItem.getEditDetail());
				// totalSlots is passed as the tag bit mask, and every matching tag is shown.
				fillTags(activity, totalSlotsContainer, listingItem.getTotalSlots(), false);
			} else {
				tagTextView.setVisibility(View.GONE);

				if (bookIndex == -1) {
					fillPreview(activity, previewLayout, listingItem.getEndType(), listingItem.getEditDetail());
				} else {
					previewLayout.setVisibility(View.GONE);
				}

				totalSlotsContainer.setVisibility(View.GONE);
			}

			LinearLayout summaryLayout = (LinearLayout) theView.findViewById(R.id.summary_preview);
			// Reports are passed as the likes list and pageCount as the like total.
			fillSummary(summaryLayout, listingItem.getReports(), listingItem.getPageCount());

			// Inline replies are filled only when actions are shown.
			if (showActions) {
				LinearLayout replyWrapper = (LinearLayout) theView.findViewById(R.id.reply_wrapper);
				fillReplies(replyWrapper, listingItem.getReviews());
			}
		} else {
			// Unreachable while getItemViewType returns only 0 or 1.
			throw new IllegalArgumentException();
		}

		return theView;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}
}
