/*
 * Wraps a native graph axis by its address. It forwards each property (minimum, maximum, delta,
 * axis name, centring) to native get and set calls. The no-arg and copy constructors allocate a
 * native axis and mark it owned. No finalizer is declared, so nothing here releases it when the
 * wrapper is collected.
 */
package ui.customizerjni;

public class GraphAxis {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	public GraphAxis(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(GraphAxis obj) {
		// A null wrapper maps to address 0, which native calls receive as a null pointer.
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			// On an owned axis this throws after clearing the flag, leaving the address set. A
			// second call then skips straight to zeroing the address, and an unowned axis is
			// simply detached.
			if (swigCMemOwn) {
				swigCMemOwn = false;
				throw new java.lang.UnsupportedOperationException("C++ destructor does not have public access");
			}
			swigCPtr = 0;
		}
	}

	public void setMinValue(double value) {
		HACGCJModelJNI.set_HACGCGraphAxis_minValue(swigCPtr, this, value);
	}

	public double getMinValue() {
		return HACGCJModelJNI.get_HACGCGraphAxis_minValue(swigCPtr, this);
	}

	public void setMaxValue(double value) {
		HACGCJModelJNI.set_HACGCGraphAxis_maxValue(swigCPtr, this, value);
	}

	public double getMaxValue() {
		return HACGCJModelJNI.get_HACGCGraphAxis_maxValue(swigCPtr, this);
	}

	public void setDelta(double value) {
		HACGCJModelJNI.set_HACGCGraphAxis_delta(swigCPtr, this, value);
	}

	public double getDelta() {
		return HACGCJModelJNI.get_HACGCGraphAxis_delta(swigCPtr, this);
	}

	public void setAxisName(String value) {
		HACGCJModelJNI.set_HACGCGraphAxis_axisName(swigCPtr, this, value);
	}

	public String getAxisName() {
		return HACGCJModelJNI.get_HACGCGraphAxis_axisName(swigCPtr, this);
	}

	public void setAtCentre(boolean value) {
		HACGCJModelJNI.set_HACGCGraphAxis_atCentre(swigCPtr, this, value);
	}

	public boolean getAtCentre() {
		return HACGCJModelJNI.get_HACGCGraphAxis_atCentre(swigCPtr, this);
	}

	public GraphAxis() {
		this(HACGCJModelJNI.new_HACGCGraphAxis__SWIG_0(), true);
	}

	public GraphAxis(GraphAxis arg0) {
		// Copies from arg0's native object; a null arg0 is passed as address 0.
		this(HACGCJModelJNI.new_HACGCGraphAxis__SWIG_1(GraphAxis.getCPtr(arg0), arg0), true);
	}

}
