/*
 * Every getter builds a new item from the tab's state at call time. Enabled flags are computed
 * then and never refreshed, while the actions act on the tab only when clicked. The tab reference
 * is the only state, shared by all items. getResetModeItem depends on getDefaultDndMode, which
 * reads the floorplan. getExportItem filters EXPORT_COMMANDS by whether the tab has a handler for
 * each.
 */
package ui.actions;

import ui.data.Floorplan;
import ui.frmwork.ActionCommand;
import ui.frmwork.Command;
import ui.frmwork.resource.HResource;
import ui.utils.ConstraintMode;
import ui.utils.InteractionMode;
import ui.views.ViewContext2;

/**
 * Base of the popup menu builders of a project tab: the items that act on the tab itself rather
 * than on the objects a menu is built for, its modes, export and metrics.
 */
public class CommandMenu {
    /** The export commands, in menu order; the Export menu offers those the tab handles. */
    private static final Command[] EXPORT_COMMANDS = {
        ActionCommand.EXPORT_CONSTRAINTS,
        ActionCommand.EXPORT_PBLOCKS,
        ActionCommand.EXPORT_PINOUT,
        ActionCommand.EXPORT_IBIS,
        ActionCommand.EXPORT_NETLIST,
        ActionCommand.EXPORT_SCHEMATIC
    };

    /** The project tab the menu is built for. */
    private final ViewContext2 tab;

    public CommandMenu(ViewContext2 context) {
        this.tab = context;
    }

    /**
     * The drag-and-drop mode the tab's floorplan calls for: assignment to a pblock once there are
     * pblocks, BEL constraints otherwise (as the tab sets it when the floorplan changes).
     */
    private ConstraintMode getDefaultDndMode() {
        Floorplan floorplan = tab.getFloorplan();
        // A null floorplan counts the same as one with no pblocks. For example, a block count of 0
        // gives CREATE_BEL_CONST_MODE, and a count of 1 or more gives
        // ASSIGN_INSTANCE_TO_PBLOCK_MODE.
        return (floorplan != null && floorplan.getBlockCount() > 0)
                ? ConstraintMode.ASSIGN_INSTANCE_TO_PBLOCK_MODE : ConstraintMode.CREATE_BEL_CONST_MODE;
    }

    /**
     * @return the "Reset Mode" item: puts the tab back in select mode with the drag-and-drop mode
     * its floorplan calls for. Enabled while either differs.
     */
    public MenuItem getResetModeItem() {
        // Computed once when the item is built. A later click restores this mode even if pblocks
        // were added in between.
        final ConstraintMode dndMode = getDefaultDndMode();
        MenuItem item = new MenuItem("Reset Mode", (HResource) null);
        item.addActionListener(e -> {
            tab.setMode(InteractionMode.SELECT_MODE);
            tab.setDndMode(dndMode);
        });
        // Example: the tab is in select mode with BEL drag-and-drop, and the floorplan has one
        // pblock. The drag-and-drop modes differ, so the item is enabled.
        item.setEnabled(tab.getMode() != InteractionMode.SELECT_MODE || tab.getDndMode() != dndMode);
        return item;
    }

    /**
     * @return the item that puts the tab in select mode; enabled while the tab is in another mode.
     */
    public MenuItem getSelectModeItem() {
        MenuItem item = new MenuItem(InteractionMode.SELECT_MODE.getCaption(), (HResource) null);
        item.addActionListener(e -> tab.setMode(InteractionMode.SELECT_MODE));
        item.setEnabled(tab.getMode() != InteractionMode.SELECT_MODE);
        return item;
    }

    /**
     * @return the "Export" submenu with the tab's export commands; disabled when the tab handles
     * none.
     */
    public SubMenu getExportItem() {
        SubMenu menu = new SubMenu("Export", (HResource) null);
        for (Command command : EXPORT_COMMANDS) {
            // Commands without a handler in this tab are left out rather than shown disabled.
            if (tab.findCommand(command) != null)
                menu.add(new MenuItem(command, tab));
        }
        // The submenu is disabled only when none of the six commands has a handler.
        menu.setEnabled(menu.getItemCount() > 0);
        return menu;
    }

    /**
     * @return the "New Metric..." item: opens the Metrics window, where the metrics shown in the
     * device views are chosen.
     */
    public MenuItem getNewMetricItem() {
        MenuItem item = new MenuItem(ActionCommand.METRICS_WINDOW, tab);
        // This replaces whatever text the command gave the item; the action still comes from
        // METRICS_WINDOW.
        item.setText("New Metric...");
        return item;
    }
}
