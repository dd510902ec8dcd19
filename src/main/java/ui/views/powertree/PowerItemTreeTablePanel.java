/*
 * Panel that fills a tree table with the items of one power group. createModel and createTable set
 * up the model and the tinted table. addChildRows gets the group's items as sorted rows from
 * childIterator, gives each row a leaf row for its selectable object and adds it. Building those
 * rows registers their power sources in the model, and updateLegend then rebuilds the legend from
 * the enabled sources. Column renderers are chosen by column class and removed again on cleanup,
 * and a single click on a group selects the group together with its child rows.
 */
package ui.views.powertree;

import com.jidesoft.action.CommandBar;
import com.jidesoft.grid.Row;
import com.jidesoft.grid.SortableTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.DefaultTableCellRenderer;

import ui.data.Selectable;
import ui.data.common.SelectableGroup;
import ui.data.netlist.CellView;
import ui.data.power.ValueType;
import ui.data.power.AnalysisItemIterator;
import ui.data.power.AnalysisItem;
import ui.data.power.PowerNetGroup;
import ui.data.power.PowerReport;
import ui.data.power.PowerSource;
import ui.resource.PAResourceKey2;
import ui.utils.HSystem;
import ui.utils.LegendLabelPanel;
import ui.utils.ToolBar;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.jide.table.HTreeTableRow;
import ui.utils.sort.NaturalOrderComparator;
import ui.views.ViewContext2;
import ui.views.powertable.PowerTreeLeafRow;
import ui.views.powertable.PowerTreeTablePanel;
import ui.views.powertable.PowerTreeTableRow;
import ui.views.powertable.RightAlignedCellRenderer;

/**
 * A tree table of power items.
 */
public class PowerItemTreeTablePanel extends PowerTreeTablePanel
{
  /** Root of the displayed hierarchy. */
  private PowerNetGroup powerRoot;
  
  /**
   * Built lazily by updateLegend and refilled on each call, so getLegend returns null until rows
   * have been added.
   */
  private ToolBar legend;

  public PowerItemTreeTablePanel(ViewContext2 v,
                                 PowerReport power,
                                 PowerNetGroup pg,
                                 int sectionId)
  {
    super(v, power, sectionId, PAResourceKey2.PowerItemTreeTablePanel_POWER_ITEM_TREE_TABLE);
    
    powerRoot = pg;

    if (AddressTree.isDebug()) {
      HSystem.out("BUILDING PowerItemTreeTablePanel for " + power.getTypeName(sectionId));
    }
    
    // init receives whether the section starts expanded, which is the opposite of the type table's
    // collapsed flag for this section.
    init(!power.getTypeTable().isCollapsed(sectionId)); // expand depends on section

    // Notes are looked up by the inherited index, the same lookup that showsNotes uses, and
    // nothing is set when there are none.
    String notes = power.getNotes(index);
    if (notes != null) {
      setNotesContent(notes);
    }
  }

  @Override
  protected boolean showsNotes() {
    return power.getNotes(index) != null;
  }

  @Override
  protected void createToolbar() {
    super.createToolbar();
  }
  
  private void createLegend() {
    legend = new LegendLabelPanel("power_legend", null, view);
    // The legend paints no background of its own and shows the surrounding area through it.
    legend.setOpaque(false);
    legend.setPaintBackground(false);
  }

  private void updateLegend() {
    if (legend == null) {
      createLegend();
    }

    assert legend != null;

    // The first command bar is cleared before it is refilled, so repeated calls after each
    // addChildRows do not duplicate labels.
    CommandBar bar = legend.getCommandBar(0);
    bar.removeAll();

    // createModel installs a PowerItemTreeTableModel, and this cast depends on it.
    ArrayList resultItems = ((PowerItemTreeTableModel) m_treeTableModel).getEnabledResults();

    Iterator iter = resultItems.iterator();
    while (iter.hasNext()) {
      PowerSource res = (PowerSource) iter.next();

      bar.add(LegendLabelPanel.createLegendLabel(res.getName(), res.getColor(), res.getResource()));
    }
  }

  public ToolBar getLegend() {
    return legend;
  }

  @Override
  protected void createColumns() 
  {
    // Columns with an integer or float class get a right-aligned renderer and all others a plain
    // default renderer. Columns 0 and 1 keep the renderers set by the base panel.
    HTreeTableModel model = m_treeTable.getTreeTableModel();
    int colCount = m_treeTable.getColumnCount();
    // The first two columns keep their renderers.
    for (int i=2; i<colCount; i++) { 
      Class colClass = model.getColumnClass(i);

      if (colClass.equals(ValueType.INTEGER.getJavaClass()) ||
          colClass.equals(ValueType.FLOAT.getJavaClass())) {
        m_treeTable.getColumnModel().getColumn(i).setCellRenderer(new RightAlignedCellRenderer(this, this));
      }
      else {
        m_treeTable.getColumnModel().getColumn(i).setCellRenderer(new DefaultTableCellRenderer());
      }
    }
  }

  /**
   * Clears only the renderers of numeric columns, which createColumns built with this panel as
   * arguments; the default renderers stay in place.
   */
  protected void removeRenderers()
  {
    HTreeTableModel model = m_treeTable.getTreeTableModel();
    int colCount = m_treeTable.getColumnCount();
    // The first two columns keep their renderers.
    for (int i=2; i<colCount; i++) { 
      Class colClass = model.getColumnClass(i);
      if (colClass.equals(ValueType.INTEGER.getJavaClass()) ||
          colClass.equals(ValueType.FLOAT.getJavaClass())) {
        m_treeTable.getColumnModel().getColumn(i).setCellRenderer(null);
      }
    }
  }

  protected SortableTable createTable() {
    // The table keeps this panel as owner, so paintCellUnderlay can look up rows through
    // m_treeTable.
    m_treeTable = new PowerItemTreeTable(this, getResource());
    m_treeTable.setTableStyleProvider(null);

    m_treeTable.setShowGrid(true);
    m_treeTable.setTransferHandler(createTransferHandler());
    
    return m_treeTable;
  }
  
  protected void createModel() {
    // The model starts with no top-level rows; its rows are added later through addChildRows.
    ArrayList top = new ArrayList();
    m_treeTableModel = new PowerItemTreeTableModel(top, powerRoot);
    setModel(m_treeTableModel);
  }
  
  public boolean hasContent() {
    // More than one row is needed, so a table that holds a single row counts as having no content.
    return m_treeTableModel.getRowCount(true) > 1;
  }
  
  @Override
  protected boolean addChildRows(Object root, PowerTreeTableRow renderer)
  {
    boolean hasChild = false;
    
    // Each row gets its leaf row before it is added itself. With a null renderer the rows are
    // still built, which registers their sources, but they are not added and false is returned.
    Iterator nodes = childIterator(root);
    while (nodes.hasNext()) {
      PowerItemTreeTableRow node = (PowerItemTreeTableRow) nodes.next();

      addSelectionRows(node.getPowerItem(), node);

      if (renderer != null) {
        addRow(renderer, node, true);
        hasChild = true;
      }
    }

    // Runs after the rows are built, because building each PowerItemTreeTableRow is what enables
    // its sources in the model that the legend reads.
    updateLegend();

    if (AddressTree.isDebug()) {
      HSystem.out("DUMMY COUNT PowerItemTreeTablePanel for " + power.getTypeName(index)
                  + " " + displayMode); 
    }

    return hasChild;
  }
  
  @Override
  protected boolean addSelectionRows(Object root, PowerTreeTableRow renderer)
  {
    boolean hasChild = false;

    // Only analysis items that have child items get a leaf row for their selectable object.
    // displayMode is incremented once for each leaf row added, and the debug output prints it.
    if (root instanceof AnalysisItem) {
      AnalysisItem source = (AnalysisItem) root;
      
      if (source.getRowIterator().hasNext()) {
        Selectable sel = source.getObject(view.getDesign());
        PowerTreeLeafRow row = new PowerTreeLeafRow(m_treeTableModel, sel, source.getPower(), power);
        if (renderer != null) {
          addRow(renderer, row, true);
          hasChild = true;
          displayMode++;
        }

      }
    }

    return hasChild;
  }

  private Iterator childIterator(Object node)
  {
    List itemNodes = new ArrayList();
    AnalysisItemIterator children = null;

    // A null node or a CellView stands for the top level and lists the group's own items. An
    // AnalysisItem lists its children, and any other node gives an empty list.
    if (node == null || node instanceof CellView) {
      children = powerRoot.getRowIterator();
    }
    else if (node instanceof AnalysisItem) {
      children = ((AnalysisItem) node).getRowIterator();
    }
    
    if (children != null) {
      while (children.hasNext()) {
        AnalysisItem item = children.nextItem();

        createRow(item, itemNodes);
      }
    }
    
    // The natural-order sort runs first and the row comparator second. Collections.sort is stable,
    // so rows that the row comparator treats as equal keep their natural order.
    Collections.sort(itemNodes, new NaturalOrderComparator()); 

    Collections.sort(itemNodes, createRowComparator()); 
    
    if (AddressTree.isDebug()) {
      HSystem.out("NODE COUNT (one level) PowerItemTreeTablePanel for " + power.getTypeName(index)
                  + " " + itemNodes.size());
    }
    
    return itemNodes.iterator();
  }
  
  private PowerTreeTableRow createRow(AnalysisItem value, List treeNodeChildren)
  {
    // Constructing the row enables its sources in the model as a side effect. The row is added to
    // the caller's list and also returned.
    PowerItemTreeTableRow treeNode = new PowerItemTreeTableRow((PowerItemTreeTableModel)m_treeTableModel,
                                                               value, power, view);
    treeNodeChildren.add(treeNode);

    return treeNode;
  }

  public void setRoot(PowerNetGroup root) {
    // Only the root is replaced; rows that were already built stay as they are until the tree is
    // rebuilt.
    powerRoot = root;
  }

  public void cleanup() 
  {
    // removeRenderers reads the table and its model, so it runs before the base cleanup.
    removeRenderers();
    super.cleanup();
  }

  /** 
   * Selects the row of each selected group together with its children.
   */
  @Override
  protected void onSingleClick()
  {
    // For each selected group, its row becomes the selected row and is expanded, and then its
    // direct children are added to the selection. Objects that are not groups are left out of this
    // handling.
    ArrayList objs = super.getSelectedObjects();

    if (objs.size() > 0) {
      for (int i=0; i<objs.size(); i++) {
        Object obj = objs.get(i);

        if (obj instanceof SelectableGroup) {
          HTreeTableRow powerRow = super.getRow((Selectable) obj);
          m_treeTable.setSelectedRow(powerRow);
          m_treeTable.expandRow(powerRow);
          
          if (powerRow instanceof PowerItemTreeTableRow) {
            List children = ((PowerItemTreeTableRow) powerRow).getChildren();

            if (!children.isEmpty()) {
              // The children are copied into a Row array because addSelectedRows takes an array;
              // an empty child list is skipped.
              Row[] rows = new Row[children.size()];

              for (int j=0; j<children.size(); j++) {
                rows[j] = (Row) children.get(j);
              }

              m_treeTable.addSelectedRows(rows);
            }
          }
        }
      }
    }
  }
}
