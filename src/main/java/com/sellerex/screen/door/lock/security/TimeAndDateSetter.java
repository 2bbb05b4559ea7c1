/*
 * Formats the current system time as a zero-padded 24-hour "HH:mm" string and the date as the
 * weekday, a newline, then day of month and month name, and writes both to the two given views; it
 * does nothing if either view is null.
 */
package com.sellerex.screen.door.lock.security;

import android.widget.TextView;

import java.util.Calendar;

/**
 * Sets the time and date on the text views
 *
 *          <p/>
 *         This class set time and date on the text view respectively using the
 *         system time and date.
 */
public class TimeAndDateSetter {

	private String[] days = { "Sunday", "Monday", "Tuesday", "Wednesday",
			"Thursday", "Friday", "Saturday" };
	private String[] months = { "January", "February", "March", "April", "May", "June",
			"July", "August", "September", "October", "November", "December" };
	private TextView tvTime;
	private TextView tvDate;

	public TimeAndDateSetter(TextView tvTime, TextView tvDate) {
		this.tvTime = tvTime;
		this.tvDate = tvDate;
	}

	/**
	 * Sets time and date on the text view
	 */
	public void setTimeAndDate() {

		if (tvTime != null && tvDate != null) {

			Calendar calendar = Calendar.getInstance();
			int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
			int currentMin = calendar.get(Calendar.MINUTE);
			// DAY_OF_WEEK runs from 1 (Sunday) to 7, hence the -1; MONTH is already 0-based, so it
			// indexes months directly.
			String currentDay = days[calendar.get(Calendar.DAY_OF_WEEK) - 1];
			int currentDate = calendar.get(Calendar.DAY_OF_MONTH);
			String currentLMonth = months[calendar.get(Calendar.MONTH)];
			String strTime = "";
			// Example: 9:05 becomes "09:05"; appending the int 0 adds the character '0'.
			if (currentHour < 10) {
				strTime += 0;
			}

			strTime += currentHour + ":";
			if (currentMin < 10) {
				strTime += 0;
			}
			strTime += currentMin;
			String date = currentDay + "\n " + currentDate + " "
					+ currentLMonth;

			tvTime.setText(strTime);
			tvDate.setText(date);

		}
	}
}
