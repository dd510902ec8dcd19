/*
 * Wraps a native element that ties one Parameter to a widget. The widget can be set either by a
 * numeric type code or by a widget name. The two static methods convert between those codes and
 * their string names. The type codes at the end are read from native code at class load, so
 * compare against them rather than fixed numbers.
 */
package ui.frmwork;

/**
 * The {@link HCEDGuiParam} object represents a single parameter and its widget
 * in the GUI of the Command Editor Dialog.
 */
public class HCEDGuiParam extends GuiElement {
	private transient long swigCPtr;

	public HCEDGuiParam(long cPtr, boolean cMemoryOwn) {
		super(cedcmdi.HCEDGuiParam_SWIGUpcast(cPtr), cMemoryOwn);
		swigCPtr = cPtr;
	}

	public static long getCPtr(HCEDGuiParam obj) {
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
				cedcmdi.delete_HCEDGuiParam(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}

	public HCEDGuiParam(GuiElement content, Parameter param, String widgetName,
	        String paramLabel, boolean advanced, String constraint) {
		// Passes true, so this wrapper owns and frees the new element; content and param are sent
		// only as their addresses.
		this(cedcmdi.new_HCEDGuiParam(
		        GuiElement.getCPtr(content), Parameter.getCPtr(param),
		        widgetName, paramLabel, advanced, constraint), true);
	}

	public int getWidget() {
		return cedcmdi.HCEDGuiParam_getWidget(swigCPtr);
	}

	@Override
	public int getElementType() {
		return cedcmdi.HCEDGuiParam_getElementType(swigCPtr);
	}

	public Parameter getParameter() {
		long cPtr = cedcmdi.HCEDGuiParam_getParameter(swigCPtr);
		// The returned Parameter is borrowed (false), so deleting it does not free the element's
		// parameter; a zero address becomes null.
		return (cPtr == 0) ? null : new Parameter(cPtr, false);
	}

	/**
	 * A static lookup that needs no instance; getStringForWidgetType converts in the opposite
	 * direction.
	 */
	public static int getWidgetTypeFromString(String strType) {
		return cedcmdi.HCEDGuiParam_getWidgetTypeFromString(strType);
	}

	public static String getStringForWidgetType(int widgetType) {
		return cedcmdi.HCEDGuiParam_getStringForWidgetType(widgetType);
	}

	public boolean getEnabled() {
		return cedcmdi.HCEDGuiParam_getEnabled(swigCPtr);
	}

	/**
	 * Two native overloads share the setWidget name. This one takes a type code such as
	 * COMBO_BOX_TYPE, while setWidgetName takes the string form.
	 */
	public void setWidgetType(int widgetId) {
		cedcmdi.HCEDGuiParam_setWidget__SWIG_0(swigCPtr, widgetId);
	}

	public void setWidgetName(String widgetName) {
		cedcmdi.HCEDGuiParam_setWidget__SWIG_1(swigCPtr, widgetName);
	}

	public boolean isLabelDisplayed() {
		return cedcmdi.HCEDGuiParam_isLabelDisplayed(swigCPtr);
	}

	public void setShowLabel(boolean showLabel) {
		cedcmdi.HCEDGuiParam_setShowLabel(swigCPtr, showLabel);
	}

	public void dump(NativeSnapshot snap) {
		cedcmdi.HCEDGuiParam_dump(swigCPtr,
		        NativeSnapshot.getCPtr(snap));
	}

	public final static int COMBO_BOX_TYPE = cedcmdi.get_HCEDGuiParam_HCED_GUI_COMBO_BOX();
	public final static int CHECK_BOX_TYPE = cedcmdi.get_HCEDGuiParam_HCED_GUI_CHECK_BOX();
	public final static int RADIO_GROUP_TYPE = cedcmdi.get_HCEDGuiParam_HCED_GUI_RADIO_GROUP();
	public final static int TEXT_EDIT_TYPE = cedcmdi.get_HCEDGuiParam_HCED_GUI_TEXT_EDIT();
	public final static int HEX_EDIT_TYPE = cedcmdi.get_HCEDGuiParam_HCED_GUI_HEX_EDIT();
	public final static int INVALID_TYPE = cedcmdi.get_HCEDGuiParam_HCED_GUI_INVALID();

}
