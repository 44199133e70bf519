/*
 * Lists users in one of two modes chosen by the PARAM_TYPE extra. Type 1 is the friend list. Type
 * 0, the default when the extra is missing, is either a keyword search or a bar's member list.
 * initContent sets the title to match, builds a UserListController on the pull-to-refresh list and
 * starts the first load.
 */
package evbevik.bookface.android.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.app.views.UserListController;
import evbevik.util.StringUtils;
import evbevik.framework.android.ui.TitleBarBuilder;
import evbevik.framework.android.ui.pulltorefresh.PullToRefreshListView;

public class UserListActivity extends BaseActivity {

	public static void startFriendList(Context context){
		Intent intent = new Intent(context,UserListActivity.class);
		intent.putExtra("PARAM_TYPE",1) ;
		context.startActivity(intent);
	}
	
	public static void startMemberList(Context context,String key,int barId){
		Intent intent = new Intent(context,UserListActivity.class);
		intent.putExtra("PARAM_TYPE",0) ;
		intent.putExtra("PARAM_KEY",key) ;
		intent.putExtra("PARAM_BARID",barId) ;
		context.startActivity(intent);
	}
	final int getBarId(){
		// Defaults to -1, so a friend list, which carries no bar id, never counts as a member
		// list.
		int barId = getIntent().getIntExtra("PARAM_BARID",-1);
		return barId;
	}
	private int getListType(){
		return getIntent().getIntExtra("PARAM_TYPE",0);
	}
	
	private String getKeyword(){
		return getIntent().getStringExtra("PARAM_KEY") ;
	}
	
	protected void initContent() {
		TitleBarBuilder titleBuilder = new TitleBarBuilder(this).showBack(true).setTitle("用户");
		// In type 0 a non-empty keyword takes priority over a bar id. A bar id above 0 gives the
		// member title with an add button; with neither, an IllegalArgumentException is thrown.
		if(getListType() == 0){
			if(!StringUtils.isEmpty(getKeyword())){
				titleBuilder.setTitle("'"+getKeyword()+"' 搜索结果") ;
			}else if (getBarId()>0 ){
				titleBuilder.setTitle("成员") ;
				titleBuilder.showRight(true).setRightIcon(R.drawable.mt_add).setRightClickListener(new UserListSearchClickListener(this)) ;
			} else {
				throw new IllegalArgumentException("") ;
			}
		}else if(getListType() == 1){
			titleBuilder.setTitle("好友");
		}
		titleBuilder.build() ;
		
		PullToRefreshListView pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.list) ;
		UserListController fragment = new UserListController(this,pullToRefreshListView,getListType()) ;
		fragment.setKeyword(getKeyword()) ;
		// The bar id is passed as the sort order; for the friend list this is -1.
		fragment.setSortOrder(getBarId()) ;
		// init is called before refresh, so the first refresh runs on a set-up controller.
		fragment.init() ;
		fragment.refresh() ;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userlist) ;
		initContent() ;
	}
	
}
