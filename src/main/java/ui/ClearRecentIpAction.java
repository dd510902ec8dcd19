/*
 * Menu listener that, on each click, gets the Plan Ahead tab through the menu manager and has it
 * empty its recent IP location list.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Clears the list of recently used customized IP locations.
 */
class ClearRecentIpAction implements ActionListener {

    ClearRecentIpAction(MainMenuMgr mgr)
    {
        mainMenuMgr = mgr;
    }

    public void actionPerformed(ActionEvent e)
    {
        mainMenuMgr.getPlanAheadTab().clearRecentIpLocations();
    }

    final MainMenuMgr mainMenuMgr;
}
