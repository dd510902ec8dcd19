/*
 * Wraps a native page element, a parent that takes children through inherited methods. It adds
 * only its own element type and dump.
 */
package ui.frmwork;

/**
 * Class represents a page inside the command editor dialog.
 */
public class HCEDGuiPage extends HCEDGuiCommonParent {
	private transient long swigCPtr;

	public HCEDGuiPage(long cPtr, boolean cMemoryOwn) {
		super(cedcmdi.HCEDGuiPage_SWIGUpcast(cPtr), cMemoryOwn);
		swigCPtr = cPtr;
	}

	public static long getCPtr(HCEDGuiPage obj) {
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
				swigCMemOwn = false;
				cedcmdi.delete_HCEDGuiPage(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}

	public HCEDGuiPage(GuiElement content, String label, boolean collapsible) {
		// Passes true, so this wrapper owns the new page; pages returned by addPage on a parent
		// are borrowed instead.
		this(cedcmdi.new_HCEDGuiPage(GuiElement.getCPtr(content),
		        label, collapsible), true);
	}

	@Override
	public int getElementType() {
		return cedcmdi.HCEDGuiPage_getElementType(swigCPtr);
	}

	/**
	 * Overrides the parent's dump so that the page-specific native dump runs.
	 */
	@Override
	public void dump(NativeSnapshot snap) {
		cedcmdi.HCEDGuiPage_dump(swigCPtr, NativeSnapshot.getCPtr(snap));
	}

}
