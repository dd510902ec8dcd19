/*
 * Builds the tree table of IP choices in the board connection dialog. Rows are grouped under
 * "Connect to existing IP" and "Create new IP" headers. The constructor sets the two-column model,
 * then builds with buildFromSelection in multi-component mode (one row per IP, covering all
 * interfaces of the selected mode) or with buildDefaultTree otherwise (one row per option of
 * controller.ipBlock, with interface child rows). Building fills the controller's selectedItems,
 * pendingCache and pendingMap, which BoardConnectTask later reads. The mouse listener and
 * renderers work through selectItem, pressedRow and the getters.
 */
package ui.views.blockdesign;

import com.jidesoft.grid.RowStripeTableStyleProvider;
import com.jidesoft.grid.SortableTable;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.JPopupMenu;
import javax.swing.ListSelectionModel;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.common.SelectableGroup;
import ui.data.coregen.IpData;
import ui.data.coregen.IpDataSummary;
import ui.data.model.BITab;
import ui.data.model.BITabComponentMode;
import ui.data.model.BITabInterface;
import ui.data.model.BiTabInterfaceAttr;
import ui.data.model.BiTabInterfaceIter;
import ui.data.model.Block;
import ui.data.model.Component2;
import ui.data.model.ConnectedInterface;
import ui.data.model.Pin;
import ui.dlg.common.SelectableTreeTableBase;
import ui.icon.HIcon;
import ui.resource.ResourceStrings;

public class TreeTableCell extends SelectableTreeTableBase {

    final RsbInterfaceTreeView controller;

    /**
     * Set by ConnectionTableMouseListener on a left press in pin mode; cleared on every release.
     */
    SelectableTreeRow pressedRow;
    private boolean rollOver = false;

    public TreeTableCell(RsbInterfaceTreeView controller) {
        super(controller.frame,
                false,
                ResourceStrings.BoardInterfaceConnectionDialog_TREE_TABLE);
        this.controller = controller;
        // In pin mode the table selects nothing itself; the mouse listener toggles interface rows
        // instead. (Set here: createTable runs in the base constructor, before controller is bound.)
        if (controller.pinMode) {
            m_treeTable.setRowSelectionAllowed(false);
            m_treeTable.setCellSelectionEnabled(false);
        }

        String title = "Tree Table";
        // The model must be in place before either builder runs, because both add rows to it.
        setModel(new ConnectionTreeTableModel());
        if (controller.multiComponent)
         {
            buildFromSelection();
        } else {
            buildDefaultTree();
        }
        // Single selection is set after the tree is built.
        getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    public boolean isRollOver() {
        return rollOver;
    }

    public SelectableTreeRow getPressedRow() {
        return pressedRow;
    }

    @Override
    protected SortableTable createTable() {
        // ConnectionTable and its mouse listener both keep this view and reach the controller
        // through it when they render or handle clicks.
        m_treeTable = new ConnectionTable(this, getResource());
        m_treeTable.addMouseListener(new ConnectionTableMouseListener(this));
        // A stripe provider with a single color gives every row the table's own background.
        m_treeTable.setTableStyleProvider(new RowStripeTableStyleProvider(new Color[]{m_treeTable.getBackground()}));
        m_treeTable.setColumnSelectionAllowed(false);
        m_treeTable.setColumnSelectionAllowed(false);

        return m_treeTable;
    }

    /**
     * Maps a clicked row to the design object selected in the frame. A child row selects its own
     * Component2; any other child selects its parent only if that parent is a Block. An IP row
     * selects its Block. New-IP rows hold an IpDataSummary and select nothing.
     */
    final void selectItem(TreeRow row) {
        Selectable selObj = null;
        if (row instanceof SelectableTreeRow) {
            SelectableTreeRow selRow = (SelectableTreeRow) row;
            if (selRow.getSelectable() instanceof Component2) {
                selObj = selRow.getSelectable();
            } else {
                SelectableRow parent = (SelectableRow) selRow.getParent();
                if (parent.getSelectable() instanceof Block) {
                    selObj = parent.getSelectable();
                }
            }

        } else if (row instanceof SelectableRow) {
            SelectableRow selRow = (SelectableRow) row;
            if (selRow.getSelectable() instanceof Block) {
                selObj = selRow.getSelectable();
            }
        }

        if (selObj != null) {
            controller.frame.getSelection().select(selObj, this);
        }
    }


    // matches by full name when the attribute has one, otherwise by VLNV
    private boolean isPortInCollection(BiTabInterfaceAttr attr,
                                       Collection matchList) {
        // The match list must hold only BiTabInterfaceAttr elements. An empty list returns false.
        String fullName = attr.getFullName();
        String vlnv = attr.getVlnv();
        if (fullName != null && fullName.length() > 0) {
            Iterator iter = matchList.iterator();
            while (iter.hasNext()) {
                BiTabInterfaceAttr bifattr = (BiTabInterfaceAttr) iter.next();
                if (fullName.equals(bifattr.getFullName())) {
                    return true;
                }
            }
        } else {
            Iterator iter = matchList.iterator();
            while (iter.hasNext()) {
                BiTabInterfaceAttr bifattr = (BiTabInterfaceAttr) iter.next();
                if (vlnv.equals(bifattr.getVlnv())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Rebuilds from scratch: clears the model and the controller's selection, then works from the
     * mode chosen in modeCombo.
     */
    public void buildFromSelection() {
        m_treeTableModel.clear();
        controller.selectedItems.clear();
        controller.componentView.getConfigurationModes();
        // ipBlockMap keys existing-IP rows by block and coregenMap keys new-IP rows by VLNV. A
        // block or core offered by several interfaces therefore gets one row that collects all its
        // connections.
        HashMap ipBlockMap = new HashMap();
        HashMap coregenMap = new HashMap();


        BITab bitab = controller.frame.getBlockDesign().getDesignHolder();

        BlockRow existggRow = null;
        BlockRow newggRow = null;

        BITabComponentMode mode = (BITabComponentMode) controller.modeCombo.getSelectedItem();
        ArrayList ifs = mode.getRequiredInterfaces();
        BiTabInterfaceAttr prefferedAttr = mode.getPreferredOption();
        ArrayList options = mode.getOptions();
        // Only interfaces that are both in the mode's interface list and required are used.
        for (String ifName : (ArrayList<String>) mode.getInterfaces()) {
            if (!ifs.contains(ifName)) {
                continue;
            }

            BITabInterface bitIf = bitab.getInterface(ifName);

            BiTabInterfaceIter bii = bitIf.getExistingIpOptions().createIter();
            while (bii.hasNext()) {
                BiTabInterfaceAttr attr = bii.nextAttr();
                if (!isPortInCollection(attr, options)) {
                    continue;
                }

                boolean match = isPortInCollection(attr, Collections.singletonList(prefferedAttr));

                // Each option that passes the mode's option filter is recorded with its interface,
                // even if the checks below drop its row.
                controller.pendingCache.put(attr, ifName);

                String fullName = attr.getFullName();
                // Existing options without a full name add no row.
                if (fullName != null && fullName.length() > 0) {
                    Block ipBlock = controller.frame.getBlockDesign().getBlockByPath(fullName);
                    if (ipBlock == null) {
                        continue;
                    }

                    // A block is listed only if every required interface offers it as an existing
                    // option.
                    if (!isNetFullyConnected(fullName, mode)) {
                        continue;
                    }

                    // A header is created only when its first row appears, so an empty group never
                    // shows.
                    if (existggRow == null) {
                        SelectableGroup ipBlockGroup = new SelectableGroup(ObjectType.NONE, "Connect to existing IP", ResourceStrings.BoardInterfaceConnectionDialog_CONNECT_TO_EXISTING_IP);
                        ipBlockGroup.setGroupHeader(true);
                        ipBlockGroup.setSelectionAllowed(false);

                        existggRow = new BlockRow(controller, ipBlockGroup);
                        addRow(null, existggRow);
                    }

                    SelectableRow row = (SelectableRow) ipBlockMap.get(ipBlock);
                    if (row == null) {
                        row = new SelectableRow(controller, ipBlock, attr.getVlnv());
                        ipBlockMap.put(ipBlock, row);
                        addRow(existggRow, row);

                        // Only the first row that matches the preferred option is preselected,
                        // across both groups, because selectedItems was cleared at the start.
                        if (controller.selectedItems.size() == 0 && match) {
                            controller.selectedItems.add(row);
                        }
                    }


                    // Adds one entry per interface; a block offered under interfaces A and B ends
                    // with the map {A → A's default bus interface, B → B's default bus interface}.
                    row.addConnection(ifName, attr.getDefaultSelectedBusIf());
                }
            }


            BiTabInterfaceIter ipOpIter = bitIf.getNewIpOptions().createIter();
            while (ipOpIter.hasNext()) {
                BiTabInterfaceAttr attr = ipOpIter.nextAttr();
                if (!isPortInCollection(attr, options)) {
                    continue;
                }

                boolean match = isPortInCollection(attr, Collections.singletonList(prefferedAttr));

                controller.pendingCache.put(attr, ifName);

                // New-IP rows are keyed by VLNV, so the same core offered by several interfaces
                // shares one row.
                String vlnv = attr.getVlnv();
                // A new-IP option is kept only if its VLNV resolves in the IP manager and the
                // frame accepts the core in isIpAvailable.
                IpData coreData = controller.frame.getProject().getIpMgr().findIPData(vlnv);
                if (coreData == null) {
                    continue;
                }

                IpDataSummary coreSummary = new IpDataSummary(coreData);

                if (!controller.frame.isIpAvailable(coreSummary)) {
                    continue;
                }

                if (newggRow == null) {
                    SelectableGroup ipCoreGroup = new SelectableGroup(ObjectType.NONE, "Create new IP", ResourceStrings.BoardInterfaceConnectionDialog_CREATE_NEW_IP);
                    ipCoreGroup.setGroupHeader(true);
                    ipCoreGroup.setSelectionAllowed(false);

                    newggRow = new BlockRow(controller, ipCoreGroup);
                    addRow(null, newggRow);
                }

                SelectableRow row = (SelectableRow) coregenMap.get(vlnv);
                if (row == null) {
                    row = new SelectableRow(controller, coreSummary, vlnv);
                    coregenMap.put(vlnv, row);
                    addRow(newggRow, row);

                    if (controller.selectedItems.size() == 0 && match) {
                        // A preselected new-IP row is also selected in the view's selection; the
                        // existing-IP branch only adds to selectedItems.
                        getSelection().select(row.getSelectable(), this);
                        controller.selectedItems.add(row);
                    }}

                row.addConnection(ifName, attr.getDefaultSelectedBusIf());

                Object childRow = null;
            }
        }
        // Expanded before sizing, so column widths account for the child rows.
        expandAll();

        sizeAllColumns();


    }

    // true when the block appears among the existing IP options of every required interface
    private boolean isNetFullyConnected(String fullName, BITabComponentMode mode) {
        // Counts at most one match per required interface, so no required interfaces gives true.
        // Existing options without a full name never match.
        ArrayList requiredifs = mode.getRequiredInterfaces();
        // For example, with required interfaces A and B and the block found under both,
        // connectedIf is 2, which equals the size, so the result is true. Found under A only,
        // connectedIf is 1 and the result is false.
        int connectedIf = 0;
        Iterator reqIter = requiredifs.iterator();
        while (reqIter.hasNext()) {
            String ifName = (String) reqIter.next();
            BiTabInterfaceIter attrIter = controller.frame.getBlockDesign().getDesignHolder().getInterface(ifName).getExistingIpOptions().createIter();
            while (attrIter.hasNext()) {
                BiTabInterfaceAttr attr = attrIter.nextAttr();
                String name = attr.getFullName();
                if (fullName.equals(name)) {
                    connectedIf++;
                    break;
                }
            }
        }

        return requiredifs.size() == connectedIf;
    }


    /**
     * Counts the mode's interfaces whose new-IP options include the VLNV. An interface with no
     * new-IP options counts as connected. For example, with interfaces A (offers the VLNV), B (no
     * options) and C (other VLNVs), the count is 2 out of 3, so the result is false.
     */
    private boolean isInterfaceFullyConnected(String vlnv, BITabComponentMode mode) {
        ArrayList ifs = mode.getInterfaces();
        int connectedIfs = 0;
        Iterator ifIter = ifs.iterator();
        while (ifIter.hasNext()) {
            String name = (String) ifIter.next();
            BiTabInterfaceIter attrIter = controller.frame.getBlockDesign().getDesignHolder().getInterface(name).getNewIpOptions().createIter();
            if (!attrIter.hasNext()) {
                ++connectedIfs;
            }

            while (attrIter.hasNext()) {
                BiTabInterfaceAttr attr = attrIter.nextAttr();
                if (vlnv.equals(attr.getVlnv())) {
                    ++connectedIfs;
                    break;
                }
            }
        }

        return ifs.size() == connectedIfs;
    }

    /**
     * Single-interface tree for controller.ipBlock. Unlike buildFromSelection, each existing
     * option gets its own row, with no dedup and no fully-connected check, and bus interfaces
     * appear as child rows.
     */
    private void buildDefaultTree() {

        boolean isWrapper;
        BiTabInterfaceIter bii = controller.ipBlock.getExistingIpOptions().createIter();
        BiTabInterfaceAttr prefferedAttr = null;
        BlockRow existggRow = null;
        // A block that is not dissolved resolves children as bus interfaces by name; a dissolved
        // block maps each bus interface through its physical port to a Pin.
        isWrapper = !controller.ipBlock.isDissolved();
        if (controller.componentView != null) {
            // Without componentView there is no preferred option, so nothing is preselected.
            BITabComponentMode mode = (BITabComponentMode) controller.componentView.getConfigurationModes().get(0);
            prefferedAttr = mode.getPreferredOption();
        }

        while (bii.hasNext()) {
            BiTabInterfaceAttr attr = bii.nextAttr();
            boolean match = prefferedAttr != null && isPortInCollection(attr, Collections.singletonList(prefferedAttr));

            // Options whose full name does not resolve to a block in the design are skipped.
            Block ipBlock = controller.frame.getBlockDesign().getBlockByPath(attr.getFullName());
            if (ipBlock == null) {
                continue;
            }
            SelectableRow row = new SelectableRow(controller, ipBlock, attr.getVlnv());

            if (existggRow == null) {
                SelectableGroup ipBlockGroup = new SelectableGroup(ObjectType.NONE, "Connect to existing IP", ResourceStrings.BoardInterfaceConnectionDialog_CONNECT_TO_EXISTING_IP);
                ipBlockGroup.setGroupHeader(true);
                ipBlockGroup.setSelectionAllowed(false);

                existggRow = new BlockRow(controller, ipBlockGroup);
                addRow(null, existggRow);
            }
            addRow(existggRow, row);
            ArrayList ports = attr.getBusIfs().toList();
            for (int ii = 0; ii < ports.size(); ++ii) {
                String portName = (String) ports.get(ii);
                SelectableTreeRow childRow = null;
                if (isWrapper) {
                    ConnectedInterface pin = ipBlock.getBifByName(portName);
                    // The name is stored before the null check; when no pin resolves, the entry
                    // goes under the null key, and each such miss replaces the previous one.
                    controller.pendingMap.put(pin, portName);
                    if (pin == null) {
                        childRow = new SelectableTreeRow(controller, portName);
                        addRow(row, childRow);
                    } else {
                        childRow = new SelectableTreeRow(controller, pin);
                        addRow(row, childRow);
                    }
                } else {
                    Pin pin = ipBlock.getPortByName(attr.getPhysicalPort(portName));
                    controller.pendingMap.put(pin, portName);
                    if (pin == null) {
                        childRow = new SelectableTreeRow(controller, portName);
                        addRow(row, childRow);
                    } else {
                        childRow = new SelectableTreeRow(controller, pin);
                        addRow(row, childRow);
                    }
                }

                // For the preferred option, the child named like the option's default bus
                // interface is checked, but only while selectedItems is still empty.
                if (match && controller.selectedItems.size() == 0) {
                    if (attr.getDefaultSelectedBusIf().equals(portName)) {
                        childRow.toggleSelected();
                    }
                }

            }


        }

        BlockRow ggRow = null;
        // New-IP options only list bus interface names, since no block exists yet to resolve them
        // against.
        BiTabInterfaceIter ipOpIter = controller.ipBlock.getNewIpOptions().createIter();
        while (ipOpIter.hasNext()) {
            BiTabInterfaceAttr attr = ipOpIter.nextAttr();
            boolean match = prefferedAttr != null && isPortInCollection(attr, Collections.singletonList(prefferedAttr));
            String vlnv = attr.getVlnv();
            IpData coreData = controller.frame.getProject().getIpMgr().findIPData(vlnv);
            if (coreData == null) {
                continue;
            }

            IpDataSummary coreSummary = new IpDataSummary(coreData);

            if (!controller.frame.isIpAvailable(coreSummary)) {
                continue;
            }

            SelectableRow row = new SelectableRow(controller, coreSummary, vlnv);
            if (ggRow == null) {
                SelectableGroup ipCoreGroup = new SelectableGroup(ObjectType.NONE, "Create new IP", ResourceStrings.BoardInterfaceConnectionDialog_CREATE_NEW_IP);
                ipCoreGroup.setGroupHeader(true);
                ipCoreGroup.setSelectionAllowed(false);

                ggRow = new BlockRow(controller, ipCoreGroup);
                addRow(null, ggRow);
            }
            addRow(ggRow, row);

            for (String portName : (Iterable<String>) attr.getBusIfs()) {
                SelectableTreeRow childRow = new SelectableTreeRow(controller, portName);
                addRow(row, childRow);
                if (match && controller.selectedItems.size() == 0) {
                    if (attr.getDefaultSelectedBusIf().equals(portName)) {
                        childRow.toggleSelected();
                    }
                }
            }
        }

        expandAll();

        sizeAllColumns();
    }


    @Override
    protected void initPopup(JPopupMenu menu) {
    }

    @Override
    public Icon getIconForObject(Selectable selectedObject) {
        // New-IP rows show the add icon; every other object uses the base icon.
        if (selectedObject instanceof IpDataSummary) {
            return HIcon.ADD.getSmallIcon();
        } else {
            return super.getIconForObject(selectedObject);
        }
    }
}
