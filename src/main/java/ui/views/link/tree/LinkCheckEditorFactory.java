/*
 * Supplies tri-state link editors to JIDE's editor manager; each create call returns a new
 * LinkCellEditor built from the table's owner panel, not the stored owner field.
 */
package ui.views.link.tree;

import com.jidesoft.grid.CellEditorFactory;

import javax.swing.CellEditor;

/**
 * Factory for three state link editors
 */
class LinkCheckEditorFactory implements CellEditorFactory {

	final LinkTreeTable table;
	final HardwareSioLinkTreePanel owner;
	
	LinkCheckEditorFactory(LinkTreeTable table, HardwareSioLinkTreePanel owner) {
		this.table = table;
		this.owner = owner;
	}
	
	public CellEditor create() {
		return new LinkCellEditor(table.owner);
	}
}
