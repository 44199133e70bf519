/*
 * Builds a fixed 49-cell month grid once, in the constructor, and the adapter then only reads it.
 * Row 0 holds the weekday headers, and the month's days start at an offset that puts day 1 under
 * its own weekday. Each day cell is marked selected, today or normal, using the MonthCalendar and
 * the current date. getView hides every marker view, then shows the one that matches the cell.
 * Cells before day 1 and after the last day stay null and render blank. fillDays runs only from
 * the constructor, so later changes to the MonthCalendar do not show up in the grid.
 */
package evbevik.bookface.android.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.Calendar;

import evbevik.bookface.android.R;
import evbevik.bookface.model.MonthCalendar;
import evbevik.framework.android.ui.ViewBinder;
import evbevik.framework.android.util.CalendarUtils;

/**
 * Month grid of 49 cells: one row of weekday names plus up to six rows of days.
 */
public class CalendarAdapter extends BaseAdapter {

	private Context context;
	private MonthCalendar calendar;
	/**
	 * Indexed directly by adapter position: slots 0 to 6 hold the headers, and day d of the month
	 * lands at offset + d - 1.
	 */
	private CalendarDay[] days = new CalendarDay[49];
	/**
	 * Listed Monday first, which the offset computed below relies on.
	 */
	private String[] weekNames = { "一", "二", "三", "四", "五", "六", "日" };

	public CalendarAdapter(Context context, MonthCalendar calendar) {
		this.context = context;
		this.calendar = calendar;

		fillDays();
	}

	private void fillDays() {
		for (int i = 0; i < 7; i++) {
			CalendarDay day = new CalendarDay();
			day.type = 0;
			day.text = weekNames[i];
			days[i] = day;
		}

		Calendar today = Calendar.getInstance();
		Calendar time = CalendarUtils.firstDayOfMonth();
		// the first row holds the week day names, Monday first, the days follow it under their
		// weekday, whatever the locale's first day of the week
		int offset = 7 + (time.get(Calendar.DAY_OF_WEEK) + 5) % 7;
		// Example: if the month starts on a Wednesday, DAY_OF_WEEK is 4, so (4 + 5) % 7 = 2 and
		// day 1 goes to index 9, under weekNames[2]. The largest offset is 13, so day 31 reaches
		// index 43, still inside the 49 slots.
		for (int i = 0; i < CalendarUtils.daysInMonth(); i++) {
			CalendarDay day = new CalendarDay();
			// Selection is checked before today, so a selected current day shows the selected
			// marker.
			if (calendar.isDaySelected(i + 1)) {
				day.type = 1;
			} else if (today.get(Calendar.DAY_OF_MONTH) == (i + 1)) {
				day.type = 3;
			} else {
				day.type = 2;
			}
			days[offset + i] = day;
			time.add(Calendar.DATE, 1);
		}
	}

	/**
	 * Recycled cells keep the marker of whatever cell they showed before, so every marker is
	 * cleared before the right one is made visible.
	 */
	private void hideMarkers(View view) {
		view.findViewById(R.id.header).setVisibility(View.GONE);
		view.findViewById(R.id.selected).setVisibility(View.GONE);
		view.findViewById(R.id.today).setVisibility(View.GONE);
		view.findViewById(R.id.normal).setVisibility(View.GONE);
	}

	@Override
	public int getCount() {
		return 49;
	}

	@Override
	public Object getItem(int index) {
		// Returns the position itself, not the CalendarDay, so callers map positions to days on
		// their own.
		return index;
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.calendar_day, null);
			int itemSize = (int) (context.getResources()
					.getDimension(R.dimen.calendar_item_size));
			convertView.setLayoutParams(new AbsListView.LayoutParams(itemSize,
					itemSize));
		}
		hideMarkers(convertView);
		CalendarDay marker = days[index];
		// Null slots are padding before day 1 or after the last day; they map to 4, which leaves
		// all markers hidden.
		switch (marker == null ? 4 : marker.type) {
		case 0:
			ViewBinder.setChildText(convertView, R.id.header, marker.text);
			convertView.findViewById(R.id.header).setVisibility(View.VISIBLE);
			break;

		case 1:
			convertView.findViewById(R.id.selected).setVisibility(View.VISIBLE);
			break;

		case 2:
			convertView.findViewById(R.id.normal).setVisibility(View.VISIBLE);
			break;

		case 3:
			convertView.findViewById(R.id.today).setVisibility(View.VISIBLE);
			break;

		case 4:
			break;

		default:
			throw new IllegalArgumentException();
		}
		return convertView;
	}
}
