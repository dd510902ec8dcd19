/*
 * Wraps a native license-information object built from an IpLicense. It exposes details such as
 * feature, dates, file path, host id and issuer as strings, read through coregenLicensing on every
 * call, and caches nothing on the Java side.
 */
package ui.data.coregen;

public class IpLicenseInfo {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	public IpLicenseInfo(long cPtr, boolean cMemoryOwn) {
		this.swigCMemOwn = cMemoryOwn;
		this.swigCPtr = cPtr;
	}

	public static long getCPtr(IpLicenseInfo obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		this.delete();
	}

	/**
	 * Frees the native object only if this wrapper owns it, then zeroes the pointer, so an
	 * explicit delete followed by finalize releases the object just once.
	 */
	public synchronized void delete() {
		if(this.swigCPtr != 0) {
			if(this.swigCMemOwn) {
				this.swigCMemOwn = false;
				coregenLicensing.delete_IpLicenseInfo(this.swigCPtr);
			}

			this.swigCPtr = 0;
		}

	}

	/**
	 * The license is passed by native pointer, with a null license becoming 0; the resulting info
	 * object is owned by this wrapper.
	 */
	public IpLicenseInfo(IpLicense p_l_license) {
		this(coregenLicensing.new_IpLicenseInfo(IpLicense.getCPtr(p_l_license)), true);
	}

	public boolean isValid() {
		return coregenLicensing.IpLicenseInfo_isValid(this.swigCPtr);
	}

	public String getFeature() {
		return coregenLicensing.IpLicenseInfo_getFeature(this.swigCPtr);
	}

	public String getVersion() {
		return coregenLicensing.IpLicenseInfo_getVersion(this.swigCPtr);
	}

	public String getStartDate() {
		return coregenLicensing.IpLicenseInfo_getStartDate(this.swigCPtr);
	}

	public String getEndDate() {
		return coregenLicensing.IpLicenseInfo_getEndDate(this.swigCPtr);
	}

	public String getFilePath() {
		return coregenLicensing.IpLicenseInfo_getFilePath(this.swigCPtr);
	}

	public String getSearchPaths() {
		return coregenLicensing.IpLicenseInfo_getSearchPaths(this.swigCPtr);
	}

	public String getDescription() {
		return coregenLicensing.IpLicenseInfo_getDescription(this.swigCPtr);
	}

	public String getNotice() {
		return coregenLicensing.IpLicenseInfo_getNotice(this.swigCPtr);
	}

	public String getHostId() {
		return coregenLicensing.IpLicenseInfo_getHostId(this.swigCPtr);
	}

	public String getIssuer() {
		return coregenLicensing.IpLicenseInfo_getIssuer(this.swigCPtr);
	}
}
