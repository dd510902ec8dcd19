/*
 * Builds the context menu items for selected debug objects (cores, ports and channels) and carries
 * out edits on that selection. The overridden setup hook creates each item once, attaches a
 * listener holding this menu, and sets the item's enabled or visible state from the command
 * handlers and the current selection. Callers take items through the getters, place them in a
 * JPopupMenu and then call finishMenu. The other methods read the selection through getData or
 * wp.getSelection and issue edits through DebugCommands. The includeAll flag widens
 * removeUnconnectedPortsAndChannels from the selected cores and ports to every core that is not
 * from HDL.
 */
package ui.actions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JPopupMenu;

import ui.cmd.DebugCommands;
import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.chipscope.DebugChannel;
import ui.data.chipscope.DebugCore;
import ui.data.chipscope.DebugCoreIter;
import ui.data.chipscope.DebugCoreMgr;
import ui.data.chipscope.DebugPort;
import ui.data.chipscope.DebugPortIter;
import ui.data.chipscope.ProbeType;
import ui.data.common.SelectableGroup;
import ui.data.common.collections.StringVector;
import ui.data.experiment.ExperimentRun;
import ui.frmwork.ActionCommand;
import ui.resource.ResourceStrings;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.views.ViewContext2;
import ui.views.targetactions.UnmarkDebugAction;

/**
 * Context menu for debug objects.
 */
public class DebugPopupMenu extends SelectionMenu {

    /**
     * The item fields are assigned only in setup, so they stay null when setup returns early for
     * lack of a netlist, and the getters then return null.
     */
    private MenuItem createDebugCoreItem;

    private MenuItem createDebugPortItem;

    private MenuItem assignDebugNetItem;

    private MenuItem disconnectItem;

    private MenuItem debugWizardItem;

    private MenuItem removeUnassignedItem;
    
    private MenuItem removeUnconnectedItem;
    
    /**
     * Built on the first call to getProbeTypeMenu and reused on every later call.
     */
    private SubMenu probeTypeMenu;
    
    /**
     * When true, removeUnconnectedPortsAndChannels visits every non-HDL core and port instead of
     * only the selected ones. It is read when the removal runs, not in setup.
     */
    private boolean includeAll = false;
    
    /** Constructor */
    public DebugPopupMenu(ViewContext2 wp, Collection selection) {
       super(wp, selection);
    }
    
   /** 
    * @return create debug core item
    */
   public MenuItem getCreateDebugCoreItem() {
      return createDebugCoreItem;
   }
   
   /** 
    * @return create debug port item
    */
   public MenuItem getCreateDebugPortItem() {
      return createDebugPortItem;
   }
   
   /** 
    * @return assign debug net item
    */
   public MenuItem getAssignDebugNetItem() {
      return assignDebugNetItem;
   }
   
   /** 
    * @return debug wizard item
    */
   public MenuItem getDebugWizardItem() {
       return debugWizardItem;
   }
   
   public MenuItem getDisconnectItem() {
      return disconnectItem;
   }
   
   /** 
    * @return remove from unassigned item
    */
   public MenuItem getRemoveUnassignedItem() {
       return removeUnassignedItem;
   }
   
   public MenuItem getRemoveUnconnectedItem() {
       return removeUnconnectedItem;
   }

   public void setIncludeAll(boolean includeAll) {
      this.includeAll = includeAll;
   }
   
   /**
    * Returns false for a locked project, an empty selection, a selection holding the project's
    * active experiment run, or a selection holding any SelectableGroup; otherwise true.
    */
   private boolean isPlainSelection() {
      if (wp.getProject().isLocked() || getData().size() == 0)
         return false;
      
      
      // The cast is unchecked, and the loop returns at the first object that disqualifies the
      // selection.
      for (Selectable obj : (Collection<Selectable>) getData()) {
         if (obj instanceof ExperimentRun) {
            ExperimentRun run = (ExperimentRun)obj;
            if (wp.getProject().isActiveRun(run))
               return false;
         } else if (obj instanceof SelectableGroup) {
            return false;
         }
      }    
      
      return true;
   }
   
   @Override
   protected void setup() {
      // With no netlist, no item is built.
      if(wp.getNetlist() == null)
         return;
       
       //setup the first section of the menu
      createDebugCoreItem = new MenuItem(ActionCommand.CREATE_DEBUG_CORE);
      // Each command item is enabled from its handler's canRunCommand. The handler returned by
      // findCommand is dereferenced directly, so each of these commands must be registered with
      // the view context.
      createDebugCoreItem.addActionListener(new RunCommandListener(this, ActionCommand.CREATE_DEBUG_CORE));
      createDebugCoreItem.setEnabled(wp.findCommand(ActionCommand.CREATE_DEBUG_CORE).canRunCommand());
      
      createDebugPortItem = new MenuItem(ActionCommand.CREATE_DEBUG_PORT);
      createDebugPortItem.addActionListener(new RunCommandListener(this, ActionCommand.CREATE_DEBUG_PORT));
      
      createDebugPortItem.setEnabled(wp.findCommand(ActionCommand.CREATE_DEBUG_PORT).canRunCommand());
      
      assignDebugNetItem = new MenuItem(ActionCommand.ASSIGN_DEBUG_NET);
      assignDebugNetItem.addActionListener(new RunCommandListener(this, ActionCommand.ASSIGN_DEBUG_NET));
      assignDebugNetItem.setEnabled(wp.findCommand(ActionCommand.ASSIGN_DEBUG_NET).canRunCommand());

      debugWizardItem = new MenuItem(ActionCommand.DEBUG_WIZARD);
      debugWizardItem.addActionListener(new RunCommandListener(this, ActionCommand.DEBUG_WIZARD));
      debugWizardItem.setEnabled(wp.findCommand(ActionCommand.DEBUG_WIZARD).canRunCommand());

      // The disconnect, remove-unassigned and remove-unconnected items get dedicated listeners.
      // Each update call must come after its field is assigned, because the update methods write
      // straight to these fields.
      disconnectItem =
      new MenuItem("Disconnect Debug Port",
                   ui.resource.ResourceStrings.DebugMenu_DISCONNECT_DEBUG_PORT);
      disconnectItem.addActionListener(new DisconnectListener(this));
      updateDisconnectItem();
      
      removeUnassignedItem = 
      new MenuItem("Remove from Unassigned Debug Nets", 
                   ResourceStrings.DebugMenu_REMOVE_FROM_UNASSIGNED_DEBUG_NETS);
      removeUnassignedItem.addActionListener(new RemoveFromUnassignedListener(this));
      updateRemoveFromUnassigned();
      
      removeUnconnectedItem = 
         new MenuItem("Remove Unconnected Debug Ports and Channels", 
         ResourceStrings.DebugMenu_REMOVE_UNCONNECTED_DEBUG_PORTS_AND_CHANNELS);
      removeUnconnectedItem.addActionListener(new RemoveUnconnectedListener(this));
      updateRemoveUnconnectedItem();
      
    }

   /**
    * Completes a menu built from this popup's items: separators left leading, trailing or doubled
    * by the chosen items are hidden.
    */
   public void finishMenu(JPopupMenu menu) {
      SwingUtils.hideDuplicateSeparators(menu);
   }

   /**
    * @return the 'Set Probe Type' submenu, created on first use
    */
   public SubMenu getProbeTypeMenu() {
      
      // The null check means the submenu and its three listeners are created once per popup
      // instance.
      if(probeTypeMenu == null) {
         probeTypeMenu = new SubMenu("Set Probe Type", ResourceStrings.DebugMenu_SET_PROBE_TYPE);
         
         // Each item's label is the ProbeType's toString, and each probe type has its own listener
         // class holding this menu.
         String label = ProbeType.DATA_AND_TRIGGER.toString();
         MenuItem item = 
            new MenuItem(label, ResourceStrings.DebugMenu_DATA_AND_TRIGGER);
         probeTypeMenu.add(item);
         item.addActionListener(new DataAndTriggerListener(this));
         
         label = ProbeType.DATA.toString();
         item = new MenuItem(label, ResourceStrings.DebugMenu_DATA);
         probeTypeMenu.add(item);
         item.addActionListener(new DataListener(this));
         
         label = ProbeType.TRIGGER.toString();
         item = new MenuItem(label, ResourceStrings.DebugMenu_TRIGGER);
         probeTypeMenu.add(item);
         item.addActionListener(new TriggerListener(this));
      }
      
      return probeTypeMenu;
   }

   /**
    * Update selected debug ports with the specified new type.
    * @param type
    */
   protected void setProbeType(ProbeType type) {
      // Two-element list: the attribute key, then the enum constant name, for example TRIGGER for
      // ProbeType.TRIGGER.
      ArrayList attrs = new ArrayList();
      attrs.add("PROBE_TYPE");
      attrs.add(type.name());
      
      // Issues one config command per qualifying port. Non-port objects, ports that are not probes
      // and ports whose core is from HDL are skipped.
      DebugCommands cmds = new DebugCommands();
      for (Selectable obj : (Collection<Selectable>) getData()) {
         if (obj instanceof DebugPort) {
            DebugPort port = (DebugPort)obj;
            if (port.isProbe() && !(port.getCoreInst().isFromHdl())) {
               cmds.configDebugPort(wp.getProject(), wp.getDesign(), port, attrs);
            }
         }
      }
   }

   protected void removeDebugPortsAndChannels() {
      // Both checks must pass; if either fails, the method returns without making any edit.
      if (!wp.checkReadOnlyProject() || !wp.checkEditable())
         return;
      
      DebugCommands cmds = new DebugCommands();
      Collection objs = getData();
      // First disconnect ports
      for (Iterator itr = objs.iterator(); itr.hasNext();) {
         Object obj = itr.next();
         if (obj instanceof DebugPort) {
            DebugPort port = (DebugPort)obj;
            if (port.countConnected(0) > 0)
               cmds.disconnectDebugPort(wp.getProject(), wp.getDesign(), port);
         }
      }
      // Then unprobe channel (single bit probe disconnect)
      for (Iterator itr = objs.iterator(); itr.hasNext();) {
         Object obj = itr.next();
         if (obj instanceof DebugChannel) {
            DebugChannel chan = (DebugChannel)obj;
            if (chan.getInstTerm().getNet() != null)
               cmds.disconnectDebugPortByIndex(wp.getProject(), wp.getDesign(), chan);
         }
      }
   }
   
   /**
    * Update the enabled state of the 'Disconnect Debug Port' item.
    */
   protected void updateDisconnectItem() {
      // showMenu becomes true when a selected port has a connection or a selected channel probes a
      // pin or a net. enableMenu also needs that object's core to allow deletion. The loop stops
      // at the first object that enables the item, since showMenu is true by then.
      boolean showMenu = false;
      boolean enableMenu = false;
      for (Iterator itr = getData().iterator(); itr.hasNext();) {
         Object obj = itr.next();
         if (obj instanceof DebugPort) {
            DebugPort port = (DebugPort)obj;
            if (port.countConnected(0) > 0) {
               showMenu = true;
               if (port.getCoreInst().canDelete()) {
                  enableMenu = true;
                  break;
               }
            }
         }
         if (obj instanceof DebugChannel) {
            DebugChannel chan = (DebugChannel)obj;
            if (chan.getProbedITerm() != null || chan.getProbedNet() != null) {
               showMenu = true;
               if (chan.getPort().getCoreInst().canDelete()) {
                  enableMenu = true;
                  break;
               }
            }
         }
      }
      disconnectItem.setEnabled(enableMenu);
      disconnectItem.setVisible(showMenu);
   }
   
   /**
    * Unmark the selected debug nets using an action class.
    */
   protected void runRemoveFromUnassigned() {
      new UnmarkDebugAction(wp, getData()).run();
   }
   
   /**
    * Update the enabled state of the 'Remove from unassigned' menu item. Use
    * an action instance to ensure the same logic as running ensures the same
    * value.
    */
   protected void updateRemoveFromUnassigned() {
      UnmarkDebugAction action = new UnmarkDebugAction(wp, getData());
      removeUnassignedItem.setEnabled(action.canRun());
      removeUnassignedItem.setVisible(action.canShowCommand());
   }
   
   /**
    * Remove unconnected ports and channels from the selected cores and ports
    */
   final void removeUnconnectedPortsAndChannels() {
      // Gathers cores and ports from the selection, widening each set with what the other selected
      // objects imply. It then walks every core twice through the debug core manager: once to
      // delete or shrink ports, and once to count ports that still hold unconnected channels.
      if (!wp.checkReadOnlyProject() || !wp.checkEditable())
         return;

      DebugCommands cmds = new DebugCommands();
      DebugCoreMgr debugMgr = wp.getProject().getDebugCoreMgr(wp.getNetlist());
      ArrayList unusedPorts = new ArrayList();
      // findObjects may return null for cores; an empty list then takes its place, so the contains
      // and add calls below still work.
      Collection cores = wp.getSelection().findObjects(ObjectType.DEBUG_CORE);
      if (cores == null)
         cores = new ArrayList();
      else {
         for (Iterator itr = cores.iterator(); itr.hasNext();) {
            Object obj = itr.next();
            if (obj instanceof DebugCore) {
               DebugCore core = (DebugCore)obj;
               // Get all ports with unconnected channels; include them in the
               // list of ports so their unused channels can be removed
               for (Iterator itr1 = core.getPorts().iterator(); itr1.hasNext();) {
                  DebugPort port = (DebugPort)itr1.next();
                  if (port.countUnconnected(0) > 0) {
                     unusedPorts.add(port);
                  }
               }
            }
         }
      }
      // Each selected port adds its core to cores, so the port can be reached when the loops below
      // filter by core first.
      Collection ports = wp.getSelection().findObjects(ObjectType.DEBUG_PORT);
      for (Iterator itr = ports.iterator(); itr.hasNext();) {
         Object obj = itr.next();
         if (obj instanceof DebugPort) {
            DebugPort port = (DebugPort)obj;
            DebugCore core = port.getCoreInst();
            if (!cores.contains(core))
               cores.add(core);
         }
      }

      //add 'unused ports' to the list of ports
      if (unusedPorts.size() > 0) {
         for (Iterator itr = unusedPorts.iterator(); itr.hasNext();) {
            Object obj = itr.next();
            // ports is the collection returned by findObjects and is added to directly. Duplicates
            // are not checked, which affects only the contains lookups that ports is used for.
            ports.add(obj);
         }
      }
      // A selected channel brings in its port and that port's core, so the channel's port is
      // trimmed below even when neither was selected.
      for (Iterator itr = wp.getSelection().findObjects(ObjectType.DEBUG_CHANNEL).iterator(); itr.hasNext();) {
         Object obj = itr.next();
         if (obj instanceof DebugChannel) {
            DebugChannel chan = (DebugChannel)obj;
            DebugPort port = chan.getPort();
            if (!ports.contains(port)) {
               ports.add(port);
               DebugCore core = port.getCoreInst();
               if (!cores.contains(core))
                  cores.add(core);
            }
         }
      }
      // list collects the ports to delete in one removeDebugPort call; badPort keeps the last port
      // found still holding unconnected channels, and count is the number of such ports.
      ArrayList list = new ArrayList();
      DebugPort badPort = null;
      int count = 0;
      // First remove unconnected debug ports
      if (debugMgr != null) {
         DebugCoreIter cItr = debugMgr.createCoreIter();
         while (cItr.hasNext()) {
            DebugCore core = cItr.nextCore();
            // Cores that come from HDL are never edited here.
            if (core.isFromHdl()) {
               continue;
            }
            // Skip core if it's not user-selected
            if (!includeAll && !cores.contains(core))
               continue;
            DebugPortIter pItr = core.createPortIter();
            while (pItr.hasNext()) {
               DebugPort port = pItr.nextPort();
               // Skip port if it's not user-selected
               if (!includeAll && !ports.contains(port))
                  continue;
               int nconn = port.countConnected(0);
               int nunconn = port.countUnconnected(0);
               // A port with no connected channel is deleted only if the port and the manager both
               // allow it; the fresh StringVector takes any reasons, which are discarded.
               // Otherwise, a port with unused channels is resized.
               if (nconn == 0 && port.canDelete()
                     && debugMgr.canRemovePort(port, new StringVector()) == true)
                  list.add(port);
               else if (nunconn > 0) {
                  // port is used; add the unused channels
                  int width = nconn > 0 ? nconn : port.getPortSpec().getMinWidth();
                  // The width shrinks to the connected count, or to the spec's minimum width when
                  // nothing is connected. For example, 3 connected channels out of 8 give width 3,
                  // and 0 connected with a minimum of 1 gives width 1.
                  cmds.setDebugPortWidth(wp.getProject(), wp.getDesign(), port, width);
               }
            }
         }
         // Ports are removed in one batch after the walk, and only when at least one port
         // qualified.
         if (list.size() > 0)
            cmds.removeDebugPort(wp.getProject(), wp.getDesign(), list);
         // Then remove unconnected channels from remaining ports
         if (!this.hasConnectedSelected(cores))
            return;
         // The second walk uses the same filters to count ports that still report unconnected
         // channels. It runs only when hasConnectedSelected found such a port among the collected
         // cores.
         cItr = debugMgr.createCoreIter();
         while (cItr.hasNext()) {
            DebugCore core = cItr.nextCore();
            if (core.isFromHdl()) {
               continue;
            }
            // Skip core if it's not user-selected
            if (!includeAll && !cores.contains(core))
               continue;
            DebugPortIter pItr = core.createPortIter();
            while (pItr.hasNext()) {
               DebugPort port = pItr.nextPort();
               // Skip port if it's not user-selected
               if (!includeAll && !ports.contains(port))
                  continue;
               int nunconn = port.countUnconnected(0);
               if (nunconn > 0) {
                  badPort = port;
                  count++;
               }
            }
         }
         // For one port, the message names it by its hierarchical name; for several ports, it
         // gives the count. A count of 0 leaves desc empty and badPort null, so no reason is
         // fetched and no dialog shows.
         String desc = "";
         if (count == 1) {
            desc =
               "Could not remove unconnected Debug Channels from '"
                     + badPort.getHierName(wp.getNetlist()) + "'. ";
         } else if (count > 1) {
            desc =
               "Could not remove unconnected Debug Channels from " + count
                     + " Debug Ports. ";
         }
         // Only the first reason from canRemovePort for the last counted port is appended to the
         // message.
         StringVector reasons = new StringVector();
         if (badPort != null)
            debugMgr.canRemovePort(badPort, reasons);
         if (reasons.size() > 0)
            desc += reasons.createIter().next();
         if (!Strings.isEmpty(desc)) {
            MessageDialogs.showMessage(wp.getTopLevelFrame(), desc,
                  "Remove unconnected Debug Ports and Channels",
                  2);
         }
      }
   }
   

   /**
    * See if the remove unconnected channels menu item should be enabled.
    */
   private void updateRemoveUnconnectedItem() {
      // The enabled state reflects the whole design rather than the selection, and the item's
      // visibility is left unchanged.
      removeUnconnectedItem.setEnabled(hasUnconnectedChannels());
   }
   
   /**
    * Determine if the design contains cores with unconnected channels.
    * @return true if a core not from HDL has a port with unconnected channels
    */
   private boolean hasUnconnectedChannels() {
      // Returns true at the first port with an unconnected channel in any core not from HDL; a
      // missing manager or no such port gives false.
      DebugCoreMgr debugMgr = wp.getProject().getDebugCoreMgr(wp.getNetlist());
      if (debugMgr != null) {
         DebugCoreIter cItr = debugMgr.createCoreIter();
         while (cItr.hasNext()) {
            DebugCore core = cItr.nextCore();
            if (core.isFromHdl()) {
               continue;
            }
            DebugPortIter pItr = core.createPortIter();
            while (pItr.hasNext()) {
               DebugPort port = pItr.nextPort();
               int nunconn = port.countUnconnected(0);
               if (nunconn > 0)
                  return true;
            }
         }
      }
      return false;
   }
   
   /**
    * Same walk as hasUnconnectedChannels, but limited to cores in objs. It ignores includeAll, so
    * when includeAll is set and no core was collected, it returns false and the removal stops
    * before the channel check.
    */
   private boolean hasConnectedSelected(Collection objs) {
      DebugCoreMgr debugMgr = wp.getProject().getDebugCoreMgr(wp.getNetlist());
      if (debugMgr != null) {
         DebugCoreIter cItr = debugMgr.createCoreIter();
         while (cItr.hasNext()) {
            DebugCore core = cItr.nextCore();
            if (core.isFromHdl() || !objs.contains(core)) {
               continue;
            }
            DebugPortIter pItr = core.createPortIter();
            while (pItr.hasNext()) {
               DebugPort port = pItr.nextPort();
               int nunconn = port.countUnconnected(0);
               if (nunconn > 0)
                  return true;
            }
         }
      }
      return false;
   }
}
