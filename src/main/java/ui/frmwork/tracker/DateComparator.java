/*
 * Orders row lists by the Date at index 1, newest first, because pd2 is compared to pd1. The raw
 * compare casts both arguments to List.
 */
package ui.frmwork.tracker;

import java.util.Comparator;
import java.util.Date;
import java.util.List;

class DateComparator implements Comparator {
	final TrackerFrame tracker ;
	
	DateComparator (TrackerFrame tracker_) {
		tracker = tracker_ ;
	}
	
	public int compare(List l1_, List l2_) {
		
		Date pd1 = (Date)l1_.get(1) ;
		Date pd2 = (Date)l2_.get(1) ;
		
		
		return pd2.compareTo(pd1) ;
	}
	
    @Override
    public int compare(Object o1,Object o2) {
        return compare((List)o1,(List)o2) ;
    }


}
