/*
 * Java-side handle for a native GUI parameter element, built on GuiElement. Each method forwards
 * swigCPtr and this to a HACGCJModelJNI entry point and converts the result. Ints become
 * WidgetType or GuiItemType through swigToEnum, pointers become wrappers or null, and returned
 * string vectors become owned StringVector objects. The constructors create the native object and
 * take ownership of it. delete, called directly or from finalize, frees it once and zeroes the
 * pointer. Two Parameter types appear: the imported ui.data.coregen.Parameter for construction and
 * getPParameter, and ui.customizerjni.Parameter for getXMLParam.
 */
package ui.customizerjni;

import ui.data.common.collections.StringVector;
import ui.data.coregen.Parameter;

public class GuiParam extends GuiElement {
	/**
	 * Native address of this object typed as a GuiParam, used by every call in this class.
	 * GuiElement is given the upcast address instead, and delete sets this one to 0.
	 */
	private transient long swigCPtr;

	/**
	 * The base is built from the address converted by HACGPGuiParam_SWIGUpcast, while this class
	 * keeps the raw one. cMemoryOwn goes to GuiElement, whose swigCMemOwn flag delete checks.
	 */
	public GuiParam(long cPtr, boolean cMemoryOwn) {
		super(HACGCJModelJNI.HACGPGuiParam_SWIGUpcast(cPtr), cMemoryOwn);
		swigCPtr = cPtr;
	}

	/**
	 * Returns 0 for a null object, so a missing wrapper reaches the native layer as a zero
	 * address.
	 */
	public static long getCPtr(GuiParam obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	/**
	 * The pointer of the parameter element that element is, for wrapping in a GuiParam; 0 when
	 * element is not a parameter.
	 */
	public static long fromGuiElement(GuiElement element) {
		return HACGCJModelJNI.HACGPGuiParam_fromGuiElement(GuiElement.getCPtr(element), element);
	}

	@Override
	@SuppressWarnings("deprecation")
	protected void finalize() {
		// Frees the native object when the wrapper is garbage collected, if the wrapper still owns
		// it.
		delete();
	}

	/**
	 * Repeat calls are harmless. The flag is cleared before the native delete and the pointer is
	 * zeroed after it, so a later call (for example from finalize after an explicit delete) skips
	 * straight to super.delete. An unowned wrapper only drops its pointer and leaves the native
	 * object alive.
	 */
	@Override
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				// Cleared before the native call, so no later call can free the same native object
				// twice.
				swigCMemOwn = false;
				HACGCJModelJNI.delete_HACGPGuiParam(swigCPtr);
			}
			swigCPtr = 0;
		}
		// Reached on every path, so the GuiElement side is released whether or not this pointer
		// was already 0.
		super.delete();
	}

	/**
	 * This is the longest overload. Each shorter one below drops the last argument and calls its
	 * own native constructor entry point. Every overload passes true, so the new wrapper owns the
	 * object and delete frees it. A null GUIData, parent or param is passed as address 0 through
	 * the getCPtr helpers.
	 */
	public GuiParam(HACGCGuiData GUIData, GuiElement parent, Parameter param, String name, String displayName, boolean inLabel, boolean inRangeLabel,
			boolean bitLength, String paramTypes, String bitStrWidth) {
		this(HACGCJModelJNI.new_HACGPGuiParam__SWIG_0(HACGCGuiData.getCPtr(GUIData), GUIData, GuiElement.getCPtr(parent), parent,
				Parameter.getCPtr(param), param, name, displayName, inLabel, inRangeLabel, bitLength, paramTypes, bitStrWidth), true);
	}

	public GuiParam(HACGCGuiData GUIData, GuiElement parent, Parameter param, String name, String displayName, boolean inLabel, boolean inRangeLabel,
			boolean bitLength, String paramTypes) {
		this(HACGCJModelJNI.new_HACGPGuiParam__SWIG_1(HACGCGuiData.getCPtr(GUIData), GUIData, GuiElement.getCPtr(parent), parent,
				Parameter.getCPtr(param), param, name, displayName, inLabel, inRangeLabel, bitLength, paramTypes), true);
	}

	public GuiParam(HACGCGuiData GUIData, GuiElement parent, Parameter param, String name, String displayName, boolean inLabel, boolean inRangeLabel,
			boolean bitLength) {
		this(HACGCJModelJNI.new_HACGPGuiParam__SWIG_2(HACGCGuiData.getCPtr(GUIData), GUIData, GuiElement.getCPtr(parent), parent,
				Parameter.getCPtr(param), param, name, displayName, inLabel, inRangeLabel, bitLength), true);
	}

	public GuiParam(HACGCGuiData GUIData, GuiElement parent, Parameter param, String name, String displayName, boolean inLabel, boolean inRangeLabel) {
		this(HACGCJModelJNI.new_HACGPGuiParam__SWIG_3(HACGCGuiData.getCPtr(GUIData), GUIData, GuiElement.getCPtr(parent), parent,
				Parameter.getCPtr(param), param, name, displayName, inLabel, inRangeLabel), true);
	}

	public GuiParam(HACGCGuiData GUIData, GuiElement parent, Parameter param, String name, String displayName, boolean inLabel) {
		this(HACGCJModelJNI.new_HACGPGuiParam__SWIG_4(HACGCGuiData.getCPtr(GUIData), GUIData, GuiElement.getCPtr(parent), parent,
				Parameter.getCPtr(param), param, name, displayName, inLabel), true);
	}

	public GuiParam(HACGCGuiData GUIData, GuiElement parent, Parameter param, String name, String displayName) {
		this(HACGCJModelJNI.new_HACGPGuiParam__SWIG_5(HACGCGuiData.getCPtr(GUIData), GUIData, GuiElement.getCPtr(parent), parent, Parameter.getCPtr(param),
				param, name, displayName), true);
	}

	public GuiParam(HACGCGuiData GUIData, GuiElement parent, Parameter param, String name) {
		this(HACGCJModelJNI.new_HACGPGuiParam__SWIG_6(HACGCGuiData.getCPtr(GUIData), GUIData, GuiElement.getCPtr(parent), parent, Parameter.getCPtr(param),
				param, name), true);
	}

	/**
	 * A null type throws NullPointerException at swigValue() before any native call.
	 */
	public void setWidget(WidgetType type) {
		HACGCJModelJNI.HACGPGuiParam_setWidget__SWIG_0(swigCPtr, this, type.swigValue());
	}

	/**
	 * The name is matched to a widget kind on the native side.
	 */
	public void setWidget(String typeStr) {
		HACGCJModelJNI.HACGPGuiParam_setWidget__SWIG_1(swigCPtr, this, typeStr);
	}

	/**
	 * Throws IllegalArgumentException if the native value matches no WidgetType constant.
	 */
	public WidgetType getWidget() {
		return WidgetType.swigToEnum(HACGCJModelJNI.HACGPGuiParam_getWidget(swigCPtr, this));
	}

	public static WidgetType getWidgetTypeFromString(String typeStr) {
		return WidgetType.swigToEnum(HACGCJModelJNI.HACGPGuiParam_getWidgetTypeFromString(typeStr));
	}

	/**
	 * A null type throws NullPointerException before the native lookup.
	 */
	public static String getStringForWidgetType(WidgetType type) {
		return HACGCJModelJNI.HACGPGuiParam_getStringForWidgetType(type.swigValue());
	}

	@Override
	public GuiItemType getType() {
		// The native code is mapped through GuiItemType.swigToEnum, so an unknown code throws
		// IllegalArgumentException.
		return GuiItemType.swigToEnum(HACGCJModelJNI.HACGPGuiParam_getType(swigCPtr, this));
	}

	@Override
	public ElementType getElementType() {
		return ElementType.fromValue(HACGCJModelJNI.HACGPGuiParam_getElementType(swigCPtr, this));
	}

	/**
	 * Returns null when the native pointer is 0. Otherwise it returns a non-owning
	 * ui.customizerjni.Parameter, so deleting that wrapper leaves the native object alone.
	 */
	public ui.customizerjni.Parameter getXMLParam() {
		long cPtr = HACGCJModelJNI.HACGPGuiParam_getXMLParam(swigCPtr, this);
		return (cPtr == 0) ? null : new ui.customizerjni.Parameter(cPtr, false);
	}

	/**
	 * The returned StringVector is created with ownership (true), so that wrapper frees its native
	 * vector on delete.
	 */
	public StringVector getCOEKeyList() {
		return new StringVector(HACGCJModelJNI.HACGPGuiParam_getCOEKeyList(swigCPtr, this), true);
	}

	@Override
	public void setDisplayName(String displayName) {
		HACGCJModelJNI.HACGPGuiParam_setDisplayName(swigCPtr, this, displayName);
	}

	@Override
	public void setTooltip(String tooltip) {
		HACGCJModelJNI.HACGPGuiParam_setTooltip(swigCPtr, this, tooltip);
	}

	@Override
	public String getDisplayName() {
		return HACGCJModelJNI.HACGPGuiParam_getDisplayName(swigCPtr, this);
	}

	@Override
	public String getTooltip() {
		return HACGCJModelJNI.HACGPGuiParam_getTooltip(swigCPtr, this);
	}

	@Override
	public boolean isOwnedDisplayName() {
		return HACGCJModelJNI.HACGPGuiParam_isOwnedDisplayName(swigCPtr, this);
	}

	/**
	 * keys is passed both as its address and as the object; a null keys becomes address 0.
	 */
	public void setCOEKeyList(StringVector keys) {
		HACGCJModelJNI.HACGPGuiParam_setCOEKeyList(swigCPtr, this, StringVector.getCPtr(keys), keys);
	}

	public void setCellLocation(int nRow, int nCol, int nRSpan, int nCSpan) {
		HACGCJModelJNI.HACGPGuiParam_setCellLocation__SWIG_0(swigCPtr, this, nRow, nCol, nRSpan, nCSpan);
	}

	/**
	 * The shorter overloads leave out the spans and call separate native entry points.
	 */
	public void setCellLocation(int nRow, int nCol, int nSpan) {
		HACGCJModelJNI.HACGPGuiParam_setCellLocation__SWIG_1(swigCPtr, this, nRow, nCol, nSpan);
	}

	public void setCellLocation(int nRow, int nCol) {
		HACGCJModelJNI.HACGPGuiParam_setCellLocation__SWIG_2(swigCPtr, this, nRow, nCol);
	}

	public boolean isLabelDisplayed() {
		return HACGCJModelJNI.HACGPGuiParam_isLabelDisplayed(swigCPtr, this);
	}

	public boolean isRangeLabelDisplayed() {
		return HACGCJModelJNI.HACGPGuiParam_isRangeLabelDisplayed(swigCPtr, this);
	}

	public void showLabel(boolean inBool) {
		HACGCJModelJNI.HACGPGuiParam_showLabel(swigCPtr, this, inBool);
	}

	public void showRangeLabel(boolean inBool) {
		HACGCJModelJNI.HACGPGuiParam_showRangeLabel(swigCPtr, this, inBool);
	}

	public void showBitLength(boolean inBool) {
		HACGCJModelJNI.HACGPGuiParam_showBitLength(swigCPtr, this, inBool);
	}

	public boolean isBitLengthDisplayed() {
		return HACGCJModelJNI.HACGPGuiParam_isBitLengthDisplayed(swigCPtr, this);
	}

	public void setRangeTooltip(String rng, String tip) {
		HACGCJModelJNI.HACGPGuiParam_setRangeTooltip(swigCPtr, this, rng, tip);
	}

	public String getRangeTooltip(String rng) {
		return HACGCJModelJNI.HACGPGuiParam_getRangeTooltip(swigCPtr, this, rng);
	}

	@Override
	public boolean getEnabled() {
		return HACGCJModelJNI.HACGPGuiParam_getEnabled(swigCPtr, this);
	}

	/**
	 * Hands the dumper's native address to the native dump; dump() below is the form without a
	 * dumper.
	 */
	@Override
	public void dump2(NativeHandleEight pDumper) {
		HACGCJModelJNI.HACGPGuiParam_dump__SWIG_0(swigCPtr, this, NativeHandleEight.getCPtr(pDumper));
	}

	@Override
	public void dump() {
		HACGCJModelJNI.HACGPGuiParam_dump__SWIG_1(swigCPtr, this);
	}

	/**
	 * Follows the same null-or-non-owning rule as getXMLParam, but returns the imported
	 * ui.data.coregen.Parameter type.
	 */
	public Parameter getPParameter() {
		long cPtr = HACGCJModelJNI.HACGPGuiParam_getPParameter(swigCPtr, this);
		return (cPtr == 0) ? null : new Parameter(cPtr, false);
	}

	/**
	 * The returned StringVector is owned by its wrapper, like the one from getCOEKeyList.
	 */
	public StringVector getParameterTypes() {
		return new StringVector(HACGCJModelJNI.HACGPGuiParam_getParameterTypes(swigCPtr, this), true);
	}

	public void setParameterTypes(String paramTypes) {
		HACGCJModelJNI.HACGPGuiParam_setParameterTypes(swigCPtr, this, paramTypes);
	}

	public String getFileExtension() {
		return HACGCJModelJNI.HACGPGuiParam_getFileExtension(swigCPtr, this);
	}

	public int getBitStringWidth() {
		return HACGCJModelJNI.HACGPGuiParam_getBitStringWidth(swigCPtr, this);
	}

	public void setBitStringWidth(int width) {
		HACGCJModelJNI.HACGPGuiParam_setBitStringWidth__SWIG_0(swigCPtr, this, width);
	}

	/**
	 * The width is accepted as text and parsed natively, unlike the int overload above.
	 */
	public void setBitStringWidth(String width) {
		HACGCJModelJNI.HACGPGuiParam_setBitStringWidth__SWIG_1(swigCPtr, this, width);
	}

	public String getBitStringWidthBasedValue() {
		return HACGCJModelJNI.HACGPGuiParam_getBitStringWidthBasedValue(swigCPtr, this);
	}

}
