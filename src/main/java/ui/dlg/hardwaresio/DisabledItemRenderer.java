/*
 * Wraps a combo box's existing list renderer so that entries in the combo's disabledItems set are
 * drawn greyed out and cannot take focus. Every other entry is drawn as the wrapped renderer would
 * draw it.
 */
package ui.dlg.hardwaresio;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Render an item for the popup combo box's list based on whether or not it has
 * been used previously in the table model
 *
 */
class DisabledItemRenderer implements ListCellRenderer {
    final SweepPropertyTablePanel panel;
    final ListCellRenderer baseRenderer;
    final LinkPropertyComboBox combo;

    DisabledItemRenderer(LinkPropertyComboBox combo, SweepPropertyTablePanel panel, ListCellRenderer baseRenderer) {
        this.combo = combo;
        this.panel = panel;
        this.baseRenderer = baseRenderer;
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        Component component;
        // Membership is checked against the item's string form. A disabled entry is rendered as
        // neither selected nor focused, so it never shows a highlight.
        if (combo.disabledItems.contains(value.toString())) {
            component = baseRenderer.getListCellRendererComponent(list, value, index, false, false);
            component.setEnabled(false);
            component.setFocusable(false);
        } else {
            // Enabled and focusable are set again here because the wrapped renderer may return the
            // same component for every cell, which would otherwise keep an earlier item's disabled
            // state.
            component = baseRenderer.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            component.setEnabled(true);
            component.setFocusable(true);
        }
        return component;
    }
}
