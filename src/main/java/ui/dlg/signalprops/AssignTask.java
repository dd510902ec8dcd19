/*
 * Runs in the background to create a new I/O port interface under the name typed in the dialog,
 * then moves the selected sub-interfaces, buses and ports under it. It reads all its inputs from
 * the CreatePortInterfaceDialog it is given. The dialog runs it through a TaskDialog with no
 * cancel option and an indeterminate progress display.
 */
package ui.dlg.signalprops;

import java.util.ArrayList;

import ui.CommandsProcessor;
import ui.PACommandsProcessor;
import ui.cmd.PortCommands;
import ui.data.signal.SignalInterface;
import ui.frmwork.Task;
import ui.project.Design;
import ui.project.Project;

class AssignTask implements Task {
    final CreatePortInterfaceDialog dialog;

    AssignTask(CreatePortInterfaceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public String getTaskTitle() {
        return "Assign";
    }

    @Override
    public String getTaskInitialMessage() {
        return "Assigning...";
    }    
    @Override
    public boolean canCancelTask() {
        return false;
    }

    @Override
    public boolean isIndeterminate() {
        return true;
    }

    @Override
    public boolean showProgressBarImmediately() {
        return false;
    }

    @Override
    public void runTask() {
        Project project = dialog.view.getProject();
        Design design = dialog.view.getDesign();
    
        String name = dialog.nameField.getText();
    
        // A command group is opened only when at least one assign checkbox is ticked, and the same
        // flag guards finishCommandGroup so the two calls stay paired.
        boolean isCommand = false;
        if (dialog.isPortSelected() || dialog.isBusSelected() || dialog.isInterfaceSelected()) {
            isCommand = true;
        }
    
        PACommandsProcessor cp = (PACommandsProcessor)CommandsProcessor.sharedInstance();
    
        if (isCommand) cp.startCommandGroup(dialog.view.getProject(), design);
    
        /*
        * 1. Create Interface named 'name'
        */
    
        PortCommands pc = new PortCommands();
        SignalInterface intrface = pc.createPortInterface(project, design, name, (SignalInterface) null);
        
        ArrayList subIntrfcs = new ArrayList();
        ArrayList buses = new ArrayList();
        ArrayList signals = new ArrayList();
        // The dialog's three selection lists go in, and the three fresh lists are handed over to
        // be filled; each of them feeds one reparenting step below.
        SignalInterface.classify(dialog.interfaceSelection, dialog.busSelection, dialog.portSelection,
                                   subIntrfcs, buses, signals);
    
        // Each step needs both its checkbox ticked and a non-empty list, so a category that is
        // unticked or empty leaves its objects where they are.
        if (dialog.isInterfaceSelected() && subIntrfcs.size() > 0) {
            pc.setInterfacesParent(project, design, intrface, subIntrfcs);
        }
    
        if (dialog.isBusSelected() && buses.size() > 0) {
            pc.setPortsParentFromBuses(project, design, intrface, buses);
    
        }
    
        if (dialog.isPortSelected() && signals.size() > 0) {
            pc.setPortsParent(project, design, intrface, signals);
        }
    
    
        if (isCommand) CommandsProcessor.sharedInstance().finishCommandGroup();
    }

    @Override
    public void endTask(int status) {
    }

}
