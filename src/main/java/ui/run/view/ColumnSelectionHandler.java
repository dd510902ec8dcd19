/*
 * Keeps the owner panel's column-selection toggle in step with the selected editor whenever that
 * editor fires a property change.
 */
package ui.run.view;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import ui.views.editor.CodeEditor2;

class ColumnSelectionHandler implements PropertyChangeListener {
	final RunOutputPanel owner;

	ColumnSelectionHandler(RunOutputPanel owner) {
		this.owner = owner;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// Does nothing while the toggle is not yet built or no editor is selected.
		if (owner.columnToggle != null) {
			CodeEditor2 panel = owner.getSelectedPanel();
			if (panel != null) {
				boolean isColumnSelection = panel.isColumnSelectionEnabled();
				owner.columnToggle.setSelected(isColumnSelection);
			}
		}
	}

}
