/*
 * Run-for time field whose preferred width is a display-scaled 50, whatever column count it was
 * given, with the height left to the base class.
 */
package ui.views.runfor;

import java.awt.Dimension;

import ui.frmwork.resource.HResource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.textfield.ResourceTextField;

class TimeTextField extends ResourceTextField {
	final TimeInputPanel owner;

	TimeTextField(TimeInputPanel owner, int length, HResource key) {
		super(length, key);
		
		this.owner = owner;
	}
	
	/**
	 * Overridden for scaling
	 */
	public Dimension getPreferredSize() {
		Dimension result = super.getPreferredSize();
		
		result.width = SwingUtils.scaleSize(50.0f);
		
		return result;
	}
}
