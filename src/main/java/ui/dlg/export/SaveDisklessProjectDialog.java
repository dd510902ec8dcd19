/*
 * Message dialog shown with no project open, offering to save the design as a new project. Its OK
 * button is relabelled "Save Project As..."; OK opens a SaveProjectAsDialog over the same frame
 * and calls the base onOK only after that dialog's showDialog returns.
 */
package ui.dlg.export;

import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.PABaseTab;
import ui.dlg.common.MessageDialog;
import ui.frmwork.resource.HResource;
import ui.resource.ProjectDialogResources;
import ui.utils.swing.button.ResourceButton2;

/**
 * This dialog is prompted when there is no project opened, offering to save
 * the design as a new project.
 */
public class SaveDisklessProjectDialog extends MessageDialog {
	
	private static final String title = "Save Constraints";
	
	private PABaseTab tab;
	
	public SaveDisklessProjectDialog(PABaseTab tab) {
		super(tab.getTopLevelFrame(), JOptionPane.QUESTION_MESSAGE, title);
		// Checked only when assertions are enabled; getProject() must not return null.
		assert(tab.getProject() != null) : "project/design must be loaded";
		this.tab = tab;
		createPanels();
	}
	
	@Override
	protected String getInfoText() {
        	return "There is no project opened. In order to save your work, you must first create one. " +
        		"Would you like to save this design as a new project?";
	}
	
	@Override
	protected HResource getInfoResource() {
		return ProjectDialogResources.SaveDisklessProjectDialog_THERE_NO_PROJECT_OPENED_IN_ORDER;
	}
	
	@Override
	protected void addReplyPanelButtons(final JPanel replyPanel) {
		super.addReplyPanelButtons(replyPanel);
		// super.addReplyPanelButtons runs first so that m_okButton exists before it is relabelled.
		m_okButton.setText("Save Project As...", ProjectDialogResources.SaveDisklessProjectDialog_SAVE_PROJECT_AS);
		// Both buttons go to the sizing helper together, so the longer OK label sets the shared
		// preferred size.
		ArrayList<ResourceButton2> buttons = new ArrayList<ResourceButton2>(Arrays.asList(m_okButton, getCancelButton()));
        processReplyButtonsPreferredSize(buttons);
	}
	
	@Override
	public void onOK() {
		// The SaveProjectAsDialog is built for the same tab and frame, and its showDialog call
		// comes before super.onOK.
		SaveProjectAsDialog dlg = new SaveProjectAsDialog(tab.getTopLevelFrame(), tab);
		dlg.showDialog();
		super.onOK();
	}
}
