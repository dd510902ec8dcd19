/*
 * Wraps a site name and orders names that Strings.parseXY finds coordinates in by three keys: the
 * text before the first 'x' (found case insensitively), then the first parsed value, then the
 * second. Any other name is ordered by Strings.STRING_COMPARATOR. Equality and hashing use only
 * the name text, so a SiteName equals any object whose toString matches it.
 */
package ui.utils;

/**
 * Class for comparing tile coordinates.
 */
public class SiteName implements Comparable{
	private String name;
	public SiteName(String name) {
		this.name = name;
	}
	static private boolean hasXYCoordinates(Object o) {
		if(o == null)
			return false;
		short[] site = new short[2];
		boolean hasCoords = Strings.parseXY(o.toString(), site);
		return hasCoords;
	}
	public int compareTo(Object o) {
		//Handle special cases
		if(!Strings.isValid(o != null ? o.toString() : null)) {
			// A null or invalid argument sorts before a valid name, and two invalid names compare
			// equal.
			return Strings.isValid(name) ? 1 : 0;
		}
		//Handle for real
		if(hasXYCoordinates(this) && hasXYCoordinates(o)) {
				String s1 = name.substring(0, name.toLowerCase().indexOf('x'));
				String s2 = o.toString().substring(0, o.toString().toLowerCase().indexOf('x'));
				if(s1.equals(s2) == false) {
					return Strings.STRING_COMPARATOR.compare(s1, s2);
				}
				short[] site1 = new short[2];
				short[] site2 = new short[2];
				Strings.parseXY(this.toString(), site1);
				Strings.parseXY(o.toString(), site2);
				if(site1[0] < site2[0]) {
					return -1;
				} else if(site1[0] > site2[0]) {
					return 1;
				}
				if(site1[1] < site2[1]) {
					return -1;
				} else if(site1[1] > site2[1]) {
					return 1;
				}
				return 0;
		}
		return Strings.STRING_COMPARATOR.compare(name, o.toString());
	}
	public boolean equals(Object o) {
		if(o == null)
			return false;
		return name.equals(o.toString());
	}
	public int hashCode() {
		return name.hashCode();
	}
	public String toString() {
		return name;
	}	
}
