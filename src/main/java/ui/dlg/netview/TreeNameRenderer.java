/*
 * Renders the name column of the instance tree: after the base renderer sets the text, a row with
 * children gets its total descendant count appended in parentheses, computed on each paint by the
 * panel's countDescendants, e.g. "top (5)", and the result is then passed to
 * SwingUtils.setTextInParensGray.
 */
package ui.dlg.netview;

import java.awt.Component;

import javax.swing.JTable;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.renderer.NameColumnRenderer;

class TreeNameRenderer extends NameColumnRenderer {
	final InstanceTreeTable table;

	TreeNameRenderer(InstanceTreeTable table, AbstractSelectableTablePanel panel) {
		super(panel);
		this.table = table;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
				row, column);

		// append number of descendants in parens (if the row has children)
		InstanceTreeRow rowObj = (InstanceTreeRow) this.table.getRowAt(row);
		if (rowObj.hasChildren()) {
			int childrenCount = this.table.panel.countDescendants(rowObj);
			setText(getText() + " (" + childrenCount + ")");
		}

		SwingUtils.setTextInParensGray(this);

		return this;
	}
}
