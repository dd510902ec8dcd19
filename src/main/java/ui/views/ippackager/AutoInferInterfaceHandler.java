package ui.views.ippackager;

import ui.data.ObjectType;
import ui.data.SelectionModel;
import ui.data.coregen.BusInterface;
import ui.utils.swing.SwingUtils;
import ui.views.ViewContext2;
import ui.views.projectcommands.ViewCommand;
import ui.views.packager.IpPackagerView;

/**
 * Implements the IP Packager command which permits 
 * 'automatic' inference of interface(s) by inspecting the ports 
 * of an IP.
 * 
 */
public class AutoInferInterfaceHandler extends ViewCommand {
	
	/**
	 * Hides the inherited projectTab; the constructor and getBusEditor read this copy.
	 */
	private ViewContext2 projectTab;
	BusInterface busInterface;
	
	private SelectionModel m_selection;

	/**
	 * Constructor
	 *
	 * @param projectTab a reference to the current project tab
	 */
	public AutoInferInterfaceHandler (ViewContext2 projectTab) {
		super(projectTab);
		String title = "Auto Infer Interface";
		this.projectTab = projectTab;
		m_selection = this.projectTab.getSelection();
	}
	
	/**
	 * Returns a reference to the component editor view for this instance.
	 *
	 * @return a reference to the component editor view for this instance, or null if there is no project tab
	 */
	private IpPackagerView getBusEditor() {
		return (projectTab == null) ? null : projectTab.getProjectWorkspace().findCurrentIpPackager();
	}
	
	/**
	 * The run method for this command handler. It infers the port maps of the selected bus
	 * interface, or displays the interface chooser for the selected ports.
	 */
	@Override
	protected void run() {
		// The selection is read when the command runs; null when no bus interface is selected.
		busInterface = (BusInterface)m_selection.getFirstOfType(ObjectType.IP_BUS_INTERFACE);

		// A selected bus interface gets its port maps inferred; otherwise the chooser opens for
		// the selected IP ports.
		if (busInterface != null) {
			AutoInferInterfaceDialog dialog = new AutoInferInterfaceDialog (this);
			dialog.run();
		} else {	
			InterfaceChooserDialog dialog = new InterfaceChooserDialog(getBusEditor(), m_selection.findObjects(ObjectType.IP_PORT));
			// Size is display-scaled from 550 by 500.
			dialog.setPreferredSize(SwingUtils.scaleSize(550, 500));
			dialog.setTitle("Auto Infer Interface Chooser");
			dialog.showDialog();
		}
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
	 * this command doesn't require a TCL process.
	 *
	 * @return true if the command requires TCL to run
	 */
	@Override
	public boolean requiresTcl() {
		return false;
	}

	/**
	 * Get the handler name for this command handler.
	 *
	 */
	@Override
	public String getHandlerName() {
		return "AutoInferInterfaceHandler";
	}
}
