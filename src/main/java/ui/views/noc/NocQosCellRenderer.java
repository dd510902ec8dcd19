/*
 * Cell renderer for the QoS table's limit columns. It draws like the name renderer but turns the
 * parenthesised text red when the value's text contains a minus sign, which happens when the limit
 * minus the actual value is negative.
 */
package ui.views.noc;

import java.awt.Color;

import javax.swing.JTable;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.renderer.NameColumnRenderer;

class NocQosCellRenderer extends NameColumnRenderer {

	NocQosCellRenderer (NocQosTreeTable nQosTree, AbstractSelectableTablePanel owner) {
		super (owner);
		this.owner = nQosTree;
	}

	@Override
	protected void customizeStyledLabel (JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		super.customizeStyledLabel (table, value, isSelected, hasFocus, row,
				column);
		// value must be non-null here, because toString is called on it directly.
		if (value.toString ().contains ("-"))
			SwingUtils.setTextInParensColor (this, Color.RED);
	}

	final NocQosTreeTable owner;
}
