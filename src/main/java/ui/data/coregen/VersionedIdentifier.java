/*
 * Wraps an identifier made of vendor, library, name and version, held behind a handle and read,
 * checked, compared and changed through coregenCommon calls. It can be built from its four parts
 * plus flags, from one combined string, or copied from another identifier. Each of these three
 * constructors owns the new value and frees it once through delete or finalize. Every validity
 * check comes in two forms: a static one for a loose string or Version, and an instance one for
 * this object's stored part.
 */
package ui.data.coregen;

public class VersionedIdentifier {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	public VersionedIdentifier(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public VersionedIdentifier(String vendor, String library, String name, String Version, int flags) {
		// flags is handed to coregenCommon unchanged; its meaning is decided there.
		this(coregenCommon.new_VersionedIdentifier__SWIG_0(vendor, library, name, Version, flags), true);				
	}

	public VersionedIdentifier(String versionedName) {
		this(coregenCommon.new_VersionedIdentifier__SWIG_1(versionedName), true);		
	}

	public VersionedIdentifier(VersionedIdentifier p0) {
		this(coregenCommon.new_VersionedIdentifier__SWIG_2(getCPtr(p0)), true);
	}

	public static long getCPtr(VersionedIdentifier obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	/**
	 * Ownership is cleared before the free and the handle is zeroed after it, so an explicit
	 * delete followed by finalize frees the value only once.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				coregenCommon.delete_VersionedIdentifier(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public VersionedIdentifier assign(VersionedIdentifier other) {
		// The result wraps the returned handle without owning it, so deleting that result leaves
		// the value in place.
		return new VersionedIdentifier(coregenCommon.VersionedIdentifier_assign(swigCPtr, VersionedIdentifier.getCPtr(other)), false);
	}

	public boolean isEqualTo(VersionedIdentifier rhs) {
		return coregenCommon.VersionedIdentifier_equal(swigCPtr, VersionedIdentifier.getCPtr(rhs));
	}

	public boolean isNotEqualTo(VersionedIdentifier rhs) {
		return coregenCommon.VersionedIdentifier_notEqual(swigCPtr, VersionedIdentifier.getCPtr(rhs));
	}

	public boolean isLessThan(VersionedIdentifier rhs) {
		return coregenCommon.VersionedIdentifier_isLessThan(swigCPtr, VersionedIdentifier.getCPtr(rhs));
	}

	static public boolean isValidVendor(String vendor) {
		return coregenCommon.VersionedIdentifier_isValidVendor__SWIG_0(vendor);
	}

	static public boolean isValidLibrary(String library) {
		return coregenCommon.VersionedIdentifier_isValidLibrary__SWIG_0(library);
	}

	static public boolean isValidName(String name) {
		return coregenCommon.VersionedIdentifier_isValidName__SWIG_0(name);
	}

	/**
	 * Takes a Version rather than a String, so text must first go through the Version constructor.
	 * A null Version is passed as handle 0.
	 */
	static public boolean isValidVersion(Version version) {
		return coregenCommon.VersionedIdentifier_isValidVersion__SWIG_0(Version.getCPtr(version));
	}

	static public boolean isValid(String versionedName) {
		return coregenCommon.VersionedIdentifier_isValid__SWIG_0(versionedName);
	}

	public boolean isValidVendor() {
		return coregenCommon.VersionedIdentifier_isValidVendor__SWIG_1(swigCPtr);
	}

	public boolean isValidLibrary() {
		return coregenCommon.VersionedIdentifier_isValidLibrary__SWIG_1(swigCPtr);
	}

	public boolean isValidName() {
		return coregenCommon.VersionedIdentifier_isValidName__SWIG_1(swigCPtr);
	}

	public boolean isValidVersion() {
		return coregenCommon.VersionedIdentifier_isValidVersion__SWIG_1(swigCPtr);
	}

	public boolean isValid() {
		return coregenCommon.VersionedIdentifier_isValid__SWIG_1(swigCPtr);
	}

	public boolean empty() {
		return coregenCommon.VersionedIdentifier_empty(swigCPtr);
	}

	/**
	 * Leaves swigCPtr and ownership untouched, unlike delete.
	 */
	public void clear() {
		coregenCommon.VersionedIdentifier_clear(swigCPtr);
	}

	public String getVendor() {
		return coregenCommon.VersionedIdentifier_getVendor(swigCPtr);
	}

	public String getLibrary() {
		return coregenCommon.VersionedIdentifier_getLibrary(swigCPtr);
	}

	public String getName() {
		return coregenCommon.VersionedIdentifier_getName(swigCPtr);
	}

	/**
	 * The returned Version does not own its handle and is not checked for zero. It is therefore
	 * never null, and deleting it frees nothing.
	 */
	public Version getVersion() {
		return new Version(coregenCommon.VersionedIdentifier_getVersion(swigCPtr), false);
	}

	static public boolean isVendorXilinx(String vendor) {
		return coregenCommon.VersionedIdentifier_isVendorXilinx__SWIG_0(vendor);
	}

	public boolean isVendorXilinx() {
		return coregenCommon.VersionedIdentifier_isVendorXilinx__SWIG_1(swigCPtr);
	}

	public boolean hasVersionWildcard() {
		return coregenCommon.VersionedIdentifier_hasVersionWildcard(swigCPtr);
	}

	public String getKey() {
		return coregenCommon.VersionedIdentifier_getKey(swigCPtr);
	}

	public String getModelName() {
		return coregenCommon.VersionedIdentifier_getModelName(swigCPtr);
	}

	public void setVendor(String newVendor) {
		coregenCommon.VersionedIdentifier_setVendor(swigCPtr, newVendor);
	}

	public void setLibrary(String newLibrary) {
		coregenCommon.VersionedIdentifier_setLibrary(swigCPtr, newLibrary);
	}

	public void setName(String newName) {
		coregenCommon.VersionedIdentifier_setName(swigCPtr, newName);
	}

	public void setKey(String newKey) {
		coregenCommon.VersionedIdentifier_setKey(swigCPtr, newKey);
	}

}
