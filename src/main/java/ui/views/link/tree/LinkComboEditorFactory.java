/*
 * Supplies combo box link editors to JIDE's editor manager; each create call returns a fresh
 * LinkCellEditor2 built from the table's owner panel.
 */
package ui.views.link.tree;

import com.jidesoft.grid.CellEditorFactory;

import javax.swing.CellEditor;

/**
 * Factory for comboBox based link editors
 */
class LinkComboEditorFactory implements CellEditorFactory {

	final LinkTreeTable table;
	final HardwareSioLinkTreePanel owner;
	
	LinkComboEditorFactory(LinkTreeTable table, HardwareSioLinkTreePanel owner) {
		this.table = table;
		this.owner = owner;
	}
	
	public CellEditor create() {
		return new LinkCellEditor2(table.owner);
	}
}
