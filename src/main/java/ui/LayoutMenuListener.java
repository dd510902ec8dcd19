package ui;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * Rebuilds the layout menu on every open, so layouts added since the last open appear.
 */
class LayoutMenuListener implements MenuListener{

    LayoutMenuListener(MainWinMenuMgr mainwinmenumgr)
    {
        mainWinMenuMgr = mainwinmenumgr;
    }

	public void menuSelected(MenuEvent menuevent)
	{
        mainWinMenuMgr.generateLayoutMenu();
	}

	public void menuDeselected(MenuEvent menuevent){}

	public void menuCanceled(MenuEvent menuevent){}

    final MainWinMenuMgr mainWinMenuMgr;
}
