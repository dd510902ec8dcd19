package ui.frmwork;

/**
 * Class that supports adding {@link GuiElement} objects to another GUI element.
 */
public class HCEDGuiCommonParent extends GuiElement {
	/**
	 * Native address of the derived type; the upcast address handed to super() may differ from it.
	 */
	private transient long swigCPtr;

	public HCEDGuiCommonParent(long cPtr, boolean cMemoryOwn) {
		super(cedcmdi.HCEDGuiCommonParent_SWIGUpcast(cPtr), cMemoryOwn);
		swigCPtr = cPtr;
	}

	public static long getCPtr(HCEDGuiCommonParent obj) {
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
				cedcmdi.delete_HCEDGuiCommonParent(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}

	/**
	 * Find the GUI element with the specified label and given element type
	 * flags (e.g. GROUP, PAGE, etc.).
	 * 
	 * @param recursive
	 *            recursively go through the GUI element tree
	 */
	public GuiElement findElement(String label, int elementTypeFlags,
	        boolean recursive, boolean findInCurrentView) {
		long cPtr = cedcmdi.HCEDGuiCommonParent_findElement(swigCPtr,
		        label, elementTypeFlags, recursive, findInCurrentView);
		// The returned wrapper does not own the element; it stays valid only while the native tree
		// keeps it.
		return (cPtr == 0) ? null : new GuiElement(cPtr, false);
	}

	public void addGuiElement(GuiElement guiObj) {
		cedcmdi.HCEDGuiCommonParent_addGuiElement(swigCPtr,
		        GuiElement.getCPtr(guiObj));
	}

	public void removeAllGuiElements() {
		cedcmdi.HCEDGuiCommonParent_removeAllGuiElements(swigCPtr);
	}

	/**
	 * The vector is borrowed, so it becomes invalid once this parent or its children are removed.
	 */
	public GuiCommonObjectVector getGuiElements() {
		return new GuiCommonObjectVector(
		        cedcmdi.HCEDGuiCommonParent_getGuiElements(swigCPtr),
		        false);
	}

	/**
	 * Pages, groups, panels, params and texts created by these adders belong to this parent; the
	 * wrappers returned are non-owning, and null is returned when native code creates nothing.
	 */
	public HCEDGuiPage addPage(String name, boolean enabled) {
		long cPtr = cedcmdi
		        .HCEDGuiCommonParent_addPage(swigCPtr, name, enabled);
		return (cPtr == 0) ? null : new HCEDGuiPage(cPtr, false);
	}

	public HCEDGuiGroup addGroup(String label, boolean enabled) {
		long cPtr = cedcmdi.HCEDGuiCommonParent_addGroup(swigCPtr,
		        label, enabled);
		return (cPtr == 0) ? null : new HCEDGuiGroup(cPtr, false);
	}

	public GuiPanel2 addPanel(String id, boolean isTab) {
		long cPtr = cedcmdi.HCEDGuiCommonParent_addPanel(swigCPtr, id,
		        isTab);
		return (cPtr == 0) ? null : new GuiPanel2(cPtr, false);
	}

	/**
	 * Add {@link Parameter} GUI element to the parent.
	 * 
	 * @param param
	 *            handle to the {@link Parameter} object
	 * @param tag
	 *            tag with widget description
	 */
	public HCEDGuiParam addParam(Parameter param, String tag, boolean necessary) {
		long cPtr = cedcmdi.HCEDGuiCommonParent_addParam(swigCPtr,
		        Parameter.getCPtr(param), tag, necessary);
		return (cPtr == 0) ? null : new HCEDGuiParam(cPtr, false);
	}

	public HCEDGuiText addText(String label, String text, boolean hypertext) {
		long cPtr = cedcmdi.HCEDGuiCommonParent_addText(swigCPtr, label,
		        text, hypertext);
		return (cPtr == 0) ? null : new HCEDGuiText(cPtr, false);
	}

	/**
	 * Add a row GUI element.
	 */
	public void addRow() {
		cedcmdi.HCEDGuiCommonParent_addRow(swigCPtr);
	}

	/**
	 * Add an indentation GUI element.
	 */
	public void addIndent() {
		cedcmdi.HCEDGuiCommonParent_addIndent(swigCPtr);
	}

	public void setParamControlledPane(boolean isEdcPane) {
		cedcmdi.HCEDGuiCommonParent_setParamControlledPane(swigCPtr,
		        isEdcPane);
	}

	public boolean isParamControlledPaneExists() {
		return cedcmdi
		        .HCEDGuiCommonParent_paramControlledPaneExists(swigCPtr);
	}

	public void dump(NativeSnapshot snap) {
		cedcmdi.HCEDGuiCommonParent_dump(swigCPtr,
		        NativeSnapshot.getCPtr(snap));
	}

}
