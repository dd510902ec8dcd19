/*
 * Ties one ResourceItem to the SelectionMenu that created this listener. Each action passes both
 * the owner and the item to the owner's m_selection.removeType.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.ResourceItem;

/**
 * Unselects every selected object of one type (Unselect Type > type)
 */
class HighlightNamedColorListener implements ActionListener
{
    private ResourceItem item;

    final SelectionMenu owner;

    public HighlightNamedColorListener(SelectionMenu owner, ResourceItem _item)
    {
        this.owner = owner;
        item = _item;
    }
    @Override
    public void actionPerformed(ActionEvent e)
    {
        owner.m_selection.removeType(owner, item);
    }
}
