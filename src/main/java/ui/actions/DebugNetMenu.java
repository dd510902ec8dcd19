package ui.actions;

import java.util.Collection;
import java.util.Collections;

import javax.swing.JPopupMenu;

import ui.data.ahier.AHNet;
import ui.data.ahier.BusNet;
import ui.data.ahier.Netlist;
import ui.frmwork.ActionCommand;
import ui.frmwork.resource.HResource;
import ui.utils.HSystem;
import ui.views.ViewContext2;

public class DebugNetMenu extends SelectionMenu {

    private MenuItem markItem;
    
    private MenuItem unmarkItem;
    
    private MenuItem assignItem;

    /** Constructor for nets */
    public DebugNetMenu(ViewContext2 wp, AHNet net) {
        // Single nets and bus nets are wrapped as one-element selections.
        super(wp, Collections.singleton(net));
    }
    
    /** Constructor for bus nets */
    public DebugNetMenu(ViewContext2 wp, BusNet net) {
       super(wp, Collections.singleton(net));
    }
    
    /** Constructor for a collection of objects */
    public DebugNetMenu(ViewContext2 wp, Collection lutPins) {
       super(wp, lutPins);
    }
    
   /** 
    * @return mark item
    */
   public MenuItem getMarkItem() {
      return markItem;
   }
   
   /** 
    * @return unmark item
    */
   public MenuItem getUnmarkItem() {
      return unmarkItem;
   }
   
   /** 
    * @return assign item
    */
   public MenuItem getAssignItem() {
      return assignItem;
   }
   
   /**
    * @return the item that selects the driver pin of the nets (Select Driver Pin)
    */
   public MenuItem getSelectDriverItem() {
      return createCommandItem(ActionCommand.SELECT_NET_DRIVER_PIN);
   }

   /**
    * @return the item that starts the debug set-up ("Set Up Debug")
    */
   public MenuItem createDebugItem() {
      return createCommandItem(ActionCommand.DEBUG_WIZARD);
   }

   /**
    * @return the item that reports the route status of the nets ("Net Info")
    */
   public MenuItem createNetInfoItem() {
      return createCommandItem(ActionCommand.REPORT_NET_ROUTE_STATUS);
   }

   /**
    * Adds the debug items for the nets: set up debug, then trace the nets and their loads.
    */
   public void addDebugItems(JPopupMenu menu) {
      menu.addSeparator();
      menu.add(createDebugItem());
      menu.add(createTraceNetItem());
      menu.add(createUntraceNetItem());
      menu.add(createTraceLoadsItem());
   }

   /**
    * @return a "Debug" submenu holding the mark, unmark and assign debug net items
    */
   public SubMenu createDebugMenu() {
      return new SubMenu("Debug", (HResource)null, markItem, unmarkItem, assignItem);
   }

   public MenuItem createTraceNetItem() {
      return createEngineItem("Trace Net", actionsi::traceNets);
   }

   public MenuItem createUntraceNetItem() {
      return createEngineItem("Untrace Net", actionsi::untraceNets);
   }

   public MenuItem createTraceLoadsItem() {
      return createEngineItem("Trace Loads", actionsi::traceLoads);
   }

   /**
    * @return the item that selects the cells on the nets
    */
   public MenuItem getSelectCellsItem() {
      return createEngineItem("Select Cells", actionsi::selectNetCells);
   }

   /**
    * @return the item that selects the pins on the nets
    */
   public MenuItem getSelectPinsItem() {
      return createEngineItem("Select Pins", actionsi::selectNetPins);
   }

   /**
    * @return the item that selects the leaf pins on the nets
    */
   public MenuItem getSelectLeafPinsItem() {
      return createEngineItem("Select Leaf Pins", actionsi::selectNetLeafPins);
   }

   /**
    * @return the item that shows the fanin of the nets
    */
   public MenuItem getShowFaninItem() {
      return createEngineItem("Show Fanin", actionsi::showFanin);
   }

   /**
    * @return the item that pastes the nets to the floorplan
    */
   public MenuItem getPasteNetsItem() {
      return createEngineItem("Paste Nets To Floorplan", actionsi::pasteNetsToFloorplan);
   }

   /**
    * @return the item that renames the nets ("Rename...")
    */
   public MenuItem createRenameItem() {
      return createEngineItem("Rename...", actionsi::renameNets);
   }

   /**
    * @return the item that removes the nets from the netlist ("Remove")
    */
   public MenuItem createRemoveItem() {
      return createEngineItem("Remove", actionsi::removeNets);
   }

   /**
    * @return the item that probes the nets ("Probe")
    */
   public MenuItem createProbeItem() {
      return createEngineItem("Probe", actionsi::probeNets);
   }

   /**
    * @return the item that traces the connections of the cells ("Trace")
    */
   public MenuItem createTraceItem() {
      return createEngineItem("Trace", actionsi::traceCells);
   }

   /**
    * @return the item that selects the nets of the objects ("Select Net")
    */
   public MenuItem createNetItem() {
      return createEngineItem("Select Net", actionsi::selectNet);
   }

   /**
    * @return the item that reports a description of the objects ("Describe")
    */
   public MenuItem createDescribeItem() {
      return createEngineItem("Describe", actionsi::describeObjects);
   }

   /**
    * Adds the items that raise or lower the placement weight of the nets.
    */
   public void addWeightNetItems(JPopupMenu menu) {
      menu.add(createEngineItem("Increase Net Weight", actionsi::increaseNetWeight));
      menu.add(createEngineItem("Decrease Net Weight", actionsi::decreaseNetWeight));
   }

   /**
    * @return a "Floorplan" submenu holding the device, routing and fixing items for the nets
    */
   public SubMenu getFloorplanMenu() {
      return new SubMenu("Floorplan", (HResource)null, createShowInDeviceItem(), getRouteItem(), getUnrouteItem(), getFixItem(), getUnfixItem());
   }

   @Override
   protected void setup() {
      
      markItem = new MenuItem(ActionCommand.MARK_DEBUG_NET);
      markItem.addActionListener(new CommandListener(this, ActionCommand.MARK_DEBUG_NET));
      // Visibility and enablement come from the command handler when the menu is built and are not
      // refreshed later.
      markItem.setVisible(wp.findCommand(ActionCommand.MARK_DEBUG_NET).canShow());
      markItem.setEnabled(wp.findCommand(ActionCommand.MARK_DEBUG_NET).canRunCommand());
      
      unmarkItem = new MenuItem(ActionCommand.UNMARK_DEBUG_NET);
      unmarkItem.addActionListener(new CommandListener(this, ActionCommand.UNMARK_DEBUG_NET));
      unmarkItem.setVisible(wp.findCommand(ActionCommand.UNMARK_DEBUG_NET).canShow());
      unmarkItem.setEnabled(wp.findCommand(ActionCommand.UNMARK_DEBUG_NET).canRunCommand());
      
      assignItem = new MenuItem(ActionCommand.ASSIGN_DEBUG_NET);
      // Assign runs through its own listener rather than CommandListener, but both look up the
      // handler at click time.
      assignItem.addActionListener(new AssignDebugNetListener(this));
      assignItem.setEnabled(wp.findCommand(ActionCommand.ASSIGN_DEBUG_NET).canRunCommand());
     
   }

   /**
    * Add the debug net items to the menu.
    * @param menu
    */
   public static void addDebugNetItems(Netlist netlist, DebugNetMenu item, JPopupMenu menu) {
       // On an RTL netlist the items are added only when the RTL debug flow is on; otherwise they
       // are always added.
       if(!netlist.isRtl() || HSystem.isRtlDebugFlow()) {
           menu.add(item.getMarkItem());
           menu.add(item.getUnmarkItem());
           menu.add(item.getAssignItem());
       }
   }
}
