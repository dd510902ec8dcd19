/*
 * Wraps a native static text element built with a label, text and a flag. The text and hypertext
 * state are read back through getText and isHyperText.
 */
package ui.frmwork;

/**
 * The {@link HCEDGuiText} object represents a static text field in the GUI of
 * the Command Editor Dialog.
 */
public class HCEDGuiText extends GuiElement {
	private transient long swigCPtr;

	public HCEDGuiText(long cPtr, boolean cMemoryOwn) {
		super(cedcmdi.HCEDGuiText_SWIGUpcast(cPtr), cMemoryOwn);
		swigCPtr = cPtr;
	}

	public static long getCPtr(HCEDGuiText obj) {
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
				cedcmdi.delete_HCEDGuiText(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}

	public HCEDGuiText(GuiElement content, String labelTxt, String text,
	        boolean anchor) {
		this(cedcmdi.new_HCEDGuiText(GuiElement.getCPtr(content),
		        labelTxt, text, anchor), true);
	}

	@Override
	public int getElementType() {
		// Each subclass answers getElementType through its own native call, which is how a caller
		// tells a text element apart from other GuiElement kinds.
		return cedcmdi.HCEDGuiText_getElementType(swigCPtr);
	}

	/**
	 * Reads the text from the native element on each call; nothing is cached on the Java side.
	 */
	public String getText() {
		return cedcmdi.HCEDGuiText_getText(swigCPtr);
	}

	public boolean isHyperText() {
		return cedcmdi.HCEDGuiText_isHyperText(swigCPtr);
	}

	public void dump(NativeSnapshot snap) {
		cedcmdi.HCEDGuiText_dump(swigCPtr,
		        NativeSnapshot.getCPtr(snap));
	}

}
