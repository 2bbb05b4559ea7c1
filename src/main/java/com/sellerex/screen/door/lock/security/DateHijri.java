/*
 * Builds the current Hijrah-calendar date as text, day of month then English month name then year,
 * using the system clock in the default time zone.
 */
package com.sellerex.screen.door.lock.security;

import java.time.chrono.HijrahDate;
import java.time.temporal.ChronoField;

/**
 * Writes today's date in the Islamic calendar.
 */
public class DateHijri {

	private static String[] months = { "Muharram", "Safar", "Rabi al-Awwal",
			"Rabi al-Thani", "Jumada al-Awwal", "Jumada al-Thani", "Rajab",
			"Shaban", "Ramadan", "Shawwal", "Dhu al-Qadah", "Dhu al-Hijjah" };

	public static String writeIslamicDate() {
		HijrahDate date = HijrahDate.now();
		// MONTH_OF_YEAR runs from 1 to 12, so month 9 reads months[8], Ramadan.
		return date.get(ChronoField.DAY_OF_MONTH) + " "
				+ months[date.get(ChronoField.MONTH_OF_YEAR) - 1] + " "
				+ date.get(ChronoField.YEAR);
	}
}
