/*
 * Draws each cell of the owner dialog's table with the base formatted renderer and then adds an
 * icon. The icon comes from the owner's view for the object at that row, so every column of a row
 * shows the same icon.
 */
package ui.dlg.clockdomain;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;

import ui.data.Selectable;
import ui.utils.jide.table.editors.FormattedCellRenderer;

class CoreListCellRenderer extends FormattedCellRenderer {

    final CoreListDialog owner;

    CoreListCellRenderer(CoreListDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // The displayed row index is converted with getActualRowAt before the object lookup, so
        // the icon comes from the object actually shown in this row rather than from the raw
        // position.
        Selectable so = owner.getObject(owner.table.getActualRowAt(row));
        Icon icon = owner.view.getIconForObject(so, true);
        setIcon(icon);
        return this;
    }
}
