/*
 * Runs once output-product generation started by ExportHardwareCommand has finished, and decides
 * whether the export dialog may open. It uses the owning command's project, main window and tab,
 * and re-reads which sources still need synthesis or simulation targets. It then warns about the
 * failed generation, warns about the hwh check, or opens ExportHardwareDialog.
 */
package ui.views.export;

import java.util.List;

import javax.swing.JOptionPane;

import ui.cmd.DesignCommands;
import ui.data.design.SourceFile;
import ui.dlg.export.ExportHardwareDialog;
import ui.utils.swing.MessageDialogs;

class ExportHardwareAfterGenerate implements Runnable {

	final ExportHardwareCommand owner;

	ExportHardwareAfterGenerate(ExportHardwareCommand exportHardwareCommand) {
		this.owner = exportHardwareCommand;
	}

	@Override
	public void run() {
		// Any file still listed here did not get its output products, and an empty list is the
		// only way on to the export dialog.
		List< ? > filesNeedingGeneration = owner.m_project.getDesignMgr().getSynthesisAndSimulationTargets();
		if (filesNeedingGeneration.size() > 0) {	
			String message = "Failed to generate output products for " + filesNeedingGeneration.size() + " files.";
			// With one file, its name replaces the count, so three files give "for 3 files." and
			// one gives "for 'x.bd'.".
			if (filesNeedingGeneration.size() == 1) {
				message = "Failed to generate output products for '" + ((SourceFile) filesNeedingGeneration.get(0)).getName() + "'.";
			}
			
			MessageDialogs.showMessage(
					owner.m_mainWindow, 
					message, 
					"Generate Output Products", 
					JOptionPane.WARNING_MESSAGE);			
		} else {
			String hwhFile = DesignCommands.hwhFileExists();
			// A non-empty result from hwhFileExists is itself the warning text and stops the
			// export.
			if (!hwhFile.isEmpty()) {
				MessageDialogs.showMessage(
						owner.m_mainWindow, 
						hwhFile, 
						"Cannot Export Hardware", 
						JOptionPane.WARNING_MESSAGE);
				return;
			}
			new ExportHardwareDialog(owner.projectTab).showDialog();
		}
	}

}
