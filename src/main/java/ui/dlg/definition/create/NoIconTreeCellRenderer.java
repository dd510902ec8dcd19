/*
 * Tree cell renderer that keeps the default label text, colours and selection look but always
 * clears the icon. The one renderer component is reconfigured and returned for every cell.
 */
package ui.dlg.definition.create;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

class NoIconTreeCellRenderer extends DefaultTreeCellRenderer {
	final CustomTree tree;

	NoIconTreeCellRenderer(CustomTree customTree) {
		super();
		tree = customTree;
	}

	@Override
	public Component getTreeCellRendererComponent( JTree theTree, Object value, boolean sel,
												   boolean expanded, boolean leaf, int row,
												   boolean hasFocus ) {
		super.getTreeCellRendererComponent( theTree, value, sel, expanded, leaf, row, hasFocus );
		this.setIcon( null );
		return this;
	}
}
