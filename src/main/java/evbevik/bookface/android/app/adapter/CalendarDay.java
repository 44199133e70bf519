/*
 * Holds one grid cell for CalendarAdapter: text is set only for header cells, and type picks the
 * marker (0 header, 1 selected, 2 normal, 3 today).
 */
package evbevik.bookface.android.app.adapter;

class CalendarDay {
	String text;
	int type;
}
