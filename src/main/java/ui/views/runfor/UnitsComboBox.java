/*
 * Units combo box for the run-for panel whose preferred width is 8 pixels narrower than the
 * default, keeping the height the base class computes.
 */
package ui.views.runfor;

import java.awt.Dimension;
import java.util.Vector;

import ui.frmwork.resource.HResource;
import ui.utils.swing.combobox.HComboBox;

class UnitsComboBox extends HComboBox {
	final TimeInputPanel owner;

	UnitsComboBox(TimeInputPanel owner, Vector comboItems, HResource key) {
		super(comboItems, key);
		
		this.owner = owner;
	}
	
	/**
	 * Narrows the default width.
	 */
	public Dimension getPreferredSize() {
		Dimension result = super.getPreferredSize();
		
		result.width -= 8;
		
		return result;
	}
}
