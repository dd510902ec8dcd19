package ui.views.axis;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import ui.data.timing.TimingGraph;

/**
 * One histogram bar's worth of endpoint ids; the table lists bins in order, so a member's row is
 * the sum of earlier bin sizes plus its index.
 */
public class HistogramBin  {
	private Integer key; // the key of the bar this bin belongs to
			  
	private ArrayList members; // an array of member ids
	
	/**
	 * The list is kept, not copied, so later changes made by the caller show up in this bin.
	 */
	HistogramBin(Integer key, ArrayList a) {
		this.key = key;
		this.members = a;
		assert(members != null);
	}
	
	HistogramBin(Integer key, int id0) {
		this.key = key;
		this.members = new ArrayList();
		members.add(Integer.valueOf(id0));
	}
	
	HistogramBin(Integer key) {
		this.key = key;
		this.members = new ArrayList();
	}
	
	Integer getKey() {
		return key;
	}
	
	/**
	 * Duplicate names collapse in the set, so it can hold fewer entries than the bin has members.
	 */
	Set toSelectables(TimingGraph timing) {
		Set s = new HashSet();
		if (members.size() > 0) {
			for (Iterator iter = members.iterator(); iter.hasNext();) {
				Integer nId = (Integer) iter.next();
				s.add(timing.getEndpointName(nId));
			}
		}
		return s;
	}
	
	/**
	 * Returns members of the bin
	 * 
	 * @return ArrayList members of the bin
	 */
	ArrayList getMembers() {
		return members;
	}
	
	/**
	 * Returns the member of the bin with the specified index
	 * 
	 * @param n index of the member to return
	 * @return Integer id of the n'th member of the bin, or null if the index is out of range
	 */
	Integer getMember(int n) {
		if ((n >=0) && (n < members.size()))
			return (Integer)members.get(n);
		else
			return null;
	}
	
	/**
	 * Returns number of members in the bin
	 * 
	 * @return int number of members
	 */
    int size() {
		return members.size();
	}
	
	/**
	 * Negative means slack strictly below zero; a slack of exactly 0 counts as non-negative in
	 * both branches.
	 */
	int countNegative(TimingGraph timing) {
		int nNegative = 0;
		int nSize = members.size();
		if (nSize == 1) 
			nNegative = Double.compare(timing.getSlack(((Integer)members.get(0)).intValue()), 0) >= 0 ? 0 : 1;
		else if (nSize > 1){
			ArrayList endpoints = getMembers();
			for (Iterator iter = endpoints.iterator(); iter.hasNext();) {
				Integer endpoint = (Integer) iter.next();
				if (timing.getSlack(endpoint.intValue()) < 0.0f)
					++ nNegative;
			}
		}
		return nNegative;
	}
	
	void addMember(int id) {
		members.add(Integer.valueOf(id));
	}

	void addAllMembers(ArrayList a) {
		members.addAll(a);
	}
	
	void clearMembers() {
		members.clear();
	}
	
	/**
	 * An index that is out of range is ignored quietly, with no exception.
	 */
	void removeMember(int n) {
		if ((n >= 0) && (n < members.size()))
			members.remove(n);
	}
	
	void setMember(int id) {
		clearMembers();
		addMember(id);
	}

	/**
	 * Clears first, so passing this bin's own member list empties it, because the list is cleared
	 * before it is copied.
	 */
	void setMembers(ArrayList a) {
		clearMembers();
		addAllMembers(a);
	}
}
