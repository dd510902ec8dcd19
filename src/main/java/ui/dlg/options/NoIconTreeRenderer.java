/*
 * Tree cell renderer that keeps the default text and selection look but removes the icon from each
 * cell; the owner field is stored but not read.
 */
package ui.dlg.options;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

class NoIconTreeRenderer extends DefaultTreeCellRenderer {
	final FlowComboBox	owner;



	NoIconTreeRenderer(FlowComboBox owner) {
		this.owner = owner;
	}



	@Override
	public Component getTreeCellRendererComponent(	JTree tree, Object value, boolean sel, boolean expanded,
													boolean leaf, int row, boolean hasFocus) {
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
		// Must follow the super call, because the default renderer sets an icon there.
		this.setIcon(null);
		return this;
	}
}
