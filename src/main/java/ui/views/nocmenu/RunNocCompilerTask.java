/*
 * Background task that runs a Tcl command to update NoC QoS, and also compiles the math engine
 * when the floorplan's device has one. When it ends, it repaints the canvas of the floorplan's NoC
 * view.
 */
package ui.views.nocmenu;

import ui.CommandsProcessor;
import ui.views.messages.BackgroundTask;
import ui.views.noc.NocView;
import ui.views.save.PlanAheadTab;

class RunNocCompilerTask extends BackgroundTask {

	final RunNocCompilerHandler owner;

	RunNocCompilerTask(RunNocCompilerHandler o, PlanAheadTab tab) {
		super(tab);
		this.owner = o;
	}

	@Override
	public String getTaskTitle() {
		return "Run NoC Compiler";
	}

	@Override
	public String getTaskInitialMessage() {
		return "Running NoC Compiler...";
	}

	@Override
	public void runTask() {
		super.runTask();
		CommandsProcessor.sharedInstance().execTclCommand("update_noc_qos");
		// The math engine is compiled only when the device has one
		if (owner.projectTab.getFloorplan().getDesign().getDevice().hasMathEngine())
			CommandsProcessor.sharedInstance().execTclCommand("internal::me::compile_me");
	}

	@Override
	public void endTask(int returnCode) {
		// The repaint below happens whatever the return code is; the code is passed only to the
		// base class.
		super.endTask(returnCode);
		// When the floorplan workspace has no NoC view, nothing is repainted.
		NocView view = owner.floorplanTab.getFloorplanWorkspace().getNocView();
		if (view != null) view.getCanvas().repaintAll();
	}	
}
