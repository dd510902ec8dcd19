/*
 * Wraps a native row element created under a given content element. It exposes the element's type
 * and a dump into a NativeSnapshot.
 */
package ui.frmwork;

/*
 * The {@link HCEDGuiRow} object represents a row in the GUI of the Command
 * Editor Dialog.
 */
public class HCEDGuiRow extends GuiElement {
	private transient long swigCPtr;

	public HCEDGuiRow(long cPtr, boolean cMemoryOwn) {
		super(cedcmdi.HCEDGuiRow_SWIGUpcast(cPtr), cMemoryOwn);
		swigCPtr = cPtr;
	}

	public static long getCPtr(HCEDGuiRow obj) {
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
				cedcmdi.delete_HCEDGuiRow(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}

	public HCEDGuiRow(GuiElement content) {
		// Passes true, so this wrapper owns the row; addRow on a parent returns no wrapper at all.
		this(cedcmdi.new_HCEDGuiRow(GuiElement.getCPtr(content)), true);
	}

	@Override
	public int getElementType() {
		return cedcmdi.HCEDGuiRow_getElementType(swigCPtr);
	}

	public void dump(NativeSnapshot snap) {
		cedcmdi.HCEDGuiRow_dump(swigCPtr, NativeSnapshot.getCPtr(snap));
	}

}
