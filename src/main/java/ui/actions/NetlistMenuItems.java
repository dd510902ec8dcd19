package ui.actions;

import java.awt.Font;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JPopupMenu;

import ui.data.HierInstance;
import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.ahier.AHInstance;
import ui.data.ahier.Netlist;
import ui.dialog.ConfirmAction;
import ui.dialog.DeleteConfirmDialog;
import ui.frmwork.ActionCommand;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.utils.HUtils;
import ui.views.ViewContext2;

public class NetlistMenuItems extends PrimitiveSelectionMenu {
    private MenuItem unassignItem;
    private MenuItem assignItem;
    private MenuItem newPblockItem;
    private MenuItem pblockPropertiesItem;
    private MenuItem placeItem;
    private MenuItem unplaceItem;

    public NetlistMenuItems(ViewContext2 ctx, Netlist netlist, AHInstance inst) {
        super(ctx, netlist, inst);
    }

    public NetlistMenuItems(ViewContext2 ctx, Netlist netlist, Collection selections) {
        super(ctx, netlist, selections);
    }

    /**
     * The filter is stored after the super constructor has returned.
     */
    public NetlistMenuItems(ViewContext2 ctx, Netlist netlist, Collection selection, LeafFilter filter) {
        this(ctx, netlist, selection);
        this.leafFilter = filter;
    }

    @Override
    protected void setup() {
        super.setup();
        // Without a floorplan the unassign item is never created, so getUnassignItem returns
        // null.
        if (floorplan != null) {
            this.unassignItem = new MenuItem("Unassign from Pblock", PaResourceKeys.InstanceMenu_UNASSIGN_FROM_PBLOCK);
            this.unassignItem.addActionListener(new UnassignListener(this));
            this.updateUnassignState();
        }

    }

    /**
     * Enabled if at least one selected instance has a pblock. Non-instances are ignored, and an
     * empty selection leaves it disabled.
     */
    private void updateUnassignState() {
        boolean enable = false;
        Iterator it = this.getData().iterator();

        while(it.hasNext()) {
            Selectable sel = (Selectable)it.next();
            if (sel.getKind() == ObjectType.INSTANCE) {
                HierInstance inst = (HierInstance)sel;
                if (this.floorplan.getBlockForInstance(inst, true) != null) {
                    enable = true;
                    break;
                }
            }
        }

        this.unassignItem.setEnabled(enable);
    }

    /**
     * Collects only selected instances that currently have a pblock and hands them to the unassign
     * confirm dialog.
     */
    final void unassignAll() {
        ArrayList insts = new ArrayList(this.getData().size());
        Iterator it = this.getData().iterator();

        while(it.hasNext()) {
            Selectable sel = (Selectable)it.next();
            if (sel.getKind() == ObjectType.INSTANCE) {
                HierInstance inst = (HierInstance)sel;
                if (this.floorplan.getBlockForInstance(inst, true) != null) {
                    insts.add(inst);
                }
            }
        }

        (new DeleteConfirmDialog(this.wp, insts, ConfirmAction.UNASSIGN)).onOK();
    }

    public MenuItem getUnassignItem() {
        return this.unassignItem;
    }

    public MenuItem getCreatePblockItem() {
        return this.createCommandItem(ActionCommand.NEW_PBLOCK);
    }

    public MenuItem getAutoPblockItem() {
        return this.createCommandItem(ActionCommand.AUTOCREATE_PBLOCKS);
    }

    public MenuItem getDrawPblockItem() {
        return this.createCommandItem(ActionCommand.DRAW_PBLOCK_MODE);
    }

    public MenuItem getPlaceCellsItem() {
        return this.createCommandItem(ActionCommand.ECO_PLACE_CELL);
    }

    public MenuItem getUnplaceCellsItem() {
        return this.createCommandItem(ActionCommand.ECO_UNPLACE_CELL);
    }

    /**
     * @return the "Select All" item: selects the top-level cells of the design.
     */
    public MenuItem getSelectAllItem() {
        MenuItem item = new MenuItem("Select All", (HResource)null);
        item.addActionListener(e -> {
            HierInstance root = this.wp.getNetlist().getRootInstance();
            if (root != null)
                this.m_selection.setSelection(root.getChildIter(), this);
        });
        item.setEnabled(this.wp.getNetlist() != null);
        return item;
    }

    /**
     * Adds the project's Undo and Redo items.
     */
    public void addProjectItems(JPopupMenu popup) {
        popup.add(this.getUndoItem());
        popup.add(this.getRedoItem());
    }

    /**
     * @return the item that opens the Netlist view.
     */
    public MenuItem createNetlistItem() {
        return this.createCommandItem(ActionCommand.NETLIST_WINDOW);
    }

    /**
     * @return the "Show Hierarchy" item.
     */
    public MenuItem createHierarchyItem() {
        return this.createCommandItem(ActionCommand.SHOW_HIERARCHY);
    }

    /**
     * @return the item that goes to the source line instantiating the instance.
     */
    public MenuItem createInstanceItem() {
        return this.createCommandItem(ActionCommand.GOTO_INSTANTIATION);
    }

    public void buildMenu(JPopupMenu popup) {
        this.buildFullMenu(popup, false);
    }

    /**
     * With addExtra, the fix and unfix items go into the submenu and the draw-pblock item is left
     * out. Otherwise they are appended at the end, and only for non-RTL trees.
     */
    public void buildFullMenu(JPopupMenu popup, boolean addExtra) {
        if (addExtra) {
            SubMenu fpMenu = new SubMenu("Floorplanning", PaResourceKeys.InstanceMenu_FLOORPLANNING);
            popup.add(fpMenu);
            fpMenu.addSeparator();
            fpMenu.addItems(this.getAssignToPblockItem(), this.getUnassignItem(), this.getCreatePblockItem(), this.getAutoPblockItem());
            fpMenu.addSeparator();
            fpMenu.add(this.getPlaceCellsItem());
            fpMenu.add(this.getUnplaceCellsItem());
            fpMenu.add(this.fixCellsItem);
            fpMenu.add(this.unfixCellsItem);
        } else {
            popup.add(new SubMenu("Floorplanning", PaResourceKeys.InstanceMenu_FLOORPLANNING, this.getAssignToPblockItem(), this.getUnassignItem(), this.getCreatePblockItem(), this.getDrawPblockItem(), this.getAutoPblockItem()));
            popup.addSeparator();
        }

        popup.add(this.getSelectLeafCellsItem());
        popup.add(this.getSelectLeafCellParentsItem());
        popup.addSeparator();
        this.addToPopup(popup);
        popup.add(this.getUnhighlightItem());
        this.addSelectMenus(popup);
        if (!this.hierTree.isRtl() && !addExtra) {
            popup.addSeparator();
            popup.add(this.fixCellsItem);
            popup.add(this.unfixCellsItem);
        }

    }

    /**
     * The floorplanning submenu is added only when a pblock map exists.
     */
    public void buildSimpleMenu(JPopupMenu popup) {
        if (this.floorplan != null) {
            popup.add(new SubMenu("Floorplanning", PaResourceKeys.InstanceMenu_FLOORPLANNING, this.getAssignToPblockItem(), this.getUnassignItem(), this.getCreatePblockItem(), this.getAutoPblockItem()));
            popup.addSeparator();
        }

        popup.add(this.getSelectLeafCellParentsItem());
        popup.addSeparator();
        popup.add(this.fixCellsItem);
        popup.add(this.unfixCellsItem);
    }

    /**
     * Adds the "Floorplanning" submenu, as buildSimpleMenu does; callers add it only when a
     * floorplan exists.
     */
    public void addFloorplanMenus(JPopupMenu popup) {
        popup.add(new SubMenu("Floorplanning", PaResourceKeys.InstanceMenu_FLOORPLANNING, this.getAssignToPblockItem(), this.getUnassignItem(), this.getCreatePblockItem(), this.getAutoPblockItem()));
    }

    /**
     * Adds the items that show the objects in the netlist: the Netlist view, the hierarchy and
     * the instantiating source line.
     */
    public void addNetlistMenus(JPopupMenu popup) {
        popup.add(this.createNetlistItem());
        popup.add(this.createHierarchyItem());
        popup.add(this.createInstanceItem());
    }

    public void buildSelectionMenu(JPopupMenu popup) {
        // Selection items are added only when the selection has a first object.
        if (this.m_selection.getFirst() != null) {
            this.addSelectionItems(popup);
        }
    }

    /**
     * @return the menu's main item, the properties of the menu's objects, in bold as the default
     * entry.
     */
    public MenuItem createMainItem() {
        MenuItem item = this.createPropertiesItem();
        item.setFont(item.getFont().deriveFont(Font.BOLD));
        return item;
    }

    /**
     * @return the "Floorplanning" submenu with the pblock editing items.
     */
    public SubMenu createFloorplanEditItem() {
        return new SubMenu("Floorplanning", PaResourceKeys.InstanceMenu_FLOORPLANNING, this.getAssignToPblockItem(), this.getUnassignItem(), this.getCreatePblockItem(), this.getAutoPblockItem());
    }

    /**
     * Adds the items that select the leaf cells of the menu's objects and their parents.
     */
    public void addSelectionItems(JPopupMenu popup) {
        popup.add(this.getSelectLeafCellsItem());
        popup.add(this.getSelectLeafCellParentsItem());
    }

    /**
     * Adds the items for leaf cells: the "Floorplanning" submenu, parent selection, highlighting
     * and, for a gate-level netlist, fix and unfix.
     */
    public void addLeafCellItems(JPopupMenu popup) {
        this.addFloorplanMenus(popup);
        popup.addSeparator();
        popup.add(this.getSelectLeafCellParentsItem());
        this.addHighlightItems(popup);
        if (this.hierTree != null && !this.hierTree.isRtl()) {
            popup.addSeparator();
            this.addGateLevelItems(popup);
        }
    }

    /**
     * Adds the items for hierarchical cells: the "Floorplanning" submenu, leaf cell selection,
     * highlighting and the netlist views.
     */
    public void addHierCellItems(JPopupMenu popup) {
        this.addFloorplanMenus(popup);
        popup.addSeparator();
        this.addSelectionItems(popup);
        this.addHighlightItems(popup);
        this.addExtraItems(popup);
    }

    /**
     * Adds the ECO items that create new netlist objects.
     */
    public void addEcoItems(JPopupMenu popup) {
        popup.add(this.createCommandItem(ActionCommand.ECO_CREATE_CELLS));
        popup.add(this.createCommandItem(ActionCommand.ECO_CREATE_NETS));
        popup.add(this.createCommandItem(ActionCommand.ECO_CREATE_PORTS));
        popup.add(this.createCommandItem(ActionCommand.ECO_CREATE_PINS));
    }

    /**
     * Adds the items for a gate-level netlist: fix and unfix the cells.
     */
    public void addGateLevelItems(JPopupMenu popup) {
        popup.add(this.fixCellsItem);
        popup.add(this.unfixCellsItem);
    }

    /**
     * Adds the items that open the menu's objects in the Device and Netlist views.
     */
    public void addViewItems(JPopupMenu popup) {
        popup.add(this.createFloorplanItem());
        popup.add(this.createNetlistItem());
    }

    /**
     * Copies the names of the menu's objects to the clipboard, one a line.
     */
    public MenuItem createCopyNameItem() {
        MenuItem item = new MenuItem("Copy Name", (HResource)null);
        item.addActionListener(e -> {
            StringBuilder sb = new StringBuilder();
            for (Object o : this.getData()) {
                if (sb.length() > 0)
                    sb.append('\n');
                sb.append(((Selectable)o).getName());
            }
            HUtils.copyToClipboard(sb.toString());
        });
        item.setEnabled(!this.getData().isEmpty());
        return item;
    }

    /**
     * Copies the hierarchical paths of the menu's objects to the clipboard, one a line. Objects
     * outside the netlist give their name.
     */
    public MenuItem createCopyPathItem() {
        MenuItem item = new MenuItem("Copy Path", (HResource)null);
        item.addActionListener(e -> {
            StringBuilder sb = new StringBuilder();
            for (Object o : this.getData()) {
                if (sb.length() > 0)
                    sb.append('\n');
                sb.append(o instanceof ui.data.ahier.Element2 && this.hierTree != null
                        ? this.hierTree.getHierName((ui.data.ahier.Element2)o) : ((Selectable)o).getName());
            }
            HUtils.copyToClipboard(sb.toString());
        });
        item.setEnabled(!this.getData().isEmpty());
        return item;
    }

    /**
     * @return the item that selects the nets on the menu's objects.
     */
    public MenuItem createNetItem() {
        return this.createEngineItem("Select Net", actionsi::selectNet);
    }

    /**
     * @return the "Refresh Design" item, which reloads the current design.
     */
    public MenuItem createRefreshItem() {
        MenuItem item = new MenuItem("Refresh Design", (HResource)null);
        item.addActionListener(e -> this.wp.refreshDesign());
        return item;
    }

    /**
     * Adds the highlight and unhighlight items.
     */
    public void addHighlightItems(JPopupMenu popup) {
        popup.add(this.createHighlightItem());
        popup.add(this.getUnhighlightItem());
    }

    /**
     * Adds the items beyond the common ones: the netlist views and, for a gate-level netlist, the
     * fix and unfix items.
     */
    public void addExtraItems(JPopupMenu popup) {
        popup.addSeparator();
        this.addNetlistMenus(popup);
        if (this.hierTree != null && !this.hierTree.isRtl()) {
            this.addGateLevelItems(popup);
        }
    }

    /**
     * Adds the items that close the menu: the schematic and source items.
     */
    public void addTrailingItems(JPopupMenu popup) {
        popup.addSeparator();
        this.addToolItems(popup);
    }

    /**
     * @return the "Report Timing" item for the menu's objects.
     */
    public MenuItem createReportItem() {
        return this.createCommandItem(ActionCommand.REPORT_TIMING);
    }

    /**
     * Adds the items that take the menu's objects to the other tools: the schematic and the
     * source.
     */
    public void addToolItems(JPopupMenu popup) {
        popup.add(this.createSchematicItem());
        popup.add(this.createSourceItem());
    }
}
