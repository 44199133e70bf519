/*
 * Shows the account binding form with the keyboard open on its text field. The title bar's right
 * icon runs BindAccountClickListener, and bindAccount passes the user name and password to
 * BindAccountTask under a loading dialog.
 */
package evbevik.bookface.android.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.BaseActivity;
import evbevik.framework.android.ui.TitleBarBuilder;
import evbevik.framework.android.ui.dialog.LoadingDialog;
import evbevik.framework.android.util.EditTextUtil;

public class BindAccountNoActivity extends BaseActivity {

    public static void start(BaseActivity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, BindAccountNoActivity.class), requestCode);
    }

    /**
     * The user name and password are passed to BindAccountTask, which runs under a loading dialog.
     */
    void bindAccount(final String username, final String password) {


        new LoadingDialog(this).setMessage("正在绑定...").execute(new BindAccountTask(this, username, password));
    }

    protected void initViews() {
        new TitleBarBuilder(BindAccountNoActivity.this).showBack(true)
                .setTitle("绑定帐号").setRightIcon(R.drawable.s_title_yuebi).showRight(true)
                .setRightClickListener(new BindAccountClickListener(this)).build();

        // The soft keyboard opens on this field as soon as the screen appears.
        EditTextUtil.showSoftInput((EditText) findViewById(R.id.profile_wechat_text));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.a_profile_wechat);

        initViews();
    }
}
