package ui.views.ippackager;

import ui.dlg.definition.create.AddFileGroupDialog;
import ui.views.ViewContext2;
import ui.views.projectcommands.ViewCommand;
import ui.views.packager.IpPackagerView;

/**
 * A command handler for the IP Packager file groups feature, which displays the add file
 * group dialog.
 */
public class AddFileGroupHandler extends ViewCommand {

	/**
	 * Constructor
	 *
	 * @param viewContext a view context object
	 */
	public AddFileGroupHandler(ViewContext2 viewContext) {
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
	 * @return true iff command can execute (always true in our case)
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
	 * The run method for this command handler, which displays the file group dialog.
	 */
	@Override
	protected void run() {

		// Get a reference to the IP Packager view.
		IpPackagerView busEditor = getBusEditor();
		if (busEditor == null)
			return;

		// The dialog is bound to the current packager view; nothing is refreshed after it closes.
		AddFileGroupDialog dialog = new AddFileGroupDialog(busEditor);
		dialog.showDialog();
	}

	/**
	 * Get the handler name for this command handler.
	 */
	@Override
	public String getHandlerName() {
		return "AddFileGroupHandler";
	}


}
