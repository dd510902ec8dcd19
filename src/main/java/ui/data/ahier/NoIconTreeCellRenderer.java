/*
 * Draws tree cells as the default renderer does but without icons, so entries show text only.
 */
package ui.data.ahier;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

class NoIconTreeCellRenderer extends DefaultTreeCellRenderer {
	final PrimGroupComboBox comboBox;
	
	NoIconTreeCellRenderer(PrimGroupComboBox comboBox) {
		this.comboBox = comboBox;
	};
	
	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value,
			boolean sel, boolean expanded, boolean leaf, int row,
			boolean hasFocus) {
		// The superclass call sets up this label first, and clearing the icon afterwards removes
		// whatever icon it chose.
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
		setIcon(null);
		return this;
	}
}
