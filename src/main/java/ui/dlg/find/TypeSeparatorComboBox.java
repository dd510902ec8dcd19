/*
 * Renderer wrapper that draws a separator in the finder's type combo after the item whose caption
 * equals the PBLOCK caption.
 */
package ui.dlg.find;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

import ui.utils.swing.combobox.SeparatorListCellRenderer;

class TypeSeparatorComboBox extends SeparatorListCellRenderer
{
    final FinderDialog owner;

    TypeSeparatorComboBox(FinderDialog owner, ListCellRenderer listCellRenderer)
    {
        super(listCellRenderer);
        this.owner = owner;
    }
    
    @Override
    protected boolean addSeparatorAfter(JList list, Object value, int index)
    {
        // This compares the item's toString output, which ObjectType overrides to return its
        // caption.
        return (owner.findComboBox.getItemAt(index).toString().equals(ObjectType.PBLOCK.getCaption()));
    }
}
