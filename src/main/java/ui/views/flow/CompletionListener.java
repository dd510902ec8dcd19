/*
 * Clears the owning RunAction's launching flag on any status change, then refreshes the main
 * window's GUI on the Swing event thread; finishLaunch passes it to launchRuns.
 */
package ui.views.flow;

import javax.swing.SwingUtilities;

import ui.data.experiment.ExperimentStatusListener;

class CompletionListener implements ExperimentStatusListener {
    final RunAction owner;

    CompletionListener(RunAction owner) {
        this.owner = owner;
    }

    @Override
    public void onStatusChanged(int status) {
        this.owner.launching = false;
        SwingUtilities.invokeLater(() -> owner.m_mainWindow.updateGUI());
    }
}
