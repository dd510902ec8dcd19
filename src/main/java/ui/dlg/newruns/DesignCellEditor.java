/*
 * Renders and edits the constraint-set column with one shared selector panel. rowIndex and
 * columnIndex record the cell last shown, so DesignEditorPanel writes a selection back to the
 * right row. The constructor reads the run at the current rowIndex; getRunAt returns null when
 * that index is out of range.
 */
package ui.dlg.newruns;

import java.awt.Component;

import javax.swing.JTable;

import ui.data.design.DesignGroup;
import ui.dlg.constraints2.ConstraintSetCombo;
import ui.resource.ResourceStrings;
import ui.utils.swing.celleditor.BaseCellEditor;

class DesignCellEditor extends BaseCellEditor
{
	final ConfigEditor panel;
	DesignSelectorPanel selectorPanel;

	public DesignCellEditor(ConfigEditor pane) {
		super();
		this.panel=pane;
		String title = "Choose Constraints set";
		// Uses the run at the inherited rowIndex when there is one. getRunAt returns null for an
		// empty table or an out-of-range index.
		DesignGroup constraintSet = panel.getRunAt(rowIndex) != null ? panel.getRunAt(rowIndex).design : null;
		ConstraintSetCombo comboBox = new ConstraintSetCombo(panel.m_project, constraintSet,
				ResourceStrings.ConfigRunTablePanel_CHOOSE_CONSTRAINTS_SET);
		comboBox.selectConstraintSet(constraintSet);
		selectorPanel=new DesignEditorPanel(this, comboBox, pane);
	}
    
    /**
     * The same panel serves every rendered cell: each call re-selects the cell's constraint set
     * before returning it. A null value falls back to the row's design.
     */
    @Override
    public Component getTableCellRendererComponent(JTable table, Object obj, boolean isSelected, boolean hasFocus, int row, int column) {
    	rowIndex = row;
		columnIndex = column;
		DesignGroup grp;
		if (obj != null)
			grp=(DesignGroup)obj;
		else
			grp=panel.getRunAt(rowIndex).design;
		selectorPanel.getSelector().selectConstraintSet(grp);
    	return selectorPanel;
    }
    
    /**
     * Records the edited row first, so a selection made in the combo box lands on this row.
     */
    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
    	rowIndex = row;
		columnIndex = column;
		DesignGroup grp;
		if (value != null)
			grp=(DesignGroup)value;
		else
			grp=panel.getRunAt(rowIndex).design;
		selectorPanel.getSelector().selectConstraintSet(grp);
    	return selectorPanel;
    }
    
    /**
     * The edited value is whatever the combo box currently selects.
     */
    @Override
    public Object getCellEditorValue() {
    	return selectorPanel.getDesign();
    }
}
