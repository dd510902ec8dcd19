/*
 * Wraps a native IP license record held through coregenLicensing, and every method forwards
 * swigCPtr to a native call. The level constants are read from native code once, when the class
 * initializes. The public constructors build a license from a feature with a version and level,
 * from a feature alone, from a product name and link level, or as a native copy, and each such
 * wrapper owns its memory. delete frees the native record only while it is owned and then zeroes
 * the pointer, so later calls do nothing.
 */
package ui.data.coregen;

public class IpLicense {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	public IpLicense(long cPtr, boolean cMemoryOwn) {
		this.swigCMemOwn = cMemoryOwn;
		this.swigCPtr = cPtr;
	}

	public static long getCPtr(IpLicense obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		this.delete();
	}

	public synchronized void delete() {
		if(this.swigCPtr != 0) {
			if(this.swigCMemOwn) {
				this.swigCMemOwn = false;
				coregenLicensing.delete_IpLicense(this.swigCPtr);
			}

			this.swigCPtr = 0;
		}

	}

	/**
	 * A static lookup by numeric level that needs no license instance, for example with BOUGHT or
	 * SOURCE.
	 */
	public static String getLicenseLevelDisplayName(int level) {
		return coregenLicensing.IpLicense_getIpLicenseLevelDisplayName(level);
	}

	public IpLicense(String feature, String version, int level) {
		this(coregenLicensing.new_IpLicense__SWIG_0(feature, version, level), true);
	}

	public IpLicense(String feature) {
		this(coregenLicensing.new_IpLicense__SWIG_1(feature), true);
	}

	public IpLicense(String productName, int linkLevel) {
		this(coregenLicensing.new_IpLicense__SWIG_2(productName, linkLevel), true);
	}

	public IpLicense(IpLicense other) {
		this(coregenLicensing.new_IpLicense__SWIG_3(getCPtr(other)), true);
	}

	/**
	 * The returned wrapper does not own its native object, so deleting it leaves the assigned
	 * license intact.
	 */
	public IpLicense assign(IpLicense other) {
		return new IpLicense(coregenLicensing.IpLicense_assign(this.swigCPtr, getCPtr(other)), false);
	}

	public boolean isEqual(IpLicense other) {
		return coregenLicensing.IpLicense_equal(this.swigCPtr, getCPtr(other));
	}

	public boolean isNotEqual(IpLicense other) {
		return coregenLicensing.IpLicense_notEqual(this.swigCPtr, getCPtr(other));
	}

	public boolean isValid() {
		return coregenLicensing.IpLicense_isValid(this.swigCPtr);
	}

	public boolean isAvailable(int level) {
		return coregenLicensing.IpLicense_available(this.swigCPtr, level);
	}

	public int getBestAvailable() {
		return coregenLicensing.IpLicense_best_available(this.swigCPtr);
	}

	public String getFeature() {
		return coregenLicensing.IpLicense_getFeature(this.swigCPtr);
	}

	public String getVersion() {
		return coregenLicensing.IpLicense_getVersion(this.swigCPtr);
	}

	public String getKey() {
		return coregenLicensing.IpLicense_getKey(this.swigCPtr);
	}

	public String getDescription() {
		return coregenLicensing.IpLicense_getDescription(this.swigCPtr);
	}

	/**
	 * Static, so either side may be null; getCPtr turns a null into pointer 0 before the native
	 * comparison.
	 */
	public static boolean compare(IpLicense lhs, IpLicense rhs) {
		return coregenLicensing.IpLicense_compare(getCPtr(lhs), getCPtr(rhs));
	}

	public boolean isVisible(int level) {
		return coregenLicensing.IpLicense_isVisible(this.swigCPtr, level);
	}

	/**
	 * Each constant holds the value the native side reports at class initialization, so none is a
	 * compile-time constant, and none can serve as a switch case label.
	 */
	public static final int UNKNOWN = coregenLicensing.get_IpLicense_UNKNOWN();
	public static final int DESIGN_LINKING = coregenLicensing.get_IpLicense_DESIGN_LINKING();
	public static final int HW_EVALUATION = coregenLicensing.get_IpLicense_HW_EVALUATION();
	public static final int BOUGHT = coregenLicensing.get_IpLicense_BOUGHT();
	public static final int SOURCE = coregenLicensing.get_IpLicense_SOURCE();
}
