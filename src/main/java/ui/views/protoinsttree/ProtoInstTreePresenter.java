/*
 * Drives the protocol-instances view. It creates ProtoInstTreeView as its table controller and
 * listens for protocol-instance tree updates on the current simulation model. Broker events are
 * answered by reloading or clearing the table, showing a force dialog, or running the
 * objects-window command. In waveform standalone mode, every event is ignored.
 */
package ui.views.protoinsttree;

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
import ui.views.dialogs.ForceDialog;
import ui.views.scope.ForceKind;
import ui.views.simobjects.ObjectTreeView;
import ui.views.simobjects.ObjectsViewBase;
import ui.views.simulation2.TreeViewType;

public class ProtoInstTreePresenter extends ObjectsViewBase implements
        ActionListener, HTclEventListener, FrameworkEventListener {
    public ProtoInstTreePresenter(SimulationView project) {
        super(TreeViewType.ProtoInstTree, ViewType.SIMULATION_PROTOCOL_INSTANCES, project);
    }

    @Override
    protected ObjectTreeView createTableController(ObjectsViewBase objectsViewController) {
        return new ProtoInstTreeView(this);
    }

    @Override
    protected void addModelListeners() {
        super.addModelListeners();
        // Registered in addition to the base listeners, against the simulation model's pointer.
        HTclEventBroker.sharedInstance()
                       .addListener(RDITclEventType.SIMULATION_UPDATE_PROTOCOL_INSTANCE_TREE,
                                    simModel.getCPtr(), this);
    }

    @Override
    public void handleTclEvent(HTclEvent event) {
        if (HSystem.isWaveformStandaloneMode()) {
            return;
        }
        RDITclEventType eventType = (RDITclEventType)event.getType();
        switch (eventType) {
            case SIMULATION_UPDATE_PROTOCOL_INSTANCE_TREE:
            case SIMULATION_MODEL_RELOADED:
                // Both a tree update and a model reload rebuild the table.
                reloadTable();
                break;
            case SIMULATION_SHOW_FORCE_DIALOG:
                // A first data value of 2 selects a clock force; any other value gives a constant
                // force. The second data pointer identifies the force that the dialog edits.
                boolean useClock = event.getDataCPtr() == 2;
                long forceCPtr = event.getDataCPtr(1);
                // The robot-wait flag is turned off around showDialog and then set back to true,
                // not to its earlier value.
                HSystem.setRobotShouldWait(false);
                new ForceDialog(project, forceCPtr, useClock,
                        simModel.getForceMessage(forceCPtr,
                                useClock ? ForceKind.forceClock : ForceKind.forceConstant))
                        .showDialog();
                HSystem.setRobotShouldWait(true);
                break;
            case SIMULATION_OPEN_OBJECT_WINDOW:
                project.findCommand(ActionCommand.SIMULATION_OBJECTS_WINDOW).runCommand();
                break;
            case SIMULATION_MODEL_ABOUT_TO_CLOSE:
                // The table is emptied before the model closes.
                tableController.clearTable();
                break;
            default:
                break;
        }
    }
}
