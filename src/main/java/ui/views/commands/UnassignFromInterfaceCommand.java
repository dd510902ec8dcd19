/*
 * Removes selected ports, port buses and port interfaces from their parent interface.
 * collectAssignedObjects sorts the selection into interfaces, buses and nets, keeping only objects
 * whose parent is not the root of the netlist's signal tree. canRun needs at least one such
 * object. run passes each non-empty list to its PortCommands clear call, wrapped as one command
 * group when more than one object is affected.
 */
package ui.views.commands;

import java.util.ArrayList;
import java.util.Collection;

import ui.CommandsProcessor;
import ui.PACommandsProcessor;
import ui.cmd.PortCommands;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.SelectionModel;
import ui.data.signal.Signal;
import ui.data.signal.SignalBus;
import ui.data.signal.SignalInterface;
import ui.data.signal.SignalResolver;
import ui.views.ViewContext;

public class UnassignFromInterfaceCommand extends FloorplanBaseCommand {

  public UnassignFromInterfaceCommand(ViewContext viewContext) {
    super(viewContext);
  }

  /**
   * Recomputed on every call, so canRun and run each rescan the current selection.
   */
  private AssignmentBucket collectAssignedObjects() {
    SelectionModel selection = floorplanTab.getSelection();
    ResourceItem[] portTypes = new ResourceItem[] { ObjectType.PORT,
                                                    ObjectType.PORT_INTERFACE,
                                                    ObjectType.PORT_BUS };
    Collection selectedPorts = selection.findObjectsOfTypes(portTypes);
    AssignmentBucket portsAndBusesAndNets = new AssignmentBucket();
    // The classify call fills the bucket's ports, buses and nets lists from the mixed selection.
    SignalInterface.classify(selectedPorts, portsAndBusesAndNets.ports,
                                   portsAndBusesAndNets.buses, portsAndBusesAndNets.nets);

    //remove the ports and buses and nets from current scope
    AssignmentBucket filteredObjects = new AssignmentBucket();
    SignalResolver signalResolver = projectTab.getNetlist().getSigTree();
    // Without a signal tree the filtered bucket stays empty, which disables the command.
    if (signalResolver != null) {
      SignalInterface currentScope = signalResolver.getRoot();
      for (Signal s : (ArrayList<Signal>) portsAndBusesAndNets.nets) {
        // Objects whose parent is the root scope are dropped, because they have no interface to be
        // removed from.
        if (!s.getParentIfc().equals(currentScope)) {
          filteredObjects.nets.add(s);
        }
      }
      for (SignalBus s : (ArrayList<SignalBus>) portsAndBusesAndNets.buses) {
        if (!s.getParentIfc().equals(currentScope)) {
          filteredObjects.buses.add(s);
        }
      }
      for (SignalInterface s : (ArrayList<SignalInterface>) portsAndBusesAndNets.ports) {
        if (!s.getParentIfc().equals(currentScope)) {
          filteredObjects.ports.add(s);
        }
      }
    }
    return filteredObjects;
  }

  @Override
  public boolean canRun() {
    return collectAssignedObjects().count() > 0;
  }

  @Override
  protected void run() {
    if (!floorplanTab.checkReadOnlyProject()) {
      return;
    }

    if (!floorplanTab.checkEditable()) {
      return;
    }

    AssignmentBucket selectedObjects = collectAssignedObjects();
    // Example: one port and one bus give a count of 2, so both clear calls fall inside a single
    // command group, while a lone net is issued without a group.
    boolean startGroup = selectedObjects.count() > 1;
    PortCommands portCommands = new PortCommands();
    PACommandsProcessor commandsProcessor = (PACommandsProcessor)CommandsProcessor.sharedInstance();
    if (startGroup) {
      commandsProcessor.startCommandGroup(projectTab.getProject(), projectTab.getDesign());
    }

    if (selectedObjects.ports.size() > 0) { // there are some ports
      portCommands.clearInterfacesParent(m_project, projectTab.getDesign(), selectedObjects.ports);
    }

    if (selectedObjects.buses.size() > 0) { // there are some buses
      portCommands.clearBusPortsParent(m_project, projectTab.getDesign(), selectedObjects.buses);
    }

    if (selectedObjects.nets.size() > 0) { // there are some nets
      portCommands.clearPortsParent(m_project, projectTab.getDesign(), selectedObjects.nets);
    }

    // Closes the group opened above; the same startGroup flag keeps start and finish paired.
    if (startGroup) {
      CommandsProcessor.sharedInstance().finishCommandGroup();
    }
  }

  @Override
  public String getHandlerName() {
    return "UnassignFromInterface";
  }
}
