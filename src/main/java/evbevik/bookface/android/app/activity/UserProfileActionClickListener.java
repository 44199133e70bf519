/*
 * Dispatches clicks on the profile screen by view id. Most ids start another screen for the shown
 * user, and the head view opens a cover list dialog. The info entries start either the image
 * choice or text editing for one profile field, and ids that are not listed fall through to the
 * empty default.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;

import evbevik.bookface.android.R;

import evbevik.bookface.android.borrow.activity.BorrowListActivity;
import evbevik.bookface.android.im.ImHelper;
import evbevik.bookface.android.im.activity.ChatActivity;
import evbevik.bookface.android.app.helper.ListDialogUtil;
import evbevik.bookface.android.posting.activity.PostingListActivity;
import evbevik.framework.android.ui.dialog.ActionItem;
import evbevik.util.ListBuilder;

import java.util.ArrayList;

class UserProfileActionClickListener
  implements View.OnClickListener
{
  final UserProfileActivity activity;

  UserProfileActionClickListener(UserProfileActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    case R.id.head:
    {
      // A single item with id 0 is added, which is the id CoverSelectCallback acts on.
      ListBuilder builder = new ListBuilder(new ArrayList());
      builder.add(new ActionItem(0, "设置个人封面", R.drawable.pic_im_defaultimage));
      ListDialogUtil.showListDialog(this.activity, builder.getItems(), new CoverSelectCallback(this), true);
      break;
    }
    case R.id.layChat:
      // The profile finishes after starting the chat, so going back from the chat skips this
      // screen.
      ChatActivity.start(this.activity, ImHelper.buildUserKey(this.activity.user), this.activity.user);
      this.activity.finish();
      break;
    // This raw id shares the profile_home branch.
    case 2131231034:
    case R.id.profile_home:
      UserHomePageActivity.startHomePage(this.activity, this.activity.user);
      break;
    case R.id.value:
      UserListActivity.startFriendList(this.activity);
      break;
    case R.id.profile_postings:
      PostingListActivity.start(this.activity, this.activity.user, 0, 0);
      break;
    case R.id.profile_read_log:
      SimpleReadLogActivity.start(this.activity);
      break;
    case R.id.profile_borrowed:
      BorrowListActivity.startBorrowed(this.activity);
      break;
    case R.id.profile_lent:
      BorrowListActivity.startLent(this.activity);
      break;
    case R.id.info_head:
      // imageType 0 marks a head image pick, while the cover path in CoverSelectCallback sets 1.
      this.activity.imageType = 0;
      this.activity.showChoiceDialog(this.activity, "相册", "拍照");
      break;
    case R.id.info_name:
      // The clicked view id is passed as the last argument so each edit can be told apart; the -1
      // and false arguments are the same for all four fields.
      EditTextActivity.start(this.activity, "别名", this.activity.user.getName(), R.drawable.bg_std_icon_gougou, -1, false, view.getId());
      break;
    case R.id.info_area:
      EditTextActivity.start(this.activity, "城市", this.activity.user.getCountry(), R.drawable.bg_std_icon_gougou, -1, false, view.getId());
      break;
    case R.id.info_desc:
      EditTextActivity.start(this.activity, "个性签名", this.activity.user.getDescription(), R.drawable.bg_std_icon_gougou, -1, false, view.getId());
      break;
    case R.id.info_city:
      EditTextActivity.start(this.activity, "联系方式", this.activity.user.getCity(), R.drawable.bg_std_icon_gougou, -1, false, view.getId());
      break;
    default:
      break;
    }
  }
}
