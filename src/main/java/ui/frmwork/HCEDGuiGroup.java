/*
 * Wraps a native group element that takes children through the inherited parent methods. It adds a
 * collapsible state and an optional header parameter element.
 */
package ui.frmwork;

/**
 * Class represents a named group of {@link GuiElement} objects.
 */
public class HCEDGuiGroup extends HCEDGuiCommonParent {
	private transient long swigCPtr;

	public HCEDGuiGroup(long cPtr, boolean cMemoryOwn) {
		super(cedcmdi.HCEDGuiGroup_SWIGUpcast(cPtr), cMemoryOwn);
		swigCPtr = cPtr;
	}

	public static long getCPtr(HCEDGuiGroup obj) {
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
				// Ownership is cleared before super.delete, so the parent's delete sees false and
				// does not free the same native object again.
				swigCMemOwn = false;
				cedcmdi.delete_HCEDGuiGroup(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}

	public HCEDGuiGroup(GuiElement content, String label, boolean collapsible) {
		this(cedcmdi.new_HCEDGuiGroup(
		        GuiElement.getCPtr(content), label, collapsible), true);
	}

	@Override
	public int getElementType() {
		return cedcmdi.HCEDGuiGroup_getElementType(swigCPtr);
	}

	public boolean isCollapsible() {
		return cedcmdi.HCEDGuiGroup_isCollapsible(swigCPtr);
	}

	public boolean isStartCollapsed() {
		return cedcmdi.HCEDGuiGroup_startCollapsed(swigCPtr);
	}

	/**
	 * Both flags are set in one call; isCollapsible and isStartCollapsed read them back
	 * separately.
	 */
	public void setCollapsible(boolean collapsible, boolean startCollapsed) {
		cedcmdi.HCEDGuiGroup_setCollapsible(swigCPtr, collapsible,
		        startCollapsed);
	}

	public HCEDGuiParam getParamHeader() {
		long cPtr = cedcmdi.HCEDGuiGroup_getParamHeader(swigCPtr);
		// Zero from native code means no header is set and gives null; a non-null header is
		// borrowed, not owned.
		return (cPtr == 0) ? null : new HCEDGuiParam(cPtr, false);
	}

	public void setParamHeader(HCEDGuiParam elem) {
		cedcmdi.HCEDGuiGroup_setParamHeader(swigCPtr,
		        HCEDGuiParam.getCPtr(elem));
	}

	@Override
	public void dump(NativeSnapshot snap) {
		cedcmdi.HCEDGuiGroup_dump(swigCPtr,
		        NativeSnapshot.getCPtr(snap));
	}

}
