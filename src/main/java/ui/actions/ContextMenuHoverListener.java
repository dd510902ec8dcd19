/*
 * Each event is passed unchanged to every listener in the static MenuItem.hoverListeners
 * collection, in its iteration order. The shared listeners therefore see the component's own
 * MouseEvent, with that component as its source.
 */
package ui.actions;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Iterator;

/**
 * Forwards the mouse entering and leaving a component of a context menu to the menu items' shared
 * hover listeners (MenuItem.addHoverListener), as the other menu classes do for their items.
 */
class ContextMenuHoverListener extends MouseAdapter
{
    final ContextMenu menu;
    final Component component;

    ContextMenuHoverListener(ContextMenu menu, Component component)
    {
        this.menu = menu;
        this.component = component;
    }

    public void mouseEntered(MouseEvent e)
    {
        // Elements are cast to MouseAdapter. This one static collection serves every forwarder, so
        // a listener added there hears hovers over all menus.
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
