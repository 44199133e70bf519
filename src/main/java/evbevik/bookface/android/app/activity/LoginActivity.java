/*
 * Login screen offering QQ sign-in through ShareSDK or a switch to account login, plus static
 * helpers used after login. The helpers start IM with stored credentials and make sure the friend
 * list and the user's book list are cached. ShareSDK is initialised on resume and stopped on
 * pause. QQ authorisation results go to ShareSdkLoginListener; other results go through
 * LoginHandler.
 */
package evbevik.bookface.android.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import evbevik.bookface.android.BookfaceApplication;
import evbevik.bookface.android.CacheManager;
import evbevik.bookface.android.R;
import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.app.books.HistoryList;
import evbevik.bookface.android.app.books.ItemList;
import evbevik.bookface.android.app.books.ReviewSummaryList;
import evbevik.bookface.model.Conversation;
import evbevik.framework.android.util.AnimUtils;
import evbevik.framework.android.ui.TitleBarBuilder;
import evbevik.util.StringUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends BaseActivity {
	String snsPlatform;
	String snsUserName;
	String snsUserId;
	String snsUserIcon;
	public static boolean loginInProgress = false;
	LoginHandler uiHandler = new LoginHandler(this);
	/**
	 * True until initShareSdk first calls ShareSDK.initSDK, after which it stays false.
	 */
	private boolean sdkInitialized = true;
	private PlatformActionListener qqActionListener = new ShareSdkLoginListener(
			this);

	/**
	 * Requires a stored account and throws IllegalStateException without one. The IM client is
	 * reset, then a login is attempted only when both IM username and password are non-empty;
	 * otherwise only a console line is printed.
	 */
	public static void loginWithStoredAccount(BookfaceApplication application) {
		if (application.getSession().getAccount() == null)
			throw new IllegalStateException();

		application.getImClient().reset();
		String username = application.getSession().getAccount().getImUsername();
		String password = application.getSession().getAccount().getImPassword();
		if (StringUtils.isEmpty(username) || (StringUtils.isEmpty(password))) {
			System.out.println("hahahahahahaha,hxhxhx failed....");
		} else
			application.getImClient().login(username, password);
	}

	/**
	 * 确保账户中friends不为null
	 * 
	 * @param context
	 * @return 好友列表是否可用
	 */
	public static boolean ensureUserLoaded(final Context context) {
		// 确保friends不为null
		if (CacheManager.getInstance(context).getFriends() == null) {
			List list = BookfaceApplication.getInstance(context).getSession().listFollowing();
			if (list != null) {
				CacheManager.getInstance(context)
						.saveFriends(new HistoryList(list));
			}
			if (list == null) {
				return false;
			}
		}

		return true;
	}

	private void initShareSdk() {
		if (this.sdkInitialized) {
			this.sdkInitialized = false;
			ShareSDK.initSDK(this);
		}
	}

	/**
	 * Pages through the user's books 40 at a time from page 0 and stops at the first page shorter
	 * than 40. For 85 books that is pages of 40, 40 and 5, so three requests; for exactly 80, a
	 * third request returns 0 items. A null page discards everything, leaves the cache empty and
	 * returns false.
	 */
	public static boolean ensureBookListLoaded(Context context) {
		ItemList books = CacheManager.getInstance(context).getMyBookInfos();
		if (books == null) {
			Integer pagenum = 0;
			Integer pagesize = 40;
			List rawBooks = new ArrayList<>();
			while (true) {
				List list = BookfaceApplication
						.getInstance(context)
						.getSession()
						.searchUserBooks(BookfaceApplication.getInstance(context).getSession()
								.getAccount().getUserInfo().getId(), "", pagenum, pagesize);

				if (list == null) {
					rawBooks = null; // 失败不需要拷贝rawBooks
					break;
				} else {
					rawBooks.addAll(list);
				}

				if (list.size() < pagesize) {
					break;
				}

				pagenum += 1;
			}
			if (rawBooks != null) {
				CacheManager.getInstance(context).saveMyBookInfos(
						new ReviewSummaryList(rawBooks));
			}
			return rawBooks != null;
		} else {
			// 位于第一位的书id为-1时，将其移出清单并重新保存
			if (books.size() > 0) {
				Conversation book = (Conversation) books.get(0);
				if (book.getId() == -1) {
					books.remove(book);
					CacheManager.getInstance(context).resaveMyBookInfos();
				}
			}
			return true;
		}
	}

	/**
	 * @brief 跳转至登录界面
	 * @param fromWhere
	 *            从哪里跳过来的
	 */
	public static void start(Context fromWhere) {
		fromWhere.startActivity(new Intent(fromWhere, LoginActivity.class));
	}

	final void loginWithQq() {
		// Set before authorize so the platform name is available when the listener reports back.
		this.snsPlatform = "sns_qq";
		Platform qqShare = ShareSDK.getPlatform(this, QQ.NAME);
		qqShare.setPlatformActionListener(this.qqActionListener);
		qqShare.authorize();
	}

	protected void initViews() {
		new TitleBarBuilder(this).showBack(true).setTitle("登陆").build();

		AnimUtils.scale(this, findViewById(R.id.button_login_by_account), 0.2f,
				0.2f);

		findViewById(R.id.button_login).setOnClickListener(
				new AccountLoginClickListener(this));

		findViewById(R.id.button_login_by_account).setOnClickListener(
				new LoginButtonListener(this));

		showToast("您需要登录");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		initViews();
	}

	@Override
	protected void onPause() {
		// Paired with initShareSdk in onResume.
		ShareSDK.stopSDK(this);
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		initShareSdk();
	}
}
