/*
 * When its menu item is chosen, opens the CPU HDL example project for the Kintex7 family by
 * passing that project file to the main menu manager.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.PAEnvUtils;

class CpuHdlKintex7ExampleListener implements ActionListener
{
    CpuHdlKintex7ExampleListener(MainMenuMgr mgr)
    {
        mainMenuMgr=mgr;
    }

    public void actionPerformed(ActionEvent e)
    {
        mainMenuMgr.openExampleProject(PAEnvUtils.getCpuHdlExampleProjectFile("Kintex7"));
    }

    final MainMenuMgr mainMenuMgr;
}
