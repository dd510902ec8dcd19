/*
 * Mouse adapter that relays enter and exit events on a ResourceMenu to every listener in
 * ResourceMenu's static hoverListeners list. Listeners are called in list order with the original
 * event. The list is static, so every such menu feeds the same listeners.
 */
package ui.actions;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Iterator;

class PopupHoverForwarder extends MouseAdapter
{
    final ResourceMenu hSubMenu;

    PopupHoverForwarder(ResourceMenu subMenu)
    {
        this.hSubMenu = subMenu;
    }

    public void mouseEntered(MouseEvent e)
    {
        for (Iterator iterator = ResourceMenu.hoverListeners.iterator(); iterator.hasNext();)
        {
            MouseAdapter mouseAdapter = (MouseAdapter) iterator.next();
            mouseAdapter.mouseEntered(e);
        }
    }
    public void mouseExited(MouseEvent e)
    {
        for (Iterator iterator = ResourceMenu.hoverListeners.iterator(); iterator.hasNext();)
        {
            MouseAdapter mouseAdapter = (MouseAdapter) iterator.next();
            mouseAdapter.mouseExited(e);
        }
    }
}
