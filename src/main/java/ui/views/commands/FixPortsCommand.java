package ui.views.commands;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.cmd.PortCommands;
import ui.data.Floorplan;
import ui.data.ObjectType;
import ui.data.device.PackagePin;
import ui.data.floorplan.ConstraintsHandler;
import ui.data.netlist.TerminalObject;
import ui.data.signal.Signal;
import ui.views.ViewContext;

public class FixPortsCommand extends FloorplanBaseCommand {
  private boolean fix;

  /*
   * Fixes or unfixes the selected ports, or all ports if none are selected.
   */
  public FixPortsCommand(ViewContext context, boolean fix) { 
    super(context);
    this.fix = fix;
  }

  /**
   * Enabled only when some selected port, or some port overall if nothing is selected, would
   * change state.
   */
  protected boolean canRun() {
    // For designs with many ports, skip the check over all ports and
    // assume that they can be fixed or unfixed.
    if (context.getNetlist().getSigTree().getSignalCount() > 2000) {
      return true;
    }
    Collection ports = getPorts();
    return !filterPortsToToggle(ports).isEmpty();
  }

  public String getCaption() {
    // Example caption: "Fix All Ports" with no selection, "Unfix Ports" with a selection.
    String selectedPorts = getSelectedPorts().isEmpty() ? " All " : " ";
    return (fix ? "Fix" : "Unfix") + selectedPorts + "Ports";
  }

  public void run() {
    boolean selected = !getSelectedPorts().isEmpty();
    Collection ports = getPorts();
    // Filtering before the call means already-correct, unplaced, and pin-assigned ports are never
    // passed on.
    Collection set = filterPortsToToggle(ports);
    if (set.size()==0){
      return;
    }

    PortCommands.fixPorts(floorplanTab.getFloorplan(), set, fix);
    
    // Ports that would still be toggled are the ones whose state did not change.
    Collection remaining = filterPortsToToggle(ports);

    // Example: 10 candidates with 2 left gives "8/50 selected ports were fixed." when 50 ports are
    // selected.
    String portMessage = set.size() - remaining.size() + "/" + ports.size() + (selected ? " selected " : " ") + "ports were " + (fix ? "fixed" : "unfixed") + ".";

    int placedUnfixed = countPlacedUnfixedPorts();
    // This total always covers every port, even when only a selection was toggled.
    String unfixedMessage = countPlacedUnfixedPorts() + "/" + getAllPorts().size() + (placedUnfixed == 1 ? " port is " : " ports are ") + "placed but not fixed.";
    JPanel c = new JPanel();
    c.setLayout(new BoxLayout(c,BoxLayout.Y_AXIS));
    c.add(new JLabel(portMessage));
    c.add(new JLabel(unfixedMessage));
    new FixPortsCompleteDialog(this, c).showDialog();
  }

  public String getHandlerName() {
    return "FixPorts"; 
  }

  private Collection getSelectedPorts() {
    return floorplanTab.getSelection().findObjects(ObjectType.PORT);
  }
  
  private Collection getAllPorts() {
    return floorplanTab.getFloorplan().getNetlist().getSigTree().getAllSignals();
  }
  
  private Collection getPorts() {
    Collection returnValue = getSelectedPorts();
    // An empty selection falls back to the whole port model.
    if (returnValue.isEmpty()) returnValue = getAllPorts();
    return returnValue;
  }

  /*
   * Remove ports from set that don't have a fixed state
   * opposite of the given state.  
   */
  private Collection filterPortsToToggle(Collection subset) {
    // A hash set drops duplicates, so each signal is counted at most once.
    Collection set = new HashSet(subset.size());
    Floorplan floorplan = floorplanTab.getFloorplan();
    ConstraintsHandler floorplanAccess = floorplan.getFloorplanApi();
    for (Iterator itr = subset.iterator(); itr.hasNext();) {
      ui.data.signal.Signal signal = (ui.data.signal.Signal)itr.next();
      ui.data.netlist.TerminalObject item = signal.getTerm();
      // Only placed ports whose fixed state differs from the requested one are kept;
      // ports on read-only package pins are skipped.
      boolean placed = floorplanAccess.isPlacedTerm(item);

      if (placed && floorplanAccess.isFixedTerm(item) != this.fix && !PackagePin.isAssignedToPackagePin(floorplan, signal)) {
        set.add(signal);
      }
    }
    return set;
  }
  
  private int countPlacedUnfixedPorts() {
    int count = 0;
    Floorplan floorplan = floorplanTab.getFloorplan();
    ConstraintsHandler floorplanAccess = floorplan.getFloorplanApi();
    for (Iterator itr = getAllPorts().iterator(); itr.hasNext();) {
      ui.data.signal.Signal signal = (ui.data.signal.Signal)itr.next();
      ui.data.netlist.TerminalObject item = signal.getTerm();
      // Count ports that are placed but not fixed.
      if (floorplanAccess.isPlacedTerm(item) && !floorplanAccess.isFixedTerm(item))
        count += 1;
    }
    return count;
  }
}
