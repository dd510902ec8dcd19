/*
 * Implements the ELF file association command. When the improved-dialog setting is on, run first
 * looks for sources that need output products and offers to generate them; otherwise it opens the
 * association dialog directly. runElfAssociationDialog checks the state of the design hierarchy
 * before showing the dialog. checkElfProductsGenerated is the check that the
 * ElfAssociationAfterGenerate callback makes before it calls runElfAssociationDialog.
 */
package ui.views.files;

import java.util.ArrayList;

import javax.swing.JOptionPane;

import ui.data.common.ProjectSettings;
import ui.data.design.SourceFile;
import ui.data.design.SrcFileType;
import ui.dlg.designs.ElfFileAssociationDialog;
import ui.dlg.addsource.SimpleOutputProductDialog;
import ui.frmwork.ActionCommand;
import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;
import ui.views.save.DesignTask;

public class ElfFileAssociationCommand extends ViewCommand {

	public ElfFileAssociationCommand(ViewContext2 viewContext) {
		super(viewContext);
	}
	
	@Override
	protected void run() {
		// If checkReadOnlyProject returns false, the command ends before anything else runs.
		if (!projectTab.checkReadOnlyProject())
			return;
		Runnable onComplete = new ElfAssociationAfterGenerate(this);
		if (ProjectSettings.isEnableImprovedElfAssociationDialog())
			associateWithProducts(onComplete);
		else
			runElfAssociationDialog();
	}	
	
	/**
	 * Returns true only when no source still needs synthesis or simulation targets. Otherwise it
	 * warns, naming the file when exactly one remains or giving the count when more remain, and
	 * returns false.
	 */
	final boolean checkElfProductsGenerated() {
		ArrayList< ? > filesNeedingGeneration = m_project.getDesignMgr().getSynthesisAndSimulationTargets();
		if (filesNeedingGeneration.size() > 0) {	
			String title = "Failed to generate output products";
			String message = "Failed to generate output products for " + filesNeedingGeneration.size() + " files.";
			if (filesNeedingGeneration.size() == 1) {
				message = "Failed to generate output products for '" + ((SourceFile) filesNeedingGeneration.get(0)).getName() + "'.";
			}
			
			MessageDialogs.showMessage(
					m_mainWindow, 
					message, 
					"Associate Elf FIles", 
					JOptionPane.WARNING_MESSAGE);
			return false;
		} else {
			return true;
		}
	}
	
	final void runElfAssociationDialog() {		
		// Both hierarchy checks apply only to unlocked projects, so a locked project goes straight
		// to building the dialog.
		if (m_project.getDesignMgr().getSourceInstances().size() == 0 && !m_project.isLocked()) {
			MessageDialogs.showMessage(
					projectTab.getTopLevelFrame(), 
					"Source design hierarchy is needed to find processor instances. Please refresh hierarchy from Sources view and try again.",
					ActionCommand.ELF_FILE_ASSOCIATION.getShortName(true),
					JOptionPane.WARNING_MESSAGE);
			return;
		}
	
		if (m_project.getDesignMgr().needsGraphRefresh() && !m_project.isLocked()) {		
			// Only the first button, "Continue", matches YES_OPTION (0), so Cancel or closing the
			// prompt returns without opening the dialog.
			if (MessageDialogs.showOptionDialog(
						m_mainWindow, 
						"Source design hierarchy is not up-to-date to find processor instances. You can refresh hierarchy from Sources view. " +
						"Do you still want to continue without refreshing hierarchy?", 
						ActionCommand.ELF_FILE_ASSOCIATION.getShortName(true), 
						JOptionPane.OK_CANCEL_OPTION, 
						JOptionPane.QUESTION_MESSAGE, 
						new String[]{"Continue", "Cancel"}, "Cancel") != JOptionPane.YES_OPTION)
				return;
		}
		
		ElfFileAssociationDialog dialog = new ElfFileAssociationDialog(projectTab);
		// With no processors to associate, the dialog is not shown and a warning appears instead.
		// The dialog is disposed in both cases.
		if (dialog.hasAssociations())
			dialog.showDialog();
		else
			MessageDialogs.showMessage(
					projectTab.getTopLevelFrame(), 
					"No user accessible processors found for ELF file association.",
					ActionCommand.ELF_FILE_ASSOCIATION.getShortName(true),
					JOptionPane.WARNING_MESSAGE);
		dialog.dispose();
	}
	
	
	private void associateWithProducts( Runnable onCompleteGenerate) {
		// Every synthesis or simulation target counts here, not only block designs. An empty list
		// goes straight to the callback, which re-reads the list and opens the dialog if it is
		// still empty.
		ArrayList<SourceFile> blockDesigns = m_project.getDesignMgr().getSynthesisAndSimulationTargets();
		if (blockDesigns.size() > 0) {	
			String firstBDFileName = blockDesigns.get(0).getFile().getName();
			String question = "To find processor instances, output products for '" + firstBDFileName + "' must be generated. If you skip generation, processor instances may not be populated.";
			if (blockDesigns.size() > 1)
				question = "To find processor instances, output products for " + blockDesigns.size() + " files must be generated." + "" +
						"If you skip generation, processor instances may not be populated.";			
			question += " What would you like to do?";
			
			String title = "There are files that need generation of output products to find processor instances.";
			int result = MessageDialogs.showOptionDialog(
					m_mainWindow, question, "Associate Elf FIles", 
					JOptionPane.YES_NO_CANCEL_OPTION, 
					JOptionPane.QUESTION_MESSAGE, 
					new String[] {"Generate Output Products", "Skip Generate","Cancel"}, 
					"Cancel");
			// Skipping generation opens the dialog at once, and Cancel or closing the prompt does
			// nothing.
			if (result == JOptionPane.NO_OPTION) {
				runElfAssociationDialog();
			} else if (result ==  JOptionPane.YES_OPTION) {
				boolean containsBDFiles = SrcFileType.containsType(blockDesigns, SrcFileType.getBlockDesigns());
				boolean containsIPFiles = SrcFileType.containsType(blockDesigns, SrcFileType.getIp());
				if (containsBDFiles && containsIPFiles) {// Cant generate for both block designs and ip at same time
					MessageDialogs.showMessage(
							m_mainWindow, 
							"Cannot Generate Products for both Block Designs and IP at the same time.", 
							"Associate ELF Files", 
							JOptionPane.INFORMATION_MESSAGE);
				} else {
					// If the list does not mix block designs and IP, and the project is not busy,
					// generation starts through onOK without the dialog being shown.
					if (!m_project.isBusy()) {
						SimpleOutputProductDialog dialog = new SimpleOutputProductDialog(projectTab, blockDesigns, true, false);
						dialog.onOK();
					}
				}	
			}
			
		} else {
			onCompleteGenerate.run();
		}
	}

	@Override
	public boolean canShow() {
		// The command is visible only for an open, unlocked project outside system view and
		// labtools standalone modes, and while tab.getPlanAheadTab() is not displayed.
		return m_project.isOpen() &&
			!HSystem.isSystemViewMode() &&
			!HSystem.isLabtoolsStandaloneMode() &&
			!tab.getPlanAheadTab().isDisplayed() &&
			!m_project.isLocked();
	}

	@Override
	protected boolean canRun() {
		// Whether the command is enabled comes from the inherited canShowCommand.
		return canShowCommand();
	}

	@Override
	public boolean canShowForPage(DesignTask task) {
		return true;
	}

	@Override
	public String getHandlerName() {
		return "ElfFileAssociation";
	}
}
