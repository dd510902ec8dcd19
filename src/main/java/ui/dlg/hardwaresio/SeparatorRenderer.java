/*
 * Wraps a LinkPropertyComboBox renderer so that a separator is drawn after the combo's
 * second-to-last item. This places it just above the trailing "Choose Property..." entry.
 */
package ui.dlg.hardwaresio;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

import ui.utils.swing.combobox.SeparatorListCellRenderer;

/**
 * Render a separator before the last item, "Choose Property..."
 */
class SeparatorRenderer extends SeparatorListCellRenderer {
    final SweepPropertyTablePanel panel;
    final LinkPropertyComboBox combo;

    SeparatorRenderer(LinkPropertyComboBox combo, ListCellRenderer listCellRenderer, SweepPropertyTablePanel panel) {
        super(listCellRenderer);
        this.combo = combo;
        this.panel = panel;
    }

    @Override
    protected boolean addSeparatorAfter(JList list, Object value, int index) {
        // The live item count is read on every call, so names inserted at the top later do not
        // shift the separator.
        Object item = combo.getItemAt(combo.getItemCount() - 2);
        return item.equals(value);
    }
}
