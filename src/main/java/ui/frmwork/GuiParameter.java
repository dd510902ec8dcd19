/*
 * Wraps a native parameter object whose address is held in swigCPtr. Each getter and setter
 * forwards that address to a static call on xguifrmwrki. A wrapper may or may not own the native
 * object. delete, called directly or from finalize, frees an owned object at most once. The type
 * and range constants are read from native code when the class loads.
 */
package ui.frmwork;

/**
 * GUIParameter class - holds a parameter's value, range and validation state
 * for display on widgets.
 */
public class GuiParameter {
	/**
	 * Native address of the wrapped object; 0 means it was released, and getCPtr also gives 0 for
	 * a null wrapper.
	 */
	private transient long swigCPtr;
	/**
	 * True only while this wrapper must free the native object; it is cleared before the free so a
	 * second delete skips it.
	 */
	protected transient boolean swigCMemOwn;

	public GuiParameter(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(GuiParameter obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@Override
	protected void finalize() {
		delete();
	}

	/**
	 * Synchronized so a direct call and finalize cannot both free the object; a wrapper that does
	 * not own the object only drops the address.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				xguifrmwrki.delete_HXGUIParameter(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	/**
	 * Creates a new native parameter and passes true, so this wrapper owns it and delete releases
	 * it.
	 */
	public GuiParameter(String name, String value, int valueType, int rangeType) {
		this(xguifrmwrki.new_HXGUIParameter(name, value, valueType, rangeType),
		        true);
	}

	public String getName() {
		return xguifrmwrki.HXGUIParameter_getName(swigCPtr);
	}

	public int getParamType() {
		return xguifrmwrki.HXGUIParameter_getParamType(swigCPtr);
	}

	public String getValue() {
		return xguifrmwrki.HXGUIParameter_getValue(swigCPtr);
	}

	public String getMinValue() {
		return xguifrmwrki.HXGUIParameter_getMinValue(swigCPtr);
	}

	public String getMaxValue() {
		return xguifrmwrki.HXGUIParameter_getMaxValue(swigCPtr);
	}

	public String getStringRange() {
		return xguifrmwrki.HXGUIParameter_getStringRange__SWIG_0(swigCPtr);
	}

	public String getValueConfigId() {
		return xguifrmwrki.HXGUIParameter_getValueConfigId(swigCPtr);
	}

	public String getErrorMessageConfigId() {
		return xguifrmwrki.HXGUIParameter_getErrorMessageConfigId(swigCPtr);
	}

	/**
	 * Static: formats a given range vector instead of this parameter's own range; a null range is
	 * sent as address 0.
	 */
	public static String getStringRangeOf(StringPairVector range) {
		return xguifrmwrki.HXGUIParameter_getStringRange__SWIG_1(
		        StringPairVector.getCPtr(range));
	}

	public int getRangeType() {
		return xguifrmwrki.HXGUIParameter_getRangeType(swigCPtr);
	}

	public boolean getEnabled() {
		return xguifrmwrki.HXGUIParameter_getEnabled(swigCPtr);
	}

	public String getErrorMessage() {
		return xguifrmwrki.HXGUIParameter_getErrorMessage(swigCPtr);
	}

	public void clearErrorMessage() {
		xguifrmwrki.HXGUIParameter_clearErrorMessage(swigCPtr);
	}

	public boolean isValid() {
		return xguifrmwrki.HXGUIParameter_isValid(swigCPtr);
	}

	public void setValue(String value) {
		xguifrmwrki.HXGUIParameter_setValue(swigCPtr, value);
	}

	public void setEnabled(boolean enable) {
		xguifrmwrki.HXGUIParameter_setEnabled(swigCPtr, enable);
	}

	/**
	 * The vector is built with ownership false, so deleting it does not free the range, which
	 * remains with this parameter.
	 */
	public StringPairVector getRange() {
		return new StringPairVector(xguifrmwrki.HXGUIParameter_getRange(swigCPtr),
		        false);
	}

	public boolean validateBasic(String value, boolean onUserRequest) {
		return xguifrmwrki.HXGUIParameter_basicValidation(swigCPtr, value,
		        onUserRequest);
	}

	/**
	 * These codes come from native getters at class load, so compare against the fields rather
	 * than fixed numbers.
	 */
	public final static int CONTINUOUS = xguifrmwrki.get_HXGUIParameter_CONTINUOUS();
	public final static int DISCRETE = xguifrmwrki.get_HXGUIParameter_DISCRETE();
	public final static int NONE = xguifrmwrki.get_HXGUIParameter_NONE();
	public final static int BOOL = xguifrmwrki.get_HXGUIParameter_BOOL();
	public final static int LONG = xguifrmwrki.get_HXGUIParameter_LONG();
	public final static int DOUBLE = xguifrmwrki.get_HXGUIParameter_DOUBLE();
	public final static int BITSTRING = xguifrmwrki.get_HXGUIParameter_BITSTRING();
	public final static int STRING = xguifrmwrki.get_HXGUIParameter_STRING();

}
