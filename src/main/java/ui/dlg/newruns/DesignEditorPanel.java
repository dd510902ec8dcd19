/*
 * Writes a chosen constraint set straight into the ConfigRow at the cell editor's last rowIndex
 * instead of re-selecting it in the combo box; when getRunAt finds no row, nothing changes.
 */
package ui.dlg.newruns;

import ui.data.design.DesignGroup;
import ui.dlg.constraints2.ConstraintSetCombo;

class DesignEditorPanel extends DesignSelectorPanel {
	
	final ConfigEditor configEditor;
	final DesignCellEditor cellEditor;
	
	DesignEditorPanel(DesignCellEditor cellEditor, ConstraintSetCombo selector, ConfigEditor configEditor) {
		super(cellEditor.panel, selector);
		this.cellEditor=cellEditor;
		this.configEditor=configEditor;
	}
	
	@Override
	public void setDesign(DesignGroup cset) {
		ConfigRow run=cellEditor.panel.getRunAt(cellEditor.rowIndex);
		if (run!=null) {
			run.design=cset;
		}
	}
}
