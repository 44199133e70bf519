/*
 * Profile screen for any user, with editing for the current user. The user comes from the
 * PARAM_OBJECT extra. setupViews builds the title bar and click targets, and it ends in
 * bindProfile, which fills the fields. The current user gets editable rows, a location row that
 * can be refreshed and a friend count. Other users get chat and follow actions, and their location
 * loads on a background thread. Edits and avatar uploads go back through onActivityResult and
 * onImageSelected, which start UpdateInfoTask or UploadTask under loading dialogs.
 */
package evbevik.bookface.android.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import java.io.File;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.app.adapter.FollowChangeListener;
import evbevik.bookface.android.app.books.HistoryList;
import evbevik.bookface.android.app.helper.ImageUtil;
import evbevik.bookface.model.GeoLocation;
import evbevik.bookface.model.UserSummary;
import evbevik.util.StringUtils;
import evbevik.framework.android.util.DisplayUtils;
import evbevik.framework.android.ui.ImageOptions;
import evbevik.framework.android.ui.TitleBarBuilder;
import evbevik.framework.android.ui.ViewBinder;
import evbevik.framework.android.ui.dialog.LoadingDialog;

public class UserProfileActivity extends ImagePickActivity {

	public static void startUserProfile(Context context,UserSummary user){
		Intent intent = new Intent(context,UserProfileActivity.class) ;
		intent.putExtra("PARAM_OBJECT", user) ;
		context.startActivity(intent) ;
	}
	
	public static void addUser(BaseActivity activity,UserSummary user,FollowChangeListener listener){
		// Shows a loading dialog while ItemActionTask adds the user; the listener is passed to
		// that task.
		new LoadingDialog(activity).setShowDialog(true).setMessage("正在添加...").execute(new ItemActionTask(activity,user,listener)) ;
	}
	
	UserSummary user ;
	private void loadUser(){
		UserSummary userNew = (UserSummary) this.getIntent().getExtras().get("PARAM_OBJECT") ;
		// The views are rebuilt only when there was no user yet or the id changed; for example,
		// the same id with new details keeps the current views.
		boolean changed = user== null|| userNew.getId() != user.getId();
		user = userNew ;
		if(changed){
			this.setupViews() ;
		}
	}
	
	private boolean isSelf(){
		return user.getId() == getBookfaceAppContext().getMe().getId() ;
	}
	
	final void bindProfile(){
		ImageUtil.showImage(findViewById(R.id.head),R.id.head_img,user.getBigImageUrl()) ;
		View img = findViewById(R.id.info_head).findViewById(R.id.head_img) ;
		// The default head image is set first, so an empty image URL, or a load that has not
		// finished, still shows a picture.
		ViewBinder.setImageResource(img, R.drawable.def_head_img);
		if(!StringUtils.isEmpty(user.getImageUrl())){
			ViewBinder.loadImage(img,user.getImageUrl(),ImageOptions.DEFAULT);
		}
		ViewBinder.setText(findViewById(R.id.info_name).findViewById(R.id.content), user.getName()) ;
		ViewBinder.setText(findViewById(R.id.info_area).findViewById(R.id.content), user.getCountry()) ;
		ViewBinder.setText(findViewById(R.id.info_desc).findViewById(R.id.content), user.getDescription()) ;
		ViewBinder.setText(findViewById(R.id.info_city).findViewById(R.id.content), user.getCity()) ;
		
		View locationView =  findViewById(R.id.item_location) ;
		View locationContent = locationView.findViewById(R.id.info_location).findViewById(R.id.content) ;
		if(isSelf()){
			GeoLocation geo = getBookfaceAppContext().getBDAddressInfo();
			// With no known location the row shows a prompt to tap and retry, and the tap listener
			// set below starts that retry.
			ViewBinder.setText(locationContent, geo!=null?geo.getAddress():"未成功定位您的位置，请点击重试") ;
			
			locationView.setOnClickListener(new LocationUpdateClickListener(this,locationView)) ;
			
			HistoryList allUsers = getBookfaceAppContext().getFriends() ;
			// A null friend list counts as 0, so the row reads 0 followed by the unit suffix.
			int allNum=allUsers!=null?allUsers.size():0 ;
			ViewBinder.setChildText(findViewById(R.id.item_user_foot_print).findViewById(R.id.value), R.id.content, allNum+"个") ;
		}else{
			loadLocation();
		}
		
	}
	
	private void loadLocation(){
		// A plain thread is used; LoadFootprintRunnable receives this activity to report back.
		new Thread(new LoadFootprintRunnable(this)).start() ;
	}
	
	final void updateUser(){
		new LoadingDialog(this).setMessage("正在更新...").execute(new UpdateInfoTask(this)) ;
	}
	int imageType = -1;
	@Override
	protected void onImageSelected(String imagePath, boolean rot, int degree) {
		int maxdimen = 128;
		// imageType 1 allows images up to 512 pixels; every other value, including the initial -1,
		// caps them at 128.
		if(imageType == 1){
			maxdimen = 512 ;
		}
		String newPath = getBookfaceApplication().getCacheDirPath()+"icon_"+System.currentTimeMillis() ;
		try {
			ImageOptions.compressImage(imagePath, new File(newPath), maxdimen, rot, degree, 100, true, true) ;
		} catch (Exception e) {
			e.printStackTrace();
			// If compression fails, the method returns after printing the stack trace and nothing
			// is uploaded.
			return ;
		}
		// The upload uses the compressed copy in the cache folder, named by the current
		// millisecond time, not the picked file.
		new LoadingDialog(this).setMessage("上传图片...").execute(new UploadTask(this,newPath)) ;
	}
	protected void setupViews() {
		TitleBarBuilder titleBar = new TitleBarBuilder(this).showBack(true).setTitle(isSelf()?"我":user.getName());
		if(!isSelf()){
			HistoryList allUsers = getBookfaceAppContext().getFriends() ;
			// The follow button appears only when the friend list is loaded and does not already
			// contain this user; a null list shows no button.
			if(allUsers != null){
				Object item = allUsers.findById(user.getId()) ;
				if(item == null){
					titleBar.showRight(true).setRightIcon(R.drawable.icon_add).setRightClickListener(new UserProfileFollowClickListener(this,allUsers,titleBar)) ;
				}
			}
		}
		titleBar.build();
		View bigImg = findViewById(R.id.head);
		// The header image takes 35% of screen height; a 1920-pixel screen gives (int)(1920 *
		// 0.35) = 672.
		int height = (int) (DisplayUtils.getScreenHeight(this)*0.35f);
		bigImg.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,height));
		// One listener serves every clickable row and tells them apart inside
		// UserProfileActionClickListener.
		UserProfileActionClickListener profileListener = new UserProfileActionClickListener(this) ;
		if(isSelf()){
			bigImg.setOnClickListener(profileListener) ;
			findViewById(R.id.info_head).setOnClickListener(profileListener) ;
			findViewById(R.id.info_name).setOnClickListener(profileListener) ;
			findViewById(R.id.info_area).setOnClickListener(profileListener) ;
			findViewById(R.id.info_desc).setOnClickListener(profileListener) ;
			findViewById(R.id.info_city).setOnClickListener(profileListener) ;
			findViewById(R.id.value).setOnClickListener(profileListener) ;
			findViewById(R.id.profile_home).setOnClickListener(profileListener) ;
			findViewById(R.id.profile_postings).setOnClickListener(profileListener) ;
			findViewById(R.id.profile_read_log).setOnClickListener(profileListener) ;
			findViewById(R.id.profile_borrowed).setOnClickListener(profileListener) ;
			findViewById(R.id.profile_lent).setOnClickListener(profileListener) ;
			findViewById(R.id.layChat).setVisibility(View.GONE) ;
			findViewById(R.id.layFollow).setVisibility(View.GONE) ;
			findViewById(R.id.item_user_foot_print).setVisibility(View.VISIBLE) ;
		}else{
			findViewById(R.id.layChat).setOnClickListener(profileListener) ;
			findViewById(R.id.layFollow).setOnClickListener(profileListener) ;
			findViewById(R.id.layFollow).setVisibility(View.VISIBLE) ;
			findViewById(R.id.layChat).setVisibility(View.VISIBLE) ;
			findViewById(R.id.item_user_foot_print).setVisibility(View.GONE) ;
		}
		bindProfile() ;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// super runs first, so gallery and camera results (codes 801 and 802) are still handled by
		// ImagePickActivity.
		super.onActivityResult(requestCode, resultCode, data) ;
		if(resultCode== RESULT_OK){
			switch(requestCode){
			// Request codes here are the row view ids. The returned PARAM_TEXT goes into the
			// matching user field, and the whole user is then sent through updateUser.
			case R.id.info_name:
			case R.id.info_area:
			case R.id.info_desc:
			case R.id.info_city:
				String content = data.getStringExtra("PARAM_TEXT") ;
				if(requestCode==R.id.info_name)user.setName(content) ;
				else if(requestCode==R.id.info_area)user.setCountry(content) ;
				else if(requestCode==R.id.info_desc)user.setDescription(content) ;
				else if(requestCode==R.id.info_city)user.setCity(content) ;
				updateUser();
				break;
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userinfo_activity);
		loadUser() ;
	}
	
	
}
