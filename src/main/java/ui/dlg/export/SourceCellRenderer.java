package ui.dlg.export;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

import ui.data.Selectable;

/**
 * Renders source combo items with the default list styling and adds the icon the view assigns to
 * each Selectable value. Other values, such as plain strings, are drawn without any icon being
 * set.
 */
class SourceCellRenderer extends DefaultListCellRenderer {

    final ExportHardwareDialog dialog;

    SourceCellRenderer(ExportHardwareDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        Component component = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        // The icon is set only when the default renderer returned a JLabel and the value is a
        // Selectable, so both casts below are guarded.
        if(component instanceof JLabel && value instanceof Selectable) {
            ((JLabel)component).setIcon(this.dialog.view.getIconForObject((Selectable)value, false));
        }

        return component;
    }
}
