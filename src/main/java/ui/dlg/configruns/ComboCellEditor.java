/*
 * Fills a table cell's combo box for each configured row of ConfigRunsPanel. Rows without a
 * ConfigRunNode and read-only cells get only the current cell value; editable cells get the
 * panel's addable items minus the names the node collects, with the item whose text matches the
 * node's parent run preselected. Either way the superclass then finishes configuring the
 * component.
 */
package ui.dlg.configruns;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

import ui.data.experiment.ExperimentManager;
import ui.utils.jide.table.editors.ComboCellEditorRenderer;

class ComboCellEditor extends ComboCellEditorRenderer {
	/**
	 * Row of the last configured cell, overwritten on each call.
	 */
	protected int row;
	final ConfigRunsPanel owner;
	
	public ComboCellEditor(final ConfigRunsPanel panel) {
		super(new ItemCellRenderer(panel));
		owner = panel;
	} // end constructor

	
	@Override
	public void configureTableCellEditorRendererComponent(JTable table, Component editor,
			boolean isSelected, Object value, boolean hasFocus, boolean isEnabled,
			int row, int column) {
		this.row = row;
		final DefaultComboBoxModel model = (DefaultComboBoxModel)((JComboBox)editor).getModel();
		
		final ConfigRunNode node = (ConfigRunNode) owner.tableModel.getRowAt(row);
		
		// For a missing node or a read-only column the model holds only the current cell value.
		if (node == null || !node.isCellEditable(column)) {
			model.removeAllElements();
			model.addElement(owner.m_treeTable.getValueAt(row, column));
			super.configureTableCellEditorRendererComponent(table, editor, isSelected,
					value, hasFocus, isEnabled, row,column);
			return;
		}
		
		model.removeAllElements();
		
		// When several items match, the last one is selected; with no match the current cell value
		// stays selected even if it is not in the list.
		String type = node.parentRun.toString();
		Object selItem = owner.m_treeTable.getValueAt(row, column);
		
		for (Object addableItem : owner.getAddableItems()) {
			if (type.equals(addableItem.toString()))
				/** Select the item matching the node's current value */
				selItem = addableItem;					
			model.addElement(addableItem);
		}
		
		/** removing excluded items */	
		for (String excludedItem : (ArrayList<String>) node.collectNames()) {
			// Each excluded name is removed as the run object the project resolves it to, or as
			// the plain string when no run is found, so either kind of list entry is dropped.
			if (ExperimentManager.getInstance().findRunByName(owner.projectView.getProject(), excludedItem) != null)
				model.removeElement(ExperimentManager.getInstance().findRunByName(owner.projectView.getProject(), excludedItem));
			else model.removeElement(excludedItem);
		}
		
		model.setSelectedItem(selItem);
		
		super.configureTableCellEditorRendererComponent(table, editor, isSelected,
				value, hasFocus, isEnabled, row,column);
	} // end public void configureTableCellEditorRendererComponent()

} // end class ComboCellEditor
