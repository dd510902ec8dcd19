/*
 * Wraps a native IPX catalog object that offers a single query over bus definitions.
 */
package ui.data.coregen;

public class IpxCatalogInterface {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	public IpxCatalogInterface(long cPtr, boolean cMemoryOwn) {
		this.swigCMemOwn = cMemoryOwn;
		this.swigCPtr = cPtr;
	}

	public static long getCPtr(IpxCatalogInterface obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		this.delete();
	}

	public synchronized void delete() {
		if(this.swigCPtr != 0) {
			if(this.swigCMemOwn) {
				this.swigCMemOwn = false;
				packagerEngine.delete_IPXCatalogInterface(this.swigCPtr);
			}

			this.swigCPtr = 0;
		}

	}

	/**
	 * The caller's vector is passed to native getAllBusDef by pointer, with a null vector becoming
	 * 0, and the native boolean result is returned unchanged.
	 */
	public boolean hasAllBusDef(RepoBusDefVector results) {
		return packagerEngine.IPXCatalogInterface_getAllBusDef(this.swigCPtr, RepoBusDefVector.getCPtr(results));
	}
}
