/*
 * Wraps a native bit-table GUI element, a grid with named rows and columns. The constructor gives
 * the superclass an upcast base address but keeps the derived address for its own calls. delete
 * destroys the native table once through the derived address and then runs the superclass delete.
 */
package ui.customizerjni;

public class GuiBitTable extends GuiElement {
	private transient long swigCPtr;

	public GuiBitTable(long cPtr, boolean cMemoryOwn) {
		// The upcast turns the derived pointer into the base-class pointer, which can differ in
		// value, so the two addresses are kept apart.
		super(HACGCJModelJNI.HACGCGuiBitTable_SWIGUpcast(cPtr), cMemoryOwn);
		swigCPtr = cPtr;
	}

	public static long getCPtr(GuiBitTable obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@Override
	protected void finalize() {
		delete();
	}

	@Override
	public synchronized void delete() {
		if (swigCPtr != 0) {
			// The flag is inherited and cleared before the native delete, so the superclass delete
			// called afterwards sees it false.
			if (swigCMemOwn) {
				swigCMemOwn = false;
				HACGCJModelJNI.delete_HACGCGuiBitTable(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}

	public GuiBitTable(HACGCGuiData data, GuiElement parent, String name, String displayName, String tooltip, boolean editable) {
		this(HACGCJModelJNI.new_HACGCGuiBitTable__SWIG_0(HACGCGuiData.getCPtr(data), data, GuiElement.getCPtr(parent), parent, name, displayName, tooltip, editable), true);
	}

	public GuiBitTable(HACGCGuiData data, GuiElement parent, String name, String displayName, String tooltip) {
		// Same as the overload above, but without editable, leaving that choice to the native
		// overload.
		this(HACGCJModelJNI.new_HACGCGuiBitTable__SWIG_1(HACGCGuiData.getCPtr(data), data, GuiElement.getCPtr(parent), parent, name, displayName, tooltip), true);
	}

	@Override
	public GuiItemType getType() {
		return GuiItemType.swigToEnum(HACGCJModelJNI.HACGCGuiBitTable_getType(swigCPtr, this));
	}

	@Override
	public ui.customizerjni.ElementType getElementType() {
		return ui.customizerjni.ElementType.fromValue(HACGCJModelJNI.HACGCGuiBitTable_getElementType(swigCPtr, this));
	}

	public ui.data.common.collections.StringVector getRows() {
		// Row labels come back as a new owned string-vector wrapper; getColumns does the same for
		// column labels.
		return new ui.data.common.collections.StringVector(HACGCJModelJNI.HACGCGuiBitTable_getRows(swigCPtr, this), true);
	}

	public ui.data.common.collections.StringVector getColumns() {
		return new ui.data.common.collections.StringVector(HACGCJModelJNI.HACGCGuiBitTable_getColumns(swigCPtr, this), true);
	}

	@Override
	public void dump2(NativeHandleEight dumpTo) {
		// dumpTo is passed by address only, so a null handle is sent as 0.
		HACGCJModelJNI.HACGCGuiBitTable_dump__SWIG_0(swigCPtr, this, NativeHandleEight.getCPtr(dumpTo));
	}

	@Override
	public void dump() {
		HACGCJModelJNI.HACGCGuiBitTable_dump__SWIG_1(swigCPtr, this);
	}

}
