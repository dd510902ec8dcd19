/*
 * Value held by a tree item: either a parameter descriptor, editable by default, or a fixed string
 * that is never editable. Display text, validity and tooltip all branch on which of the two it
 * holds; the checked flag starts false in both cases.
 */
package ui.data.coregen.psconfig;

/** 
 *  Value of a tree item: either a parameter or a plain string.
 */

public class ParamValue {

	boolean hasParam;
	ParamDescriptor param;
	String value;
	boolean editable;
	boolean checked;

	public ParamValue(ParamDescriptor param) {
		this.param = param;
		value = null;
		hasParam = true;
		editable = true;
		checked = false;
	}

	public ParamValue(String value) {
		this.value = value;
		hasParam = false;
		param = null;
		editable = false;

	}

	// getter and setter
	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public boolean isChecked() {
		return checked;
	}

	public boolean isEditable() {
		return editable;
	}

	public boolean hasParameter() {
		return hasParam;
	}

	public ParamDescriptor getParam() {
		return param;
	}

	public String getValue() {
		return value;
	}

	/**
	 * @return the value to be displayed
	 */
	@Override
	public String toString() {
		if (hasParameter()) {
			if (param.getWidgetType().equals("checkBox")) {
				return param.getName();
			}

			else {
				return param.getCurrentValue();
			}

		} else {
			return value;
		}
	}

	/**
	 * A plain string is always valid; a parameter reports whether it allows a blank value.
	 */
	public boolean isValid() {
		if (hasParam) {
			return param.isBlankAllowed();
		} else {
			return true;
		}
	}

	public String getToolTip() {

		if (param != null)
			return param.getEditorTooltip();
		else
			return "";
	}

}
