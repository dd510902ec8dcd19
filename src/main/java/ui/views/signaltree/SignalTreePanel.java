/*
 * Tree table of the design's ports. rebuildTree walks the netlist's signal interface hierarchy and
 * adds, for each interface, a row (an AllPortsNode for the root), then rows for its nested
 * interfaces, its non-hidden buses with their bits, and a Scalar ports group row holding its plain
 * signals. The onX added and removed handlers patch the tree in place and then reset every Scalar
 * ports group from groupScalarRows. The panel also supplies the popup menu, drag-and-drop rules
 * for moving ports, buses and interfaces between interfaces, and column refresh through
 * SignalTreeModel.
 */
package ui.views.signaltree;

import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPopupMenu;

import ui.CommandsProcessor;
import ui.PACommandsProcessor;
import ui.actions.CellController;
import ui.actions.MenuItem;
import ui.cmd.PortCommands;
import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.common.ListItem;
import ui.data.common.SelectableGroup;
import ui.data.device.DiffPairType;
import ui.data.signal.ComplementSignal;
import ui.data.signal.Signal;
import ui.data.signal.SignalBus;
import ui.data.signal.SignalInterface;
import ui.dlg.common.SelectableTreeTableBase;
import ui.frmwork.ActionCommand;
import ui.frmwork.WorkspaceCommand;
import ui.resource.ResourceStrings2;
import ui.utils.jide.table.HTableUtils;
import ui.views.ViewContext;

/**
 * SignalTreePanel.
 * 
 * 
 */
public class SignalTreePanel extends SelectableTreeTableBase {

  transient ViewContext context;

  /**
   * Maps each SignalInterface to the SelectableGroup behind its Scalar ports row.
   * addScalarPortsRow fills it and rebuildTree clears it. It is used to find where new scalar
   * ports go and to refresh each group's ports.
   */
  protected transient HashMap groupScalarRows;

  /**
   * Recreated on each rebuild. Lookups for the netlist root are redirected to this node, because
   * the root's row is built for it rather than for the root interface.
   */
  protected transient ListItem allPortsNode;

  /**
   * Creates a new SignalTreePanel object.
   * @param c ViewContext
   */
  public SignalTreePanel(ViewContext c) {
    
    super(c, true, ((ResourceStrings2)null)
            .SignalTreePanel_SIGNAL_TREE_TABLE);
    // This check can only follow the super call, which Java requires first.
    if (c.getFloorplan() == null) {
      throw new IllegalStateException("SignalTreePanel needs a Floorplan");
    }
    this.context = c;
    // The map must exist before createModel and before any later rebuild uses it.
    groupScalarRows = new HashMap();
    
    createModel();
    
    setDragEnabled(true);
    setDropEnabled(true);
    HTableUtils.sizeAllColumns(m_treeTable);
  }
  
  /**
   * Records which rows are open, so a later reExpand can restore them after the rows are replaced.
   */
  public void saveExpandedState2() {
    m_treeTableModel.saveExpandedRows();
  }
  
  /**
   * Unlike refreshTree, this does not save the expansion first; reExpand works from whatever was
   * saved earlier.
   */
  public void resetTree() {
    m_treeTableModel.clear();
    rebuildTree();
    m_treeTableModel.reExpand();
  }

  /**
   * The scalar map is cleared along with the rows because its groups belong to rows that no longer
   * exist. With no signal tree, the table stays empty.
   */
  public void rebuildTree() {
    m_treeTableModel.clear();
    groupScalarRows.clear();
    if (view.getNetlist().getSigTree() != null) {
      buildGroupTree(view.getNetlist().getSigTree().getRoot());
    }
  }
  
  /**
   * Bit signals go under their bus and all other signals under their interface's Scalar ports row.
   * Afterwards, every scalar group is reset from its interface.
   */
  public void onPortAdded(Signal p) {
    if (p.isBit()) { 
      addPortToBus(p);
    } else {
      addPortToGroup(p);
    }
    refreshScalarPortCounts();
  }
  
  /**
   * A port without a row is ignored, and then no refresh happens either.
   */
  public void onPortRemoved(Signal p) {
    SignalTreeRow row = (SignalTreeRow)getRow(p);
    if (row != null) {
      removeRow(row);
      refreshScalarPortCounts();
    }
  }
  
  /**
   * Buses of the root interface are placed under the All ports row, since the root has no row of
   * its own. The new bus row is inserted at the index equal to the number of displayed children.
   */
  public void onBusAdded(SignalBus bus) {
    Selectable group = bus.getParentIfc();
    if (group.equals(view.getNetlist().getSigTree().getRoot())) {
      group = allPortsNode;        
    }
    SignalTreeRow groupRow = (SignalTreeRow)getRow(group);
    Integer index = Integer.valueOf(getVisibleChildren(groupRow).size());
    SignalTreeRow busRow = createRow(bus);
    addRow(groupRow, busRow,  index);
    addBusPortRows(bus, busRow);
    refreshScalarPortCounts();
  }

  /**
   * Bit rows are removed before the bus row that holds them.
   */
  public void onBusRemoved(SignalBus bus) {
    SignalTreeRow busRow = (SignalTreeRow)getRow(bus);
    if (busRow != null) {
      removeChildRows(busRow);
      removeRow(busRow);
      refreshScalarPortCounts();
    }
  }

  /**
   * The index counts only interface children, so the new row lands right after its sibling
   * interfaces. For example, a parent with two interface rows, a bus and Scalar ports gets the new
   * row at index 2, before the bus. The new interface then gets its own, initially empty, Scalar
   * ports row.
   */
  public void onGroupAdded(SignalInterface pg) {
    SignalTreeRow groupRow = findGroupRow(pg);
    Integer index = Integer.valueOf(getInterfaceChildren(groupRow).size());
    SignalTreeRow row = createRow(pg); 
    addRow(groupRow, row, index);
    addScalarPortsRow(pg, row);
    refreshScalarPortCounts();
  }

  /**
   * The map entry and Scalar ports row are dropped before the interface row itself.
   */
  public void onGroupRemoved(SignalInterface pg) {
    SignalTreeRow row = (SignalTreeRow)getRow(pg);
    removeScalarPortsRow(pg);
    removeRow(row);
    refreshScalarPortCounts();
  }
  
  /**
   * The model is reached through any table wrappers. After its columns are rebuilt, the table's
   * own columns are recreated from it.
   */
  public void refreshColumns() {
    SignalTreeModel m = (SignalTreeModel)TableModelWrapperUtils.
            getActualTableModel(m_treeTable.getModel());
    m.rebuildColumns();
    m_treeTable.createDefaultColumnsFromModel();
  }

  /**
   * The created table is also kept in m_treeTable, which createModel and the column methods use.
   */
  @Override
  protected SortableTable createTable() {
    m_treeTable = new SignalTreeTable(this, getResource());
    return m_treeTable;
  }

  private void createModel() {
    //create fake model, will be rebuilt
    Collection data = Collections.EMPTY_LIST;

    // Starts with no rows; only the columns are real until rebuildTree fills the tree.
    setModel(new SignalTreeModel((List)data, context));
    m_treeTable.createDefaultColumnsFromModel();
  }
  
  protected SignalTreeRow createRow(Object o) {
    //use wrapped model to get latest column list which could have changed
    SignalTreeModel m = (SignalTreeModel)TableModelWrapperUtils.
            getActualTableModel(m_treeTable.getModel());
    return m.createRow(o);
  }
  
  /**
   * Expansion is saved before rebuildTree, because the rebuild clears every row, and is restored
   * afterwards.
   */
  public void refreshTree() {
    m_treeTableModel.saveExpandedRows();
    rebuildTree();
    m_treeTableModel.reExpand();
  }
  
  /**
   * Ends with everything collapsed except the first level, so a bare rebuild loses earlier
   * expansion unless reExpand follows.
   */
  private void buildGroupTree(SignalInterface parentGroup) {
    addGroupNodes(null, parentGroup);
    collapseAll();
    expandFirstLevel();
  }

  /**
   * Recursive. A null parent marks the root call, which builds a fresh AllPortsNode row in place
   * of the root interface. Children are added in the order nested interfaces, buses, then Scalar
   * ports, which is the order onGroupAdded's insertion index assumes.
   */
  private void addGroupNodes(SignalTreeRow parentNode,
                             SignalInterface parentGroup) {
    SignalTreeRow groupRow = null;
    if (parentNode == null) {
      allPortsNode = new AllPortsNode(this);
      groupRow = createRow(allPortsNode);
    } else {
      groupRow = createRow(parentGroup);
    }
    addRow(parentNode, groupRow);
    Iterator groupIterator = parentGroup.getSigIfcList();

    while (groupIterator.hasNext()) {
      addGroupNodes(groupRow, (SignalInterface)groupIterator.next());
    }
    Iterator buses = parentGroup.getSigBusList();

    while (buses.hasNext()) {
      addBusNodes(groupRow, (SignalBus)buses.next());
    }
    //always add scalar ports row, even if there are no ports
    //because when an addPort arrives, we need to be able to use
    //this row
    SignalTreeRow scalarRow = addScalarPortsRow(parentGroup, groupRow);
    Iterator ports = parentGroup.getSignalList();
    scalarRow.setAdjusting(true);
    while (ports.hasNext()) {
      addPortRow(scalarRow, (Signal)ports.next());
    }
    scalarRow.setAdjusting(false);
  }
  
  /**
   * The group is registered in the map before its row is made, and starts with the interface's
   * current signals.
   */
  private SignalTreeRow addScalarPortsRow(SignalInterface parentGroup, SignalTreeRow groupRow) {
    SelectableGroup scalarGroup = new SelectableGroup(ObjectType.PORTS, "Scalar ports", //$NON-NLS-1$
            ResourceStrings2.SignalTreePanel_SCALAR_PORTS);
    //kept so scalar group counts can be updated on adds/removes
    groupScalarRows.put(parentGroup, scalarGroup);
    scalarGroup.setSelectables(parentGroup.getSignalList());
    SignalTreeRow scalarRow = createRow(scalarGroup);
    addRow(groupRow, scalarRow);
    return scalarRow;
  }
  
  private void removeScalarPortsRow(SignalInterface parentGroup) {
    removeRow(getRow((SelectableGroup)groupScalarRows.remove(parentGroup)));
  }

  private void addBusNodes(SignalTreeRow parentNode, SignalBus bus) {
    // Hidden buses get no row, and therefore no rows for their bits either.
    if (view.getNetlist().getSigTree().isHiddenBus(bus)) {
      return;
    }
    SignalTreeRow busRow = createRow(bus);
    addRow(parentNode, busRow);
    addBusPortRows(bus, busRow);
  }
  
  private void addBusPortRows(SignalBus bus, SignalTreeRow busRow) {
    Iterator busPorts = bus.iterateBits();
    busRow.setAdjusting(true);
    while (busPorts.hasNext()) {
      addPortRow(busRow, (Signal)busPorts.next());
    }
    busRow.setAdjusting(false);
  }

  private void addPortRow(SignalTreeRow parentRow, Signal port) {
    // Only the NEG side is skipped; positive and unpaired signals each get a row.
    if (context.getFloorplan().getNetlist().getSigTree().getDiffPairType(port)
            == DiffPairType.NEG) {
      return; //negative side of a diff pair gets no row of its own
    }
    SignalTreeRow r = createRow(port);
    addRow(parentRow, r);
  }

  /**
   * Keeps only interface rows, in child order. onGroupAdded uses their count as the insertion
   * index.
   */
  protected Collection getInterfaceChildren(SignalTreeRow parentNode) {
    ArrayList interfaceNodes = new ArrayList();
    Iterator iter = parentNode.getChildren().iterator();

    while (iter.hasNext()) {
      SignalTreeRow row = (SignalTreeRow)iter.next();

      if (row.isInterface()) {
        interfaceNodes.add(row);
      }
    }
    return interfaceNodes;
  }

  private void addPortToGroup(Signal port) {
    SignalInterface group = port.getParentIfc();
    // The row is found through the interface's scalar group, so the interface must already have
    // had its Scalar ports row built.
    SignalTreeRow groupRow = (SignalTreeRow)getRow((SelectableGroup)groupScalarRows.get(group));
    addRow(groupRow, createRow(port));
  }

  private void addPortToBus(Signal port) {
    // Only ComplementSignal bits get a row here; any other bit signal is added nowhere.
    if (port instanceof ComplementSignal) {
      ComplementSignal cp = (ComplementSignal)port;
      SignalTreeRow busRow = (SignalTreeRow)getRow(cp.getParentBus());
      addRow(busRow, createRow(cp));
    }
  }
  
  /**
   * Displayed children only; onBusAdded uses their count as the bus insertion index.
   */
  private Collection getVisibleChildren(SignalTreeRow parent) {
    ArrayList nodes = new ArrayList();
    for (Iterator it = parent.getChildren().iterator(); it.hasNext();) {
      SignalTreeRow r = (SignalTreeRow)it.next();
      if (r.isDisplayed()) {
        nodes.add(r);
      }
    }
    return nodes;
  }
  
  /**
   * Returns the row of the interface's parent; a parent that is the netlist root maps to the All
   * ports row.
   */
  private SignalTreeRow findGroupRow(SignalInterface g) {
    Selectable group = g.getParentIfc();
    if (group.equals(view.getNetlist().getSigTree().getRoot())) {
      group = allPortsNode;        
    }
    return (SignalTreeRow)getRow(group);
  }
  
  private void refreshScalarPortCounts() {
    //update the ports held by each scalar ports row
    for (Iterator it = groupScalarRows.keySet().iterator(); it.hasNext(); ) {
      // Each group's port list is replaced by its interface's current list, so counts follow adds
      // and removes.
      SignalInterface g = (SignalInterface)it.next();
      ((SelectableGroup)groupScalarRows.get(g)).setSelectables(g.getSignalList());
    }
    repaint();
  }

  /**
   * If MenuItem construction throws IllegalStateException, the export entry is left out. Otherwise
   * it is shown only when the view is a project.
   */
  @Override
  protected void addExportMenuItems(JPopupMenu popup) {
    MenuItem mi = null;
    try {
      mi = new MenuItem(ActionCommand.EXPORT_PINOUT, view);
    } catch (IllegalStateException ise) {
      //export item is left out
    }
    if (mi != null) {
	    popup.add(mi);
	    mi.setVisible(view.isProject());
    }
  }
  
  /**
   * A new CellController is built from the current selection each time the popup is filled.
   */
  @Override
  protected void initPopup(JPopupMenu menu) {
    CellController cellController = 
      new CellController(view, getSelectedModelObjects());
    menu.add(cellController.createPropertiesItem());
    menu.add(cellController.getSelectItem());
    menu.addSeparator();
    ResourceStrings2 s = ResourceStrings2.SignalTreePanel_EXPAND_SELECTED_ROWS;
    menu.add(new MenuItem(new ExpandSelectionAction(this), s));
    menu.addSeparator();
    menu.add(cellController.createCommandItem(ActionCommand.CREATE_PORTS));
    menu.add(cellController.createCommandItem(ActionCommand.CREATE_PORT_INTERFACE));
    menu.add(cellController.getAssignInterfaceItem());
    menu.add(cellController.createCommandItem(WorkspaceCommand.DELETE));
    menu.addSeparator();
    menu.add(cellController.getPlacePortsItem());
    menu.add(cellController.createCommandItem(ActionCommand.PLACE_PORTS_BANK_MODE));
    menu.add(cellController.createCommandItem(ActionCommand.PLACE_PORTS_AREA_MODE));
    cellController.addPlacementItems(menu);
    menu.add(cellController.createFixPortsItem());
    menu.add(cellController.createUnfixPortsItem());
    menu.add(cellController.createCommandItem(ActionCommand.UNPLACE));
    menu.addSeparator();
    menu.add(cellController.getConfigureIoItem());
    menu.add(cellController.getSetStandardItem());
    menu.add(cellController.getSetDriveItem());
    menu.addSeparator();
    menu.add(cellController.createCommandItem(ActionCommand.HIGHLIGHT));
    menu.add(cellController.createUnhighlightItem());
    menu.add(cellController.createCommandItem(ActionCommand.MARK));
    menu.add(cellController.createUnmarkItem());
    menu.add(cellController.createFindItem());
    cellController.addUnselectItems(menu);
    cellController.addViewItems(menu);
  }

  /**
   * Does nothing unless the view is editable. The cast is valid because getDroppableItems accepts
   * only port interface targets.
   */
  @Override
  protected void drop(Selectable target, Collection sources) {
    if (!view.isEditable()) {
      return;
    }
    SignalInterface group = (SignalInterface)target;
    ArrayList ports = new ArrayList();
    ArrayList groups = new ArrayList();
    ArrayList buses = new ArrayList();
    SignalInterface.classify(sources, groups, buses, ports);
    
    // Have several different kinds of move commands.
    // Have to determine how many kinds we have and then
    // whether we need to process several of them as part of
    // a command group.
    boolean multipleKindsOfMove = ((ports.size() > 0) ? 1 : 0) +
                                  ((groups.size() > 0) ? 1 : 0) +
                                  ((buses.size() > 0) ? 1 : 0) > 1;
    PortCommands portCommand = new PortCommands();
    PACommandsProcessor paCommandsProcessor =
      (PACommandsProcessor) CommandsProcessor.sharedInstance();
    
    // For example, dropping two ports and one bus gives two kinds, so both moves run inside one
    // command group. A single kind runs with no group.
    if (multipleKindsOfMove) {
      paCommandsProcessor.startCommandGroup(view.getProject(), view.getDesign());
    }

    // Interfaces are moved first, then buses, then ports.
    if (groups.size() > 0) {
      portCommand.setInterfacesParent(context.getProject(), view.getDesign(),
              group, groups);
    }
    if (buses.size() > 0) {
      portCommand.setPortsParentFromBuses(context.getProject(), view.getDesign(),
              group, buses);
    }
    if (ports.size() > 0) {
      portCommand.setPortsParent(context.getProject(), view.getDesign(), group, ports);
    }

    if (multipleKindsOfMove) {
      CommandsProcessor.sharedInstance().finishCommandGroup();
    }
  }

  /**
   * Returns null for any target that is not a port interface. Otherwise it collects selected items
   * that are not already direct children of the target. Bit signals are left out. An interface is
   * also left out when it is the target itself. Every signal under a selected Scalar ports row is
   * added whatever its current parent.
   */
  @Override
  protected Collection getDroppableItems(Selectable target) {
    ArrayList droppable = new ArrayList(16);
   if (target.getKind() != ObjectType.PORT_INTERFACE) {
      return null;
    }
    SignalInterface targetGroup = (SignalInterface)target;
    ArrayList parts = m_selection.findObjects(ObjectType.PORT);
    ArrayList groups = m_selection.findObjects(ObjectType.PORT_INTERFACE);
    ArrayList buses = m_selection.findObjects(ObjectType.PORT_BUS);
    ArrayList scalarPorts = m_selection.findObjects(ObjectType.PORTS);

    for (Iterator it = parts.iterator(); it.hasNext();) {
      Signal part = (Signal)it.next();
      if (!part.isBit() && !targetGroup.equals(part.getParentIfc())) {
        droppable.add(part);
      }
    }
    for (Iterator it = buses.iterator(); it.hasNext();) {
      SignalBus bus = (SignalBus)it.next();
      if (!targetGroup.equals(bus.getParentIfc())) {
        droppable.add(bus);
      }
    }
    for (Iterator it = groups.iterator(); it.hasNext();) {
      SignalInterface line = (SignalInterface)it.next();

      if (!targetGroup.equals(line.getParentIfc()) && !targetGroup.equals(line)) {
        droppable.add(line);
      }
    }
    for (Iterator it = scalarPorts.iterator(); it.hasNext();) {
      Object next = it.next();
      assert next instanceof ListItem;
      ListItem groupRow = (ListItem)next;
      for (Iterator scalarIter = groupRow.getChildren().iterator();
             scalarIter.hasNext();) {
        Signal h = (Signal) scalarIter.next();
        assert (h instanceof Signal) && !h.isBit();
        droppable.add(h);
      }
    }
    return droppable;
  }
  
  /**
   * Clears only the model's rows; groupScalarRows and allPortsNode stay until the next
   * rebuildTree.
   */
  @Override
  public void clearTable() {
    m_treeTableModel.clear();
  }
}
