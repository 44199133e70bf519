/*
 * Checks the bind-account form and then hands the account and password to the activity. Any empty
 * field, or a password that differs from its confirmation, shows a toast and stops before
 * bindAccount is called.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;
import android.widget.TextView;

import evbevik.bookface.android.R;
import evbevik.util.StringUtils;

class BindAccountClickListener implements View.OnClickListener{
	BindAccountClickListener(BindAccountNoActivity activity){
		this.activity = activity ;
	}
	final BindAccountNoActivity activity ;
	@Override
	public void onClick(View v) {
		TextView account = (TextView) activity.findViewById(R.id.account);
		TextView pwd = (TextView) activity.findViewById(R.id.password);
		TextView conf = (TextView) activity.findViewById(R.id.con_password);
		String id = account.getText().toString();
		String pw = pwd.getText().toString();
		String co = conf.getText().toString();
		// String.equals is exact, so a confirmation with an extra trailing space counts as a
		// mismatch.
		if (StringUtils.isEmpty(id) || StringUtils.isEmpty(pw)||StringUtils.isEmpty(co)||!pw.equals(co)) {
			activity.showToast("请确认输入是否完整");
			return;
		}
		activity.bindAccount(id,pw) ;
	}
}
