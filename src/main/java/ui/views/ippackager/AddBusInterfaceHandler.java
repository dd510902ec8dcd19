package ui.views.ippackager;

import ui.dlg.definition.create.BusDialog;
import ui.views.ViewContext2;
import ui.views.projectcommands.ViewCommand;
import ui.views.packager.IpPackagerView;
import ui.views.packager.PackagerStep;
import ui.views.compatibility.PackagerStepPanel;

/**
 * Handler for the add bus interface command
 */
public class AddBusInterfaceHandler extends ViewCommand {

	/**
	 * Constructor
	 *
	 * @param viewContext a view context object
	 */
	public AddBusInterfaceHandler(ViewContext2 viewContext) {
		super(viewContext);
	}

	/**
	 * Returns a reference to the component editor view for this instance.
	 *
	 * @return a reference to the component editor view for this instance, or null if there is no project tab
	 */
	private IpPackagerView getBusEditor() {
		// Null when there is no project tab; run then returns without showing a dialog.
		return (projectTab == null) ? null : projectTab.getProjectWorkspace().findCurrentIpPackager();
	}

	/**
	 * Indicates whether or not this command can execute at the moment.
	 *
	 * @return true iff command can execute
	 */
	@Override
	protected boolean canRun() {
		return true;
	}

	/**
	 * Indicates whether or not this command requires an active TCL process in order to execute.
	 *
	 * @return true iff the command requires TCL to be running
	 */
	@Override
	public boolean requiresTcl() {
		// The dialog works on the packager view directly, so no Tcl process is needed.
		return false;
	}

	/**
	 * The run method for this command handler, which displays the bus dialog.
	 */
	@Override
	protected void run() {

		// Get a reference to the IP Packager view.
		IpPackagerView busEditor = getBusEditor();
		// Without a project tab or packager view the command does nothing.
		if (busEditor == null)
			return;

		// Create a new dialog (with no bus definition), then display it...
		BusDialog dialog = new BusDialog(busEditor, null);
		dialog.showDialog();

		// Rebuild the ports step so that it shows the new interface.
		PackagerStepPanel stepPanel = busEditor.getStepView(PackagerStep.PORTS);
		// Runs after showDialog returns, whatever the result; a missing ports panel skips the
		// rebuild.
		if (stepPanel != null)
			stepPanel.buildContent();
	}

	/**
	 * Get the handler name for this command handler.
	 */
	@Override
	public String getHandlerName() {
		return "AddBusInterfaceHandler";
	}


}
