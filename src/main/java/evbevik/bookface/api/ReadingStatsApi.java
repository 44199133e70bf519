package evbevik.bookface.api;

import evbevik.bookface.model.MonthCalendar;

/**
 * The reading log: checking in with a book, and the checked days of a month.
 */
public interface ReadingStatsApi {
    int checkIn(int book, String text);

    /**
     * month goes through as given, and its base is not fixed here.
     */
    MonthCalendar fetchMonthCalendar(int year, int month);
}
