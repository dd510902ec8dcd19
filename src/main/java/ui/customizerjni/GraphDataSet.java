/*
 * Wraps a native graph data set: a named series of coordinate pairs with a display name, tooltip
 * and colours, all held natively and reached through JNI with this object's address. Both
 * constructors create an owned native object. finalize calls delete so the native destructor runs
 * at most once, after which the address is zero.
 */
package ui.customizerjni;

public class GraphDataSet {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	public GraphDataSet(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(GraphDataSet obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@Override
	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		// The zero check makes delete repeatable. Ownership is cleared before the native delete,
		// so a second call, or finalize after an explicit delete, never frees twice.
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				HACGCJModelJNI.delete_HACGCGraphDataSet(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public GraphDataSet(String displayName) {
		this(HACGCJModelJNI.new_HACGCGraphDataSet__SWIG_0(displayName), true);
	}

	public GraphDataSet() {
		this(HACGCJModelJNI.new_HACGCGraphDataSet__SWIG_1(), true);
	}

	public RgbColor getColor() {
		// Passes true as the owning flag, so the returned colour wrapper has its own lifetime
		// apart from this data set.
		return new RgbColor(HACGCJModelJNI.HACGCGraphDataSet_getColor(swigCPtr, this), true);
	}

	public void setColor(String color) {
		HACGCJModelJNI.HACGCGraphDataSet_setColor(swigCPtr, this, color);
	}

	public RgbColor getLineColor() {
		return new RgbColor(HACGCJModelJNI.HACGCGraphDataSet_getLineColor(swigCPtr, this), true);
	}

	public void setLineColor(RgbColor color) {
		HACGCJModelJNI.HACGCGraphDataSet_setLineColor(swigCPtr, this, RgbColor.getCPtr(color), color);
	}

	public String getDisplayName() {
		return HACGCJModelJNI.HACGCGraphDataSet_getDisplayName(swigCPtr, this);
	}

	public void setDisplayName(String displayName) {
		HACGCJModelJNI.HACGCGraphDataSet_setDisplayName(swigCPtr, this, displayName);
	}

	public String getName() {
		return HACGCJModelJNI.HACGCGraphDataSet_getName(swigCPtr, this);
	}

	public void setCoordinates(NativeHandleU coordinates) {
		HACGCJModelJNI.HACGCGraphDataSet_setCoordinates(swigCPtr, this, NativeHandleU.getCPtr(coordinates));
	}

	public DoublePair getItem(int pos) {
		// pos selects an entry of the series, and getSize gives how many there are; the pair comes
		// back as an owned wrapper.
		return new DoublePair(HACGCJModelJNI.HACGCGraphDataSet_getItem(swigCPtr, this, pos), true);
	}

	public NativeHandleU getCoordinates() {
		// Returns a new owned handle wrapper on each call.
		return new NativeHandleU(HACGCJModelJNI.HACGCGraphDataSet_getCoordinates(swigCPtr, this), true);
	}

	public int getSize() {
		return HACGCJModelJNI.HACGCGraphDataSet_getSize(swigCPtr, this);
	}

	public String getTooltip() {
		return HACGCJModelJNI.HACGCGraphDataSet_getTooltip(swigCPtr, this);
	}

	public void setTooltip(String value) {
		HACGCJModelJNI.HACGCGraphDataSet_setTooltip(swigCPtr, this, value);
	}

}
