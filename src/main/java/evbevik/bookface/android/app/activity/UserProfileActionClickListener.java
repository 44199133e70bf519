package evbevik.bookface.android.app.activity;

import android.view.View;

import evbevik.bookface.android.borrow.activity.BorrowListActivity;
import evbevik.bookface.android.im.ImHelper;
import evbevik.bookface.android.im.activity.ChatActivity;
import evbevik.bookface.android.app.helper.ListDialogUtil;
import evbevik.bookface.android.posting.activity.PostingListActivity;
import evbevik.framework.android.ui.dialog.ActionItem;
import evbevik.util.ListBuilder;

import java.util.ArrayList;

/**
 * Sends each profile view tap, by view id, to its screen or action.
 */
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
    // Cover tap offers a single choice, set personal cover, handled by CoverSelectCallback.
    case 2131230973:
    {
      ListBuilder builder = new ListBuilder(new ArrayList());
      builder.add(new ActionItem(0, "设置个人封面", 2130837858));
      ListDialogUtil.showListDialog(this.activity, builder.getItems(), new CoverSelectCallback(this), true);
      break;
    }
    case 2131231018:
      // Closes the profile after opening chat.
      ChatActivity.start(this.activity, ImHelper.buildUserKey(this.activity.user), this.activity.user);
      this.activity.finish();
      break;
    // Both ids open the user home page.
    case 2131231034:
    case 2131231089:
      UserHomePageActivity.startHomePage(this.activity, this.activity.user);
      break;
    case 2131231088:
      UserListActivity.startFriendList(this.activity);
      break;
    case 2131231090:
      PostingListActivity.start(this.activity, this.activity.user, 0, 0);
      break;
    case 2131231091:
      SimpleReadLogActivity.start(this.activity);
      break;
    case 2131231092:
      BorrowListActivity.startBorrowed(this.activity);
      break;
    case 2131231093:
      BorrowListActivity.startLent(this.activity);
      break;
    case 2131231094:
      // Image type 0 marks the picked photo for this action; the cover path sets 1.
      this.activity.imageType = 0;
      this.activity.showChoiceDialog(this.activity, "相册", "拍照");
      break;
    case 2131231095:
      // The view id is passed as the request code, so the result can name the field that was
      // edited.
      EditTextActivity.start(this.activity, "别名", this.activity.user.getName(), 2130837591, -1, false, view.getId());
      break;
    case 2131231096:
      EditTextActivity.start(this.activity, "城市", this.activity.user.getCountry(), 2130837591, -1, false, view.getId());
      break;
    case 2131231097:
      EditTextActivity.start(this.activity, "个性签名", this.activity.user.getDescription(), 2130837591, -1, false, view.getId());
      break;
    case 2131231098:
      EditTextActivity.start(this.activity, "联系方式", this.activity.user.getCity(), 2130837591, -1, false, view.getId());
      break;
    // Unknown ids are ignored.
    default:
      break;
    }
  }
}
