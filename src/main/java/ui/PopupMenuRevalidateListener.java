/*
 * Just before the submenu's popup appears, revalidates and packs it so its layout and size match
 * the current entries. Hiding and cancelling do nothing.
 */
package ui;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import ui.actions.SubMenu;

class PopupMenuRevalidateListener implements PopupMenuListener
{
	public void popupMenuWillBecomeVisible(PopupMenuEvent e)
	{
        menu.getPopupMenu().revalidate();
        menu.getPopupMenu().pack();
	}

	public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
	{
	}

	public void popupMenuCanceled(PopupMenuEvent e)
	{
	}
    
    PopupMenuRevalidateListener(SubMenu submenu)
    {
        menu=submenu;
    }
    
    final SubMenu menu;
}
