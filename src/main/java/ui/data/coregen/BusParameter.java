/*
 * Wraps a native bus parameter as a subclass of Parameter, with swigCPtr as this type's view while
 * the superclass keeps the upcast one. Three constructors build owned native objects: empty, from
 * a name and parent BusInterface, or as a copy of another BusParameter. The remaining methods
 * forward to packagerEngine with swigCPtr: plain getters and setters for weight and a series of
 * text fields, overrides for object type and description, and list-valued data passed through
 * caller-supplied string vectors. delete frees the native object once if owned, then chains to
 * Parameter.delete.
 */
package ui.data.coregen;

public class BusParameter extends Parameter {
	private transient long swigCPtr;

	public BusParameter(long cPtr, boolean cMemoryOwn) {
		super(packagerEngine.BusParameter_SWIGUpcast(cPtr), cMemoryOwn);
		swigCPtr = cPtr;
	}

	public static long getCPtr(BusParameter obj) {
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
				packagerEngine.delete_BusParameter(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}

	public BusParameter() {
		this(packagerEngine.new_BusParameter__SWIG_0(), true);
	}

	public BusParameter(String name, BusInterface parent) {
		// A null parent is passed as pointer 0 through BusInterface.getCPtr, and the name string
		// goes to the native side as given.
		this(packagerEngine.new_BusParameter__SWIG_1(name, BusInterface.getCPtr(parent)), true);
	}

	public BusParameter(BusParameter rhs) {
		// A null rhs becomes pointer 0 via getCPtr.
		this(packagerEngine.new_BusParameter__SWIG_2(getCPtr(rhs)), true);
	}

	public BusParameter assign(BusParameter rhs) {
		// The result is wrapped with ownership false, so it never frees the native object it
		// points to; it is a new Java object, not this one.
		return new BusParameter(packagerEngine.BusParameter_assign(swigCPtr, getCPtr(rhs)), false);
	}

	@Override
	public int getPackagerObjectType() {
		return packagerEngine.BusParameter_getPackagerObjectType(swigCPtr);
	}

	public BusInterface getParentObj() {
		long cPtr = packagerEngine.BusParameter_getParentObj(swigCPtr);
		// Returns null when the native parent pointer is 0; a non-null result does not own the
		// parent.
		return (cPtr == 0) ? null : new BusInterface(cPtr, false);
	}

	@Override
	public String getDescription() {
		return packagerEngine.BusParameter_getDescription(swigCPtr);
	}


	/**
	 * Returns void, so any list reaches the caller only through the passed StringVector.
	 */
	public void getParamList(StringVector paramList) {
		packagerEngine.BusParameter_getParamList(swigCPtr, StringVector.getCPtr(paramList));
	}

	public void setParamList(StringVector paramList) {
		packagerEngine.BusParameter_setParamList(swigCPtr, StringVector.getCPtr(paramList));
	}

	public String getChoiceMode() {
		return packagerEngine.BusParameter_getChoiceMode(swigCPtr);
	}

	public void fillChoices(ui.data.common.collections.StringVector choices) {
		// Uses the instance getCPtr of ui.data.common.collections.StringVector, not the static
		// form used above, so a null choices throws NullPointerException before the native call.
		packagerEngine.BusParameter_fillChoices(swigCPtr, choices.getCPtr());
	}

	public double getWeight() {
		return packagerEngine.BusParameter_getWeight(swigCPtr);
	}

	public void setWeight(double weight) {
		packagerEngine.BusParameter_setWeight(swigCPtr, weight);
	}

	public String getDefaultText() {
		return packagerEngine.BusParameter_getDefaultText(swigCPtr);
	}

	/**
	 * Each text setter hands the string straight to packagerEngine with no check on the Java side;
	 * the matching getter reads it back from the native object.
	 */
	public void setDefaultText(String defaultText) {
		packagerEngine.BusParameter_setDefaultText(swigCPtr, defaultText);
	}

	public String getRangeText() {
		return packagerEngine.BusParameter_getRangeText(swigCPtr);
	}

	public void setRangeText(String rangeText) {
		packagerEngine.BusParameter_setRangeText(swigCPtr, rangeText);
	}

	public String getUnitText() {
		return packagerEngine.BusParameter_getUnitText(swigCPtr);
	}

	public void setUnitText(String unitText) {
		packagerEngine.BusParameter_setUnitText(swigCPtr, unitText);
	}

	public String getHelpText() {
		return packagerEngine.BusParameter_getHelpText(swigCPtr);
	}

	public void setHelpText(String helpText) {
		packagerEngine.BusParameter_setHelpText(swigCPtr, helpText);
	}

	public String getGroupText() {
		return packagerEngine.BusParameter_getGroupText(swigCPtr);
	}

	public void setGroupText(String groupText) {
		packagerEngine.BusParameter_setGroupText(swigCPtr, groupText);
	}

	public String getTypeText() {
		return packagerEngine.BusParameter_getTypeText(swigCPtr);
	}

	public void setTypeText(String typeText) {
		packagerEngine.BusParameter_setTypeText(swigCPtr, typeText);
	}

	public String getVisibilityText() {
		return packagerEngine.BusParameter_getVisibilityText(swigCPtr);
	}

	public void setVisibilityText(String visibilityText) {
		packagerEngine.BusParameter_setVisibilityText(swigCPtr, visibilityText);
	}

	public String getEditorText() {
		return packagerEngine.BusParameter_getEditorText(swigCPtr);
	}

	public void setEditorText(String editorText) {
		packagerEngine.BusParameter_setEditorText(swigCPtr, editorText);
	}

	public String getConstraintText() {
		return packagerEngine.BusParameter_getConstraintText(swigCPtr);
	}

	public void setConstraintText(String constraintText) {
		packagerEngine.BusParameter_setConstraintText(swigCPtr, constraintText);
	}

	public String getMinText() {
		return packagerEngine.BusParameter_getMinText(swigCPtr);
	}

	public void setMinText(String minText) {
		packagerEngine.BusParameter_setMinText(swigCPtr, minText);
	}

	public String getMaxText() {
		return packagerEngine.BusParameter_getMaxText(swigCPtr);
	}

	public void setMaxText(String maxText) {
		packagerEngine.BusParameter_setMaxText(swigCPtr, maxText);
	}

	public String getFormatText() {
		return packagerEngine.BusParameter_getFormatText(swigCPtr);
	}

	public void setFormatText(String formatText) {
		packagerEngine.BusParameter_setFormatText(swigCPtr, formatText);
	}

	public String getExtraText() {
		return packagerEngine.BusParameter_getExtraText(swigCPtr);
	}

	public void setExtraText(String extraText) {
		packagerEngine.BusParameter_setExtraText(swigCPtr, extraText);
	}
}
