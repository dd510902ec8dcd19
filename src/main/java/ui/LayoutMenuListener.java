/*
 * Regenerates the layout menu through the window menu manager every time the menu is selected, so
 * its entries are rebuilt on each opening. Deselect and cancel do nothing.
 */
package ui;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

class LayoutMenuListener implements MenuListener{

    LayoutMenuListener(MainWinMenuMgr menuMgr)
    {
        mainWinMenuMgr = menuMgr;
    }

	public void menuSelected(MenuEvent e)
	{
        mainWinMenuMgr.generateLayoutMenu();
	}

	public void menuDeselected(MenuEvent e){}

	public void menuCanceled(MenuEvent e){}

    final MainWinMenuMgr mainWinMenuMgr;
}
