package evbevik.bookface.api;

import evbevik.bookface.model.MonthCalendar;

/**
 * Profile id lookup and the account's data for a month.
 */
public interface ProfileApi {
    int lookupId(int result, String user);

    MonthCalendar getAccountInfo(int user, int month);
}
