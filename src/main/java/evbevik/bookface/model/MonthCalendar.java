/*
 * MonthCalendar records which days of one month and year a user picked. The days are kept twice:
 * as a BitSet for lookups and as comma-separated text, which is the form stored in JSON. fromJson
 * rebuilds the BitSet from the text, and setDaySelected rebuilds the text from the BitSet, so the
 * two stay in step only while days change through setDaySelected.
 */
package evbevik.bookface.model;

import evbevik.framework.json.CommandParser;

import evbevik.framework.model.BaseModel;
import evbevik.framework.json.JsonSerializable;
import evbevik.util.StringUtils;

import java.util.BitSet;
import java.util.Date;

/**
 * The calendar stores the days selected by a user for one month.
 */

public class MonthCalendar extends BaseModel
{
	private UserSummary	ui;

	private int			month;

	/*
	 * The matching year to the month above
	 */
	private int			year;

	/*
	 * The selected days of the month
	 */
	private BitSet		selectedDays	= new BitSet();

	/*
	 * The selected days as a comma separated list
	 */
	private String		selectedDaysText;

	private Date		lastUpdated;

	@Override
	public JsonSerializable fromJson(CommandParser cp)
	{
		super.fromJson(cp);

		ui = (UserSummary) new UserSummary().fromJson(cp.getObject("ui"));
		month = cp.getInt("m");
		year = cp.getInt("y");
		selectedDaysText = cp.getString("sds");
		// A fresh BitSet drops any earlier selection. Each comma-separated piece must be an
		// integer, or Integer.parseInt throws NumberFormatException; for example, "2,9,30" sets
		// bits 2, 9 and 30.
		selectedDays = new BitSet();
		if (!StringUtils.isEmpty(selectedDaysText))
			for (String day : StringUtils.split(selectedDaysText, ","))
				selectedDays.set(Integer.parseInt(day), true);

		lastUpdated = cp.getDate("lud");

		return this;
	}

	@Override
	public CommandParser serialize()
	{
		CommandParser cp = super.serialize();

		// ui is serialized without a check, so it must be set. Only selectedDaysText is written;
		// the BitSet itself is not.
		cp.put("ui", ui.serialize());
		cp.put("y", year);
		cp.put("m", month);
		cp.put("sds", selectedDaysText);
		cp.put("lud", lastUpdated);

		return cp;
	}

	/**
	 * day must be non-negative, because BitSet.set throws IndexOutOfBoundsException for a negative
	 * index.
	 */
	public void setDaySelected(int day, boolean _select)
	{
		selectedDays.set(day, _select);

		StringBuffer sb = new StringBuffer();
		// Only days 1 to 31 are written to the text, in ascending order with the trailing comma
		// removed. Selecting 17 and then 3 gives "3,17"; with nothing selected the text is empty.
		for (int i = 1; i <= 31; ++i)
			if (selectedDays.get(i))
				sb.append("" + i).append(",");
		if (sb.length() > 0)
			sb.setLength(sb.length() - 1);
		selectedDaysText = sb.toString();
	}

	public boolean isDaySelected(int day)
	{
		return selectedDays.get(day);
	}

	public void setYear(int year)
	{
		this.year = year;
	}

	public int getYear()
	{
		return year;
	}

	public void setMonth(int month)
	{
		this.month = month;
	}

	public int getMonth()
	{
		return month;
	}

	public int countSelectedDays()
	{
		int count = 0;
		// Counts bits 0 to 31, which is one more position than the range the text covers.
		for (int i = 0; i <= 31; ++i)
		{
			count += selectedDays.get(i) ? 1 : 0;
		}
		return count;
	}
}
