/*
 * When its menu item is chosen, opens the WaveHDL example project for Webpack by passing its XPR
 * file to the main menu manager.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.PAEnvUtils;

class WaveHdlWebpackExampleListener implements ActionListener
{
    WaveHdlWebpackExampleListener(MainMenuMgr mgr)
    {
        mainMenuMgr=mgr;
    }

    public void actionPerformed(ActionEvent e)
    {
        mainMenuMgr.openExampleProject(PAEnvUtils.getWaveHDLExampleXPR("Webpack"));
    }

    final MainMenuMgr mainMenuMgr;
}
