/*
 * Typed holder of a native XML data address. getValue fetches the text from native code on every
 * call and passes this wrapper along; getCPtr gives 0 for a null wrapper.
 */
package ui.customizerjni;

/**
 * Holds an opaque native pointer only; the ownership flag is ignored, so nothing is ever freed
 * from here.
 */
public class XmlData {
	private transient long swigCPtr;

	public XmlData(long cPtr, boolean cMemoryOwn) {
		swigCPtr = cPtr;
	}

	public static long getCPtr(XmlData obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	/**
	 * The data text the native element holds.
	 */
	public String getValue() {
		return HACGCJModelJNI.XmlData_getValue(swigCPtr, this);
	}
}
