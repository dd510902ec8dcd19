/*
 * Adds a device part to the target shown in the active SVF target view. In standalone lab mode it
 * opens a dialog filled with the parts of the target's link tree. Otherwise it asks for a part in
 * a device selection dialog. It then runs AddXilinxPartTask, which calls back into addToTarget and
 * selects the new device.
 */
package ui.views.targetactions;

import java.util.ArrayList;

import ui.cmd.HwCommands;
import ui.data.BoardPart;
import ui.data.device.DeviceInfo2;
import ui.data.labtools.HwTarget;
import ui.data.labtools.LabTools;
import ui.dlg.common.TaskDialog;
import ui.dlg.compat.SelectDeviceDialog;
import ui.utils.HSystem;
import ui.views.PlanAheadTab2;
import ui.views.commands.base.ViewCommand;
import ui.views.jtag.dialogs.AddXilinxDeviceDialog;
import ui.views.jtag.dialogs.SvfTargetView;

public class AddXilinxDeviceToSvfTarget extends ViewCommand {

    /**
     * Kept with its concrete type because run needs its view manager, project and main window, and
     * AddXilinxPartTask reads it to change the selection.
     */
    PlanAheadTab2 window;
	
	public AddXilinxDeviceToSvfTarget(PlanAheadTab2 planAheadTab2) {
		super(planAheadTab2);
		window = planAheadTab2;
	}

	@Override
	public boolean canRun() {
		// Enabled only while a current server exists.
		return  LabTools.getCurrentServer() != null;
	}
	
	@Override
	public boolean canShow() {
		return true;
	}
    
	/**
	 * Filled on the first standalone run and reused by later runs of this command instance, even
	 * if the active view's target differs.
	 */
	private ArrayList partList;
	@Override
	public void run() {
    	// Nothing happens if the target is not confirmed and opened.
    	if (!window.confirmAndOpenTarget())
    		return;
    	// The active view must be an SvfTargetView at this point; any other view makes the cast
    	// throw.
    	SvfTargetView svfTargetView = (SvfTargetView)window.getViewManager().getActiveView();
		if  (HSystem.isLabtoolsStandaloneMode()){
			// the part list is read once and reused
			if (partList == null) {
			   partList = svfTargetView.getTarget().getLinkTree().getParts();
			}
			AddXilinxDeviceDialog dlg = new AddXilinxDeviceDialog(svfTargetView, partList);
			dlg.showDialog();
		} else {
			SelectDeviceDialog dlg = new SelectDeviceDialog(window.getProject(), 
										window.getMainWindow(), null, 
                                        "Add Xilinx Part");
            dlg.showDialog();
    		// A cancelled dialog ends the command before any task starts.
    		if (!dlg.isOK())
    			return;
			AddXilinxPartTask task = new AddXilinxPartTask(this, window.getPlanAheadTab(), dlg, svfTargetView);
			TaskDialog tdlg = new TaskDialog(window.getMainWindow(), task);
		 	tdlg.startLongTask();
		}
    }

	// package scope so that AddXilinxPartTask can call it
	void addToTarget(Object o, HwTarget target) {
		// A DeviceInfo2 is added directly and a BoardPart through its part; any other object, null
		// included, adds nothing.
		if (o instanceof DeviceInfo2) {
			HwCommands.createHwDeviceForDevice(target, (DeviceInfo2)o);
		} else if (o instanceof BoardPart) {
			HwCommands.createHwDeviceForDevice(target, ((BoardPart)o).getPart());
		}
	}
 
	 @Override
	 public String getHandlerName() {
		 return "AddXilinxDeviceToSVFTarget";
	 }
}
