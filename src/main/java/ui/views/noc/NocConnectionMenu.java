/*
 * Context menu for NoC traffic paths that offers one action, locking each selected connection.
 * createFixMenuItem wires the item to a FixActionListener. It enables the item only when a
 * floorplan is open, no long task is running and at least one selected, unlocked path has a slave
 * mapped to a hierarchical instance. When fired, lockNocInstances walks the selected paths again
 * and runs a Tcl lock command through the shared command processor for each qualifying path.
 */
package ui.views.noc;

import java.util.Collection;
import java.util.Iterator;

import ui.CommandsProcessor;
import ui.actions.MenuItem;
import ui.actions.SelectionMenu;
import ui.data.HierInstance;
import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.noc.NocSolution;
import ui.data.noc.TrafficPath;
import ui.resource.PaResourceKeys;
import ui.utils.HSystem;
import ui.views.ViewContext2;

public class NocConnectionMenu extends SelectionMenu {

  public NocConnectionMenu(ViewContext2 mainWindowTab, Collection selected) {
    super(mainWindowTab, selected);
  }

  public MenuItem createFixMenuItem() {
    MenuItem fix = new MenuItem("Fix NoC Connection", PaResourceKeys.NocMenu_FIX_NOC_CONNECTION);
    fix.addActionListener(new FixActionListener(this));

    boolean enabled = false;

    // Without a floorplan no NoC solution is reachable, so the item stays disabled.
    if (wp.getFloorplan() != null) {
      NocSolution siteMapper = wp.getFloorplan().getFloorplanApi().getNocSolution();
      // We enable the fix if there is at least one object that needs fixing.
      Collection traffic_paths = wp.getSelection().findObjects(ObjectType.NOC_TRAFFIC_PATH);
      for (Iterator itr = traffic_paths.iterator(); itr.hasNext();) {
        TrafficPath traffic_path = (TrafficPath) (Selectable) itr.next();
        // Locked paths never enable the item, and only the slave mapping is checked here.
        if (!wp.getDesign().getNocModel().isLocked(traffic_path)) {
          if (siteMapper.getLhInstanceForTrafficInst(traffic_path.getSlave()) != null) {
            enabled = true;
            break;
          }
        }
      }
    }

    // A running long task disables the item even when a path qualifies.
    fix.setEnabled(!HSystem.isLongTaskRunning() && enabled);
    return fix;
  }

  final void lockNocInstances() {
    //  Determine the NoC instances
    Collection traffic_paths = wp.getSelection().findObjects(ObjectType.NOC_TRAFFIC_PATH);
    // Needs a floorplan, unlike the menu check; unlocked paths are skipped when master or
    // slave has no instance.
    NocSolution siteMapper = wp.getFloorplan().getFloorplanApi().getNocSolution();
    for (Iterator itr = traffic_paths.iterator(); itr.hasNext();) {
      TrafficPath traffic_path = (TrafficPath) (Selectable) itr.next();
      if (wp.getDesign().getNocModel().isLocked(traffic_path)) {
        continue;
      }
      HierInstance master_hinst = siteMapper.getLhInstanceForTrafficInst(traffic_path.getMaster());
      HierInstance slave_hinst = siteMapper.getLhInstanceForTrafficInst(traffic_path.getSlave());
      if (master_hinst == null || slave_hinst == null) {
        continue;
      }
      lockConnection(master_hinst, slave_hinst);
    }
  }

  /**
   * Builds a command such as internal::noc::lock_noc_instances -from [get_cells {a/b}] -to
   * [get_cells {c/d}], with labels taken from the current netlist; the braces keep Tcl from
   * substituting inside the labels.
   */
  private void lockConnection(HierInstance master_hinst, HierInstance slave_hinst) {
    //  Build the command
    String command = "internal::noc::lock_noc_instances"
            + " -from [get_cells {" + master_hinst.getLabel(wp.getNetlist()) + "}]"
            + " -to [get_cells {" + slave_hinst.getLabel(wp.getNetlist()) + "}]";
    CommandsProcessor.sharedInstance().execTclCommand(command);
  }

};
