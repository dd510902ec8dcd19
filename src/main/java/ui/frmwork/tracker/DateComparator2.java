/*
 * Orders test results by run date, earliest first; compare casts both arguments to TestResult and
 * passes them to compareDates.
 */
package ui.frmwork.tracker;

import java.util.Comparator;

/**
 * Compares test results by date.
 */
class DateComparator2 implements Comparator
{
	final TrackerFrame tracker;

	/***************************************************************************
	 * Creates a date comparator.
	 */
	DateComparator2(TrackerFrame trackerFrame)
	{
		this.tracker = trackerFrame;
	}

	public int compareDates(TestResult res1, TestResult res2)
	{
		return res1.date.compareTo(res2.date);
	}

	public int compare(Object res1, Object res2)
	{
		// Both arguments must be TestResult objects, or the cast throws ClassCastException.
		return compareDates((TestResult) res1, (TestResult) res2);
	}
}
