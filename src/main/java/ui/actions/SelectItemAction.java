/*
 * Menu action that asks the owning menu's selection to focus the resource item given at
 * construction, passing itself along with the item.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.ResourceItem;

/**
 * Makes corresponding resource item to be selected
 */
class SelectItemAction implements ActionListener
{
    private ResourceItem item;

    final SelectionMenu owner;

    public SelectItemAction(SelectionMenu owner, ResourceItem _item)
    {
        this.owner = owner;
        item = _item;
    }
    @Override
    public void actionPerformed(ActionEvent e)
    {
        owner.m_selection.focusType(item, this);
    }
}
