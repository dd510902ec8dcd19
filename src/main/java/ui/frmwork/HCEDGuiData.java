/*
 * Wraps a native parameter GUI built from a ParamTemplate. Beyond the inherited element handling,
 * it adds lookup of parameter elements by name, page listing, and default-UI and wizard-mode
 * flags. Each call forwards this object's address to cedcmdi. Returned objects are borrowed views,
 * except the string vectors of page names and of invalid pages with their errors, which the caller
 * owns.
 */
package ui.frmwork;

import ui.data.common.collections.StringVector;

/**
 * {@link HCEDGuiData} class contains the parameter GUI content.
 */
public class HCEDGuiData extends HCEDGuiCommonParent {
	private transient long swigCPtr;

	public HCEDGuiData(long cPtr, boolean cMemoryOwn) {
		// The superclass receives the address converted by HCEDGuiData_SWIGUpcast, while this
		// class keeps the unconverted one for its own calls.
		super(cedcmdi.HCEDGuiData_SWIGUpcast(cPtr), cMemoryOwn);
		swigCPtr = cPtr;
	}

	public static long getCPtr(HCEDGuiData obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@Override
	protected void finalize() {
		delete();
	}

	@Override
	public synchronized void delete() {
		if (swigCPtr != 0) {
			// The shared ownership flag is cleared before super.delete, so the parent's delete
			// only zeroes its address and the native object is freed once, here.
			if (swigCMemOwn) {
				swigCMemOwn = false;
				cedcmdi.delete_HCEDGuiData(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}

	public HCEDGuiData(ParamTemplate params, boolean isAdvanced) {
		// Passes true, so the new native GUI is owned and later freed by this wrapper.
		this(cedcmdi.new_HCEDGuiData(ParamTemplate.getCPtr(params),
		        isAdvanced), true);
	}

	@Override
	public int getElementType() {
		return cedcmdi.HCEDGuiData_getElementType(swigCPtr);
	}

	public boolean isDefaultUI() {
		return cedcmdi.HCEDGuiData_getDefaultUI(swigCPtr);
	}

	public void setDefaultUI(boolean isDefaultUI) {
		cedcmdi.HCEDGuiData_setDefaultUI(swigCPtr, isDefaultUI);
	}

	public ParamTemplate getTemplate() {
		long cPtr = cedcmdi.HCEDGuiData_getTemplate(swigCPtr);
		return (cPtr == 0) ? null : new ParamTemplate(cPtr, false);
	}

	/**
	 * Check if parameter is already in GUI.
	 */
	public boolean isParamAdded(String paramName) {
		return cedcmdi.HCEDGuiData_isParamAdded(swigCPtr, paramName);
	}

	public void addParamToGui(HCEDGuiParam elem) {
		cedcmdi.HCEDGuiData_addParamToGUI(swigCPtr,
		        HCEDGuiParam.getCPtr(elem));
	}

	/**
	 * Get GUI element for given parameter name.
	 * 
	 * @param paramName
	 *            name of parameter
	 * @return HCEDGuiParam object with given name, or null
	 */
	public HCEDGuiParam getGuiParam(String paramName) {
		long cPtr = cedcmdi.HCEDGuiData_getGuiParam(swigCPtr, paramName);
		// A zero address from native code means no element for that name and becomes null; a found
		// element is borrowed.
		return (cPtr == 0) ? null : new HCEDGuiParam(cPtr, false);
	}

	/**
	 * The parameter elements of this GUI; the vector is borrowed, like getGuiElements.
	 */
	public GuiCommonObjectVector getGuiParameters() {
		return new GuiCommonObjectVector(
		        cedcmdi.HCEDGuiData_getGuiParameters(swigCPtr), false);
	}

	public boolean isWizardMode() {
		return cedcmdi.HCEDGuiData_isWizardMode(swigCPtr);
	}

	public void setWizardMode(boolean isWizardMode) {
		cedcmdi.HCEDGuiData_setWizardMode(swigCPtr, isWizardMode);
	}

	public StringVector getPageNames() {
		// Owned (true): deleting this vector frees its native copy, unlike the borrowed vector
		// from getGuiParameters.
		return new StringVector(cedcmdi.HCEDGuiData_getPageNames(swigCPtr), true);
	}

	public StringVector getInvalidPageAndErrorMessage() {
		return new StringVector(
		        cedcmdi.HCEDGuiData_getInvalidPageAndErrorMessage(swigCPtr),
		        true);
	}

}
