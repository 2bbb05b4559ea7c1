/*
 * Checks DateHijri's output against today's Hijrah day and year, leaving the month name to a
 * pattern of letters, spaces and hyphens such as Rabi al-Awwal.
 */
package com.sellerex.screen.door.lock.security;

import static org.junit.Assert.assertTrue;

import java.time.chrono.HijrahDate;
import java.time.temporal.ChronoField;

import org.junit.Test;

public class DateHijriTest {

	@Test
	public void writesTodayAsDayMonthNameAndYear() {
		HijrahDate today = HijrahDate.now();
		String date = DateHijri.writeIslamicDate();
		assertTrue(date, date.matches(today.get(ChronoField.DAY_OF_MONTH) + " [A-Za-z -]+ "
				+ today.get(ChronoField.YEAR)));
	}
}
