/*
 * Draws a tri-state checkbox only where the row has a valid link for the cell's column id.
 * Otherwise it returns the owner's selection label, so cells without a link show no checkbox.
 */
package ui.views.link.tree;

import com.jidesoft.grid.TristateCheckBoxCellRenderer;

import java.awt.Component;

import javax.swing.JTable;

import ui.data.labtools.siolink.Link;

/**
 * Renderer for three state cell objects.
 * 
 */
class LinkTristateRenderer extends TristateCheckBoxCellRenderer
{
	final HardwareSioLinkTreePanel owner;
	
	LinkTristateRenderer(HardwareSioLinkTreePanel owner) {
		super();
		this.owner = owner;
	}
	
    @Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			         boolean hasFocus, int row,  int column)
	{
    	// The row comes from the owner's tree table, and the view column is converted to the model
    	// before its id is looked up and passed to getValidLink.
    	SioLinkRow origRow = (SioLinkRow)this.owner.m_treeTable.getRowAt(row);
    	int modelColumn = this.owner.m_treeTable.convertColumnIndexToModel(column);
    	int columnKey = ((ColumnKeys)owner.m_treeTableModel).getColumnId(modelColumn);
    	
		Link validLink = origRow.getValidLink(columnKey);
		if (validLink == null)
			return this.owner.createSelectionLabel(table, isSelected);

		return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	}
}
