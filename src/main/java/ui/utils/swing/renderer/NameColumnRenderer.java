/*
 * Adapts the inherited IconCellRenderer for name columns: both constructors switch auto formats
 * off, the second also applies an elide style, and the styling hook adds the gray-parentheses
 * treatment for column 0.
 */
package ui.utils.swing.renderer;

import javax.swing.JTable;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.utils.ElideStyle;
import ui.utils.swing.SwingUtils;

/**
 * Renders a name column without auto formats. In the first column, text in parentheses is
 * shown in gray.
 */
public class NameColumnRenderer extends IconCellRenderer {
	
	// ========================================================
	// Constructors
	
	public NameColumnRenderer(AbstractSelectableTablePanel owner) {
		super(owner);
		setApplyAutoFormats(false);
	}
	
	public NameColumnRenderer(AbstractSelectableTablePanel owner, ElideStyle es) {
		super(owner);
		setApplyAutoFormats(false);
		setElideStyle(es);
	}
	
	@Override
	protected void customizeStyledLabel(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// The superclass must style the label first, because the gray parentheses are applied on
		// top of the text it produces.
		super.customizeStyledLabel(table, value, isSelected, hasFocus, row, column);
		if (column == 0) {
			SwingUtils.setTextInParensGray(this);
		} 
	}
	
}
