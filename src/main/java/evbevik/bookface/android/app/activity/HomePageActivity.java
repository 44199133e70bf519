/*
 * Home screen that, once a location is known, either hands off to a pending external post and
 * closes, or builds three swipeable tab pages, a title bar and a left drawer. Header views, pages
 * and PanelRegistry entries are paired by position in initTabs, and selectTab keeps header styling
 * and registry state in step with the pager. The static needsRefresh flag is set by requestRefresh
 * (also after some activity results) and consumed on the next onResume. Chat and broadcast
 * listeners are added in onResume and removed in onPause. Results from child screens are routed by
 * request code to the friends-circle tab or to refresh and finish logic.
 */
package evbevik.bookface.android.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.app.activity.home.LocationChecker;
import evbevik.bookface.android.app.activity.home2.PageItem;
import evbevik.bookface.android.app.activity.home2.PanelRegistry;
import evbevik.bookface.android.app.activity.home2.PageLoadListener;
import evbevik.bookface.android.app.activity.home2.SectionFactory;
import evbevik.bookface.android.app.helper.ImageUtil;
import evbevik.bookface.android.posting.activity.AddPosting_FromExternal_Activity;
import evbevik.bookface.android.app.receiver.PostingReceiver;
import evbevik.bookface.android.app.receiver.TopicReceiver;
import evbevik.bookface.android.app.receiver.UserBookReceiver;
import evbevik.bookface.model.Conversation;
import evbevik.framework.android.util.DisplayUtils;
import evbevik.framework.android.ui.TitleBarBuilder;
import evbevik.framework.android.ui.ViewBinder;
import evbevik.framework.android.ui.viewpager.SimpleOnPageChangeListener;
import evbevik.framework.android.ui.viewpager.SimplePagerAdapter;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;

import java.util.ArrayList;
import java.util.List;

/**
 * @brief APP的首页
 */
public class HomePageActivity extends BaseActivity {
	/**
	 * Static, so any screen can request a refresh; refreshCurrentTab reads it and clears it on the
	 * next resume.
	 */
	private static boolean needsRefresh;
	/**
	 * Holds each tab's callback and header view by index, plus per-tab flags that selectTab,
	 * refreshCurrentTab and the registry's clear and set calls change.
	 */
	PanelRegistry tabManager = new PanelRegistry();
	private PageLoadListener tabListener = new HomePageItemCallback(this);
	private EMEventListener messageListener = new ChatEventListener(this);
	private PostingReceiver messageReceiver;
	private UserBookReceiver userBookReceiver;
	private TopicReceiver topicReceiver;

	View mainTabBar;
	PageItem myTab;
	PageItem friendsCircleTab;
	PageItem discoverTab;
	ViewPager viewPager;

	/**
	 * Same order as the header views in initTabs: 0 is myTab, 1 friendsCircleTab, 2 discoverTab.
	 */
	private PageItem[] tabs;

	/**
	 * @brief 发出刷新列表的消息
	 */
	public static void requestRefresh() {
		needsRefresh = true;
	}

	/**
	 * Reads header views by key i for i from 0 to the array's size minus one, giving the selected
	 * one white, larger text and the others the muted colour and small size. It uses anchorView,
	 * so the title bar must already be built.
	 */
	void selectTab(int index) {
		SparseArray<View> views = this.tabManager.getViewsByIndex();
		for (int i = 0; i < views.size(); i++) {
			TextView tv = (TextView) views.get(i).findViewById(
					R.id.tab_label_textview);
			tv.setTextColor(getResources().getColor(
					i == index ? R.color.white : R.color.abc_input_method_navigation_guard));
			tv.setTextSize(
					TypedValue.COMPLEX_UNIT_PX,
					getResources()
							.getDimensionPixelSize(
									i == index ? R.dimen.font_abc_action_bar_subtitle_material
											: R.dimen.font_abc_action_bar_subtitle_material_small));
		}
		View wl = anchorView.getView().findViewById(
				R.id.title_current_tab_icon);
		// The title icon shows one image for the "my" tab and another for every other tab.
		if (index == this.myTab.index) {
			wl.setBackgroundResource(R.drawable.img_wodeshuquan);
		} else {
			wl.setBackgroundResource(R.drawable.img_shuyou);
		}
		// Marks the chosen tab complete only once; later selections of the same tab leave the flag
		// as is.
		if (!this.tabManager.isComplete(index)) {
			this.tabManager.markComplete(index);
		}
	}

	public static void start(Activity from) {
		from.startActivity(new Intent(from, HomePageActivity.class));
	}

	/**
	 * The delay is in seconds and is scaled to milliseconds, so 2 gives 2000 ms. new Handler()
	 * binds to the calling thread's Looper, so this must be called from a thread that has one,
	 * such as the UI thread.
	 */
	void closeDrawerLater(final DrawerLayout drawer,
			final View leftDrawer, int second) {
		Handler h = new Handler();
		h.postDelayed(new DrawerCloseRunnable(this, drawer, leftDrawer), second * 1000);
	}

	/**
	 * Returns true after opening the posting screen for pending shared content; callers then
	 * finish this activity.
	 */
	private boolean handleExternalPosting() {
		if (AddPosting_FromExternal_Activity.hasPendingIntent()) {
			AddPosting_FromExternal_Activity.start(this);
			return true;
		}
		return false;
	}

	private void initTabs() {
		SectionFactory sections = new SectionFactory(this, this.tabListener);
		this.mainTabBar = findViewById(R.id.main_tab_bar);
		View[] headerViews = new View[3];
		headerViews[0] = findViewById(R.id.tab_home);
		headerViews[1] = findViewById(R.id.tab_book_circle);
		headerViews[2] = findViewById(R.id.tab_discover);
		ViewBinder.setText(headerViews[0].findViewById(R.id.tab_label_textview), "我的");
		ViewBinder.setText(headerViews[1].findViewById(R.id.tab_label_textview), "书友圈");
		ViewBinder
				.setText(headerViews[2].findViewById(R.id.tab_label_textview), "发现");
		this.tabs = new PageItem[3];
		// Each section builder yields one PageItem; its index is what the registry, the item
		// view's tag and the click listeners key on.
		this.tabs[0] = this.myTab = sections.userList().createNext();
		this.tabs[1] = this.friendsCircleTab = sections.postingList().createNext();
		this.tabs[2] = this.discoverTab = sections.barSection().createNext();

		List<View> tabContent = new ArrayList<View>();
		for (int i = 0; i < this.tabs.length; i++) {
			PageItem t = this.tabs[i];
			t.headerView = headerViews[i];
			// The tag stores the tab index so refreshCurrentTab can map the visible page back to
			// its registry entry.
			t.itemView.setTag(t.index);
			tabContent.add(t.itemView);
			this.tabManager.register(t.index, t.callback, headerViews[i]);
		}
		this.viewPager = (ViewPager) findViewById(R.id.tab_content);
		this.viewPager.setAdapter(new SimplePagerAdapter(tabContent));
		// The selector is one tab wide, for example 360 px on a 1080 px screen. The same width is
		// passed to the page-change listener so the indicator moves in matching steps.
		final int selectorIconWidth = DisplayUtils.getScreenWidth(this) / this.tabs.length;
		final View selectorIcon = findViewById(R.id.tab_selector);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) selectorIcon
				.getLayoutParams();
		lp.width = selectorIconWidth;
		selectorIcon.setLayoutParams(lp);
		findViewById(R.id.home_give_space_bar).setVisibility(View.VISIBLE);
		// The listener receives the selector width and page count so the indicator can move one
		// tab width per page, for example 360 px per step on a 1080 px screen with three tabs.
		SimpleOnPageChangeListener optcl = new HomePagePageChangeListener(this, this, selectorIconWidth, tabContent.size(), findViewById(R.id.tab_indicator));
		viewPager.setOnPageChangeListener(optcl);
		for (int i = 0; i < headerViews.length; i++) {
			// Each header opens the page at its own position i, which matches tabs[i].
			headerViews[i].setOnClickListener(new TabClickListener(this, i));
		}
		// 初始选中第一页
		optcl.selectPage(0);
		selectTab(0);
	}

	/**
	 * Returns null before initTabs has filled tabs or when the array is empty; any exception
	 * during the lookup also yields null instead of propagating.
	 */
	final View currentTabView() {
		try {
			return this.tabs == null || this.tabs.length <= 0 ? null
					: this.tabs[this.viewPager.getCurrentItem()].itemView;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * On a pending refresh, every registry flag is cleared and only the visible tab is marked
	 * complete. Otherwise, of myTab and discoverTab, the visible one refreshes now and the other
	 * has its flag set to false. friendsCircleTab is not touched in that branch.
	 */
	private void refreshCurrentTab() {
		View tabView = currentTabView();
		if (tabView != null) {
			if (needsRefresh) {
				this.tabManager.clearFlags();
				// The Integer tag was set from the tab index in initTabs.
				this.tabManager.markComplete(((Integer) tabView.getTag())
						.intValue());
				needsRefresh = false;
			} else {
				PageItem[] items = new PageItem[2];
				items[0] = this.myTab;
				items[1] = this.discoverTab;
				for (PageItem item : items) {
					if (tabView == item.itemView) {
						item.callback.refresh();
					} else {
						this.tabManager.setFlag(item.callback, false);
					}
				}
			}
		}
	}

	/**
	 * Stored in anchorView, which selectTab reads, so this must run before initTabs.
	 */
	private void initTitleBar() {
		this.anchorView = new TitleBarBuilder(this);
		this.anchorView.showRight(true).setRightIcon(R.drawable.img_shuyou)
				.setRightClickListener(new AddButtonClickListener(this)).build();
	}

	private void initDrawer() {
		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		View leftDrawer = findViewById(R.id.drawer_scrollview_left);
		DrawerLayout.LayoutParams lp_drawerScrollview = (DrawerLayout.LayoutParams) leftDrawer
				.getLayoutParams();
		// The drawer is 60% of screen width and the avatar is 60% of that height: on a 1080 px
		// screen the drawer is 648 px and the avatar is 388 px tall after truncation.
		lp_drawerScrollview.width = ((int) (DisplayUtils.getScreenWidth(this) * 0.6f));
		leftDrawer.setLayoutParams(lp_drawerScrollview);
		View avatar = leftDrawer.findViewById(R.id.photo);
		LinearLayout.LayoutParams lp_photo = (LinearLayout.LayoutParams) avatar
				.getLayoutParams();
		lp_photo.height = ((int) (lp_drawerScrollview.width * 0.6f));
		avatar.setLayoutParams(lp_photo);

		avatar.setOnClickListener(new ProfileClickListener(this, drawer, leftDrawer));

		// 更新用户头像
		ImageUtil.showImage(leftDrawer, R.id.photo,
				getBookfaceAppContext().getMe().getImageUrl());

		findViewById(R.id.home_drawer_talk).setOnClickListener(
				new ChatDrawerClickListener(this, drawer, leftDrawer));
		leftDrawer.findViewById(R.id.text_search)
				.setOnClickListener(
						new SearchDrawerClickListener(this, drawer, leftDrawer));

		leftDrawer.findViewById(R.id.text_messagelist).setOnClickListener(
				new ChatHistoryDrawerClickListener(this, drawer, leftDrawer));

		leftDrawer.findViewById(R.id.text_settings)
				.setOnClickListener(
						new HomePageSettingClickListener(this, drawer, leftDrawer));

		leftDrawer.findViewById(R.id.text_share).setOnClickListener(
				new HomePageShareClickListener(this, drawer, leftDrawer));
	}

	/**
	 * runOnUiThread lets callers on background threads, such as the chat listeners, update unread
	 * counts.
	 */
	final void refreshUi() {
		runOnUiThread(new UnreadCountUpdater(this));
	}

	/**
	 * 取消各种receiver与监听器
	 */
	private void unregisterListeners() {
		if (this.messageReceiver != null) {
			this.messageReceiver.unregister();
			this.messageReceiver = null;
		}
		if (this.userBookReceiver != null) {
			this.userBookReceiver.unregister();
			this.userBookReceiver = null;
		}
		if (this.topicReceiver != null) {
			this.topicReceiver.unregister();
			this.topicReceiver = null;
		}
		EMEventListener mel = this.messageListener;
		EMChatManager.getInstance().unregisterEventListener(mel);
		getBookfaceApplication().getImClient().getObservers().removeObserver(this);
	}

	/**
	 * 注册各种receiver与监听器
	 */
	private void registerListeners() {
		// Counts are refreshed first so the screen is current before new events arrive.
		refreshUi();

		EMChatManager.getInstance().activityResumed();
		getBookfaceApplication().getImClient().getObservers().addObserver(this);
		// Only new-message and offline-message chat events reach messageListener.
		EMChatManager.getInstance().registerEventListener(
				messageListener,
				new EMNotifierEvent.Event[] { EMNotifierEvent.Event.EventNewMessage,
						EMNotifierEvent.Event.EventOfflineMessage });

		// Fresh receiver objects are created on every resume because unregisterListeners nulled
		// the previous ones.
		this.messageReceiver = new PostingReceiver(this);
		this.messageReceiver.register(new HomePageMessageReceiver(this));
		this.userBookReceiver = new UserBookReceiver(this);
		this.userBookReceiver.register(new HomePageUserUpdateReceiver(this));
		this.topicReceiver = new TopicReceiver(this);
		this.topicReceiver.register(new HomePageNewTopicReceiver(this));
	}

	public void initViews() {
		setContentView(R.layout.activity_main);
		// Title bar first, since initTabs ends with selectTab, which needs anchorView.
		initTitleBar();
		initTabs();
		initDrawer();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			// Only results with RESULT_OK are routed by request code; all other codes except 5 are
			// ignored here, and super runs for every result.
			switch (requestCode) {
			case 1:
			case 2:
			case 4:
				this.friendsCircleTab.onActivityResult(requestCode, resultCode,
						data);
				break;
			case 3:
			case 5:
				// requestRefresh only sets the flag; onResume, which follows the result, does the
				// refresh.
				if (handleExternalPosting()) { // 有外部引入的文本, 进入发帖界面
					finish();
					break;
				}
				requestRefresh();
				break;
			case 6:
				// The chosen Conversation comes back under PARAM_OBJECT. The note editor is opened
				// with request code 7, whose result is forwarded below.
				Conversation book = (Conversation) data.getExtras().get(
						"PARAM_OBJECT");
				AddOrEditNoteActivity.start(this, book, 0, 7);
				break;
			case 7:
				// Forwarded under request code 1 so the friends-circle tab handles it like a
				// code-1 result.
				this.friendsCircleTab.onActivityResult(1, resultCode, data);
				break;
			}
		} else if (5 == requestCode) {
			showToast("未完成初始化设置:(");
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LocationChecker locationChecker = new LocationChecker(this);
		// With a known location, a pending external post wins: the activity finishes before any
		// views are built. Without one, the location is loaded and the views are built anyway.
		if (locationChecker.hasLocation()) {
			if (handleExternalPosting()) {
				finish();
				return;
			}
			// With no pending external post, a newer version is offered once Home opens.
			SettingActivity.checkVersion(this, getBookfaceApplication().getSession().getVersionInfo(), false, true);
		} else if (!locationChecker.hasLocation()) {
			locationChecker.loadLocation();
		}
		initViews();
	}

	@Override
	protected void onResume() {
		// Runs before listeners are registered, so a pending refresh is applied before new events
		// arrive.
		refreshCurrentTab();
		registerListeners();
		super.onResume();
	}

	@Override
	protected void onPause() {
		// Listeners are removed in onPause, as they are added in onResume, so a pause without a
		// stop does not register them twice.
		unregisterListeners();
		super.onPause();
	}

}
