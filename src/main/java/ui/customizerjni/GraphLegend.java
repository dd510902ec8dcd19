/*
 * Wraps a native graph legend's title and direction, converting Direction values to and from their
 * native integer codes.
 */
package ui.customizerjni;

public class GraphLegend {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	public GraphLegend(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(GraphLegend obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			// On an owned legend this throws after clearing the flag, and the address stays set
			// until a later call zeroes it.
			if (swigCMemOwn) {
				swigCMemOwn = false;
				throw new java.lang.UnsupportedOperationException("C++ destructor does not have public access");
			}
			swigCPtr = 0;
		}
	}

	public void setDirection(Direction value) {
		// value must be non-null, since swigValue() is called on it directly.
		HACGCJModelJNI.set_HACGCGraphLegend_direction(swigCPtr, this, value.swigValue());
	}

	public Direction getDirection() {
		return Direction.fromSwigValue(HACGCJModelJNI.get_HACGCGraphLegend_direction(swigCPtr, this));
	}

	public void setTitle(String value) {
		HACGCJModelJNI.set_HACGCGraphLegend_title(swigCPtr, this, value);
	}

	public String getTitle() {
		return HACGCJModelJNI.get_HACGCGraphLegend_title(swigCPtr, this);
	}

	public GraphLegend() {
		this(HACGCJModelJNI.new_HACGCGraphLegend(), true);
	}

}
