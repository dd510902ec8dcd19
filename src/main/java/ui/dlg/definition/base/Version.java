package ui.dlg.definition.base;

/**
 * A version provides major, minor, and patch 
 * information. The version is represented as 
 * a numeric value.
 */
public class Version implements Comparable
{

	// Private fields
	private final int major;
	private final int minor;
	private final int patch;

	
	/**
	 * Creates a version object from the major, minor,
	 * and patch versions.
	 * 
	 * @param major is the major version.
	 * @param minor is the minor version.
	 * @param patch is the patch version. 
	 */
	public Version(int major, int minor, int patch) {
		// Save									 
		this.major = major;
		this.minor = minor;
		this.patch = patch;
    }
	
	
	/**
	 * Creates a version from a version number.
	 * 
	 * @param version is the version number encoded as
	 *        major * 10000 + minor * 100 + patch,
	 *        or -1 for none.
	 */
	public Version(double version) {
		// Only exactly -1 is treated as "none". It decodes to 0.0.0, the same as 0, so isValid is
		// false for both.
		int minor, major, patch;
		
		// Is this an invalid value?
		if (version == -1) {
			patch = minor = major = 0;
		}

		// Determine major, minor, and patch values
		else {
			Double temp;
			// Example: 20503 gives 20503/10000 → 2, (503)/100 → 5, 20503%100 → 3. Minor and patch
			// must each stay below 100 to round-trip.
			major  = (temp =	version / 10000).intValue(); 
			minor  = (temp = (version % 10000)  / 100).intValue();
			patch  = (temp =  version % 100).intValue(); 
		}
		
		// Save
		this.major = major;
		this.minor = minor;
		this.patch = patch;
	}

	
	/**
	 * Gets the major version.
	 * 
	 * @return the major version.
	 */
	public int getMajor() {
		return major;
	}
	
	
	/**
	 * Gets the minor version.
	 * 
	 * @return the minor version.
	 */
	public int getMinor() {
		return minor;
	}

	
	/**
	 * Gets the patch version.
	 * 
	 * @return the patch version.
	 */
	public int getPatch() {
		return patch;
	}
	
	
	/**
	 * Converts the version information to a comparison float value.
	 * 
	 * @return the corresponding float value.
	 */
	public float toSortKey() { 
		// This is the inverse of the numeric encoding: 1.2.3 gives 10203. A float holds integers
		// exactly up to 16777216.
		return (float)getPatch() + getMinor() * 100 + getMajor() * 10000; 
	}
	
	
	/**
	 * Determines whether the version details are valid.
	 * 
	 * @return true if any of the numbers are non zero.
	 */
	public boolean isValid() {
		// All zeros, which is what -1 and 0 decode to, counts as invalid.
		return major != 0 || minor != 0 || patch != 0;
	}
	
	
	/**
	 * Compares another object with this version.
	 * 
	 * @param obj is the object to compare against.
	 * @return true if the major, minor, and patch values match.
	 */ 
	public boolean equals(Object obj) {
		if (obj instanceof Version) {
			Version other = (Version)obj;
			return other.getMajor() == getMajor() 
					&& other.getMinor() == getMinor() 
					&& other.getPatch() == getPatch();
		}
		else {
			return super.equals(obj);
		}
	}
	
	
	/**
	 * Gets a hash value for the object.
	 */
	public int hashCode() {
		// Equal versions give equal hashes, as equals requires.
		return getMajor() & getMinor() & getPatch();
	}

	
	/**
	 * Compares another object with this version.
	 * 
	 * @param other is the object to compare against.
	 * @return negative if less, 0 if equal, and positive if greater.
	 */ 
	public int compareValue(Version other) {
		// The result is the difference of the sort keys, so only its sign is meaningful: 1.2.0
		// against 1.1.5 gives 95.
		return Float.valueOf(toSortKey() - other.toSortKey()).intValue();
	}
	
	
	/**
	 * Compares another object with this version.
	 * 
	 * @param obj is the object to compare against.
	 * @return negative if less, 0 if equal, and positive if greater.
	 */ 
	public int compareTo(Object obj) { 
		// Throws ClassCastException for anything that is not a Version.
		return compareValue((Version)obj);
	}
}
