/*
 * Combo list renderer that puts one separator after a fixed row.
 */
package ui.dlg.common;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

import ui.utils.swing.combobox.SeparatorListCellRenderer;

class SeparatorCellRenderer extends SeparatorListCellRenderer
{
    final GridPanel gridPanel;

    SeparatorCellRenderer(GridPanel gridPanel, ListCellRenderer delegate)
    {
        super(delegate);
        this.gridPanel = gridPanel;
    }

    protected boolean addSeparatorAfter(JList list, Object value, int index)
    {
        // With two items the separator follows index 0; with any other count it follows index 1.
        // For example, with three items it falls between the second and third.
        if (list.getModel().getSize() == 2)
        {
            return index == 0;
        }
        return index == 1;
    }
}
