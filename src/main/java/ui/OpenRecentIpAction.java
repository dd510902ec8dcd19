/*
 * Listener of one recent IP location menu item. Each click reads the item's text at that moment
 * and passes it to the Plan Ahead tab's openIPLocationWithCheck.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

/**
 * Opens the IP location named by the menu item's text.
 */
class OpenRecentIpAction implements ActionListener {

    OpenRecentIpAction(MainMenuMgr mgr, JMenuItem item)
    {
        mainMenuMgr = mgr;
        menuItem = item;
    }

    public void actionPerformed(ActionEvent e)
    {
        mainMenuMgr.getPlanAheadTab().openIPLocationWithCheck(menuItem.getText());
    }

    final JMenuItem menuItem;
    final MainMenuMgr mainMenuMgr;
}
