/*
 * Runs after output-product generation started from ExportHardwareCmd. Any synthesis or simulation
 * targets the design manager still reports are treated as failures and reported; with none left,
 * ExportHardwareDialog3 opens.
 */
package ui.views.export;

import java.util.List;

import javax.swing.JOptionPane;

import ui.data.design.SourceFile;
import ui.dlg.export.ExportHardwareDialog3;
import ui.utils.swing.MessageDialogs;

class OutputProductsFailedRunnable implements Runnable {

    final ExportHardwareCmd owner;

    OutputProductsFailedRunnable(ExportHardwareCmd owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        List questionable = owner.m_project.getDesignMgr().getSynthesisAndSimulationTargets();
        if (questionable.size() > 0) {
            String failure = "Failed to generate output products for " + questionable.size() + " files.";
            // For example, three remaining targets give "Failed to generate output products for 3
            // files.", while exactly one names that file instead.
            if (questionable.size() == 1) {
                failure = "Failed to generate output products for '" + ((SourceFile) questionable.get(0)).getName() + "'.";
            }
            MessageDialogs.showMessage(owner.m_mainWindow, failure,
                "Generate Output Products", JOptionPane.WARNING_MESSAGE);
        } else {
            new ExportHardwareDialog3(owner.m_workspace).showDialog();
        }
    }

}
