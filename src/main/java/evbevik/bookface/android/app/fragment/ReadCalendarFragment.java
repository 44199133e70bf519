/*
 * Shows a reading check-in calendar as a grid, plus a count of checked days. On each resume it
 * labels the current year and month, then looks for a record cached in CacheManager. If none is
 * cached, it builds a record for this month and runs CalendarLoader under a non-cancelable
 * LoadingDialog. The loader later calls back showRecord.
 */
package evbevik.bookface.android.app.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import evbevik.bookface.android.CacheManager;
import evbevik.bookface.android.R;
import evbevik.bookface.android.app.adapter.CalendarAdapter;
import evbevik.bookface.model.MonthCalendar;
import evbevik.framework.android.ui.ViewBinder;
import evbevik.framework.android.ui.dialog.LoadingDialog;

import java.util.Calendar;

public class ReadCalendarFragment extends Fragment {
	private View rootView;

	/**
	 * Called from onResume or from CalendarLoader after a fetch. It needs rootView, so it only
	 * works after onCreateView, and each call replaces the grid's adapter.
	 */
	final void showRecord(MonthCalendar record) {
		final GridView calendar = (GridView) rootView.findViewById(R.id.gridview);
		CalendarAdapter calendarAdapter = new CalendarAdapter(getActivity(), record);
		calendar.setAdapter(calendarAdapter);

		ViewBinder.setText(rootView.findViewById(R.id.days), record.countSelectedDays() + "天");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.rootView = inflater.inflate(R.layout.fragment_read_calendar, container, false);
		return rootView;
	}

	@Override
	public void onResume() {
		final Calendar cal = Calendar.getInstance();
		// Calendar.MONTH is zero-based, so March is 2 and is shown as 3月. The same +1 is stored in
		// the record built below.
		ViewBinder.setChildText(rootView, R.id.month, cal.get(Calendar.YEAR) + "年" + (cal.get(Calendar.MONTH) + 1) + "月");

		boolean isLoadNeeded = false;
		final CacheManager storage = CacheManager.getInstance(getActivity());
		// A cached record is shown directly, and only when nothing is cached does a fetch happen.
		MonthCalendar monthToLoad = storage.getSimpleReadLog();
		if (monthToLoad == null) {
			isLoadNeeded = true;
			monthToLoad = new MonthCalendar();
			monthToLoad.setYear(cal.get(Calendar.YEAR));
			monthToLoad.setMonth(cal.get(Calendar.MONTH) + 1);
		}

		if (isLoadNeeded) {
			View progress = rootView.findViewById(R.id.progress);
			progress.setVisibility(View.VISIBLE);
			LoadingDialog dialog = new LoadingDialog(getActivity()).setCancelable(false);
			// The progress view is passed in so the loader can hide it when it finishes, whatever
			// the outcome.
			dialog.execute(new CalendarLoader(this, monthToLoad, progress, storage));
		} else {
			showRecord(monthToLoad);
		}

		super.onResume();
	}

}
