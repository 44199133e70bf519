/*
 * Validates the search keyword, then starts the matching user or book list based on the checked
 * radio button and the activity's type, and closes the search screen.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import evbevik.bookface.android.R;
import evbevik.bookface.model.UserSummary;
import evbevik.util.StringUtils;

class SearchSubmitClickListener
  implements View.OnClickListener
{
  final SearchActivity activity;
  private final EditText input;
  private final RadioGroup typeGroup;
  private final int barId;
  private final int category;

  SearchSubmitClickListener(SearchActivity activity, EditText input, RadioGroup typeGroup, int barId, int category)
  {
    this.activity = activity;
    this.input = input;
    this.typeGroup = typeGroup;
    this.barId = barId;
    this.category = category;
  }

  @Override
  public void onClick(View view)
  {
    // Whitespace is trimmed first, so input made only of spaces counts as empty.
    String keyword = this.input.getText().toString().trim();
    if (StringUtils.isEmpty(keyword))
    {
      // The empty case shows a toast and keeps the search screen open; only the other paths call
      // finish.
      this.activity.showToast("输入不可以为空 o");
    }
    else
    {
      // The user radio button searches members of the bar given by barId.
      if (this.typeGroup.getCheckedRadioButtonId() == R.id.search_type_user)
      {
        UserListActivity.startMemberList(this.activity, keyword, this.barId);
      }
      else
      {
        // With neither radio button checked, getCheckedRadioButtonId returns -1, which reaches
        // this throw.
        if (this.typeGroup.getCheckedRadioButtonId() != R.id.search_type_book)
          throw new IllegalArgumentException();
        // Type 2 searches one user's books; any other type searches the general book list within
        // category.
        if (this.activity.type == 2)
        {
          // The non-local branch needs a UserSummary under PARAM_OBJECT in the start intent's
          // extras, or the cast fails.
          if (this.activity.isLocalExchangable())
            LocalExchangableUserBookListActivity.startWithKey(this.activity, keyword);
          else
            UserBookListActivity.start(this.activity, (UserSummary)this.activity.getIntent().getExtras().get("PARAM_OBJECT"), keyword);
        }
        else
        {
          BookListActivity.startBookList(this.activity, this.category, keyword);
        }
      }
      // Reached after every successful start, so the result list replaces the search screen.
      this.activity.finish();
    }
  }
}
