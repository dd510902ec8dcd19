/*
 * Wraps a native enablement record held by packagerEngine and reached through swigCPtr, layered
 * over ConfiguredObject by way of an upcast pointer. Each accessor passes swigCPtr to a matching
 * packagerEngine function, so every value lives natively and the wrapper keeps only the handle.
 * delete, which finalize also runs, frees the native object at most once when this wrapper owns
 * it, then passes on to the superclass.
 */
package ui.data.coregen;

/**
 * packagerEngine SWIG output
 */
public class EnabledObject extends ConfiguredObject {
	/**
	 * Pointer typed as this class; the superclass is given the separately upcast pointer in the
	 * constructor.
	 */
	private transient long swigCPtr;

	/**
	 * swigCMemOwn true makes this wrapper responsible for freeing the native object, while false
	 * leaves freeing to whoever made it.
	 */
	public EnabledObject(long swigCPtr, boolean swigCMemOwn) {
		super(packagerEngine.EnabledObject_SWIGUpcast(swigCPtr), swigCMemOwn);
		this.swigCPtr = swigCPtr;
	}

	public static long getCPtr(EnabledObject obj) {
		// A null wrapper maps to 0, so comparing against null hands a zero handle to
		// packagerEngine.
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
				// The shared ownership flag is cleared before the native delete, so the
				// superclass's delete sees the object as already released.
				swigCMemOwn = false;
				packagerEngine.delete_EnabledObject(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}

	public EnabledObject assign(EnabledObject that) {
		// The returned wrapper is non-owning, so collecting it frees nothing natively.
		return new EnabledObject(packagerEngine.EnabledObject_assign(swigCPtr, getCPtr(that)), false);
	}

	public boolean equal(EnabledObject rhs) {
		return packagerEngine.EnabledObject_equal(swigCPtr, getCPtr(rhs));
	}

	/**
	 * notEqual is a separate native call, not a Java negation of equal.
	 */
	public boolean notEqual(EnabledObject rhs) {
		return packagerEngine.EnabledObject_notEqual(swigCPtr, getCPtr(rhs));
	}

	public String getEnablementPresence() {
		return packagerEngine.EnabledObject_getEnablementPresence(swigCPtr);
	}

	public void setEnablementPresence(String newStr) {
		packagerEngine.EnabledObject_setEnablementPresence(swigCPtr, newStr);
	}

	public String getEnablementResolveType() {
		return packagerEngine.EnabledObject_getEnablementResolveType(swigCPtr);
	}

	public void setEnablementResolveType(String newStr) {
		packagerEngine.EnabledObject_setEnablementResolveType(swigCPtr, newStr);
	}

	public boolean getEnablementValue() {
		return packagerEngine.EnabledObject_getEnablementValue(swigCPtr);
	}

	public void setEnablementValue(boolean newVal) {
		packagerEngine.EnabledObject_setEnablementValue(swigCPtr, newVal);
	}

	public String getEnablementDependency() {
		return packagerEngine.EnabledObject_getEnablementDependency(swigCPtr);
	}

	public void setEnablementDependency(String newStr) {
		packagerEngine.EnabledObject_setEnablementDependency(swigCPtr, newStr);
	}

	public String getEnablementTclExpr() {
		return packagerEngine.EnabledObject_getEnablementTclExpr(swigCPtr);
	}

	public void setEnablementTclExpr(String newStr) {
		packagerEngine.EnabledObject_setEnablementTclExpr(swigCPtr, newStr);
	}

	public String getEnablementBasicExpr() {
		return packagerEngine.EnabledObject_getEnablementBasicExpr(swigCPtr);
	}

	public void setEnablementBasicExpr(String newStr) {
		packagerEngine.EnabledObject_setEnablementBasicExpr(swigCPtr, newStr);
	}

}
