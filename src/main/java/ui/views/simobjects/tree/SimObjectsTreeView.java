/*
 * Dockable panel for the simulation objects tree. It creates a SimObjectsTreeTable as its table
 * controller and listens for simulation Tcl events on the simulation model. Those events reload or
 * clear the table, open the objects window, or show a force dialog.
 */
package ui.views.simobjects.tree;

import java.awt.event.ActionListener;

import ui.frmwork.ActionCommand;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.utils.HSystem;
import ui.views.ViewType;
import ui.views.simulation.SimulationView;
import ui.views.simobjects.ObjectTreeView;
import ui.views.simobjects.ObjectsViewBase;
import ui.views.dialogs.ForceDialog;
import ui.views.scope.ForceKind;
import ui.views.simulation2.TreeViewType;

public class SimObjectsTreeView extends ObjectsViewBase
		implements ActionListener, HTclEventListener, FrameworkEventListener
{
	public SimObjectsTreeView(SimulationView dockable)
	{
		super(TreeViewType.ObjectTree, ViewType.SIMULATION_OBJECTS, dockable);
	}

	@Override
	protected ObjectTreeView createTableController(ObjectsViewBase panel)
	{
		// The panel argument is not used. The new table is always owned by this view.
		return new SimObjectsTreeTable(this);
	}

	@Override
	protected void addModelListeners()
	{
		super.addModelListeners();
		// Each listener is registered for the current simulation model's pointer.
		HTclEventBroker broker = HTclEventBroker.sharedInstance();
		broker.addListener(RDITclEventType.SIMULATION_CURRENT_SCOPE_CHANGED, simModel.getCPtr(), this);
		broker.addListener(RDITclEventType.SIMULATION_UPDATE_OBJECT_TREE, simModel.getCPtr(), this);
		broker.addListener(RDITclEventType.SIMULATION_SHOW_FORCE_DIALOG, simModel.getCPtr(), this);
		broker.addListener(RDITclEventType.SIMULATION_OPEN_OBJECT_WINDOW, simModel.getCPtr(), this);
		broker.addListener(RDITclEventType.SIMULATION_OBJECT_TREE_REFRESHING, simModel.getCPtr(), this);
		broker.addListener(RDITclEventType.SIMULATION_OBJECT_TREE_RESTORED, simModel.getCPtr(), this);
	}

	@Override
	public void handleTclEvent(HTclEvent event)
	{
		// In waveform standalone mode every event is ignored.
		if(HSystem.isWaveformStandaloneMode())
		{
			return;
		}
		Object type = event.getType();
		switch((RDITclEventType) type)
		{

			case SIMULATION_CURRENT_SCOPE_CHANGED:
			case SIMULATION_OBJECT_TREE_RESTORED:
			{
				reloadTable();
				break;
			}
			case SIMULATION_UPDATE_OBJECT_TREE:
			{
				reloadTable();
				break;
			}
			case SIMULATION_SHOW_FORCE_DIALOG:
			{
				// A first data pointer of 2 marks a clock force, and anything else a constant
				// force. The second data pointer is the object whose force message fills the
				// dialog.
				boolean isClock = (event.getDataCPtr() == 2);
				long objectCptr = event.getDataCPtr(1);
				// The robot-wait flag is cleared while the dialog is shown and set back to true
				// afterwards.
				HSystem.setRobotShouldWait(false);
				ForceDialog dialog = new ForceDialog(project,
				                                     objectCptr,
				                                     isClock,
				                                     simModel.getForceMessage(objectCptr,
				                                                                       isClock ?
				                                                                       ForceKind.forceClock :
				                                                                       ForceKind.forceConstant));
				dialog.showDialog();
				HSystem.setRobotShouldWait(true);
				break;
			}
			case SIMULATION_OPEN_OBJECT_WINDOW:
			{
				project.findCommand(ActionCommand.SIMULATION_OBJECTS_WINDOW).runCommand();
				break;
			}
			case SIMULATION_OBJECT_TREE_REFRESHING:
			// Both a tree refresh and a model about to close empty the table. Event types with no
			// case here do nothing.
			case SIMULATION_MODEL_ABOUT_TO_CLOSE:
				tableController.clearTable();
				break;
		}
	}
}
