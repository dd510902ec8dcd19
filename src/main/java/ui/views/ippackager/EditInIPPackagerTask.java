package ui.views.ippackager;

import ui.PlanAhead;
import ui.data.coregen.ProjectCommands;
import ui.frmwork.ActionCommand;
import ui.frmwork.Task;
import ui.project.Project;

/**
 * Background task that opens the IP definition being edited in a new project.
 * 
 *
 */
class EditInIPPackagerTask implements Task {
	
	final EditInIPPackagerDialog dialog; 
	
	/**
	 * Constructor.
	 *
	 * @param dialog - Edit in IP Packager dialog
	 */
	EditInIPPackagerTask(EditInIPPackagerDialog dialog) {
		this.dialog = dialog;
	}
	
	/**
	 * Get the task title - displayed in the dialog frame
	 */
	@Override
	public String getTaskTitle() {
		return ActionCommand.EDIT_IN_IP_PACKAGER.getCaption();		
	}
	
	/**
	 * Get the task message string
	 */
	@Override
	public String getTaskInitialMessage() {

		return "Opening IP definition...";
	}
	
	/**
	 * Indicate that the background task cannot be cancelled.
	 */
	@Override
	public boolean canCancelTask() {
		return false;
	}

	/**
	 * Indicates that the progress bar displayed by this task is indeterminate.
	 *
	 */
	@Override
	public boolean isIndeterminate() {
		return true;
	}

	/**
	 * Indicate if the dialog should show the progress bar immediately
	 *
	 * @return Always true
	 */
	@Override
	public boolean showProgressBarImmediately() {
		return true;
	}
	
	/**
	 * The run method for the background task, which calls out to EditIpInProject command
	 */
	@Override
	public void runTask() {
		// Whether a source project archive exists at the location is passed on as isUnpackaged.
		boolean isUnpackaged = ProjectCommands.hasSourceProjectArchive(dialog.location);		
		// The project directory is location, "/" and name joined, e.g. "/work" and "my_ip_v1_2"
		// give "/work/my_ip_v1_2".
		ProjectCommands.editIpInProject(dialog.location, true, dialog.packagerPanel.getProjectName(), 
				String.format("%s/%s", dialog.packagerPanel.getProjectLocation(), dialog.packagerPanel.getProjectName()), isUnpackaged);
	}	
	
	/**
	 * Called after the task is complete; brings the window of the latest project to the front.
	 *
	 * @param exitCode the exit code returned from the task
	 */
	@Override
	public void endTask(int exitCode) {
		// exitCode is not consulted; the latest project is brought forward only if it has a
		// reserved name.
		Project project  = PlanAhead.sharedInstance().getLatestProject();
		if(project != null && project.isReservedName())
			PlanAhead.sharedInstance().getMainWindow(project).bringWindowToFront(1);
	}
}
