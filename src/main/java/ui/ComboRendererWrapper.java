/*
 * Renderer that leaves the drawing of every row to the delegate and only decides, row by row,
 * whether a separator goes after it.
 */
package ui;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

import ui.utils.swing.combobox.SeparatorListCellRenderer;

/**
 * Wraps the layout combo box's renderer and draws a separator below the rows whose indices the
 * combo box caches (the last layout, before "Save As New Layout...").
 */
class ComboRendererWrapper extends SeparatorListCellRenderer {

    final LayoutComboBox layoutComboBox;

    ComboRendererWrapper(LayoutComboBox combo, ListCellRenderer delegate) {
        super(delegate);
        layoutComboBox = combo;
    }

    @Override
    protected boolean addSeparatorAfter(JList list, Object value, int index) {
        // Read on every render, so the separators follow the combo box's cachedIndices as they
        // change; an index that is not in the set gets no separator.
        return layoutComboBox.cachedIndices.contains(index);
    }
}
