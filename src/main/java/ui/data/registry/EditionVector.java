/*
 * Java handle for a native list of InstalledEditionInfo records; each method forwards swigCPtr to
 * a static call on registry. RegistryManager.loadXUninstallEntries fills such a list, and get
 * hands each element back as a non-owning wrapper.
 */
package ui.data.registry;

/**
 * Java proxy for the native EditionVector.
 **/
public class EditionVector {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	
	protected EditionVector(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	protected static long getCPtr(EditionVector obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	/**
	 * Only a non-owning handle has its pointer zeroed here. An owning one clears its flag and
	 * throws, so a second delete call then zeroes the pointer.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				throw new UnsupportedOperationException("C++ destructor does not have public access");
			}
			swigCPtr = 0;
		}
	}
	
	public EditionVector() {
		this(registry.new_EditionVector__SWIG_0(), true);
	}
	
	public EditionVector(long n) {
		this(registry.new_EditionVector__SWIG_1(n), true);
	}
	
	public long size() {
		return registry.EditionVector_size(swigCPtr);
	}
	
	public long capacity() {
		return registry.EditionVector_capacity(swigCPtr);
	}
	
	public void reserve(long n) {
		registry.EditionVector_reserve(swigCPtr, n);
	}
	
	public boolean isEmpty() {
		return registry.EditionVector_isEmpty(swigCPtr);
	}
	
	public void clear() {
		registry.EditionVector_clear(swigCPtr);
	}
	
	public void add(InstalledEditionInfo x) {
		registry.EditionVector_add(swigCPtr, InstalledEditionInfo.getCPtr(x));
	}
	
	/**
	 * Wraps the element with ownership false, so that wrapper's delete only drops its pointer and
	 * never calls into native code.
	 */
	public InstalledEditionInfo get(int i) {
		return new InstalledEditionInfo(registry.EditionVector_get(swigCPtr, 
			i), false);
	}
	
	public void set(int i, InstalledEditionInfo val) {
		registry.EditionVector_set(swigCPtr, i, InstalledEditionInfo.getCPtr(val));
	}
	
}
