package ui.actions;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import com.jidesoft.docking.DockableFrame;

import ui.data.Floorplan;
import ui.data.PAFloorplan;
import ui.data.HierInstance;
import ui.data.Netlist;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.data.ahier.Element2;
import ui.data.ahier.NetSet;
import ui.data.ahier.NetSetIter;
import ui.data.chipscope.DebugChannel;
import ui.data.netlist.InstTerm;
import ui.data.netlist.TerminalObject;
import ui.data.timing.Clock;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.frmwork.Preferences;
import ui.frmwork.SelectionVector;
import ui.frmwork.WorkspaceCommand;
import ui.frmwork.resource.HResource;
import ui.icon.ColorIcon;
import ui.icon.HIcon;
import ui.project.Project;
import ui.resource.ResourceStrings2;
import ui.utils.swing.HToolTipUtils;
import ui.views.FrameDockingManager;
import ui.views.ViewContext2;
import ui.views.floorplan.FloorplanItem;
import ui.views.schematic.SelectionGroup;

/**
 * Basic item setup for a selection.
 */
public class SelectionMenu extends RemoveFromProjectCommand {
    public SelectionModel m_selection;

    /**
     * Hook run at the end of every constructor, after m_selection is set, so an override may read
     * it.
     */
    protected void setup() {
    }


    /**
     * Constructor.
     */
    public SelectionMenu(ViewContext2 workspace) {
        super(workspace);
        init();
    }

    /**
     * Constructor. Simply pass the data along to the super constructor.
     */
    public SelectionMenu(ViewContext2 workspace, Collection data) {
        super(workspace, data);
        init();
    }

    public SelectionMenu(ViewContext2 workspace, Collection data, boolean replace) {
        super(workspace, data);
        replaceMode = replace;
        init();
    }

    /**
     * When true, HighlightColorListener replaces the selection with getData() before highlighting.
     */
    boolean replaceMode = false;

    /**
     * Fetches the selection model and runs setup().
     */

    private void init() {
        // Reads the selection from wp, so the super constructor must already have set wp.
        m_selection = wp.getSelection();
        setup();
    }

    /**
     * Get the type name of whatever is currently selected.
     *
     * @returns the name of the object type of whatever is currently selected; if the
     * object is null, ""
     */
    private String getSelectedTypeName() {
        // Uses the selection cursor, not getData(), so the name can differ from the objects the
        // menu acts on.
        Selectable obj = wp.getSelection().getCursor();
        if (obj != null)
            return obj.getTypeName();
        return "";
    }

    /**
     * Create properties item that inserts the type name of a selection at the beginning
     * of the command.
     */
    @Override
    public MenuItem createPropertiesItem() {
        MenuItem item = super.createPropertiesItem();
        // The type name is prefixed only when Properties can run; otherwise the title is left as
        // the super class built it.
        if (wp.findCommand(WorkspaceCommand.PROPERTIES).canRunCommand()) {
            String origTitle = item.getText();
            item.setText(getSelectedTypeName() + " " + origTitle);
        }
        return item;
    }

    /**
     * Adds the edit items: Copy, Paste and Delete.
     */
    public void addEditItems(JPopupMenu pop) {
        pop.add(createCopyItem());
        pop.add(createPasteItem());
        pop.add(createDeleteItem());
    }

    /**
     * @return the "Find" menu item.
     */
    public MenuItem createFindItem() {
        return createCommandItem(WorkspaceCommand.FIND);
    }

    /**
     * Selects the menu's objects in the workspace.
     */
    public MenuItem getSelectItem() {
        MenuItem item = new MenuItem("Select", (HResource)null);
        item.addActionListener(e -> wp.getSelection().setSelection(getData().iterator(), this));
        item.setEnabled(!getData().isEmpty());
        return item;
    }

    /**
     * @return the "Copy" menu item.
     */
    public MenuItem createCopyItem() {
        return createCommandItem(WorkspaceCommand.COPY);
    }

    /**
     * @return the "Paste" menu item.
     */
    public MenuItem createPasteItem() {
        return createCommandItem(WorkspaceCommand.PASTE);
    }

    /**
     * @return the "Delete" menu item.
     */
    public MenuItem createDeleteItem() {
        return createCommandItem(WorkspaceCommand.DELETE);
    }

    /**
     * @return the "Expand All" item, which expands every row of the tree table the popup was
     * opened on.
     */
    public MenuItem createExpandAllItem() {
        MenuItem item = new MenuItem("Expand All", (HResource) null);
        item.addActionListener(e -> {
            java.awt.Component table = popupInvoker(e);
            if (table instanceof com.jidesoft.grid.TreeTable) {
                ((com.jidesoft.grid.TreeTable) table).expandAll();
            }
        });
        return item;
    }

    /**
     * @return the "Collapse All" item, which collapses every row of the tree table the popup was
     * opened on.
     */
    public MenuItem createCollapseAllItem() {
        MenuItem item = new MenuItem("Collapse All", (HResource) null);
        item.addActionListener(e -> {
            java.awt.Component table = popupInvoker(e);
            if (table instanceof com.jidesoft.grid.TreeTable) {
                ((com.jidesoft.grid.TreeTable) table).collapseAll();
            }
        });
        return item;
    }

    /** The component a popup item's menu was opened on, or null. */
    private static java.awt.Component popupInvoker(java.awt.event.ActionEvent e) {
        java.awt.Container parent = ((java.awt.Component) e.getSource()).getParent();
        return parent instanceof JPopupMenu ? ((JPopupMenu) parent).getInvoker() : null;
    }

    /**
     * @return the item that zooms the view to show the whole design ("Zoom Fit").
     */
    public MenuItem createFitItem() {
        return createCommandItem(ActionCommand.ZOOM_FIT);
    }

    /**
     * @return the "Report Timing" item for the menu's objects.
     */
    public MenuItem createReportItem() {
        return createCommandItem(ActionCommand.REPORT_TIMING);
    }

    /**
     * @return the item that zooms the view to the selection ("Fit Selection").
     */
    public MenuItem createZoomItem() {
        return createCommandItem(ActionCommand.FIT_SELECTION);
    }

    /**
     * @return the "Show" item: selects the menu's objects and fits the view to them.
     */
    public MenuItem createShowItem() {
        MenuItem item = new MenuItem("Show", (HResource)null);
        item.addActionListener(e -> {
            wp.getSelection().setSelection(getData().iterator(), this);
            CommandHandler handle = wp.findCommand(ActionCommand.FIT_SELECTION);
            if (handle != null)
                handle.runCommand();
        });
        item.setEnabled(!getData().isEmpty());
        return item;
    }

    /**
     * @return the "Show in Device" item: selects the menu's objects, opens the Device view and fits
     * it to them.
     */
    public MenuItem createShowInDeviceItem() {
        MenuItem item = new MenuItem("Show in Device", (HResource)null);
        item.addActionListener(e -> {
            wp.getSelection().setSelection(getData().iterator(), this);
            CommandHandler device = wp.findCommand(ActionCommand.DEVICE_VIEW);
            if (device != null)
                device.runCommand();
            CommandHandler fit = wp.findCommand(ActionCommand.FIT_SELECTION);
            if (fit != null)
                fit.runCommand();
        });
        item.setEnabled(!getData().isEmpty());
        return item;
    }

    /**
     * @return the "Show in Project" item: selects the menu's objects and opens the Netlist view of
     * the project on them.
     */
    public MenuItem getShowInProjectItem() {
        MenuItem item = new MenuItem("Show in Project", (HResource)null);
        item.addActionListener(e -> {
            wp.getSelection().setSelection(getData().iterator(), this);
            CommandHandler netlist = wp.findCommand(ActionCommand.NETLIST_WINDOW);
            if (netlist != null)
                netlist.runCommand();
        });
        item.setEnabled(!getData().isEmpty() && wp.findCommand(ActionCommand.NETLIST_WINDOW) != null);
        return item;
    }

    /**
     * @return the "Cell Properties..." item: selects the cells placed on the menu's sites and BEL
     * locations and opens their properties. Enabled when there is such a cell.
     */
    public MenuItem getInstancePropertiesItem() {
        final ArrayList cells = new ArrayList();
        if (floorplan != null) {
            for (Object obj : getData()) {
                if (obj instanceof ui.data.device.site.Site)
                    cells.addAll(floorplan.getFloorplanApi().getSiteInstances((ui.data.device.site.Site) obj));
                else if (obj instanceof ui.data.device.bel.Bel2)
                    cells.addAll(floorplan.getFloorplanApi().getLocInstances((ui.data.device.bel.Bel2) obj));
            }
        }
        MenuItem item = new MenuItem("Cell Properties...", (HResource)null);
        item.addActionListener(e -> {
            wp.getSelection().setSelection(cells.iterator(), this);
            CommandHandler properties = wp.findCommand(WorkspaceCommand.PROPERTIES);
            if (properties != null)
                properties.runCommand();
        });
        item.setEnabled(!cells.isEmpty());
        return item;
    }

    /**
     * Adds the highlight and unhighlight items.
     */
    public void addHighlightItems(JPopupMenu pop) {
        pop.add(createHighlightItem());
        pop.add(createUnhighlightItem());
    }

    /**
     * Adds the items that edit the selected cells: connect and disconnect their pins and ports.
     */
    public void addCellItems(JPopupMenu pop) {
        pop.add(getConnectCellItem());
        pop.add(getDisconnectCellItem());
    }

    /**
     * @return the "Select Sites" item: selects the given sites.
     */
    public MenuItem createSiteItem(Collection sites) {
        MenuItem item = new MenuItem("Select Sites", (HResource)null);
        item.addActionListener(e -> wp.getSelection().setSelection(sites.iterator(), this));
        item.setEnabled(!sites.isEmpty());
        return item;
    }

    /**
     * @return the "Select Site Cells" item: selects the cells placed on the given sites.
     */
    public MenuItem createSiteCellsItem(Collection sites) {
        MenuItem item = new MenuItem("Select Site Cells", (HResource)null);
        item.addActionListener(e -> {
            ArrayList cells = new ArrayList();
            for (Object site : sites)
                if (site instanceof ui.data.device.site.Site)
                    cells.addAll(wp.getFloorplan().getFloorplanApi().getSiteInstances((ui.data.device.site.Site) site));
            wp.getSelection().setSelection(cells.iterator(), this);
        });
        item.setEnabled(!sites.isEmpty());
        return item;
    }

    /**
     * @return a check item that marks the menu's objects in the floorplan, or unmarks them when
     * they are all marked already.
     */
    public ResourceCheckBoxMenuItem createToggleItem() {
        boolean marked = !getData().isEmpty();
        for (Iterator i = getData().iterator(); i.hasNext();) {
            Object obj = i.next();
            if (!(obj instanceof Selectable) || !m_selection.isMarked((Selectable) obj))
                marked = false;
        }
        ResourceCheckBoxMenuItem item = new ResourceCheckBoxMenuItem(ActionCommand.MARK, marked);
        item.addActionListener(e -> {
            wp.getSelection().setSelection(getData().iterator(), this);
            CommandHandler handle = wp.findCommand(item.isSelected() ? ActionCommand.MARK : ActionCommand.UNMARK_SELECTION);
            if (handle != null)
                handle.runCommand();
        });
        item.setEnabled(!getData().isEmpty());
        return item;
    }

    /**
     * @return the item that shows the objects connected to the selection ("Show Connectivity").
     */
    public MenuItem createSelectConnectedItem() {
        return createCommandItem(ActionCommand.SHOW_CONNECTIVITY);
    }

    /**
     * @return the "Highlight" menu item.
     */
    public MenuItem createHighlightItem() {
        return createCommandItem(ActionCommand.HIGHLIGHT);
    }

    /**
     * @return the "Unhighlight" menu item.
     */
    public MenuItem createUnhighlightItem() {
        return createCommandItem(ActionCommand.UNHIGHLIGHT_SELECTION);
    }

    /**
     * @return the "Schematic" menu item.
     */
    public MenuItem createSchematicItem() {
        return createCommandItem(ActionCommand.SCHEMATIC);
    }

    /**
     * @return the "Mark" menu item.
     */
    public MenuItem createMarkItem() {
        return createCommandItem(ActionCommand.MARK);
    }

    /**
     * @return the "Unplace" menu item.
     */
    public MenuItem getUnplaceItem() {
        return createCommandItem(ActionCommand.UNPLACE);
    }

    public MenuItem getShowConnectivityItem() {
        return createCommandItem(ActionCommand.SHOW_CONNECTIVITY);
    }

    public MenuItem getSelectPrimitivesItem() {
        return createCommandItem(ActionCommand.SELECT_PRIMITIVES);
    }

    public MenuItem getRouteItem() {
        return createCommandItem(ActionCommand.ROUTE);
    }

    public MenuItem getUnrouteItem() {
        return createCommandItem(ActionCommand.UNROUTE);
    }

    /**
     * Connects the selected cells' pins and ports ("Connect Cell Pins and Ports").
     */
    public MenuItem getConnectCellItem() {
        return createCommandItem(ActionCommand.CONNECT_PINS_PORTS);
    }

    /**
     * Disconnects the selected cells' pins and ports ("Disconnect Cell Pins and Ports").
     */
    public MenuItem getDisconnectCellItem() {
        return createCommandItem(ActionCommand.UNCONNECT_PINS_PORTS);
    }

    /**
     * Selects the menu's objects with every expandable object replaced by what it expands to.
     */
    public MenuItem getExpandSelectionItem() {
        MenuItem item = new MenuItem("Expand Selection", (HResource)null);
        item.addActionListener(e -> wp.getSelection().setSelection(
                wp.getFloorplan().expandSelection(getData()).iterator(), this));
        item.setEnabled(!getData().isEmpty());
        return item;
    }

    /**
     * The frame of the active view, as the docking manager reports it; null when none is active.
     */
    private DockableFrame getActiveFrame() {
        FrameDockingManager manager = wp.getDockingManager();
        String key = manager != null ? manager.getActiveFrameKey() : null;
        return key != null ? manager.getFrame(key) : null;
    }

    /**
     * Docks the active view's frame back into the main window ("Dock").
     */
    public MenuItem getDockAtMouseItem() {
        final DockableFrame frame = getActiveFrame();
        MenuItem item = new MenuItem("Dock", (HResource)null);
        item.addActionListener(e -> wp.getDockingManager().dockFrame(frame.getKey()));
        item.setEnabled(frame != null && frame.isFloated());
        return item;
    }

    /**
     * Floats the active view's frame in its own window ("Undock").
     */
    public MenuItem getUndockItem() {
        final DockableFrame frame = getActiveFrame();
        MenuItem item = new MenuItem("Undock", (HResource)null);
        item.addActionListener(e -> wp.getDockingManager().floatFrame(frame.getKey()));
        item.setEnabled(frame != null && frame.isDocked() && frame.isFloatable());
        return item;
    }

    /**
     * Activates the active view's frame, giving it the keyboard focus ("Focus").
     */
    public MenuItem getFocusItem() {
        final DockableFrame frame = getActiveFrame();
        MenuItem item = new MenuItem("Focus", (HResource)null);
        item.addActionListener(e -> wp.getDockingManager().activateFrame(frame.getKey()));
        item.setEnabled(frame != null);
        return item;
    }

    /**
     * @return the item that has the engine dock the menu's pins ("Dock Pins").
     */
    public MenuItem getDockPinsItem() {
        return createEngineItem("Dock Pins", actionsi::dockPins);
    }

    /**
     * @return the item that has the engine dock the menu's pins to their cell ("Dock Pins To Cell").
     */
    public MenuItem getDockPinsToCellItem() {
        return createEngineItem("Dock Pins To Cell", actionsi::dockPinsToCell);
    }

    /**
     * @return the item that has the engine link the menu's objects to the schematic.
     */
    public MenuItem getLinkToSchematicItem() {
        return createEngineItem("Link to Schematic", actionsi::linkToSchematic);
    }

    /**
     * @return the item that has the engine link the menu's objects to the physical view.
     */
    public MenuItem getLinkToPhysicalItem() {
        return createEngineItem("Link to Physical", actionsi::linkToPhysical);
    }

    /**
     * @return the item that has the engine unlink the menu's objects ("Unlink").
     */
    public MenuItem getUnlinkItem() {
        return createEngineItem("Unlink", actionsi::unlinkObjects);
    }

    /**
     * Renames the selected object through the workspace's rename command.
     */
    public MenuItem getRenameItem() {
        return createCommandItem(WorkspaceCommand.WAVEFORM_RENAME_OBJECT);
    }

    /**
     * Replaces the selected source file ("Replace File...").
     */
    public MenuItem getReplaceItem() {
        return createCommandItem(ActionCommand.SRC_REPLACE_FILE);
    }

    /**
     * @return the item that fixes the selection by its kind: "Fix Cells", "Fix Routing" or "Fix Ports".
     */
    public MenuItem getFixItem() {
        if (getDataKind() == ObjectType.INSTANCE)
            return new PrimitiveSelectionMenu(wp, wp.getNetlist(), getData()).getFixCellsItem();
        return createCommandItem(getDataKind() == ObjectType.NET ? ActionCommand.FIX_ROUTING : ActionCommand.FIX_PORTS);
    }

    public MenuItem getUnfixItem() {
        if (getDataKind() == ObjectType.INSTANCE)
            return new PrimitiveSelectionMenu(wp, wp.getNetlist(), getData()).getUnfixCellsItem();
        return createCommandItem(getDataKind() == ObjectType.NET ? ActionCommand.UNFIX_ROUTING : ActionCommand.UNFIX_PORTS);
    }

    /** The kind of the menu's first object, or null when it has none. */
    private ResourceItem getDataKind() {
        Iterator it = getData().iterator();
        return it.hasNext() ? ((Selectable) it.next()).getKind() : null;
    }

    public MenuItem getPlaceItem() {
        return createCommandItem(ActionCommand.ECO_PLACE_CELL);
    }

    /**
     * @return the item that assigns the selected cells to a pblock.
     */
    public MenuItem getAssignItem() {
        return createCommandItem(ActionCommand.ASSIGN_INSTANCE_MODE);
    }

    public MenuItem getClearAssignmentItem() {
        return createCommandItem(ActionCommand.CLEAR_PLACEMENT);
    }

    public MenuItem getSelectDriversItem() {
        return createCommandItem(ActionCommand.SELECT_NET_DRIVER_PIN);
    }

    /**
     * @return the item that removes the selected cells from their pblock.
     */
    public MenuItem getUnassignItem() {
        return createEngineItem("Unassign", actionsi::unassignCells);
    }

    /**
     * @return the item that highlights the leaf cells under the menu's objects.
     */
    public MenuItem getHighlightLeafCellsItem() {
        return createEngineItem("Highlight Leaf Cells", actionsi::highlightLeafCells);
    }

    /**
     * @return the item that selects the leaf cells under the menu's objects.
     */
    public MenuItem getSelectLeafCellsItem() {
        return createCommandItem(ActionCommand.SELECT_PRIMITIVES);
    }

    /**
     * @return the item that selects the loads of the menu's nets.
     */
    public MenuItem getSelectLoadsItem() {
        return createEngineItem("Select Loads", actionsi::selectLoads);
    }

    /**
     * An item that hands the menu's objects to the engine as a native selection vector.
     */
    protected MenuItem createEngineItem(String text, java.util.function.LongConsumer action) {
        MenuItem item = new MenuItem(text, (HResource) null);
        item.addActionListener(e -> {
            SelectionVector vec = new SelectionVector();
            Collection present = new ArrayList();
            for (Iterator i = getData().iterator(); i.hasNext();) {
                vec.addToSelection((Selectable) i.next(), wp.getDesign(), present);
            }
            action.accept(vec.getCPtr());
        });
        item.setEnabled(!getData().isEmpty());
        return item;
    }

    /**
     * @return the item that hides the menu's objects in the view.
     */
    public MenuItem createHideItem() {
        return createEngineItem("Hide", actionsi::hideObjects);
    }

    /**
     * @return the item that has the engine export the menu's objects.
     */
    public MenuItem createExportItem() {
        return createEngineItem("Export...", actionsi::exportObjects);
    }

    /**
     * @return the "Highlight" submenu for the menu's objects; fillColoringMenu adds its colors.
     */
    /**
     * The selection actions as one submenu, for hosts that add them below their own items:
     * properties, unselect, highlight, unhighlight and zoom. It is disabled when there is no data.
     */
    public SubMenu getMenu() {
        SubMenu menu = new SubMenu("Selection", (HResource) null);
        menu.add(createPropertiesItem());
        menu.addSeparator();
        menu.add(createUnselectItem());
        menu.add(createHighlightItem());
        menu.add(createUnhighlightItem());
        menu.add(createZoomItem());
        menu.setEnabled(!getData().isEmpty());
        return menu;
    }

    public SubMenu createColoringMenu() {
        SubMenu sub = new SubMenu("Highlight", ResourceStrings2.SelectMenu_HIGHLIGHT);
        sub.setIcon(MenuItem.getIcon(HIcon.HIGHLIGHT));
        sub.setEnabled(wp.containsDebugObjects(getData()));
        return sub;
    }

    /**
     * Adds the default color and the cycle colors, applied to the menu's objects, to the submenu.
     */
    public void fillColoringMenu(SubMenu sub) {
        addDefaultHighlightColor(sub);
        for (Iterator i = getCycleHighlightItems(getData()); i.hasNext();) {
            sub.add((JMenuItem) i.next());
        }
    }

    /**
     * @return the "Go to Source" menu item.
     */
    public MenuItem createSourceItem() {
        return createCommandItem(ActionCommand.GOTO_SOURCE);
    }

    /**
     * Adds the items that go from the selection to its source text.
     */
    public void addNavigationItems(JPopupMenu pop) {
        pop.add(createSourceItem());
        pop.add(createCommandItem(ActionCommand.GOTO_INSTANTIATION));
    }

    /**
     * @return the item that opens the Selection view.
     */
    public MenuItem createSelectionViewItem() {
        return createCommandItem(ActionCommand.SELECTION_WINDOW);
    }

    /**
     * @return the item that shows the selection in the device (floorplan) view.
     */
    public MenuItem createFloorplanItem() {
        return createCommandItem(ActionCommand.DEVICE_VIEW);
    }

    /**
     * Same layout as the highlight part of addSelectMenus, but applied to the collection sl
     * instead of the live selection.
     */
    public void filterForSchematicAddHighlight(JPopupMenu pop, Collection sl) {
        final SubMenu sub = new SubMenu("Highlight",
                ResourceStrings2.SelectMenu_HIGHLIGHT);
        sub.setIcon(MenuItem.getIcon(HIcon.HIGHLIGHT));
        sub.setEnabled(wp.containsDebugObjects(sl));
        addDefaultHighlightColor(sub);
        for (Iterator i = getCycleHighlightItems(sl); i.hasNext();) {
            sub.add((JMenuItem) i.next());
        }
        pop.add(sub);
    }


    public void addSelectMenus(JPopupMenu pop) {
        SubMenu sub = new SubMenu("Highlight", ResourceStrings2.SelectMenu_HIGHLIGHT);
        sub.setIcon(MenuItem.getIcon(HIcon.HIGHLIGHT));
        sub.setEnabled(wp.hasDebugSelection());
        addDefaultHighlightColor(sub);
        // A null collection makes each color listener highlight the selection as it stands when
        // clicked.
        for (Iterator i = getCycleHighlightItems(null); i.hasNext();) {
            sub.add((JMenuItem) i.next());
        }

        pop.add(sub);
        pop.add(createCommandItem(ActionCommand.UNHIGHLIGHT_SELECTION));

        sub = new SubMenu("Mark", ResourceStrings2.SelectMenu_MARK);
        sub.setIcon(MenuItem.getIcon(HIcon.MARK));
        sub.setEnabled(wp.canMarkSelection());
        addDefaultMarkColor(sub);
        for (Iterator i = getCycleMarkItems(null); i.hasNext();) {
            sub.add((JMenuItem) i.next());
        }
        pop.add(sub);

        pop.add(createUnmarkItem());
    }

    public void addDefaultHighlightColor(JMenu mnu) {
        MenuItem item;
        item = createCommandItem(ActionCommand.HIGHLIGHT_DEFAULT_COLOR);
        item.setIcon(new ColorIcon(wp.getHighlight().getDefaultColor()));
        mnu.add(item);
        // The separator keeps the default-color entry apart from the numbered cycle colors added
        // after it.
        mnu.addSeparator();
    }

    public void addDefaultMarkColor(JMenu mnu) {
        MenuItem item;
        item = createCommandItem(ActionCommand.MARK_DEFAULT_COLOR);
        item.setIcon(new ColorIcon(wp.getSelection().getDefaultColor()));
        mnu.add(item);
        mnu.addSeparator();
    }


    public void addMarkColorItem(JPopupMenu pop) {
        MenuItem item;
        item = createCommandItem(ActionCommand.MARK_DEFAULT_COLOR);
        item.setIcon(new ColorIcon(wp.getSelection().getDefaultColor()));
        pop.add(item);
        pop.addSeparator();
    }

    /**
     * Adds the items every selection popup shares: the highlight and mark menus, then the unselect
     * items.
     */
    public void addCommonItems(JPopupMenu pop) {
        addSelectMenus(pop);
        addUnselectItems(pop);
    }

    public void addUnselectItems(JPopupMenu pop) {
        pop.addSeparator();
        // Each item is built twice, once to test isEnabled and once to add, so disabled entries
        // are never shown.
        if (createUnselectTypeItem().isEnabled())
            pop.add(createUnselectTypeItem());
        if (createUnselectOtherTypesItem().isEnabled())
            pop.add(createUnselectOtherTypesItem());
        if (createUnselectNetsItem().isEnabled())
            pop.add(createUnselectNetsItem());
        if (createUnselectInstancesItem().isEnabled())
            pop.add(createUnselectInstancesItem());
        if (createUnselectPinsItem().isEnabled())
            pop.add(createUnselectPinsItem());
        if (createUnselectPortsItem().isEnabled())
            pop.add(createUnselectPortsItem());
    }

    public MenuItem createUnhighlightAllItem() {
        return createCommandItem(ActionCommand.UNHIGHLIGHT_ALL);
    }

    public MenuItem createUnselectAllItem() {
        return createCommandItem(WorkspaceCommand.UNSELECT_ALL);
    }

    public MenuItem createUnmarkItem() {
        return createCommandItem(ActionCommand.UNMARK_SELECTION);
    }

    /** Unselects every selected object of the cursor's type. */
    public MenuItem createUnselectTypeItem() {
        Selectable cursor = m_selection.getCursor();
        MenuItem item = new MenuItem("Unselect " + getSelectedTypeName(), ResourceStrings2.SelectMenu_UNSELECT_TYPE);
        item.addActionListener(e -> m_selection.removeType(this, cursor.getKind()));
        item.setEnabled(cursor != null);
        return item;
    }

    /** Unselects every selected object whose type is not the cursor's. */
    public MenuItem createUnselectOtherTypesItem() {
        Selectable cursor = m_selection.getCursor();
        MenuItem item = new MenuItem("Unselect Other Types", ResourceStrings2.SelectMenu_UNSELECT_OTHER_TYPES);
        item.addActionListener(e -> {
            ArrayList others = new ArrayList(m_selection.getTypes());
            others.remove(cursor.getKind());
            m_selection.removeTypes(this, others);
        });
        item.setEnabled(cursor != null && m_selection.getTypes().size() > 1);
        return item;
    }

    public MenuItem createUnselectNetsItem() {
        return createUnselectKindItem("Unselect Nets", ResourceStrings2.SelectMenu_UNSELECT_NETS, ObjectType.NET);
    }

    public MenuItem createUnselectInstancesItem() {
        return createUnselectKindItem("Unselect Instances", ResourceStrings2.SelectMenu_UNSELECT_INSTANCES, ObjectType.INSTANCE);
    }

    public MenuItem createUnselectPinsItem() {
        return createUnselectKindItem("Unselect Pins", ResourceStrings2.SelectMenu_UNSELECT_PINS, ObjectType.INST_TERM);
    }

    public MenuItem createUnselectPortsItem() {
        return createUnselectKindItem("Unselect Ports", ResourceStrings2.SelectMenu_UNSELECT_PORTS, ObjectType.TERMINAL);
    }

    /** Unselects every selected object of one kind; enabled while the selection holds one. */
    private MenuItem createUnselectKindItem(String text, HResource resource, ResourceItem kind) {
        MenuItem item = new MenuItem(text, resource);
        item.addActionListener(e -> m_selection.removeType(this, kind));
        item.setEnabled(m_selection.containsType(kind));
        return item;
    }


    public MenuItem createUnselectItem() {
        MenuItem item =
                new MenuItem(translate("Unselect"), ResourceStrings2.SelectMenu_UNSELECT);
        item.addActionListener(new UnselectListener(this));
        // Disabled when this menu has no data to remove.
        item.setEnabled(getData().size() > 0);
        return item;
    }


    /**
     * Returns the menu label; no translation is applied.
     */
    protected String translate(String msg) {
        // Every branch returns msg unchanged, so the label is always the untranslated text.
        if (getSelectedTypeName() == null)
            return msg;
        if (getData().size() == 0)
            return msg;
        return msg;
    }

    public MenuItem createUnselectAllExceptItem() {
        MenuItem item = new MenuItem(translate("Unselect All Except"),
                ResourceStrings2.SelectMenu_UNSELECT_ALL_EXCEPT);
        item.addActionListener(new UnselectAllExceptListener(this));
        // Enabled only when the data is a proper, non-empty subset by count: if it matched the
        // whole selection there would be nothing to unselect.
        item.setEnabled(getData().size() > 0 && getData().size() < m_selection.size2());
        return item;
    }


    final void unselectCurrent() {
        Iterator iter = getData().iterator();
        // Removals run inside a begin/end pair with notification off, so listeners see one change
        // instead of one per object.
        m_selection.beginSelection();
        m_selection.disableNotify();

        while (iter.hasNext()) {
            Selectable obj = (Selectable) iter.next();
            m_selection.remove(obj, this);
        }

        m_selection.enableNotify();
        m_selection.endSelection(this);
    }


    final void unselectAllExcept() {
        // Copies the selection first, so removing objects does not change the list being iterated.
        ArrayList all = new ArrayList(m_selection.getSelectables());
        ArrayList keep = new ArrayList(getData());
        m_selection.beginSelection();
        m_selection.disableNotify();

        for (Selectable obj : (ArrayList<Selectable>) all) {
            // Uses contains on a list, so each check is linear in the data size.
            if (!keep.contains(obj)) {
                m_selection.remove(obj, this);
            }
        }

        m_selection.enableNotify();
        m_selection.endSelection(this);
    }

    public Iterator getNamedHighlightItems() {
        ArrayList list = new ArrayList(10);
        Collection types = m_selection.getTypes();
        if (types.size() == 0)
            return list.iterator();
        MenuItem item;
        // Mnemonics count up from '1'. After the ninth type they go to ':' and later characters,
        // not digits.
        char key = '1';
        for (ResourceItem resItem : (Collection<ResourceItem>) types) {
            String s = resItem.getName();
            item = new MenuItem(s, (HResource) null);
            HToolTipUtils.setToolTipText(item, s);
            item.setMnemonic(key++);
            item.setEnabled(true);
            item.addActionListener(new HighlightNamedColorListener(this, resItem));
            list.add(item);
        }
        return list.iterator();
    }

    public Iterator getHighlightColorItems() {
        ArrayList list = new ArrayList(10);
        // Entries are removed from this collection below. If getColors returns the live set,
        // the highlight state changes too.
        Collection usedColors = wp.getHighlight().getColors();
        if (usedColors.size() == 0)
            return list.iterator();
        int cnt = 0;
        MenuItem item;
        char key = '1';
        ArrayList palette = new ArrayList();
        Collections.addAll(palette, Preferences.getInstance().getHighlightColors());

        // The preference default color comes first, with mnemonic 'd', and is removed so it is not
        // listed a second time.
        Color color = Preferences.getInstance().getHighlightDefaultColor();
        if (usedColors.contains(color)) {
            usedColors.remove(color);
            String s = "Default";
            item = new MenuItem(s, (HResource) null);
            item.setCheckable(false);
            HToolTipUtils.setToolTipText(item, s);
            item.setMnemonic('d');
            item.setEnabled(true);
            item.addActionListener(new UsedHighlightColorListener(this, color));
            item.setIcon(new ColorIcon(color));
            list.add(item);
        }

        // cnt follows the palette position even for unused colors, so labels keep palette
        // numbering. For example, if only palette entries 1 and 3 are in use, the items read
        // "Color 1" and "Color 3" with mnemonics '1' and '3'.
        for (Color c : (ArrayList<Color>) palette) {
            cnt++;
            if (cnt > 1)
                key++;
            color = c;
            if (usedColors.contains(color)) {
                usedColors.remove(color);
                String s = "Color " + cnt;
                item = new MenuItem(s, (HResource) null);
                item.setCheckable(false);
                HToolTipUtils.setToolTipText(item, s);
                item.setMnemonic(key);
                item.setEnabled(true);
                item.addActionListener(new UsedHighlightColorListener(this, color));
                item.setIcon(new ColorIcon(color));
                list.add(item);
            }
        }

        // Used colors outside the palette are numbered after the palette size. Their mnemonic
        // starts at the last palette key, which can repeat the key of the last palette item.
        for (Iterator i = usedColors.iterator(); i.hasNext(); ) {
            color = (Color) i.next();
            cnt++;
            String s = "Color " + cnt;
            item = new MenuItem(s, (HResource) null);
            HToolTipUtils.setToolTipText(item, s);
            item.setMnemonic(key++);
            item.setEnabled(true);
            item.addActionListener(new UsedHighlightColorListener(this, color));
            item.setIcon(new ColorIcon(color));
            list.add(item);
        }
        return list.iterator();
    }

    public Iterator getCycleHighlightItems(Collection update) {
        ArrayList list = new ArrayList(10);

        char mnem = '1';

        int cnt = 1;
        MenuItem item;
        for (Iterator i = wp.getHighlight().getAllColors().iterator();
             i.hasNext();) {
            Color color = (Color) i.next();
            String colorName = "Color " + cnt++;
            item = new MenuItem(colorName, (HResource) null);
            item.setCheckable(false);
            HToolTipUtils.setToolTipText(item, colorName);
            item.setMnemonic(mnem++);
            item.setEnabled(true);
            item.addActionListener(new HighlightColorListener(this, color, update));
            item.setIcon(new ColorIcon(color));
            list.add(item);
        }
        item = createCommandItem(ActionCommand.HIGHLIGHT_CYCLE_COLORS);
        // The cycle-all command goes at index 0 so it sits above the numbered colors.
        list.add(0, item);
        return list.iterator();
    }

    public Iterator getNonReusedCycleItems(Collection update) {
        ArrayList list = new ArrayList(10);

        char mnem = '1';

        int cnt = 1;
        MenuItem item;
        for (Iterator i = wp.getHighlight().getAllColors().iterator();
             i.hasNext();) {
            Color color = (Color) i.next();
            String colorName = "Color " + cnt++;
            item = new MenuItem(colorName, (HResource) null);
            item.setCheckable(false);
            HToolTipUtils.setToolTipText(item, colorName);
            item.setMnemonic(mnem++);
            item.setEnabled(true);
            item.addActionListener(new HighlightSelectionAction(this, color, update));
            item.setIcon(new ColorIcon(color));
            list.add(item);
        }
        item = new MenuItem("Highlight Non-Reused Cycle Colors",
                ResourceStrings2.SelectMenu_HIGHLIGHT_NON_REUSED_CYCLE_COLORS);
        item.setCheckable(false);
        HToolTipUtils.setToolTipText(item,
                ResourceStrings2.SelectMenu_HIGHLIGHT_NON_REUSED_CYCLE_COLORS
                        .getDescription());
        item.setEnabled(true);
        item.addActionListener(new ColorCycleHighlightAction(this, wp));
        // The non-reused cycle command is placed first, like the cycle-all item in the other
        // builders.
        list.add(0, item);
        return list.iterator();
    }


    public Iterator getCycleMarkItems(Collection update) {
        ArrayList list = new ArrayList(10);

        char mnem = '1';

        int cnt = 1;
        MenuItem item;
        // getAllItems is cast element by element to Color, so it must hold only colors.
        for (Iterator i =
                wp.getSelection().getAllItems().iterator();
             i.hasNext();) {
            Color color = (Color) i.next();
            String colorName = "Color " + cnt++;
            item = new MenuItem(colorName, (HResource) null);
            item.setCheckable(false);
            HToolTipUtils.setToolTipText(item, colorName);
            item.setMnemonic(mnem++);
            item.setEnabled(true);
            item.addActionListener(new SetSelectionColorAction(this, color, update));
            item.setIcon(new ColorIcon(color));
            list.add(item);
        }
        item = createCommandItem(ActionCommand.MARK_CYCLE_COLORS);
        list.add(0, item);
        return list.iterator();
    }

    /**
     * Maps selected objects to what a schematic can show. Objects inside leaf cells, and
     * unconnected nets, are left out and reported in buff. For each category only the last name is
     * kept, which is used when its count is 1.
     */
    public static Collection filterForSchematic(Collection objects,
            PAFloorplan fp, Project project, StringBuilder buff) {
        int leafPinCnt = 0;
        int leafNetCnt = 0;
        int badNetCnt = 0;

        String leafPins = "";
        String leafNets = "";
        String badNets = "";

        Netlist netlist = null;
        Collection fObjects = new ArrayList(objects.size());
        for (Iterator i = objects.iterator(); i.hasNext();) {
            Selectable obj = (Selectable) i.next();
            ObjectType kind = (ObjectType) obj.getKind();

            switch (kind) {
                case PORT:
                case PORT_BUS:
                case FLOORPLAN:
                    fObjects.add(obj);
                    break;
                case NETLIST:
                case PHY_PORT:
                case PHY_PIN:
                case BUS_PIN:
                case BUS_NET:
                case BUS_PORT:
                    fObjects.add(obj);
                    break;

                case PATH:
                case TERMINAL:
                    fObjects.add(obj);
                    break;
                case BUS_PATHS:
                    fObjects.addAll(((SelectionGroup) obj).getNodes());
                    break;
                case INSTANCE:
                    HierInstance hi = (HierInstance) obj;
                    if (hi.isInternal()) {
                        // An internal instance is replaced by its leaf ancestor, so the schematic
                        // shows the enclosing cell.
                        fObjects.add(fp.getNetlist().getLeafAncestor(hi));
                    }
                    else {
                        fObjects.add(hi);
                    }
                    break;
                case INST_TERM:
                    InstTerm it = (InstTerm) obj;
                    if (!it.getInstance().isInternal())
                        fObjects.add(it);
                    else {
                        leafPins = fp.getNetlist().getFullName(it);
                        ++leafPinCnt;
                    }
                    break;

                case XILINX_CLOCK: {
                    Clock c = (Clock) obj;
                    // Only clock source index 0 is used. A source that is neither kind is dropped
                    // without a message.
                    Element2 e = fp.getTimingModel().getClockGraph().getClockSource(c, 0);
                    if (e instanceof TerminalObject) {
                        fObjects.add((TerminalObject) e);
                    }
                    else if (e instanceof InstTerm) {
                        InstTerm it2 = (InstTerm) e;
                        if (!it2.getInstance().isInternal())
                            fObjects.add(it2);
                        else {
                            leafPins = fp.getNetlist().getFullName(it2);
                            ++leafPinCnt;
                        }
                    }
                }
                break;

                case NET_SEGMENT: {
                    ui.data.netlist.Net n = ((FloorplanItem) obj).getNet();
                    boolean inLeaf = false;
                    if (n != null) {
                        HierInstance hi2 = fp.getNetlist().getNetParentInstance(n);
                        if (hi2 != null &&
                                (hi2.isInternal() || hi2.isPrimitive())) {
                            leafNets = fp.getNetlist().getNetName(n);
                            ++leafNetCnt;
                            inLeaf = true;
                        }
                    }
                    // Only a segment whose own net is inside a leaf cell is left out.
                    if (!inLeaf)
                        fObjects.add(obj);
                }
                break;

                case NET: {
                    ui.data.netlist.Net n = (ui.data.netlist.Net) obj;
                    HierInstance inst = fp.getNetlist().getNetParentInstance(n);
                    if (inst != null && (inst.isInternal() || inst.isPrimitive())) {
                        leafNets = fp.getNetlist().getNetName(n);
                        ++leafNetCnt;
                    }
                    else if (n.getInstTermCountOfNet() <= 0 && n.getTerminalCount() <= 0) {
                        badNets = n.getName();
                        ++badNetCnt;
                    }
                    else
                        fObjects.add(n);
                }
                break;

                case CLOCK_NETWORK: {
                    fObjects.add(obj);
                }
                break;

                case DEBUG_CHANNEL:
                    DebugChannel chan = (DebugChannel) obj;
                    ui.data.netlist.Net n = chan.getProbedNet();
                    InstTerm it3 = chan.getProbedITerm();
                    // Net lookup falls back in order: the probed net, then the probed pin's net,
                    // then the channel pin's net.
                    if (n == null && it3 != null)
                        n = it3.getNet();
                    if (n == null)
                        n = chan.getInstTerm().getNet();
                    if (n != null) {
                        // The netlist is looked up once, from the first channel, and reused for
                        // the rest.
                        if (netlist == null)
                            netlist =
                                    project.findNetlistForElem(n);
                        fObjects.add(n);
                        NetSet ns = new NetSet();
                        n.createConnectionIter(netlist).getNets(n, ns);
                        NetSetIter iter = ns.createIter();
                        // n is inserted after the iterator is created. Whether it also comes back
                        // from the iterator depends on NetSet, and duplicates in fObjects are
                        // possible.
                        ns.insert(n);
                        while (iter.hasNext()) {
                            n = (ui.data.netlist.Net) iter.nextNet();
                            fObjects.add(n);
                        }
                    }
                    if (it3 != null) {
                        fObjects.add(it3);
                    }
                    break;

                default:
                    break;
            }
        }

        // The messages are appended with no separator between them. The last sentence depends on
        // whether anything is still left to draw.
        if (leafPinCnt > 0 || leafNetCnt > 0 || badNetCnt > 0) {
            if (badNetCnt > 0) {
                if (badNetCnt == 1) {
                    buff.append("Net '" + badNets +
                            "' does not have any connections to pins.");
                }
                else {
                    buff.append(badNetCnt).append(
                            " selected nets does not have any connections to pins.");
                }
            }
            if (leafPinCnt > 0) {
                if (leafPinCnt == 1) {
                    buff.append("Pin '" + leafPins + "' is inside a leaf cell.");
                }
                else {
                    buff.append(leafPinCnt).append(
                            " selected pins are inside leaf cells.");
                }
            }
            if (leafNetCnt > 0) {
                if (leafNetCnt == 1) {
                    buff.append("Net '" + leafNets + "' is inside a leaf cell.");
                }
                else {
                    buff.append(leafNetCnt).append(
                            " selected nets are inside leaf cells.");
                }

            }
            if (fObjects.size() == 0) {
                buff.append(" Schematic could not be generated.");
            }
            else if (leafNetCnt > 0 || leafPinCnt > 0) {
                buff.append(" Nets and pins inside leaf cells cannot be displayed in the schematic.");
            }
            else {
                buff.append(" Unconnected nets cannot be displayed in the schematic.");
            }
        }
        return fObjects;
    }

    public static boolean hasSchematicObjects(Collection data) {
        for (Iterator i = data.iterator(); i.hasNext();) {
            Selectable obj = (Selectable) i.next();
            ObjectType kind = (ObjectType) obj.getKind();
            // The first NETLIST in the collection decides the result, whatever follows it.
            if (kind == ObjectType.NETLIST)

            {
                return !((Netlist) obj).isEmpty();
            }
            // Other kinds fall through and the loop goes on. Only the listed kinds make the result
            // true.
            switch (kind) {
                case PORT:
                case BUS_PORT:
                case NET:
                case NET_SEGMENT:
                case BUS_NET:
                case PORT_BUS:
                case BUS_PIN:
                case INSTANCE:
                case CLOCK_NETWORK:
                case INST_TERM:
                case PATH:
                case TERMINAL:
                    return true;
            }
        }
        return false;
    }

    public static boolean hasVorplexInstances(Collection data) {
        for (Iterator i = data.iterator(); i.hasNext();) {
            Selectable obj = (Selectable) i.next();
            ObjectType kind = (ObjectType) obj.getKind();
            switch (kind) {
                case VORPLEX_TILE_INSTANCE:
                case VORPLEX_BEL_INSTANCE:
                case VORPLEX_MEGATILE_INSTANCE:
                case VORPLEX_MUX_INSTANCE:
                case VORPLEX_SITE_INSTANCE:
                case VORPLEX_HIER_INSTANCE:
                    return true;
            }
        }
        return false;
    }
}
