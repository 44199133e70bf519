/*
 * Fetches one month's reading check-in calendar and hands it to ReadCalendarFragment. The caller
 * runs doInBackground first and then onPostExecute. onPostExecute hides the progress view, caches
 * the result through CacheManager and asks the fragment to draw it; a null result shows a short
 * failure toast instead.
 */
package evbevik.bookface.android.app.fragment;

import android.view.View;
import android.widget.Toast;

import evbevik.bookface.android.BookfaceApplication;
import evbevik.bookface.android.CacheManager;
import evbevik.bookface.model.MonthCalendar;
import evbevik.framework.android.ui.dialog.ActionCallback;

class CalendarLoader implements ActionCallback {
	final ReadCalendarFragment fragment;
	MonthCalendar loadedRecord;
	private final MonthCalendar record;
	private final View view;
	private final CacheManager store;

	CalendarLoader(ReadCalendarFragment fragment, MonthCalendar record, View view,
			CacheManager store) {
		this.fragment = fragment;
		this.record = record;
		this.view = view;
		this.store = store;
	}

	@Override
	public void doInBackground() {
		// Only the requested record's year and month are used, and a null result is what
		// onPostExecute treats as failure.
		loadedRecord = BookfaceApplication.getInstance(fragment.getActivity())
				.getSession().fetchMonthCalendar(record.getYear(), record.getMonth());
	}

	@Override
	public void onPostExecute() {
		// The progress view is hidden whether or not the load succeeded.
		view.setVisibility(View.GONE);
		if (loadedRecord != null) {
			// Caching before showing lets the fragment's next onResume find the record and skip
			// the fetch.
			store.saveSimpleReadLog(loadedRecord);
			fragment.showRecord(loadedRecord);
		} else {
			Toast.makeText(fragment.getActivity(), "加载读书打卡记录失败:(", Toast.LENGTH_SHORT).show();
		}
	}

}
