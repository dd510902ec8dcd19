/*
 * Wraps another list cell renderer and decides whether a separator follows a row by looking the
 * row index up in the combo's separatorIndices, as last set by its init.
 */
package ui.views.blockdesign;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

import ui.utils.swing.combobox.SeparatorListCellRenderer;

class LayoutSeparatorRenderer extends SeparatorListCellRenderer {
    final LayoutComboBox combo;
    
    LayoutSeparatorRenderer(
            LayoutComboBox combo,
            ListCellRenderer delegate) { super(delegate); this.combo = combo; }

	/**
	 * @see ui.utils.swing.combobox.SeparatorListCellRenderer#addSeparatorAfter(JList, Object, int)
	 */
	protected boolean addSeparatorAfter(
		    JList list,
		    Object value,
		    int index )
	{
		// The int index is boxed to Integer, matching the Integer values init stores.
		return combo.separatorIndices.contains( index );
	}
}
