/*
 * Works the same way as ContextMenuHoverListener. Each hover event goes unchanged to every
 * listener in the static MenuItem.hoverListeners, in iteration order, so those listeners see this
 * component as the event's source.
 */
package ui.actions;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Iterator;

/**
 * Forwards the mouse entering and leaving a component of a scrollable list menu to the menu
 * items' shared hover listeners (MenuItem.addHoverListener), as ContextMenuHoverListener does for
 * a context menu.
 */
class Parameter extends MouseAdapter
{
    final ScrollableList menu;
    final Component component;

    Parameter(ScrollableList menu, Component component)
    {
        this.menu = menu;
        this.component = component;
    }

    public void mouseEntered(MouseEvent e)
    {
        // Elements are cast to MouseAdapter. The collection is shared by all menus, so its
        // listeners hear hovers from every forwarder.
        for (Iterator iterator = MenuItem.hoverListeners.iterator(); iterator.hasNext();)
        {
            ((MouseAdapter) iterator.next()).mouseEntered(e);
        }
    }

    public void mouseExited(MouseEvent e)
    {
        for (Iterator iterator = MenuItem.hoverListeners.iterator(); iterator.hasNext();)
        {
            ((MouseAdapter) iterator.next()).mouseExited(e);
        }
    }
}
