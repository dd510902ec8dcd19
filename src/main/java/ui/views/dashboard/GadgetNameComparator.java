/*
 * Ordered with String.compareTo on run names, so it is case-sensitive, and a null run name throws.
 */
package ui.views.dashboard;

import java.util.Comparator;

/**
 * Orders report references by run name.
 */
class GadgetNameComparator implements Comparator 
{
	public int compareByName(ReportRef g1, ReportRef g2)
	{
		return g1.getRunName().compareTo(g2.getRunName());
	}
	
	public int compare(Object o1, Object o2) 
	{
		return compareByName((ReportRef)o1, (ReportRef)o2);
	}
}
