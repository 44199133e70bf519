/*
 * Shows a checkable list that a caller starts for a result. start puts the items, the maximum
 * number of checked items, a message and a title into the intent. onCreate reads the item list
 * back before initView builds the title bar with a confirm button, the optional message header and
 * the list adapter. The adapter and the confirm listener both receive this activity, which exposes
 * items, getCheckedCount and getMaxCheckedItems at package level.
 */
package evbevik.bookface.android.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.R;
import evbevik.util.StringUtils;
import evbevik.framework.android.ui.TitleBarBuilder;
import evbevik.framework.android.ui.ViewBinder;
import evbevik.framework.android.util.DisplayUtils;

public class CheckListActivity extends BaseActivity  {

	/**
	 * Filled by readItems, which must run before getCheckedCount is used.
	 */
	List<CheckItem> items;

	/**
	 * Counts the items whose checked flag is set; for example, three items with two checked return
	 * 2.
	 */
	final int getCheckedCount() {
		int count = 0;
		for (CheckItem item : items) {
			if (item.isChecked()) {
				count++;
			}
		}
		return count;
	}
	
	public static void start(Activity hostActivity, String title, String message, ArrayList<CheckItem> items, int maxCheckedItems, int requestCode) {
	
		Intent intent = new Intent(hostActivity, CheckListActivity.class);
		intent.putExtra("PARAM_CHECKITEMS", items);
		intent.putExtra("PARAM_MAXCHECKEDITEMS", maxCheckedItems);
		intent.putExtra("PARAM_MESSAGE", message);
		intent.putExtra("PARAM_TITLE", title);
		
		hostActivity.startActivityForResult(intent, requestCode);

	}
	
	private String getMessage() {
		return getIntent().getStringExtra("PARAM_MESSAGE");
	}

	final int getMaxCheckedItems() {
		// Falls back to Integer.MAX_VALUE when the intent lacks the extra, which places no limit
		// on checked items.
		return getIntent().getIntExtra("PARAM_MAXCHECKEDITEMS", Integer.MAX_VALUE);
	}
	
	
	protected void readItems() {
		// The ArrayList sent by start comes back as a Serializable extra and is cast without a
		// type check.
		items = (List<CheckItem>) getIntent().getExtras().get("PARAM_CHECKITEMS");

	}

	protected void initView() {

		new TitleBarBuilder(this).showBack(true).setTitle(getIntent().getStringExtra("PARAM_TITLE")).showRight(true).setRightIcon(R.drawable.check_right).setRightClickListener(new CheckListConfirmClickListener(this)).build();

		View uiMessage = findViewById(R.id.sub_book_list_header_info);
		String message = getMessage();
		// A message that StringUtils treats as empty hides the header entirely.
		if (StringUtils.isEmpty(message)) {
			uiMessage.setVisibility(View.GONE);
		} else {
			// the message takes a fifth of the screen height
			int message_height = (int) (DisplayUtils.getScreenHeight(this) * 0.2f);
			uiMessage.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, message_height));
			ViewBinder.setText(uiMessage, message);
			uiMessage.setVisibility(View.VISIBLE);
		}
		
		ListView uiList = (ListView) findViewById(R.id.sub_book_list_listview);
		uiList.setAdapter(new CheckListAdapter(this));
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sub_book_list);

		readItems();
		initView();
	}

}
