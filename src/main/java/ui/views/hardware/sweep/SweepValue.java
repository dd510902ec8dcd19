/*
 * Pairs a sweep property's spec, fixed at construction, with values text that callers can replace
 * through setValuesText.
 */
package ui.views.hardware.sweep;

import ui.data.common.AttrSpec;

/**
 * The values chosen for one sweep property, as comma-separated text, together with the property's
 * spec, which holds its name and format options. Its text form is the values text.
 */
public class SweepValue {
	private final AttrSpec attrSpec;
	/**
	 * Stored as given; the comma-separated values are not split or checked here.
	 */
	private String valuesText;

	public SweepValue(AttrSpec attrSpec, String valuesText) {
		this.attrSpec = attrSpec;
		this.valuesText = valuesText;
	}

	public AttrSpec getAttrSpec() {
		return attrSpec;
	}

	public String getValuesText() {
		return valuesText;
	}

	public void setValuesText(String valuesText) {
		this.valuesText = valuesText;
	}

	/**
	 * Returning the raw text lets a list or table cell show the values directly.
	 */
	@Override
	public String toString() {
		return valuesText;
	}
}
