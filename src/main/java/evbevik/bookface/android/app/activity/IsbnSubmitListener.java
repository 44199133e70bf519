package evbevik.bookface.android.app.activity;

import android.view.View;
import android.widget.EditText;

import evbevik.framework.android.util.EditTextUtil;

/**
 * Strips hyphens and spaces, then requires 10 or 13 characters that parse as a long, the last of
 * 10 may be X. For example, "978-7-111-54742-6" becomes 13 digits.
 */
class IsbnSubmitListener implements android.view.View.OnClickListener {
    final ManuallyInputISBNActivity activity;
    private final EditText input;

    IsbnSubmitListener(ManuallyInputISBNActivity manuallyinputisbnactivity, EditText edittext) {
        super();
        activity = manuallyinputisbnactivity;
        input = edittext;
    }

    @Override
    public void onClick(View view) {
        String isbn = input.getText().toString().replace("-", "").replace(" ", "");
        if (isbn.length() != 10 && isbn.length() != 13) {
            activity.showToast("ISBN\u7801\u5E94\u8BE5\u662F10\u4F4D\u621613\u4F4D\u6570\u5B57\u7EC4\u6210\uFF0C\u8BF7\u91CD\u65B0\u8F93\u5165");
            return;
        }
        try {
            // The parse only checks digits, after the X check digit that a 10-digit ISBN may end
            // in. A leading "+" would still pass.
            Long.parseLong(isbn.length() == 10 ? isbn.replaceFirst("[Xx]$", "") : isbn);
        } catch (Exception exception) {
            activity.showToast("ISBN\u7801\u5E94\u8BE5\u662F10\u4F4D\u621613\u4F4D\u6570\u5B57\u7EC4\u6210\uFF0C\u8BF7\u91CD\u65B0\u8F93\u5165");
            return;
        }
        // The keyboard is hidden before the lookup starts.
        EditTextUtil.hideSoftInput(input);
        ManuallyInputISBNActivity.lookupBook(activity, isbn);
    }
}
