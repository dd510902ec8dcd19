/*
 * Floorplan command that opens AutoplacePortsWizard through TimingWizardDialog, with canRun and
 * canShow sharing the same test. Ports can be placed only for a design that is not an elaboration
 * result, is not empty, and has at least one signal under the root. After that the device package
 * decides: without in-term support placing is allowed, and with it the device must have exactly
 * one cell.
 */
package ui.views.commands;

import ui.data.device.DeviceModel;
import ui.data.signal.IfcRef;
import ui.dlg.signalprops.AutoplacePortsWizard;
import ui.project.Design;
import ui.project.ProjectDisplayType;
import ui.utils.jide.wizard.TimingWizardDialog;
import ui.views.ViewContext;

public class PlacePortsCommand extends FloorplanBaseCommand {
	public PlacePortsCommand( ViewContext mainWindow ) {
		super( mainWindow );
	}
	
	@Override
	public boolean canRun() {
		return canPlacePorts();
	}

	@Override
	public boolean canShow() {
		return canPlacePorts();
	}

	@Override
	public void run() {
		// The wizard opens only when promptIfStale returns true.
		if( floorplanTab.promptIfStale() ) {
            TimingWizardDialog.showDialog( new AutoplacePortsWizard( m_mainWindow, getFloorplan() ) );			
		}
	}

	@Override
	public String getHandlerName() {
		return( "PlacePorts" );
	}

	private boolean canPlacePorts() {
		if( mainWindowContext.getDesign().getDesignKind().equals( ProjectDisplayType.ELAB_RESULTS ) )
			return false;
		Design design = mainWindowContext.getDesign();
		DeviceModel deviceModel = getFloorplan().getDeviceModel();
		IfcRef ifcRef = mainWindowContext.getNetlist().getSigTree().getRoot();
		// Assertions run only when enabled; otherwise a null here throws NullPointerException at
		// its first use below.
		assert ( design != null && deviceModel != null && ifcRef != null );

		if( design.isEmpty() || ifcRef.getSignalCount() <= 0 )
			return false;
		// Packages without in-term support allow placement whatever the cell count.
		if( !( getFloorplan().getDeviceModel().getDevicePackage().isInTermSupported() ) ) {
			return true;
		}
		
		// For example, a device with two cells hides and disables the command.
		return 1 == deviceModel.getCellCount();
	}
}
