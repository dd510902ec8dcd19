/*
 * Renders each entry of the phase shift drop-down with the panel's tooltip for that mode, e.g.
 * Fine_PS gets the Phase Shift Interface text, then defers to normal list rendering.
 */
package ui.data.coregen.a.a.clockwizard;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

class DynPsListRenderer extends DefaultListCellRenderer {
    final DynPsCellEditor editor;

    DynPsListRenderer(DynPsCellEditor editor) {
        this.editor = editor;
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        setToolTipText(editor.grid.owner.phaseShiftTooltip(value.toString()));

        return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
    }
}
