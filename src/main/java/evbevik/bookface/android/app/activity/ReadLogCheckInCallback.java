/*
 * Sends a check-in with text for a conversation's peer in the background. On success it marks
 * today in the cached read log calendar, calls onResume on the calendar fragment and shows a
 * toast. On failure it only shows a toast.
 */
package evbevik.bookface.android.app.activity;

import java.util.Calendar;

import evbevik.bookface.model.Conversation;
import evbevik.bookface.model.MonthCalendar;
import evbevik.framework.android.ui.dialog.ActionCallback;

class ReadLogCheckInCallback
  implements ActionCallback
{
  final SimpleReadLogActivity activity;
  private final Conversation conversation;
  private final String text;
  private boolean success;
  private MonthCalendar calendar;
  private int day;

  ReadLogCheckInCallback(SimpleReadLogActivity activity, Conversation conversation, String text)
  {
    this.activity = activity;
    this.conversation = conversation;
    this.text = text;
    this.success = false;
    // Both the cached calendar and the day are captured at construction. So a check-in started at
    // 23:59 on the 14th that finishes after midnight still marks day 14.
    this.calendar = activity.getBookfaceAppContext().getSimpleReadLog();
    this.day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
  }

  @Override
  public void doInBackground()
  {
    // Unlike the other callbacks here, success means a result greater than 0.
    this.success = this.activity.getBookfaceApplication().getSession().checkIn(this.conversation.getPeer().getId(), this.text) > 0;
  }

  @Override
  public void onPostExecute()
  {
    if (this.success)
    {
      // With no cached calendar the save is skipped, but the fragment call and the success toast
      // still happen.
      if (this.calendar != null)
      {
        this.calendar.setDaySelected(this.day, true);
        this.activity.getBookfaceAppContext().saveSimpleReadLog(this.calendar);
      }
      this.activity.calendarFragment.onResume();
      this.activity.showToast("打卡成功:)");
    }
    else
    {
      this.activity.showToast("打卡出错:(");
    }
  }
}
