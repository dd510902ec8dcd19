package ui.data.coregen.gensettings;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.HTreeTable;

/**
 * This class represents the hierarchical table that displays the parameter
 * values in a tree table form.
 */
class EditableTreeTable extends HTreeTable {

	/* The generic settings tree panel */
	final GenSettingTreePanel panel;

	/**
	 * Construct using a specified resource.
	 * 
	 * @param channelPanel
	 *            the parent panel.
	 * @param resource
	 *            the resource identifier.
	 */
	public EditableTreeTable(GenSettingTreePanel channelPanel,
			HResource resource) {
		super(resource);
		this.panel = channelPanel;
	}

	/**
	 * Returns the TableCellRenderer for a given cell.
	 * 
	 * @param columnIndex
	 *            the column index within valid range.
	 * @return renderer the cell renderer for the given column index.
	 */
	@Override
	public TableCellRenderer createTableColumnCellRenderer(int columnIndex) {
		return new ChannelCellRenderer(panel, panel);
	}

	/**
	 * Creates a CheckBoxCellEditor to use for the column value.
	 * 
	 * @param component
	 *            the component to be edited.
	 * @param column
	 *            one of the coregen column values.
	 * @return editor to associate with the column.
	 */
	protected CheckBoxCellEditor createCheckBoxEditor(JComponent component,
			ParamColumn column) {

		/*
		 * Create the editor, if supported, else null
		 */
		if (component == null) {
			return null;
		}

		// The ENABLE column stays editable even when its component is disabled, matching the
		// renderer.
		if (!component.isEnabled() && column != ParamColumn.ENABLE) {
			return null;
		}

		if (component instanceof JCheckBox) {

			// Transparent background so the editor blends with the row, as the renderer does for
			// unselected cells.
			component.setBackground(new Color(0, 0, 0, 0));
			return new CheckBoxCellEditor((JCheckBox) component);
		}

		return null;
	}

	/**
	 * Called when the value of the search field is changed; if there is only
	 * one row then we automatically select it.
	 */
	@Override
	public void searchTextChanged(PropertyChangeEvent _event) {
		super.searchTextChanged(_event);
		// After filtering, a single remaining row is selected so it can be edited without
		// clicking.
		if (panel.m_treeTable.getRowCount() == 1) {
			panel.m_treeTable.setSelectedRow(panel.m_treeTable.getRowAt(0));
		}
	}

	/*
	 * No tool tips are shown for the table.
	 */
	@Override
	public String getToolTipText(MouseEvent _event) {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see javax.swing.JTable#changeSelection(int, int, boolean, boolean)
	 */
	@Override
	public void changeSelection(int row, int column, boolean toggle, boolean extend) {

		super.changeSelection(row, column, toggle, extend);
		// Every selection change immediately starts editing the cell, so one click toggles a
		// channel's check box.
		editCellAt(row, column);
		transferFocus();
	}
}
