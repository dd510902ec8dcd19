package ui.views.ippackager;

import java.awt.Component;

import javax.swing.SwingUtilities;

import ui.data.coregen.IpData;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.dlg.definition.create.EditIPProjectPanel;
import ui.frmwork.ActionCommand;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.utils.swing.SwingUtils;

/**
 * Create and display the edit in IP Packager dialog
 * 
 *
 */
class EditInIPPackagerDialog extends AbstractInfoDialog {
	
	protected EditIPProjectPanel packagerPanel;
	String location; 
	private String projectName;
	IpData ipDefinition;
	
	final EditInIPPackagerHandler owner;
	

	/**
	 * Constructor: Create a dialog frame and set the default size.
	 *
	 * @param owner - UI object owning the dialog
	 * @param ipDefinition - IpData that identifies the IP
	 *
	 */
	EditInIPPackagerDialog(EditInIPPackagerHandler owner, IpData ipDefinition, String projectName) {
		super(owner.projectTab.getTopLevelFrame(), ActionCommand.EDIT_IN_IP_PACKAGER.getCaption());
		this.owner = owner;
		this.ipDefinition = ipDefinition;
		// The location starts as the IP's component XML path and is read again by the task.
		location = ipDefinition.getComponentXMLPath();
		this.projectName  = projectName;
		
		// location and projectName are assigned before init, since createActionContent reads them.
		init();
		
		// Sizes are set after init, display-scaled from 600 by 260.
		setPreferredWidth(SwingUtils.scaleSize(600.0F));
		setPreferredHeight(SwingUtils.scaleSize(260.0F));
	}

	/**
	 * The text to be displayed in the dialog information area.
	 *
	 * @return text used for the dialog information area
	 */
	@Override
	protected String getInfoText() {
		return "Choose a project name and location for editing.";
	}

	@Override
	protected HResource getInfoResource() {
		return PAResourceEtoH.EditInIPPackagerHandler_CHOOSE_PROJECT_NAME_AND_LOCATION;
	}


	/**
	 * Creates and returns interior panel content, which currently consists of the packager panel.
	 *
	 * @return the created panel
	 */
	@Override
	protected Component createActionContent() {

		GridPanel panel = getGridPanel();
		packagerPanel = new EditIPProjectPanel(this, location, projectName);
		panel.addToCenter(packagerPanel);
		
		// Update the summary once the pending UI updates are done.
		SwingUtilities.invokeLater(() -> packagerPanel.updateSummary());

		return panel;
	}
	
	/**
	 * Launches a task to process the parameters selected in the dialog.
	 */
	@Override
	public void onOK() {
		
		// If the command parameters are not valid, do nothing. 
		if (!packagerPanel.validateInput())
			return;
		
		// Perform base OK processing, then launch background task
		super.onOK();
		// Reached only with valid input; the task reads the project name and location back from
		// packagerPanel.
		EditInIPPackagerTask task = new EditInIPPackagerTask(this);
		// The task dialog is owned by the handler's main window, not by this dialog.
		TaskDialog dialog = new TaskDialog(owner.projectTab.getMainWindow(), task, false);
		dialog.startLongTask();
	}
	
}
