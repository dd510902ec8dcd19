/*
 * Builds and shows the schematic right-click menu. showPopupMenu looks at the first selected
 * object and, by its kind, adds matching items built over all selected objects of the listed
 * types. It then adds the selection, view, tool, timing, export and import entries, plus an ECO
 * submenu when the project enables it. While the design is busy only a properties item is offered.
 * The add methods are protected hooks that subclasses can override. The menu is never shown for an
 * empty schematic, though the robot-logging step is still queued when it is active.
 */
package ui.views.schematic;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.data.HierInstance;
import ui.data.ObjectKind;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.ahier.BusTerminal;
import ui.data.ahier.Netlist;
import ui.data.netlist.TerminalObject;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.frmwork.WorkspaceCommand;
import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.robot.HRobotUtils;
import ui.actions.ContextMenu;
import ui.actions.DebugEcoMenu;
import ui.actions.DebugNetMenu;
import ui.actions.DebugPopupMenu;
import ui.actions.HistogramMenuBase;
import ui.actions.NetlistMenuItems;
import ui.actions.RemoveFromProjectCommand;
import ui.actions.SelectionMenu;
import ui.actions.SubMenu;
import ui.resource.PaResourceKeys;
import ui.utils.swing.SwingUtils;
import ui.views.ViewContext2;

public class SchematicPopupMenu extends SchematicMouseHandler {
    
    /**
     * Kept alongside the copy passed to the superclass, and used for command lookup, project flags
     * and every menu builder below.
     */
    protected ViewContext2 view;
    
    public SchematicPopupMenu(SchematicView2 m_host, ViewContext2 view) {
        super(m_host, view);
        this.view = view;
    }
            
    @Override
    protected void showPopupMenu(MouseEvent e) {
        // The listener carries the click coordinates so that the items that receive it can act at
        // the clicked position.
        SchematicActionListener listener = new SchematicActionListener(this, schematicView,
                e.getX(), e.getY());
        JPopupMenu popup = new ContextMenu();
        Selectable sel = m_selection.getFirst();
        // terms holds the selected objects of these types only; TERMINAL is not among them, so a
        // terminal case gets only selected objects of the listed types.
        ArrayList terms = m_selection.findObjectsOfTypes(new ResourceItem[]
            {ObjectType.INSTANCE, ObjectType.NET, ObjectType.BUS_NET,
             ObjectType.INST_TERM, ObjectType.BUS_PIN, ObjectType.PHY_BLOCK,
             ObjectType.PORT, ObjectType.BUS_PORT, });
        // While busy, an empty selection shows no menu at all and any selection gets only the
        // properties item.
        if (isBusy()) {
            // Only show properties command if design is busy
            if (sel != null) {
                popup.add(new SelectionMenu(view, terms).createPropertiesItem());
                SwingUtils.showPopup(popup, e);
            }
            return;
        }

        if (sel != null) {
            // getKind must return an ObjectType here; any other kind throws ClassCastException,
            // and a null kind fails in the switch.
            ObjectType type = (ObjectType) sel.getKind();
            switch (type) {
                case INST_TERM:
                    addInstTermItems(popup, terms);
                    // The argument 2 goes the same way in every case, with only the terminal and
                    // bus-port cases also passing false.
                    addSelectionItems(popup, listener, 2);
                    break;
                case NET:
                    addNetItems(popup, terms);
                    addSelectionItems(popup, listener, 2);
                    break;
                case PORT:
                    addPortItems(popup, terms);
                    addSelectionItems(popup, listener, 2);
                    break;
                case PHY_BLOCK:
                    addPhyBlockItems(popup, terms);
                    addSelectionItems(popup, listener, 2);
                    addExpandCollapseItems(popup, listener);
                    break;
                case TERMINAL:
                    addTerminalItems(popup, terms);
                    Netlist netlist = schematicView.getHierarchy();
                    // When the netlist's top view equals the terminal's parent view, selection
                    // items are added as for other kinds; otherwise they get the extra false
                    // argument.
                    boolean sameView = netlist.getTopView().equals(netlist
                            .getParentView((TerminalObject) sel));
                    if (sameView) {
                        addSelectionItems(popup, listener, 2);
                    } else {
                        // terminal is deeper in the view hierarchy
                        addSelectionItems(popup, listener, 2, false);
                    }
                    break;
                case BUS_NET:
                    addBusNetItems(popup, terms);
                    addSelectionItems(popup, listener, 2);
                    break;
                case BUS_PIN:
                    addBusPinItems(popup, terms);
                    addSelectionItems(popup, listener, 2);
                    break;
                case BUS_PORT:
                    addBusPortItems(popup, terms);
                    netlist = schematicView.getHierarchy();
                    // Uses the same top-view test as the terminal case, but with a BusTerminal
                    // cast, so the first selection must be one.
                    sameView = netlist.getTopView().equals(netlist.getParentView((BusTerminal) sel));
                    if (sameView) {
                        addSelectionItems(popup, listener, 2);
                    } else {
                        // terminal is deeper in the view hierarchy
                        addSelectionItems(popup, listener, 2, false);
                    }
                    break;
                default:
                    // treat all other objects as instances
                    addInstanceItems(popup, terms);
                    addSelectionItems(popup, listener, 2);
                    addExpandCollapseItems(popup, listener);
                    break;
            }
            // This separator comes only after a selection-specific section; the items below are
            // added whether or not anything is selected.
            popup.addSeparator();
        }
        addAutohidePinsItem(popup, listener);
        addSelectAllItem(popup, listener);
        addCycleSelectionItem(popup, listener);
        addViewMenu(popup);
        popup.addSeparator();
        addToolItems(popup);
        popup.addSeparator();
        addReportTimingItem(popup, listener);
        addSavePdfItem(popup, listener);
        addExportItem(popup, listener);
        addImportItem(popup, listener);
        // The ECO submenu is added last and only when the project enables ECO, after its own
        // separator.
        if (view.getProject().isEcoEnabled()) {
            SubMenu ecoMenu = new SubMenu("ECO Commands", PaResourceKeys.NetlistSchMenuAndMouse_ECO_COMMANDS);
            DebugEcoMenu dbecoMenu = new DebugEcoMenu(view);
            dbecoMenu.addItemsTo(ecoMenu);
            popup.addSeparator();
            popup.add(ecoMenu);
        }
        // When a recording runnable is set, the focus owner is processed now and a select-view
        // command built from this event is logged later on the event thread.
        if (schematicView.schematicHost.m_strRunnable != null) {
            HSTRUtils.processFocusOwner();
            SwingUtilities.invokeLater(() -> {
                String code = HRobotUtils
                        .generateSelectViewCommand(schematicView.schematicHost,
                                e);
                HSTRUtils.log(HRobotUtils.construct(code, null));
            });
        }
        // An empty schematic still runs everything above but never shows the menu.
        if (!schematicView.isEmpty()) {
            SwingUtils.showPopup(popup, e);
        }
    }
    /**
     * Adds the tool item and the tool settings item from a single command object.
     */
    protected void addToolItems(JPopupMenu popup) {
        RemoveFromProjectCommand cmd = new RemoveFromProjectCommand(view);
        popup.add(cmd.createToolItem());
        popup.add(cmd.createToolSettingsItem());
    }
    
    private void addReportTimingItem(JPopupMenu popup,
            SchematicActionListener listener) {
        // The timing submenu needs a selection, and a report-timing handler that exists and can be
        // shown.
        if (m_selection == null || m_selection.getFirst() == null) {
            return;
        }
        CommandHandler handler = view.findCommand(ActionCommand.REPORT_TIMING);
        if (handler == null || !handler.canShow()) {
        	return;
        }
        SubMenu timingMenu = new SubMenu("Report Timing", PaResourceKeys.NetlistSchMenuAndMouse_REPORT_TIMING);
        // When the selection cannot be highlighted the submenu is disabled, but its from, through
        // and to items are still added.
        timingMenu.setEnabled(schematicView.canHighlightSelection());
        popup.add(timingMenu);
        
        addReportFromItem(timingMenu, listener);
        addReportThroughItem(timingMenu, listener);
        addReportToItem(timingMenu, listener);
    }

    /**
     * Opens with its own separator, then adds expand and collapse inside, followed by expand and
     * collapse outside.
     */
    private void addExpandCollapseItems(JPopupMenu popup,
            SchematicActionListener listener) {
        popup.addSeparator();
        SubMenu expandCollapseMenu = new SubMenu("Expand/Collapse", PaResourceKeys.NetlistSchMenuAndMouse_EXPAND_COLLAPSE);
        popup.add(expandCollapseMenu);
        addExpandInsideItem(expandCollapseMenu, listener);
        addCollapseInsideItem(expandCollapseMenu, listener);
        addExpandOutsideItem(expandCollapseMenu, listener);
        addCollapseOutsideItem(expandCollapseMenu, listener);
    }
    
    /**
     * Offers properties, the full netlist menu, the floorplan item and the edit items, separated
     * in that order.
     */
    private void addInstanceItems(JPopupMenu popup, Collection selectedInstances) {
        NetlistMenuItems netlistItems = new NetlistMenuItems(
                view,
                getNetlist(),
                selectedInstances);
        popup.add(netlistItems.createPropertiesItem());
        popup.addSeparator();
        netlistItems.buildFullMenu(popup, true);
        popup.addSeparator();
        popup.add(netlistItems.createFloorplanItem());
        netlistItems.addEditItems(popup);
    }
    
    private void addViewMenu(JPopupMenu popup) {
        HistogramMenuBase histoCmd = new HistogramMenuBase(view); 
        JMenu menu = new SubMenu("View", PaResourceKeys.NetlistSchMenuAndMouse_VIEW);
        menu.add(histoCmd.getZoomIn());
        menu.add(histoCmd.getZoomOut());
        menu.add(histoCmd.getZoomFit());
        menu.add(histoCmd.createCommandItem(ActionCommand.FIT_SELECTION));
        menu.addSeparator();
        menu.add(histoCmd.createPreviousViewItem());
        menu.add(histoCmd.createNextViewItem());
        menu.add(histoCmd.createRefreshViewItem());
        popup.add(menu);
    }

    protected void addInstTermItems(JPopupMenu popup, Collection nets) {
        DebugPopupMenu debugMenu = new DebugPopupMenu(view, nets);
        popup.add(debugMenu.createPropertiesItem());
		// Debug-net assignment is offered only while the netlist is unlocked.
		if (!getNetlist().isLocked()) {
            popup.add(debugMenu.getAssignDebugNetItem());
        }

        SelectionMenu selectionMenu = new SelectionMenu(view, nets);
        popup.addSeparator();
        selectionMenu.addSelectMenus(popup);

        // Any HierInstance among the selected objects also brings in the full netlist menu.
        addTimingItems(popup, nets);
    }

    protected void addTerminalItems(JPopupMenu popup, Collection nets) {
        SelectionMenu selectionMenu = new SelectionMenu(view, nets);
        popup.add(selectionMenu.createPropertiesItem());
        // Edit items appear only when the project supports editing.
        if (view.getProject().supportsEditing()) {
			selectionMenu.addEditItems(popup);
        }
        addTimingItems(popup, nets);
    }

    protected void addNetItems(JPopupMenu popup, Collection nets) {
        DebugNetMenu debugNetMenu = new DebugNetMenu(view, nets);
        popup.add(debugNetMenu.createPropertiesItem());
        popup.addSeparator();
        // Unlike the bus-net case, this reads the netlist from the view rather than from
        // getNetlist.
        DebugNetMenu.addDebugNetItems(view.getNetlist(), debugNetMenu, popup);
        popup.add(debugNetMenu.createNetInfoItem());
        addTimingItems(popup, nets);        

        // The floorplan item is added only in a floorplan view.
        if (view.isFloorplan()) {
            popup.add(debugNetMenu.createFloorplanItem());
            popup.addSeparator();
        }

        debugNetMenu.addSelectMenus(popup);
        debugNetMenu.addDebugItems(popup);
    }

    /**
     * Builds the full netlist menu at most once, and only when some item is a HierInstance. It
     * passes the whole collection, so for [net, instance] one menu is built over both. Every item
     * must be Selectable, or the cast throws.
     */
    private void addTimingItems(JPopupMenu popup, Collection items) {
        Iterator iter = items.iterator();
        while (iter.hasNext()) {
            Selectable item = (Selectable) iter.next();
            if (item instanceof HierInstance) {
                new NetlistMenuItems(
                        view,
                        getNetlist(),
                        items).buildFullMenu(popup, true);
                break;
            }
        }
    }

    /**
     * Timing items come before the floorplan and edit items, with the select menus last.
     */
    protected void addPortItems(JPopupMenu popup, Collection ports) {
        SelectionMenu selectionMenu = new SelectionMenu(view, ports);
        popup.add(selectionMenu.createPropertiesItem());
        popup.addSeparator();
        addTimingItems(popup, ports);
        popup.add(selectionMenu.createFloorplanItem());
        selectionMenu.addEditItems(popup);
        popup.addSeparator();
        selectionMenu.addSelectMenus(popup);
    }

    /**
     * Adds properties and show, then the floorplan item and the select menus, each section split
     * by a separator.
     */
    protected void addPhyBlockItems(JPopupMenu popup, Collection blocks) {
        SelectionMenu selectionMenu = new SelectionMenu(view, blocks);
        popup.add(selectionMenu.createPropertiesItem());
        popup.add(selectionMenu.createShowItem());
        popup.addSeparator();
        popup.add(selectionMenu.createFloorplanItem());
        popup.addSeparator();
        selectionMenu.addSelectMenus(popup);
    }

    /**
     * Unlike addNetItems, no separator follows the properties item, and the timing items come
     * last.
     */
    protected void addBusNetItems(JPopupMenu popup, Collection busNets) {
        DebugNetMenu debugNetMenu = new DebugNetMenu(view, busNets);
        
        popup.add(debugNetMenu.createPropertiesItem());
        DebugNetMenu.addDebugNetItems(getNetlist(), debugNetMenu, popup);
        popup.add(debugNetMenu.createNetInfoItem());
       
        debugNetMenu.addSelectMenus(popup);
        debugNetMenu.addDebugItems(popup);
        
        addTimingItems(popup, busNets);
    }

    /**
     * Same as the instance-terminal items up to the select menus, but with no timing items.
     */
    protected void addBusPinItems(JPopupMenu popup, Collection busPins) {
        DebugPopupMenu debugMenu = new DebugPopupMenu(view, busPins);
        popup.add(debugMenu.createPropertiesItem());
		if (!getNetlist().isLocked()) {
            popup.add(debugMenu.getAssignDebugNetItem());
        }
        popup.addSeparator();
        debugMenu.addSelectMenus(popup);
    }

    /**
     * Same pattern as addTerminalItems, applied to bus ports.
     */
    protected void addBusPortItems(JPopupMenu popup, Collection busPorts) {
        SelectionMenu selectionMenu = new SelectionMenu(view, busPorts);
        popup.add(selectionMenu.createPropertiesItem());
        if (view.getProject().supportsEditing()) {
            selectionMenu.addEditItems(popup);
        }
        addTimingItems(popup, busPorts);
    }

    /**
     * Adds properties, show, hide and mark items, then a separator and the select menus.
     */
    protected void addBusTerminalItems(JPopupMenu popup, Collection busTerms) {
        SelectionMenu selectionMenu = new SelectionMenu(view, busTerms);
        popup.add(selectionMenu.createPropertiesItem());
        popup.add(selectionMenu.createShowItem());
        popup.add(selectionMenu.createHideItem());

        popup.add(selectionMenu.createMarkItem());
        popup.addSeparator();
        selectionMenu.addSelectMenus(popup);
    }

    /**
     * Adds a FIND command item built statically for this view.
     */
    protected void addFindItem(JPopupMenu popup) {
    	popup.add(RemoveFromProjectCommand.createCommandItem(view, WorkspaceCommand.FIND));
   }
}
