/*
 * Renderer for the instance column. It applies the base icon-cell styling, then replaces the icon
 * with the one the panel gives for the row's object. Any text in parentheses is drawn in gray.
 */
package ui.dlg.iobanks;

import java.awt.Component;

import javax.swing.JTable;

import ui.data.Selectable;
import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.utils.swing.SwingUtils;

class InstanceIconRenderer extends IconCellRenderer
{
    final InstanceTreeTable table;


    InstanceIconRenderer(InstanceTreeTable instanceTreeTable,
    		AbstractSelectableTablePanel dialog)
    {
    	super(dialog);
        table = instanceTreeTable;
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column)
    {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        // The row index is passed straight to the panel's lookup. When no object comes back, the
        // icon set by the base renderer stays.
        Selectable object = this.table.panel.getObject(row);
        if(object != null){
            this.setIcon(this.table.panel.getIconForObject(object));
        }
        return this;
    }

    @Override
    protected void customizeStyledLabel(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column)
    {
        super.customizeStyledLabel(table, value, isSelected, hasFocus, row, column);
        // This runs after the base styling so the gray parenthesized text is not overwritten.
        SwingUtils.setTextInParensGray(this);
    }
}
