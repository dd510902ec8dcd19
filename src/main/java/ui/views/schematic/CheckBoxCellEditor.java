/*
 * Check-box cell editor for the Show column; configureCheckBox is overridden with an empty body,
 * so the superclass's version of that step is not run.
 */
package ui.views.schematic;

import com.jidesoft.grid.BooleanCheckBoxCellEditor;

class CheckBoxCellEditor extends BooleanCheckBoxCellEditor {
	
	final SchematicOptionsPanel owner;
	
	CheckBoxCellEditor (SchematicOptionsPanel owner) {
		this.owner = owner;
	}
	
	protected void configureCheckBox() {
		//Do nothing.
	}
	
}
