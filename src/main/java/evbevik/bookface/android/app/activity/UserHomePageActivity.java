/*
 * Shows a user's book shelf, grouped into sections, for the current user or for someone else. For
 * the current user, buildHomePage makes the sections from locally held books on every onResume.
 * For another user, initList starts from cached sections, if any, and runs UserHomeBucketsCallback
 * under a loading dialog. The adapter is created in initList, and onResume then reloads it.
 */
package evbevik.bookface.android.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.app.adapter.BookShelfAdapter;
import evbevik.bookface.android.app.books.ItemList;
import evbevik.bookface.model.Conversation;
import evbevik.bookface.model.ConversationBuckets;
import evbevik.bookface.model.ConversationDateComparator;
import evbevik.bookface.model.UserSummary;
import evbevik.framework.android.util.DisplayUtils;
import evbevik.framework.android.ui.TitleBarBuilder;
import evbevik.framework.android.ui.dialog.LoadingDialog;

public class UserHomePageActivity extends UserBookListActivity {

	/**
	 * Returns one list of recent entries plus three lists picked by flag, all built from the
	 * current user's local books.
	 */
	public static ConversationBuckets buildHomePage(BaseActivity activity){
		ConversationBuckets buckets = new ConversationBuckets();
		ItemList allbooks = activity.getBookfaceAppContext().getMyBookInfos();
		List<Conversation> all = new ArrayList<Conversation>() ;
		all.addAll(allbooks.getItems()) ;
		
		Collections.sort(all, ConversationDateComparator.byInsertTime);
		List<Conversation> unread = new ArrayList();
		// unread is a separate copy, so re-sorting all by update time below leaves its insert-time
		// order unchanged.
		unread.addAll(all) ;
		// keep at most 12 entries
		if(unread.size() > 12){
			for(int i=0;i<allbooks.size() - 12 ;i++){
				unread.remove(12) ;
			}
		}
		buckets.setUnreadBuckets(unread) ;
		
		
		SparseArray<List<Conversation>> buckMap = new SparseArray<List<Conversation>>() ;
		
		  Collections.sort(all, ConversationDateComparator.byUpdateTime);
		// flag buckets: favorite, read, recent; up to 4 entries each
		for(int i:new int[]{1048576,256,4096}){
			List<Conversation> buck = new ArrayList<Conversation>() ;
			buckMap.put(i, buck) ;
			// all is sorted by update time by this point, so each bucket gets the first matching
			// entries in that order. The size check after each add stops the bucket at 4.
			for(Conversation conv:all){
				if((conv.getFlags() & i) > 0){
					buck.add(conv) ;
				}
				if(buck.size() == 4){
					break;
				}
			}
		}
		buckets.setFavoriteBuckets(buckMap.get(1048576));
		buckets.setReadBuckets(buckMap.get(256));
		buckets.setRecentBuckets(buckMap.get(4096));
		return buckets;
	}
	
	public static void startHomePage(Context context,UserSummary user){
		Intent intent = new Intent(context,UserHomePageActivity.class);
		intent.putExtra("PARAM_OBJECT", user);
		context.startActivity(intent);
	}
	BookShelfAdapter adapter ;
	
	private void initList(){
		int padding = getResources().getDimensionPixelSize(R.dimen.item_padding)*2;
		// Row width is screen width minus twice item_padding; for a 1080-pixel screen with
		// 16-pixel padding it is 1080 - 32 = 1048.
		int avaWidth = DisplayUtils.getScreenWidth(this) - padding ;
		boolean self = user.getId() == getBookfaceAppContext().getMe().getId();
		final ConversationBuckets buckets ;
		if(self){
			// For the current user the adapter starts with no sections; onResume fills them.
			buckets = null ;
		}else{
			buckets = getBookfaceAppContext().getUserBDInfo(user.getId());
		}
		adapter = new BookShelfAdapter(this,user,buckets) ;
		adapter.setRowWidth(avaWidth);
		ListView list = (ListView) findViewById(R.id.list);
		list.setDividerHeight(0);
		list.setAdapter(adapter);
	
		// 0x000000 has alpha 0, so the list selector is fully transparent.
		list.setSelector(new ColorDrawable(0x000000));
		if(!self){
			// The loading dialog appears only when no cached sections exist; with a cache the old
			// data shows while the refresh runs.
			new LoadingDialog(this).setMessage("正在加载...").setShowDialog(buckets == null).execute(new UserHomeBucketsCallback(this)) ;
		}
	}
	
	@Override
	protected void initViews() {
		initTitleBar();
		initList();
		
	}

	@Override
	protected String getTitleText(){
		boolean self = user.getId() == getBookfaceAppContext().getMe().getId();
		return self?"我的书":user.getName();
	}
	@Override
	protected void initTitleBar(){
		TitleBarBuilder builder = new TitleBarBuilder(this).showBack(true).setTitle(getTitleText());
		if(user.getId() == getBookfaceAppContext().getMe().getId()){
			builder.showRight(true).setRightIcon(R.drawable.icon_add).setRightClickListener(new UserHomeCaptureClickListener(this))
					.showRight(true).setRightIcon(R.drawable.mt_add).setRightClickListener(new UserHomeSearchClickListener(this)) ;
		}
		builder.build() ;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.list_activity;
	}

	@Override
	protected void onResume() {
		boolean self = user.getId() == getBookfaceAppContext().getMe().getId();
		if(self){
			ConversationBuckets buckets = null ;
			buckets = buildHomePage(this);
			// Relies on adapter having been set by initList. Sections are rebuilt on each resume,
			// so changes to the local books show after returning to this screen.
			adapter.loadSections(buckets) ;
			adapter.notifyDataSetChanged() ;
		}
		super.onResume();
	}
	
	
}
