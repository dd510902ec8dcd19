/*
 * Wraps a native license key that belongs to an IP component, forwarding every getter and setter
 * to packagerEngine. Like the other BaseObject subclasses, it passes an upcast pointer to the base
 * and keeps its own derived pointer for key-specific calls. The key type can be read or set either
 * as a string or as an integer, each through its own native overload.
 */
package ui.data.coregen;

@SuppressWarnings({ "rawtypes" })
public class LicenseKey extends BaseObject  {
	private transient long swigCPtr;
	public LicenseKey(long cPtr, boolean cMemoryOwn) {
		super(packagerEngine.LicenseKey_SWIGUpcast(cPtr), cMemoryOwn);
		this.swigCPtr = cPtr;
	}

	public static long getCPtr(LicenseKey obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@Override
	protected void finalize() {
		this.delete();
	}

	// Frees the native key only when this wrapper owns it, zeroes the pointer, then always lets
	// the base delete run.
	@Override
	public synchronized void delete() {
		if(this.swigCPtr != 0) {
			if(this.swigCMemOwn) {
				this.swigCMemOwn = false;
				packagerEngine.delete_LicenseKey(this.swigCPtr);
			}

			this.swigCPtr = 0;
		}

		super.delete();
	}

	public LicenseKey() {
		this(packagerEngine.new_LicenseKey__SWIG_0(), true);
	}

	public LicenseKey(String keyType) {
		this(packagerEngine.new_LicenseKey__SWIG_1(keyType), true);
	}

	public LicenseKey(LicenseKey other) {
		this(packagerEngine.new_LicenseKey__SWIG_2(getCPtr(other)), true);
	}

	public LicenseKey assign(LicenseKey other) {
		return new LicenseKey(packagerEngine.LicenseKey_assign(this.swigCPtr, getCPtr(other)), false);
	}

	// A 0 pointer means the key has no parent component and yields null.
	public IPComponent getParentObj() {
		long cPtr = packagerEngine.LicenseKey_getParentObj(this.swigCPtr);
		return cPtr == 0 ? null : new IPComponent(cPtr, false);
	}

	@Override
	public int getPackagerObjectType() {
		return packagerEngine.LicenseKey_getPackagerObjectType(this.swigCPtr);
	}

	@Override
	public String getName() {
		return packagerEngine.LicenseKey_getName(this.swigCPtr);
	}

	public void setName(String name) {
		packagerEngine.LicenseKey_setName(this.swigCPtr, name);
	}

	public String getDescription() {
		return packagerEngine.LicenseKey_getDescription(this.swigCPtr);
	}

	public void setDescription(String description) {
		packagerEngine.LicenseKey_setDescription(this.swigCPtr, description);
	}

	public String getKeyType() {
		return packagerEngine.LicenseKey_getKeyType(this.swigCPtr);
	}

	public void setKeyType(String keyType) {
		packagerEngine.LicenseKey_setKeyType__SWIG_0(this.swigCPtr, keyType);
	}

	public int getKeyTypeEnum() {
		return packagerEngine.LicenseKey_getKeyTypeEnum(this.swigCPtr);
	}

	// The integer form of the key type goes to the SWIG_1 overload, while setKeyType uses SWIG_0.
	public void setKeyTypeEnum(int keyType) {
		packagerEngine.LicenseKey_setKeyType__SWIG_1(this.swigCPtr, keyType);
	}
}
