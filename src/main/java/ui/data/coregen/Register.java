/*
 * Wraps a native register whose parent is an AddressBlock. Its name, display name, description,
 * size, access, reset value and dimensions are read and set through getters and setters that
 * forward to the engine. The public constructors create an owning native object, the base class
 * receives the upcast pointer, and delete frees this level before delegating upward. Objects the
 * engine hands back, namely the parent block, the assigned copy and the parameter vector, are
 * wrapped without ownership.
 */
package ui.data.coregen;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.collections.StringVector;

public class Register extends EnabledObject implements Selectable {

	private transient long swigCPtr;

	public Register(long cPtr, boolean cMemoryOwn) {
		// The base is built from the upcast pointer, while swigCPtr keeps the register's own
		// address for the register-specific calls.
		super(packagerEngine.Register_SWIGUpcast(cPtr), cMemoryOwn);
		swigCPtr = cPtr;
	}

	public static long getCPtr(Register obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@Override
	protected void finalize() {
		delete();
	}

	@Override
	public synchronized void delete() {
		if (swigCPtr != 0) {
			// The inherited flag is cleared before freeing, so neither a repeated delete nor a
			// finalize after an explicit delete can free the object twice.
			if (swigCMemOwn) {
				swigCMemOwn = false;
				packagerEngine.delete_Register(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}

	@Override
	public String formatName(Object type) {
		return getName();
	}

	@Override
	public ResourceItem getKind() {
		return ObjectType.IP_REGISTER;
	}

	@Override
	public String getTypeName() {
		return getKind().getName();
	}

	@Override
	public String getDescription2(boolean type) {
		return getName();
	}

	public Register() {
		this(packagerEngine.new_Register__SWIG_0(), true);
	}

	public Register(String name) {
		this(packagerEngine.new_Register__SWIG_1(name), true);
	}

	public Register(Register arg_) {
		// A null argument passes a zero pointer to the native copy constructor.
		this(packagerEngine.new_Register__SWIG_2(getCPtr(arg_)), true);
	}

	public Register assign(Register arg_) {
		return new Register(packagerEngine.Register_assign(swigCPtr, getCPtr(arg_)), false);
	}

	@Override
	public int getPackagerObjectType() {
		return packagerEngine.Register_getPackagerObjectType(swigCPtr);
	}

	public AddressBlock getParentObj() {
		long cPtr = packagerEngine.Register_getParentObj(swigCPtr);
		return (cPtr == 0) ? null : new AddressBlock(cPtr, false);
	}

	@Override
	public String getName() {
		return packagerEngine.Register_getName(swigCPtr);
	}

	public void setName(String name) {
		packagerEngine.Register_setName(swigCPtr, name);
	}

	@Override
	public String getDisplayName() {
		return packagerEngine.Register_getDisplayName(swigCPtr);
	}

	public void setDisplayName(String displayName) {
		packagerEngine.Register_setDisplayName(swigCPtr, displayName);
	}

	public String getDescription() {
		return packagerEngine.Register_getDescription(swigCPtr);
	}

	public void setDescription(String descr) {
		packagerEngine.Register_setDescription(swigCPtr, descr);
	}

	public void setDim(StringVector dim) {
		packagerEngine.Register_setDim(swigCPtr, StringVector.getCPtr(dim));
	}

	public int getSize() {
		return packagerEngine.Register_getSize(swigCPtr);
	}

	public void setSize(int value) {
		packagerEngine.Register_setSize(swigCPtr, value);
	}

	public String getAccess() {
		return packagerEngine.Register_getAccess(swigCPtr);
	}

	public void setAccess(String value) {
		packagerEngine.Register_setAccess(swigCPtr, value);
	}

	public String getResetValue() {
		return packagerEngine.Register_getResetValue(swigCPtr);
	}

	public void setResetValue(String value) {
		packagerEngine.Register_setResetValue(swigCPtr, value);
	}

	public RegisterParameterVector getAllRegisterParameters() {
		// The vector is wrapped without ownership, so deleting or finalizing it frees nothing
		// native.
		return new RegisterParameterVector(packagerEngine.Register_getAllRegisterParameter(swigCPtr), false);
	}

	public void evaluateXPathExpressions() {
		packagerEngine.Register_evaluateXPathExpressions(swigCPtr);
	}
}
