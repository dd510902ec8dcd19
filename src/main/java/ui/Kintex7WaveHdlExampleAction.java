/*
 * Menu action that, on each event, has the shared MainMenuMgr open the example project file that
 * PAEnvUtils.getWaveHDLExampleXPR returns for "Kintex7".
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.PAEnvUtils;

class Kintex7WaveHdlExampleAction implements ActionListener {
    final MainMenuMgr mainMenuMgr;
    
    Kintex7WaveHdlExampleAction(MainMenuMgr mainMenuMgr) {
        this.mainMenuMgr = mainMenuMgr;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        mainMenuMgr.openExampleProject(PAEnvUtils.getWaveHDLExampleXPR("Kintex7"));
    }
}
