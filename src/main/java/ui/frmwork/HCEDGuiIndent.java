/*
 * Wraps a native indentation element created under a given content element. It exposes only the
 * element's type and a dump into a NativeSnapshot.
 */
package ui.frmwork;

/*
 * The {@link HCEDGuiIndent} object represents an indentation entry in the
 * GUI of the Command Editor Dialog.
 */
public class HCEDGuiIndent extends GuiElement {
	private transient long swigCPtr;

	public HCEDGuiIndent(long cPtr, boolean cMemoryOwn) {
		super(cedcmdi.HCEDGuiIndent_SWIGUpcast(cPtr), cMemoryOwn);
		// This class keeps the unconverted address for its own calls, while the superclass holds
		// the upcast one.
		swigCPtr = cPtr;
	}

	public static long getCPtr(HCEDGuiIndent obj) {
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
				cedcmdi.delete_HCEDGuiIndent(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}

	public HCEDGuiIndent(GuiElement content) {
		// Passes true, so this wrapper owns the new native indent and delete frees it.
		this(cedcmdi.new_HCEDGuiIndent(GuiElement.getCPtr(content)),
		        true);
	}

	@Override
	public int getElementType() {
		return cedcmdi.HCEDGuiIndent_getElementType(swigCPtr);
	}

	public void dump(NativeSnapshot snap) {
		cedcmdi.HCEDGuiIndent_dump(swigCPtr,
		        NativeSnapshot.getCPtr(snap));
	}

}
