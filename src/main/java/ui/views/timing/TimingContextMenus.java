/*
 * Fills a JPopupMenu for a timing table with entries that depend on the kind of object selected:
 * elements, cells, nets, or a plain list. Each builder puts the caller's timingItems after any
 * properties entry, followed by the kind-specific selection, floorplan, edit and lock entries in a
 * fixed order; floorplan entries appear only when the view has a floorplan. Each add*Item method
 * adds one constraint entry, looks up its command handler on the view, and wires a listener that
 * reads names from a NameListProvider.
 */
package ui.views.timing;

import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import ui.actions.CellController;
import ui.actions.MenuItem;
import ui.actions.NetlistMenuItems;
import ui.actions.SelectionMenu;
import ui.data.Netlist;
import ui.data.timing.sdc.SdcCommand;
import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.views.ViewContext2;
import ui.views.xdc.ConstraintsEditor;

public class TimingContextMenus {
   /**
    * Add element menu items to poupup menu
    */
   static public void addElementMenuItems(JPopupMenu popupMenu, ViewContext2 viewTab, AbstractSelectableTablePanel table, ArrayList timingItems) {
      SelectionMenu selMenu = new SelectionMenu(viewTab);
      // 1.  Properties item
      popupMenu.add(selMenu.createPropertiesItem());

      // 2. Netlist object related items
      Iterator iter = timingItems.iterator();
      while (iter.hasNext()) {
         JMenuItem item = (JMenuItem) iter.next();
         popupMenu.add(item);
      }
      // This separator is added even when timingItems is empty.
      popupMenu.addSeparator();

      // 3. Select all / dDeselect All
      popupMenu.add(table.getSelectAll());
      popupMenu.add(selMenu.createUnselectAllItem());
      popupMenu.addSeparator();

      // 4. Select connnected item
      popupMenu.add(selMenu.createSelectConnectedItem());
      popupMenu.addSeparator();

      // 5. select from items
      selMenu.addSelectMenus(popupMenu);
      // The floorplan select entry appears only when the view reports a floorplan; zoom, hide,
      // find, copy and delete follow in either case.
      if (viewTab.isFloorplan()) {
         popupMenu.addSeparator();

         // 8.   Floorplan Select item
         popupMenu.add(selMenu.createFloorplanItem());
      }
      // 9. Zoom, Hide, Findd, Copy, and delete
      popupMenu.add(selMenu.createZoomItem());

      popupMenu.add(selMenu.createHideItem());
      popupMenu.add(selMenu.createFindItem());
      popupMenu.add(selMenu.createCopyItem());
      popupMenu.add(selMenu.createDeleteItem());
   }

   /**
    * Add cell menu items to poupup menu
    */
   static public void addCellMenuItems(JPopupMenu popupMenu, ViewContext2 viewTab, AbstractSelectableTablePanel table, ArrayList timingItems) {
      // Here a floorplan is detected by a non-null getFloorplan(), whereas the element and net
      // builders call isFloorplan().
      boolean floorplan = viewTab.getFloorplan() != null;
      // The selection is captured when the menu is built and passed to the CellController.
      ArrayList selected = table.getSelectedModelObjects();
      CellController selMenu = new CellController(viewTab, selected);
      // 1.  Properties item
      popupMenu.add(selMenu.createPropertiesItem());

     // 2. Netlist object related items
      Iterator iter = timingItems.iterator();
      while (iter.hasNext()) {
         JMenuItem item = (JMenuItem) iter.next();
         popupMenu.add(item);
      }
      popupMenu.addSeparator();

      // 3. Select all / dDeselect All
      popupMenu.add(table.getSelectAll());
      popupMenu.add(selMenu.createUnselectAllItem());
      popupMenu.addSeparator();

      // 4. Select SubMenu
      popupMenu.add(selMenu.getSelectItem());
      // Show-in-device, and further down the floorplan option, net, pin, primitive and lock/unlock
      // entries, all depend on this same flag.
      if (floorplan) {
         // 8.   Floorplan Select item
         popupMenu.add(selMenu.createShowInDeviceItem());
      }
      popupMenu.addSeparator();

      // 5.   Move, Rotate, Flip, Resize
      popupMenu.add(selMenu.createMoveItem());
      popupMenu.add(selMenu.createRotateItem());
      popupMenu.add(selMenu.createFlipItem());
      popupMenu.add(selMenu.createResizeItem());

      popupMenu.addSeparator();

      // 6. Floorplan Option item
      if (floorplan) {
         popupMenu.add(selMenu.createFloorplanItem());
      }

      // 7. Lock items
      selMenu.addLockItems(popupMenu);


      // 9. Delete and copy
      popupMenu.add(selMenu.createDeleteItem());
      popupMenu.add(selMenu.createCopyItem());

      if (floorplan) {
         popupMenu.add(selMenu.createSelectNetItem());
         popupMenu.addSeparator();

         popupMenu.add(selMenu.createSelectPinItem());
         popupMenu.add(selMenu.createSelectNetsItem());
         popupMenu.add(selMenu.getSelectPrimitivesItem());
         popupMenu.addSeparator();

         popupMenu.add(selMenu.createLockItem());
         popupMenu.add(selMenu.createUnlockItem());
      }
      // For cells, selection submenus, select-connected and unselect entries come last, after the
      // floorplan block.
      selMenu.addSelectMenus(popupMenu);
      popupMenu.addSeparator();
      popupMenu.add(selMenu.createSelectConnectedItem());
      selMenu.addUnselectItems(popupMenu);
   }

   /**
    * Add net menu items to poupup menu
    */
   static public void addNetMenuItems(JPopupMenu popupMenu, ViewContext2 viewTab, AbstractSelectableTablePanel table, ArrayList timingItems) {

      // Net menus use the view's netlist and the current selection; a null netlist only removes
      // show-in-device.
      ArrayList selected = table.getSelectedModelObjects();
      Netlist netlist = viewTab.getNetlist();
      boolean floorplan = viewTab.isFloorplan();
      NetlistMenuItems selMenu = new NetlistMenuItems(viewTab, netlist, selected);
      // 1.  Properties item
      popupMenu.add(selMenu.createPropertiesItem());

      // 2. Netlist object related items
      Iterator iter = timingItems.iterator();
      while (iter.hasNext()) {
        JMenuItem item = (JMenuItem) iter.next();
        popupMenu.add(item);
      }

      popupMenu.addSeparator();

      // 3. Select all / dDeselect All
      popupMenu.add(table.getSelectAll());
      popupMenu.add(selMenu.createUnselectAllItem());
      popupMenu.addSeparator();

      // 4. Floorplan Select item
      if (floorplan && netlist != null && !netlist.isRtl()) {
         popupMenu.add(selMenu.createShowInDeviceItem());
      }

      popupMenu.addSeparator();

      // NetlistMenuItems adds its own selection entries here, between two separators.
      selMenu.buildSelectionMenu(popupMenu);   // Add selection menu items

      popupMenu.addSeparator();

      // 5. Select connected item
      popupMenu.add(selMenu.createSelectConnectedItem());

      // 6. Floorplan Option item
      if (floorplan) {
         popupMenu.add(selMenu.createFloorplanItem());
      }

      // 7. Net Related menu items
      selMenu.addExtraItems(popupMenu);
   }

	/**
	 * Add list menu items to poupup menu
	 */
	static public void addListMenuItems(JPopupMenu popupMenu, ViewContext2 viewTab, AbstractSelectableTablePanel table, ArrayList timingItems) {

		// List rows get only the caller's timing items, followed by one separator.
		Iterator iter = timingItems.iterator();
		while (iter.hasNext()) {
			JMenuItem item = (JMenuItem) iter.next();
			popupMenu.add(item);
		}
		popupMenu.addSeparator();
	}

   /**
    * The handler lookup may return null; the item is then disabled, and the listener receives the
    * null and ignores clicks.
    */
   public static void addSetFalsePathItem (JPopupMenu popupMenu, ViewContext2 view, boolean readOnly, NameListProvider table) {
      ActionCommand setFp = ConstraintsEditor.toCommand(SdcCommand.SET_FALSE_PATH);
      CommandHandler cmd = view.findCommand(setFp);
      MenuItem item = new MenuItem(setFp);
      ActionListener al = new SetFalsePathListener(table, cmd);
      item.addActionListener(al);
      // Enabled only when editing is allowed, a handler exists, and canRunCommand() returns true
      // at the moment the menu is built.
      item.setEnabled(!readOnly && cmd != null && cmd.canRunCommand());
      popupMenu.add(item);
   }

   /**
    * Same pattern for multicycle paths; its listener also applies the first two names from table.
    */
   public static void addSetMulticyclePathItem (JPopupMenu popupMenu, ViewContext2 view, boolean readOnly, NameListProvider table) {
      ActionCommand setMp = ConstraintsEditor.toCommand (SdcCommand.SET_MULTICYCLE_PATH);
      CommandHandler cmd = view.findCommand(setMp);
      MenuItem item = new MenuItem(setMp);
      ActionListener al = new SetMulticyclePathListener(table, cmd);
      item.addActionListener(al);
      item.setEnabled(!readOnly && cmd != null && cmd.canRunCommand());
      popupMenu.add(item);
   }

   /**
    * The clock-groups entry follows the same lookup, enable and listener pattern, using its own
    * listener class.
    */
   public static void addSetClockGroupsItem (JPopupMenu popupMenu, ViewContext2 view, boolean readOnly, NameListProvider table) {
      ActionCommand setCg = ConstraintsEditor.toCommand(SdcCommand.SET_CLOCK_GROUPS);
      CommandHandler cmd = view.findCommand(setCg);
      MenuItem item = new MenuItem(setCg);
      ActionListener al = new SetClockGroupsListener(table, cmd);
      item.addActionListener(al);
      item.setEnabled(!readOnly && cmd != null && cmd.canRunCommand());
      popupMenu.add(item);
   }

   /**
    * The max-delay entry follows the same pattern; its command key comes from
    * ConstraintsEditor.toCommand applied to the SDC command.
    */
   public static void addSetMaxDelayItem (JPopupMenu popupMenu, ViewContext2 view, boolean readOnly, NameListProvider table) {
      ActionCommand setMaxDelay = ConstraintsEditor.toCommand(SdcCommand.SET_MAX_DELAY);
      CommandHandler cmd = view.findCommand(setMaxDelay);
      MenuItem item = new MenuItem(setMaxDelay);
      ActionListener al = new SetMaxDelayListener(table, cmd);
      item.addActionListener(al);
      item.setEnabled(!readOnly && cmd != null && cmd.canRunCommand());
      popupMenu.add(item);
   }
}
