/*
 * Right-aligned renderer that writes a Float into its text field. Positive values below 1E-4
 * appear as "<0.0001", and other floats are formatted by a fresh NumberFormatter.
 */
package ui.dlg.constraints;

import java.text.NumberFormat;

import ui.utils.jide.NumberFormatter;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.propertyeditor.RightAlignedRenderer;

class SmallFloatLabel extends RightAlignedRenderer {
	final ConstraintTablePanel controller;

	SmallFloatLabel(ConstraintTablePanel tblController) {
		controller = tblController;
	}

	@Override
	protected void setValue(Object value) {
		// Null and non-Float values leave the field empty.
		String text = "";
		if (value != null) {
			if (value instanceof Float) {
				if ((Float) value > 0 && (Float) value < 1E-4) {
					text = "<0.0001";
				} else {
					NumberFormat nf = new NumberFormatter();
					text = nf.format(value);
				}
			}
		}
		((ResourceTextField) component).setText(text);
	}
}
