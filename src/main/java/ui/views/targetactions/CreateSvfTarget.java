/*
 * Copies the selected hardware devices into the target of the active SVF target view through
 * CreateSvfTargetTask. It records the target's device count before copying, so the task can later
 * select only the devices appended after that index.
 */
package ui.views.targetactions;

import java.util.ArrayList;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.labtools.HwTarget;
import ui.data.labtools.LabDevice;
import ui.dlg.common.TaskDialog;
import ui.views.BaseView;
import ui.views.PlanAheadTab2;
import ui.views.commands.base.ViewCommand;
import ui.views.jtag.dialogs.SvfTargetView;

public class CreateSvfTarget extends ViewCommand {

    PlanAheadTab2 window;
	
	public CreateSvfTarget(PlanAheadTab2 planAheadTab2) {
		super(planAheadTab2);
		window = planAheadTab2;
	}

	@Override
	public boolean canRun() {
		// Enabled only when the first selected object is a device of the very target the active
		// SVF view shows.
		BaseView currentView = window.getViewManager().getActiveView();
		Selectable sel = window.getSelection().getFirst();
		if ( sel instanceof LabDevice && currentView instanceof SvfTargetView) {
			LabDevice dev = (LabDevice)sel;
			SvfTargetView sview = (SvfTargetView)currentView;
            return (dev.getTarget().equals(sview.getTarget()));
		}
		return false;
	}
	
	@Override
	public boolean canShow() {
		return true;
	}
    
	@Override
	public void run() {
    	if (!window.confirmAndOpenTarget())
    		return;
    	// Every selected HW_DEVICE object is copied, not only the first one that canRun checked.
    	ArrayList list = window.getSelection().findObjects(ObjectType.HW_DEVICE);
    	BaseView currentView = window.getViewManager().getActiveView();
    	HwTarget target = null;
    	if (currentView instanceof SvfTargetView) {
    		target = ((SvfTargetView)currentView).getTarget();
    	}
    	// Without an active SVF view nothing is copied.
    	if (target == null)
    		return;
    	// For example, a target with 3 devices gets its copies at indexes 3 and up, so startIndex
    	// is 3.
    	int startIndex = target.getDeviceCount();
    	CreateSvfTargetTask  task = new CreateSvfTargetTask(this, window.getPlanAheadTab(), list, target, startIndex);
	    TaskDialog dlg = new TaskDialog(window.getViewManager().getActiveView(), task);
	 	dlg.startLongTask();
    }
	 
	 @Override
	 public String getHandlerName() {
		 return "CreateSVFTarget";
	 }
}
