/*
 * Orders ResultStatus values by the natural order of their m_sortOrder field. The constructor is
 * private, so only code inside this class can create one.
 */
package ui.frmwork.tracker;

import java.util.Comparator;

class SortOrderComparator implements Comparator {

	final TrackerFrame tracker ;
	
	private SortOrderComparator (TrackerFrame tracker_) {
		tracker = tracker_ ;
	}
	
	public int compareSortOrder(ResultStatus s1_, ResultStatus s2_) {
		return s1_.m_sortOrder.compareTo(s2_.m_sortOrder) ;
	}
	
    @Override
    public int compare(Object o1,Object o2) {
        return compareSortOrder((ResultStatus)o1,(ResultStatus)o2) ;
    }


}
