/*
 * Relays mouse enter and exit events on a SubMenu to every listener registered through
 * SubMenu.addHoverListener, in registration order and with the original event. The list is static,
 * so every submenu feeds the same listeners.
 */
package ui.actions;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Iterator;

class MenuHoverForwarder extends MouseAdapter
{
    final SubMenu hSubMenu;

    MenuHoverForwarder(SubMenu subMenu)
    {
        this.hSubMenu = subMenu;
    }

    public void mouseEntered(MouseEvent e)
    {
        for (Iterator iterator = SubMenu.hoverListeners.iterator(); iterator.hasNext();)
        {
            MouseAdapter mouseAdapter = (MouseAdapter) iterator.next();
            mouseAdapter.mouseEntered(e);
        }
    }
    public void mouseExited(MouseEvent e)
    {
        for (Iterator iterator = SubMenu.hoverListeners.iterator(); iterator.hasNext();)
        {
            MouseAdapter mouseAdapter = (MouseAdapter) iterator.next();
            mouseAdapter.mouseExited(e);
        }
    }
}
