package ui.views.ippackager;

import ui.dlg.definition.base.BusInterface;
import ui.dlg.definition.create.InterfaceDefinitionDialog;
import ui.utils.HSystem;
import ui.views.ViewContext2;
import ui.views.projectcommands.ViewCommand;

/**
 * A command handler for creating interface definitions in the IP Packager.
 * 
 */
public class CreateInterfaceDefinitionHandler extends ViewCommand {

	/**
	 * Constructor
	 *
	 * @param viewContext a view context object
	 */
	public CreateInterfaceDefinitionHandler(ViewContext2 viewContext) {
		super(viewContext);
	}

	/**
	 * Shows the interface definition dialog and opens an editor for the created definition.
	 */
	@Override
	protected void run() {
		InterfaceDefinitionDialog dialog = new InterfaceDefinitionDialog(projectTab);
		dialog.showDialog();
		// Null when the dialog created nothing; then no editor opens.
		BusInterface definition = dialog.getCreatedDefinition();
		if (definition != null) {
			projectTab.getProjectWorkspace().openInterfaceDefinition(definition);
		}
	}	
	
	/**
	 * Indicates whether or not the command can execute: either there is no project tab, or
	 * the project tab has a project.
	 *
	 * @return true iff command can execute
	 */
	@Override
	protected boolean canRun() {
		// True with no project tab, or with one that has a project.
		return getProjectTab() == null || getProjectTab() != null && getProjectTab().getProject() != null;
	}

	/**
	 * Hidden in Labtools standalone mode, without a project, and for RTL-kernel-only projects.
	 */
	@Override
	public boolean canShow() {
		// tab is checked before hasProject, and hasProject before getProject, so the chain never
		// reaches a null project.
		return !HSystem.isLabtoolsStandaloneMode() && tab != null && tab.hasProject() && !tab.getProject().isRtlKernelOnly();
	}

	/**
	 * Get the handler name for this command handler.
	 *
	 */
	@Override
	public String getHandlerName() {
		return "CreateInterfaceDefinitionHandler";
	}
}
