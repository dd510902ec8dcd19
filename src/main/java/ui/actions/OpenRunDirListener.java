/*
 * Opens the selected run's directory in the system file browser, or shows an error dialog when
 * that directory does not exist.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JOptionPane;

import ui.data.experiment.ExperimentRun;
import ui.utils.HUtils;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;

class OpenRunDirListener implements ActionListener {
		final NetlistMenu controller;
		OpenRunDirListener(NetlistMenu controller){
			this.controller=controller;
		}

		@Override
    public void actionPerformed(ActionEvent e) {
      ExperimentRun run = controller.getSelectedRun();
			// With no run selected the action does nothing.
			if (run != null) {
				File dir = new File(run.getRunDir());
				if(!dir.exists()){
					MessageDialogs.showMessage(controller.m_mainWindow.getFrame(), "Directory: " + HFileUtils.getPath(dir) + " does not exist.", "Run Directory Does Not Exist",
	            				JOptionPane.ERROR_MESSAGE);
					// Returning here keeps openExplorer from being called on a missing directory.
					return;
				}
				HUtils.openExplorer(controller.m_mainWindow.getFrame(),dir);
			}
		}

	}
