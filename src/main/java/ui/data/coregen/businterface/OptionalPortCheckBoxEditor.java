/*
 * Check-box cell editor that starts editing on a single click and keeps a reference to its owning
 * ports panel.
 */
package ui.data.coregen.businterface;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;

public class OptionalPortCheckBoxEditor extends DefaultCellEditor {
	final OptionalPortsPanel owner;
	public OptionalPortCheckBoxEditor(final OptionalPortsPanel owner, JCheckBox field) {
		super(field);
		this.owner = owner;
		setClickCountToStart(1); // single click to edit
	}

}
