/*
 * Java handle for a native record holding a parameter's allowed origin, current origin and
 * constant flag. The constructors create it through HACGCJModelJNI and mark the wrapper as its
 * owner. The getters and setters read and write the three fields natively, converting origins with
 * ParameterOrigin.swigValue and swigToEnum. canOverride, isOverridden, isAuto and isConstant get
 * their answers from the native side.
 */
package ui.customizerjni;

public class UserParameterSource {
	private transient long swigCPtr;

	/**
	 * Set by the constructor; it decides which branch delete takes.
	 */
	protected transient boolean swigCMemOwn;

	public UserParameterSource(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(UserParameterSource obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	/**
	 * For an owned object this clears the flag, then throws UnsupportedOperationException and
	 * leaves swigCPtr unchanged. A second call then finds the object unowned and only sets the
	 * pointer to 0. A wrapper that never owned its object just drops the pointer.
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

	/**
	 * Each shorter overload drops the trailing argument and calls a separate native constructor. A
	 * null origin throws NullPointerException at swigValue() before the call.
	 */
	public UserParameterSource(ParameterOrigin allowed, ParameterOrigin currentOrigin, boolean inConstant) {
		this(HACGCJModelJNI.new_HACGUserParameterSource__SWIG_0(allowed.swigValue(), currentOrigin.swigValue(), inConstant), true);
	}

	public UserParameterSource(ParameterOrigin allowed, ParameterOrigin currentOrigin) {
		this(HACGCJModelJNI.new_HACGUserParameterSource__SWIG_1(allowed.swigValue(), currentOrigin.swigValue()), true);
	}

	public UserParameterSource(ParameterOrigin allowed) {
		this(HACGCJModelJNI.new_HACGUserParameterSource__SWIG_2(allowed.swigValue()), true);
	}

	public UserParameterSource() {
		this(HACGCJModelJNI.new_HACGUserParameterSource__SWIG_3(), true);
	}

	public void setAllowed(ParameterOrigin value) {
		HACGCJModelJNI.set_HACGUserParameterSource_m_allowed(swigCPtr, this, value.swigValue());
	}

	/**
	 * Throws IllegalArgumentException when the stored value has no ParameterOrigin constant.
	 */
	public ParameterOrigin getAllowed() {
		return ParameterOrigin.swigToEnum(HACGCJModelJNI.get_HACGUserParameterSource_m_allowed(swigCPtr, this));
	}

	public void setCurrent(ParameterOrigin value) {
		HACGCJModelJNI.set_HACGUserParameterSource_m_current(swigCPtr, this, value.swigValue());
	}

	public ParameterOrigin getCurrent() {
		return ParameterOrigin.swigToEnum(HACGCJModelJNI.get_HACGUserParameterSource_m_current(swigCPtr, this));
	}

	public void setConstant(boolean value) {
		HACGCJModelJNI.set_HACGUserParameterSource_m_constant(swigCPtr, this, value);
	}

	public boolean getConstant() {
		return HACGCJModelJNI.get_HACGUserParameterSource_m_constant(swigCPtr, this);
	}

	public boolean canOverride() {
		return HACGCJModelJNI.HACGUserParameterSource_canOverride(swigCPtr, this);
	}

	public boolean isOverridden() {
		return HACGCJModelJNI.HACGUserParameterSource_isOverridden(swigCPtr, this);
	}

	public boolean isAuto() {
		return HACGCJModelJNI.HACGUserParameterSource_isAuto(swigCPtr, this);
	}

	public boolean isConstant() {
		return HACGCJModelJNI.HACGUserParameterSource_isConstant(swigCPtr, this);
	}

	public void setAutoParam(boolean auto_default, boolean auto_user, boolean auto_constant, boolean auto_current) {
		HACGCJModelJNI.HACGUserParameterSource_setAutoParam(swigCPtr, this, auto_default, auto_user, auto_constant, auto_current);
	}

}
