/*
 * When its menu item is chosen, opens the CPU HDL example project for the Virtex7 family by
 * passing that project file to the main menu manager.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.PAEnvUtils;

class CpuHdlVirtex7ExampleListener implements ActionListener
{
    CpuHdlVirtex7ExampleListener(MainMenuMgr menuMgr)
    {
        mainMenuMgr = menuMgr;
    }

    public void actionPerformed(ActionEvent e)
    {
        mainMenuMgr.openExampleProject(PAEnvUtils.getCpuHdlExampleProjectFile("Virtex7"));
    }

    final MainMenuMgr mainMenuMgr;
}
