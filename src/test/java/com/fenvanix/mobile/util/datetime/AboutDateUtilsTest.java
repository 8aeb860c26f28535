package com.fenvanix.mobile.util.datetime;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Dates of the home screen: English display of server times and the days left in a quarter. */
public class AboutDateUtilsTest {

    @Test
    public void serverTimeShowsInEnglishStyle() {
        assertEquals("Aug 03, 2016 at 2:12 PM", AboutDateUtils.getTimeAsEnglishStyle("2016-08-03 14:12"));
        assertEquals("Jan 09, 2020 at 09:05 AM", AboutDateUtils.getTimeAsEnglishStyle("2020-01-09 09:05"));
        assertEquals("Jan 09, 2020 at 12:30 PM", AboutDateUtils.getTimeAsEnglishStyle("2020-01-09 12:30")); // half past noon
        // no date part: shown as it came
        assertEquals("14:12", AboutDateUtils.getTimeAsEnglishStyle("14:12"));
    }

    @Test
    public void monthLengthsFollowTheLeapYearRule() {
        assertEquals(29, AboutDateUtils.getMonthDays(2024, 2));
        assertEquals(29, AboutDateUtils.getMonthDays(2000, 2));
        assertEquals(28, AboutDateUtils.getMonthDays(1900, 2));
        assertEquals(30, AboutDateUtils.getMonthDays(2023, 11));
        assertEquals(31, AboutDateUtils.getMonthDays(2023, 12));
        // a month outside 1..12 has no days
        assertEquals(0, AboutDateUtils.getMonthDays(2023, 13));
    }
}
