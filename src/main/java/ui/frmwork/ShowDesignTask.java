/*
 * Runnable passed with each console command to the command processor; unless the main window is
 * dead it shows the current design and refreshes the GUI.
 */
package ui.frmwork;

import ui.utils.HSystem;
import ui.views.ViewContext2;
import ui.views.ViewType;

class ShowDesignTask implements Runnable {

    final ViewContext2 projectTab;
    final ConsoleInputField owner;

    ShowDesignTask(ConsoleInputField inputField, ViewContext2 projectTab) {
        this.owner = inputField;
        this.projectTab = projectTab;
    }

    public void run() {
        if (!owner.m_mainWindow.isDead()) {
            owner.m_mainWindow.showCurrentDesign();
            owner.m_mainWindow.updateGUI();
            // The console view is shown and refocused only if the active tab changed since input
            // and waveform standalone mode is off.
            if ((projectTab != owner.m_mainWindow.getActiveProjectTab()) && !HSystem.isWaveformStandaloneMode()) {
                owner.m_mainWindow.getPlanAheadTab().getViewManager().showView(ViewType.CONSOLE, true);
                owner.setFocus();
            }
        }
    }

}
