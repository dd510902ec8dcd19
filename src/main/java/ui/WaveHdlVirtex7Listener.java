/*
 * When its menu item is chosen, opens the WaveHDL example project for Virtex7 by passing its XPR
 * file to the main menu manager.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.PAEnvUtils;

class WaveHdlVirtex7Listener implements ActionListener {

    WaveHdlVirtex7Listener(MainMenuMgr menuMgr)
    {
        mainMenuMgr=menuMgr;
    }

	public void actionPerformed(ActionEvent e)
	{
        mainMenuMgr.openExampleProject(PAEnvUtils.getWaveHDLExampleXPR("Virtex7"));
	}

    final MainMenuMgr mainMenuMgr;
}
