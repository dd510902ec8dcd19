package ui.data.coregen;

/**
 * Proxy for a native BusParameter, which derives from Parameter.
 */
public class BusParameter extends Parameter {
	private transient long swigCPtr;

	public BusParameter(long cPtr, boolean cMemoryOwn) {
		super(packagerEngine.BusParameter_SWIGUpcast(cPtr), cMemoryOwn);
		swigCPtr = cPtr;
	}

	public static long getCPtr(BusParameter obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@Override
	protected void finalize() {
		delete();
	}

	@Override
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				packagerEngine.delete_BusParameter(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}

	public BusParameter() {
		this(packagerEngine.new_BusParameter__SWIG_0(), true);
	}

	public BusParameter(String name, BusInterface parent) {
		this(packagerEngine.new_BusParameter__SWIG_1(name, BusInterface.getCPtr(parent)), true);
	}

	public BusParameter(BusParameter rhs) {
		// Makes a new, owned native copy of rhs.
		this(packagerEngine.new_BusParameter__SWIG_2(getCPtr(rhs)), true);
	}

	public BusParameter assign(BusParameter rhs) {
		// The result wraps the pointer the native assignment returns and does not own it; the
		// caller must not expect it to free anything.
		return new BusParameter(packagerEngine.BusParameter_assign(swigCPtr, getCPtr(rhs)), false);
	}

	@Override
	public int getPackagerObjectType() {
		return packagerEngine.BusParameter_getPackagerObjectType(swigCPtr);
	}

	public BusInterface getParentObj() {
		long cPtr = packagerEngine.BusParameter_getParentObj(swigCPtr);
		// The parent is borrowed, so deleting this parameter's returned parent wrapper never frees
		// the BusInterface.
		return (cPtr == 0) ? null : new BusInterface(cPtr, false);
	}

	@Override
	public String getDescription() {
		return packagerEngine.BusParameter_getDescription(swigCPtr);
	}

}
