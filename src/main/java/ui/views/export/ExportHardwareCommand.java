/*
 * Implements the Export Hardware command. run checks the open project one step at a time, and each
 * failed check shows its own message and ends the command. It then offers to generate output
 * products for block design files before opening the export dialog. If the user picks generation,
 * an ExportHardwareAfterGenerate is set as the completion callback of the generation dialog, and
 * it finishes the flow.
 */
package ui.views.export;

import java.util.List;

import javax.swing.JOptionPane;

import ui.cmd.DesignCommands;
import ui.data.common.collections.StringVector;
import ui.data.design.SourceFile;
import ui.data.design.SrcFileType;
import ui.data.experiment.ExperimentRun;
import ui.data.experiment.ExperimentUtils;
import ui.dlg.addsource.SimpleOutputProductDialog;
import ui.dlg.export.ExportHardwareDialog;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

public class ExportHardwareCommand extends ViewCommand {

	public ExportHardwareCommand(ViewContext2 viewContext) {
		super(viewContext);
	}

	@Override
	public boolean canShow() {
		// With no project, or a busy one, the command is hidden, and canRun reuses this test so it
		// is also disabled in those cases.
		if ((getProject() == null) || getProject().isBusy())
			return false;
		
		return true;
	}

	@Override
	public boolean canRun() {
		return canShow();
	}

	@Override
	public void run() {
		getProjectTab().assertProjectIsOpen("Export Hardware");
		StringVector resultReasons = new StringVector();
		// canExportHardware fills resultReasons with the reasons it refuses, and they become the
		// message text.
		if (!m_project.canExportHardware(resultReasons) ) {
			MessageDialogs.showMessage(
					projectTab.getTopLevelFrame(), 
					resultReasons.toString(), 
					"Cannot Export Hardware", 
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		// Export needs an implementation run that has a valid top module, and each missing piece
		// gets a separate message.
		ExperimentRun implRun = getProject().getImplRun();
		if (implRun == null) {
			MessageDialogs.showMessage(
					m_mainWindow, 
					"No implementation run was found. Try adding one in the Design Runs View.", 
					"Cannot Export Hardware", 
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}	
		String topModule = implRun.getTopModule(getProject());
		if (!Strings.isValid(topModule)) {
			MessageDialogs.showMessage(
					m_mainWindow, 
					"No top module was found for Design Run '" + implRun.getName() + "'.", 
					"Cannot Export Hardware", 
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		showGenerateProductsPrompt();
	}

	@Override
	public String getHandlerName() {
		return "NewExportHardware";
	}
	
	
	private boolean checkExportPrerequisites() {
		ExperimentRun implRun = getProject().getImplRun();
		boolean implIsCurrent = implRun.isDone();
		
		boolean writeBitStale = !(ExperimentUtils.getBitgenRunStep(implRun).isDone() && !DesignCommands.isBitstreamStale(implRun));
		if (implIsCurrent && !writeBitStale)
			return true;
		String drcSummary = DesignCommands.checkExportHardwareDRC();
		if (!drcSummary.isEmpty()) {
			MessageDialogs.showMessage(
					m_mainWindow, 
					drcSummary, 
					"Cannot Export Hardware", 
					JOptionPane.WARNING_MESSAGE);
			return false;
		}
		return true;
		
	}
	
	private void showGenerateProductsPrompt() {
		// Only block design files whose generation is needed for export count here, and an empty
		// list skips the prompt and goes to the hwh check.
		List<SourceFile> blockDesigns = DesignCommands.findBDFilesNeedGenerateTargetForExport();
		if (blockDesigns.size() > 0) {	
			String firstBDFileName = blockDesigns.get(0).getFile().getName();
			String question = "'" + firstBDFileName + "' needs generation of output products for export hardware flow.";
			// More than one file replaces the message naming the first file with one giving the
			// count.
			if (blockDesigns.size() > 1)
				question = "There are " + blockDesigns.size() + " files that need generation of output products to find processor instances.";			
			question += " What would you like to do?";
			
			int result = MessageDialogs.showOptionDialog(
					m_mainWindow, question, "Generate Output Products", 
					JOptionPane.YES_NO_CANCEL_OPTION, 
					JOptionPane.QUESTION_MESSAGE, 
					new String[] {"Generate Output Products", "Skip Generate","Cancel"}, 
					"Cancel");
			// NO_OPTION is 1 and YES_OPTION is 0, which match the positions of "Skip Generate" and
			// "Generate Output Products" in the options array. Any other result, such as Cancel,
			// ends the command.
			if (result == JOptionPane.NO_OPTION) {				
				// Skipping generation still passes the same hwh check used when nothing needs
				// generation.
				String hwhFile = DesignCommands.hwhFileExists();
				if (!hwhFile.isEmpty()) {
					MessageDialogs.showMessage(
							m_mainWindow, 
							hwhFile, 
							"Cannot Export Hardware", 
							JOptionPane.WARNING_MESSAGE);
					return;
				}
				new ExportHardwareDialog(projectTab).showDialog();
			} else if (result ==  JOptionPane.YES_OPTION) {
				Runnable onComplete = new ExportHardwareAfterGenerate(this);
				// Generation starts only when the list holds exactly one of the two kinds, block
				// designs or IP, so a list with both or with neither does nothing further.
				boolean containsBDFiles = SrcFileType.containsType(blockDesigns, SrcFileType.getBlockDesigns());
				boolean containsIPFiles = SrcFileType.containsType(blockDesigns, SrcFileType.getIp());
				if (containsBDFiles ^ containsIPFiles) { // Cant generate for both block designs and ip at same time
					// A busy project also skips generation. Otherwise onOK is called directly,
					// without showing the dialog.
					if (!m_project.isBusy()) {
						SimpleOutputProductDialog dialog = new SimpleOutputProductDialog(projectTab, blockDesigns, true, false);
						dialog.setOnComplete(onComplete);
						dialog.onOK();
					}
				}	
			}
			
		} else {
			String hwhFile = DesignCommands.hwhFileExists();
			if (!hwhFile.isEmpty()) {
				MessageDialogs.showMessage(
						m_mainWindow, 
						hwhFile, 
						"Cannot Export Hardware", 
						JOptionPane.WARNING_MESSAGE);
				return;
			}
			new ExportHardwareDialog(projectTab).showDialog();
		}
	}

}
