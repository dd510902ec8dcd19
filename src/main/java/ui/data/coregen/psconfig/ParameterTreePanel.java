/*
 * Shows a tree of ParamNode objects as a tree table backed by an HACGCJModel. Construction wraps
 * the column definitions in a ColumnWidthModel and, when a root is given, walks the node tree
 * recursively. Column-less nodes become folder rows, and nodes with columns become ConfigParamRow
 * rows whose cells are ParamValue objects tied to parameter descriptors. Each row is indexed by
 * upper-case name. The panel listens to the model: an added model cancels any edit and rebuilds
 * the table, keeping expanded rows by hierarchical name. Entries recorded by addParamEntry are
 * written back to the model in one applyPairs call.
 */
package ui.data.coregen.psconfig;

import com.jidesoft.grid.Expandable;
import com.jidesoft.grid.QuickFilterField;
import com.jidesoft.grid.Row;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.grid.TreeTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelListener;
import ui.customizerjni.StringPair;
import ui.customizerjni.StringPairVector;
import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.data.common.ProjectSettings;
import ui.dlg.common.selectablepanel.SelectableTreeTablePanel;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceKey2;
import ui.utils.HSystem;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.table.HTreeTable;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.jide.table.HTreeTableRow;
import ui.utils.jide.table.TablePreferenceSupport;
import ui.utils.jide.table.TableColumnPreferable;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.ScaledEmptyBorder;
import ui.utils.swing.label.HLabel;

/** Tree table implementation to work with Customizer forms. Rows are built
 * from a tree of ParamNode objects.
 *
 * */
public class ParameterTreePanel extends SelectableTreeTablePanel implements ActionListener, ModelListener
{

   
   
   protected boolean allowEdit;
   /**Model supplying the parameter values */ 
   protected HACGCJModel parameterModel; 
   /**Map of parameter descriptors keyed by upper-case parameter name */
   protected HashMap parameterMap;
   /** List of BooleanChangeListener items registered through addEntry */
   protected ArrayList pendingItems = new ArrayList();
   protected boolean ready;
   /**Root node of tree to be displayed in this panel */
   protected ParamNode rootNode; 
   /** map containing all the information needed for columns, including column names and
    * column sizes, keyed by an integer column index. */
   protected HashMap columnDefs;
   /** map of the rows in the table, keyed by upper-case row name */
   protected HashMap rowsByName;
   /**Rows added by buildRows; they are removed again on the next call. */
   protected Vector createdRows;
   
   /**
    * Holds the last value passed to setSorting; both constructors start it at false.
    */
   private boolean sortingEnabled;
   /**
    * ParamEntry2 records, each holding a parameter name and the model value read when it was
    * added; saveParameters sends them in insertion order.
    */
   private Vector paramEntries; 

   private JComponent extraPanel;
   private JComponent searchBox;
   private JComponent searchContainer;
   /**
    * Hierarchical names of the rows that were expanded when saveExpandedRows last ran; reExpand
    * uses this set and then clears it.
    */
   private HashSet expandedKeys = new HashSet(); 

   /**
    * rootNode must be non-null here, because reloadTable walks it at once. The model must exist
    * before reloadTable adds rows, and configureTable runs only after rows and columns are loaded.
    */
   public ParameterTreePanel(HACGCJModel parameterModel, ParamNode rootNode, HashMap columnDefs, 
       HashMap parameterMap, boolean allowEdit, HResource parent)
   {
      super(null,parent);
      this.parameterModel = parameterModel;
      this.allowEdit = allowEdit;
      m_selection = new SelectionModel();
   
      sortingEnabled = false;
      paramEntries=new Vector();
      createdRows=new Vector();
      rowsByName = new HashMap();
      this.parameterMap = parameterMap;
      this.rootNode = rootNode;
      this.columnDefs = columnDefs;
      createModel();
      reloadTable();
      parameterModel.addListener(this); 
      configureTable();
   }

   /** Constructor for empty table, later fillable with setRoot(paramNode)
    */
   public ParameterTreePanel(HACGCJModel parameterModel,  HashMap columnDefs, 
         HashMap parameterMap, boolean allowEdit, HResource parent)
   {
      super(null, parent);
      this.parameterModel = parameterModel;
      this.allowEdit = allowEdit;
      m_selection = new SelectionModel();
   
      sortingEnabled = false;
      paramEntries=new Vector();
      createdRows=new Vector();
      rowsByName = new HashMap();
      this.parameterMap = parameterMap;
      this.rootNode = null;
      this.columnDefs = columnDefs;
      // Unlike the other constructor, this one builds no rows and does not call configureTable;
      // setRoot fills the table later.
      createModel();
      parameterModel.addListener(this); 
 
      setSpreadSheetExportMenuItemDisplayed(false); 
   
   }

   /**
    * Maps the mouse point to a view cell and converts the view row to a row of the underlying
    * TreeTableModel. It returns that row's TreeCellValue tooltip. A point outside any cell, an
    * unmapped row or a row with another kind of selectable gives null.
    */
   public String getCellToolTip(HTreeTable treeTable, MouseEvent e)
   {
      Point blah = HTableUtils.getCellAt(treeTable, e.getPoint());
      if (blah == null)
         return null;
   
      // Once rows are filtered or sorted, a view row can differ from the model row, so the index
      // is translated through the wrappers before getRowAt.
      int modelRow = TableModelWrapperUtils.getActualRowAt(treeTable.getModel(), (int) blah.getY(), TreeTableModel.class);
      if (modelRow < 0)
         return null;
      HTreeTableRow row = ((HTreeTableModel) TableModelWrapperUtils.getActualTableModel(treeTable.getModel(), TreeTableModel.class)
         ).getRowAt(modelRow);
   
      assert row instanceof TreeNodeInfo;
      Selectable sel = ((TreeNodeInfo) row).getSelectable();
      if (sel instanceof TreeCellValue)
      {
         return ((TreeCellValue) sel).getToolTip();
      }
      return null;
   }

   /**Populate the table with data from paramNodes. */
   protected void reloadTable() 
   {
      // The preference keeper is put into loading mode while rows and columns are rebuilt. It is
      // switched back before any saved column preferences are loaded onto the rebuilt columns.
      TablePreferenceSupport ps=m_treeTable.getTableColumnPreferenceKeeper();
      if (ps!=null)
         ps.setPrefLoading(true);

      rebuildRows();
      loadColumns();
      
      if (ps!=null)
         ps.setPrefLoading(false);

      if (m_treeTable instanceof TableColumnPreferable && m_treeTable.hasTableColumnPreference()) 
      {
         m_treeTable.loadTableColumnPreference();
      }
   }

   /**This is called right before display to set some parameters and the column
    * sizes*/
   protected void configureTable()
   {
      // The table can still be null here. Sorting and header drag reordering are switched off
      // before the columns are sized.
      if (m_treeTable != null)
      {
         m_treeTable.setSortingEnabled(false);
         m_treeTable.getTableHeader().setReorderingAllowed(false);
      }
      sizeAllColumns();
      setSpreadSheetExportMenuItemDisplayed(false);
   }

   @Override
   public void sizeAllColumns()
   {
      super.sizeAllColumns();
   }

   /**
    * Expansion must be captured before clearTable empties the model. reExpand then matches the
    * recreated rows by hierarchical name, so a row with the same name comes back expanded.
    */
   public void rebuild()
   {
   
      saveExpandedRows();
      clearTable();
   
      reloadTable();
      reExpand();
   }

   private void createModel()
   {

      ArrayList rows = new ArrayList();
      // The row list starts empty, and the model is given the columnDefs map itself, so column
      // count and header names follow that map's entries.
      m_treeTableModel = new ColumnWidthModel(rows, columnDefs);
      setModel(m_treeTableModel);
   }
   
   @Override
   public void clearTable()
   {
      // This is skipped when the model is already empty, so an earlier expansion snapshot is not
      // overwritten with an empty set.
      if (m_treeTableModel.getRowCount() > 0)
      {
         saveExpandedRows(); 
         m_treeTableModel.clear();
         clearObjectMap();
      }
   }

   /**Changes the root node to the one specified by the parameter, and clears then
    * rebuilds the panel */

   public void setRoot(ParamNode node)
   {
      // The old rows are cleared first; the expansion state is saved but, unlike rebuild, not
      // restored here.
      clearTable();
      rootNode = node;
      reloadTable();
   }

   public boolean hasError()
   {
      // Any message in the model's captured state counts as an error.
      ui.data.common.collections.StringVector errors = parameterModel.captureState();
      return (! errors.isEmpty());
   }

   /**
    * Replaces the rows added by a previous buildRows with one row per direct child of startNode.
    * Each child goes under the existing row whose upper-case name equals the child's column-0
    * value; a child with no such row is skipped. Unlike buildNode, this applies no enable
    * condition and no editable or range flags, and does not visit grandchildren.
    */
   public void buildRows(ParamNode startNode)
   {
      for (int i = 0; i < createdRows.size(); i++)
      {
         removeRow((HTreeTableRow) createdRows.get(i)); 
      }
      createdRows.clear();
         
      Vector tmp = startNode.children;
      for (int i = 0; i < tmp.size(); i++)
      {
         ParamNode currentNode = (ParamNode) tmp.get(i);

         // A child with no columns is skipped before column 0 is read.
         if (currentNode.columns.size() == 0)
            continue;
         // Column 0 names the parent row: for example, a value "abc" attaches the child under the
         // row registered as "ABC".
         ConfigTreeRow match = (ConfigTreeRow) rowsByName.get(((ParamSpec2) currentNode.columns.get(0)).getValue().toUpperCase());

         if (match == null || currentNode.columns.size() == 0)
            continue;

         Set temp = currentNode.columns.keySet();
         HashMap passThis = new HashMap();

         for (Object aTemp : temp)
         {
            int c = (Integer) aTemp;

            ParamValue firstCol;
            if (((ParamSpec2) currentNode.columns.get(c)).hasName())
            {
               ParamDescriptor tempParam = null;
               // A name missing from parameterMap makes getParameter throw. The exception is
               // caught here, and the cell is built from a null descriptor.
               try
               {
                  tempParam = getParameter(((ParamSpec2) currentNode.columns.get(c)).getName());
               }
               catch (NullPointerException e)
               {
                  e.getMessage();
               }
               firstCol = new ParamValue(tempParam);
            }
            else
            {
               String value = ((ParamSpec2) currentNode.columns.get(c)).getValue();
               firstCol = new ParamValue(value);
            }
            passThis.put(c, firstCol);
         }
         ConfigParamRow tempRow = new ConfigParamRow(parameterModel, passThis, currentNode.m_name);
         createdRows.add((ConfigTreeRow)addNodeRow(tempRow, match));
      }
   }

   @Override
   protected SortableTable createTable()
   {
      // This panel is passed both as the owner and as the tree-table parent of ParameterTable.
      m_treeTable = new ParameterTable(this,this,getResource());
      m_treeTable.setDragEnabled(true);
      return m_treeTable;
   }

   public void setDefaultHeaderRenderer(final JTable t)
   {
     TableCellRenderer render=t.getTableHeader().getDefaultRenderer();
     t.getTableHeader().setDefaultRenderer(new HeaderRendererWrapper(this,render));
   }

   public Collection saveExpandedRows()
   {
      // The snapshot is replaced rather than extended. The live set is returned, so a later save
      // or reExpand changes what the caller holds.
      expandedKeys.clear();
      java.util.List m_treeTableModelRows = m_treeTableModel.getRows(true);
      for (Object m_treeTableModelRow : m_treeTableModelRows)
      {
         HTreeTableRow iwar = (HTreeTableRow) m_treeTableModelRow;
         if (iwar.isExpanded())
         {
            expandedKeys.add(iwar.getHierName());
         }
      }
      return expandedKeys;
   }

   /**
    * Attempt to expand rows according to their expandedness status right
    * before the rebuild started.
    */
   public void reExpand()
   {
      java.util.List toExpand = new ArrayList(); //Collection view of expanded rows.
      List rows = m_treeTableModel.getRows(true);
      if (expandedKeys.isEmpty())
      {
         return;
      }
      for (Object row1 : rows)
      {
         HTreeTableRow row = (HTreeTableRow) row1;
         // Matching is by hierarchical name, so a row whose name changed between the save and the
         // rebuild stays collapsed.
         if (expandedKeys.contains(row.getHierName()))
         {
            ((Expandable) row).setExpanded(true);
            toExpand.add(row);
         }
      }
      // Each matched row is flagged expanded first, and then all of them are expanded through the
      // model in one call. Clearing the snapshot means a later rebuild starts from nothing.
      m_treeTableModel.expandRows(toExpand, false);
      expandedKeys.clear();
   }   
   /**
    * Ensures that the given column (col) is at least minWidth pixels wide.
    *
    */

   protected void ensureMinColumnWidth(int col, int minWidth)
   {
      // The column is only ever widened. For example, a preferred width of 80 with minWidth 120
      // becomes 120, while 150 stays 150; a column not found by name is left alone.
      TableColumn column = getTableColumn(col);
      if (column != null)
      {
         if (column.getPreferredWidth() < minWidth)
         {
            column.setPreferredWidth(minWidth);
         }
      }
   }

   /**
    *  Ensures that the given column (col) is at least minWidth pixels wide.
    *
    */

   protected void ensureMinColumnWidthAlt(int col, int minWidth)
   {
      // Behaves the same as ensureMinColumnWidth: a preferred width below minWidth is raised to
      // it.
      TableColumn column = getTableColumn(col);
      if (column != null)
      {
         if (column.getPreferredWidth() < minWidth)
         {
            column.setPreferredWidth(minWidth);
         }
      }
   }

   /**Given a column definition index, find the matching table column.
    *
    */

   protected TableColumn getTableColumn(int n)
   {
      // Resolves column definition n in two steps. findColumn matches header text to the
      // definition's name, and that column's model index goes to HTableUtils; -1 is passed when no
      // header matches.
      TableColumnModel cm = m_treeTable.getColumnModel();
      int colNum = findModelIndex(n, cm);
      return HTableUtils.getTableColumn(m_treeTable, colNum);
   }

   private int findModelIndex(int n, TableColumnModel cm)
   {
      TableColumn tc = findColumn(n, cm);
      return (tc != null) ? tc.getModelIndex() : -1;
   }

   /**Finds the column whose header matches the name of column definition n,
    * or null if there is none.
    * */

   private TableColumn findColumn(int n, TableColumnModel tcm)
   {
   
      Enumeration en = tcm.getColumns();
   
      while (en.hasMoreElements())
      {
         TableColumn t = (TableColumn) en.nextElement();
         Object colName = t.getHeaderValue();
         // Only String headers are compared, exactly and case-sensitively. n must be a key of
         // columnDefs, or the name lookup fails once a String header is reached.
         if ((colName instanceof String) && (colName.toString().equals(((ParamEntry) columnDefs.get(n)).getName())))
         {
            return t;
         }
      }
   
      return null;
   
   }

   /**Records a parameter and its current value for saveParameters.*/
   protected void addParamEntry(String entry)
   {
   
      // Null names are ignored and repeated names add repeated entries. The value is read now, so
      // saveParameters writes what the model held at this call, not at save time.
      if (entry == null)
         return;
   
      ParamEntry2 tmp = new ParamEntry2(this); 
      tmp.id = entry;
      tmp.value = parameterModel.getParamValue(entry);
      paramEntries.add(tmp);
   
   }

   /**Goes through the recorded parameter entries and applies them
    * to the HACGCJModel.
    * */

   public void saveParameters()
   {
   
      // The wait cursor covers the apply call. The entries are kept after saving, so a second call
      // sends them again.
      setCursor(SwingUtils.WAIT_CURSOR);
   
      StringPairVector saveThis = new StringPairVector();
      for (int i = 0; i < paramEntries.size(); i++)
      {
                                                  
         StringPair th = new StringPair();
         th.setFirst(((ParamEntry2) paramEntries.get(i)).id);
         th.setSecond(((ParamEntry2) paramEntries.get(i)).value);
         saveThis.add(th);
      }
      parameterModel.applyPairs(saveThis, true);
      
      setCursor(SwingUtils.DEFAULT_CURSOR);
   
   }

   /**Sequentially go through all the ParamNode objects and spawn the parameter
    * objects that will be inserted into the table*/
   protected void rebuildRows()
   {
   
      // rowsByName is cleared first so buildRows cannot match names left over from the previous
      // tree.
      rowsByName.clear();
      buildNode(rootNode, null);
   
   }

   protected void buildNode(ParamNode param, ConfigTreeRow parentRow)
   {
   
      // A node whose enable condition fails is dropped together with its whole subtree, because
      // the recursion below is never reached.
      if (param.enable != null && ! isConditionMet(param.enable))
      {
         return;
      }
   
      Selectable object;
      ConfigTreeRow newRow = null;
   
      // A column-less node becomes a folder row, except the root (no parent), which gets no row.
      // The root's children are then added with a null parent row.
      if (param.columns.size() == 0)
      {
         if (param.parent != null)
         {
            ParamFolder folder = new ParamFolder(param.m_name);
            newRow = (ConfigTreeRow) addParamRow(folder, parentRow);
            rowsByName.put(folder.getName().toUpperCase(), newRow);
         }
      }
      else
      {
      
         // Collects one ParamValue per column key, keyed by the same integer column index as the
         // node's spec.
         Set temp = param.columns.keySet(); 
         HashMap passThis = new HashMap();
      
         for (Object aTemp : temp)
         {
            int c = (Integer) aTemp; 
            ParamValue thisItem;
            if (((ParamSpec2) param.columns.get(c)).hasName())
            {
               ParamDescriptor tempParam = null;
               String paramname = ((ParamSpec2) param.columns.get(c)).getName();
               try
               {
                  // A descriptor missing from parameterMap is logged with its name, and the cell
                  // is built from null.
                  tempParam = getParameter(paramname);
               }
               catch (NullPointerException e)
               {
                  HSystem.out(e.getMessage()+"with parameter "+paramname);
               }
               thisItem = new ParamValue(tempParam);
            }
            else
            {
               String value = ((ParamSpec2) param.columns.get(c)).getValue();
               thisItem = new ParamValue(value);
            }
            // The spec supplies each cell's flags: whether it is editable, and whether it is a
            // range, which is stored as the checked state.
            thisItem.setEditable(((ParamSpec2) param.columns.get(c)).isEditable());
            thisItem.setChecked(((ParamSpec2) param.columns.get(c)).isRange());
            passThis.put(c, thisItem);
         }
         object = new ConfigParamRow(parameterModel, passThis, param.m_name);
         newRow = (ConfigTreeRow) addNodeRow((ConfigParamRow) object, parentRow);
         // Rows are indexed by upper-case name. A later row with the same name replaces the
         // earlier entry, so buildRows attaches to the last one built.
         rowsByName.put(((ConfigParamRow) object).getName().toUpperCase(), newRow);
      }
   
      // Children are visited in list order and parented to this node's row.
      for (int i = 0; i < param.children.size(); i++)
      {
         ParamNode child = (ParamNode) param.children.get(i);
         buildNode(child, newRow);
      }
   }

   protected HTreeTableRow addNodeRow(Selectable rowValue, HTreeTableRow parent)
   {
   
      // The cast requires a ConfigParamRow; any other Selectable type throws ClassCastException.
      ConfigTreeRow row = new ConfigTreeRow((ConfigParamRow) rowValue,m_treeTableModel);
      addRow(parent, row);
   
      return row;
   
   }

   protected HTreeTableRow addParamRow(ParamFolder folder, HTreeTableRow parentRow)
   {
   
      ConfigTreeRow result = new ConfigTreeRow(folder,m_treeTableModel);
      addRow(parentRow, result);
      return result;
   
   }

   @Override
   public void actionPerformed(ActionEvent e)
   {
   }

   @Override
   public void onModelAdded(HACGCJModel model)
   {
      // Any open editor is cancelled first, so its value is not applied to a row that rebuild is
      // about to discard.
      if (m_treeTable.isEditing())
         m_treeTable.getCellEditor().cancelCellEditing();
      
      rebuild();
      updateUI();
   }

   @Override
   public void onModelRemoved(HACGCJModel model)
   {
   }

   /** Hook for subclasses; does nothing by default. */
   protected void loadColumns()
   {

   }

   /**Method for whether elements in the list can be sorted
    *
    * @return sorting enabled
    */
   public boolean isSortingEnabled()
   {
      return sortingEnabled;
   }

   /**Method to turn sorting on and off.
    *
    * @param sorting sorting enabled
    */
   public void setSorting(boolean sorting)
   {
      // Unsorting after the switch puts rows back in model order, whether sorting was turned on or
      // off.
      m_treeTable.setSortingEnabled(sorting);
      m_treeTable.unsort();
      sortingEnabled = sorting;
   }

   /**Looks up the descriptor of the named parameter (case-insensitive) in
    * parameterMap and refreshes it from the model's GUI parameter when one exists.
    *
    * @param name the name of the parameter to get
    * @return the parameter
    * @throws NullPointerException if no such parameter exists
    */
   public ParamDescriptor getParameter(String name)
   {
      // Lookup is case-insensitive because parameterMap keys are upper-case: for example, "abc"
      // finds the entry stored as "ABC".
      String paramName = name.toUpperCase();
      ParamDescriptor tempParam = (ParamDescriptor) parameterMap.get(paramName);
      
      if (tempParam == null)
         throw new NullPointerException("Trying to create invalid Parameter: " + paramName + ".");
   
      HACGCGuiParam tempGuiParamRef = getGuiParam(paramName);
      if (tempGuiParamRef != null)
      {
         // When the customizer has GUI data for the name, the descriptor is bound to the model and
         // that GUI parameter on every lookup.
         tempParam.bindEditor(parameterModel, tempGuiParamRef);
      }
      return tempParam;
   }
   
   private HACGCGuiParam getGuiParam(String paramName)
   {
      HACGCGuiParam tempGuiParamRef = null;
      // Looks the name up in the customizer's GUI data, passing false as the second argument, and
      // downcasts the result to HACGCGuiParam.
      tempGuiParamRef = (HACGCGuiParam) HACGCJModel.downcastGuiParam(
         parameterModel.getCustomizer().getGuiData().getGuiParam(paramName, false));
      return tempGuiParamRef;
   }

   /**Enter a BooleanChangeListener. */

   public void addEntry(BooleanChangeListener entry)
   {
      // Listeners are only collected here, and duplicates are kept.
      pendingItems.add(entry);
   }

   /**Shows or hides the extra panel placed beside the search box */
   public void setExtraPanelVisible(boolean enable)
   {
      extraPanel.setVisible(enable);
   }

   /**Creates the search panel */
   @Override
   protected JComponent createSearchPanel()
   {
      // Builds the search row into searchBox: a label with mnemonic S, the filter field capped at
      // its preferred size, and the row-count label. The extra panel goes into extraPanel. The
      // returned box holds neither, because setSearchPanel moves both into the caller's container.
      QuickFilterField field = getFilterField();
      field.setMaximumSize(field.getPreferredSize());
      HLabel label = new HLabel("Search:",PAResourceKey2.PSSTreeTablePanel_SEARCH);
      label.setLabelFor(field);
      label.setDisplayedMnemonic('S');
   
      m_rowCountLabel.setBorder(new ScaledEmptyBorder(0,5,0,0));
   
      searchBox = Box.createHorizontalBox();
      searchBox.setBorder(new ScaledEmptyBorder(3,5,3,0));
      searchBox.add(label);
      searchBox.add(Box.createRigidArea(new Dimension(5, 0)));
      searchBox.add(field);
      searchBox.add(m_rowCountLabel);
      Box box = Box.createHorizontalBox();
      box.setBorder(new ScaledEmptyBorder(0,5,0,0));
      extraPanel = createExtraPanel();
      box.setVisible(true);
   
      return box;
   }
 
   protected JComponent createExtraPanel()
   {
      // we need to override this in derived class if we need the extra panel to show up.
      Box box = Box.createHorizontalBox();
      return box;
   }

   @Override
   public void setSearchPanel(JComponent container)
   {
      // The superclass receives searchBox, not the given container. searchBox is then moved out of
      // this panel into the container, followed by extraPanel. A new container is placed at NORTH
      // in place of any earlier one. Nothing happens when searchBox has not been built.
      super.setSearchPanel(searchBox);
   
      if (searchBox != null)
      {
         remove(searchBox);
         container.add(searchBox);
         container.add(extraPanel);
         searchBox.setVisible(true);
      
      
         if (container != searchContainer)
         {
            if (searchContainer != null)
            {
               remove(searchContainer);
            }
            if (container != null)
            {
               searchContainer = container;
               add(container, BorderLayout.NORTH);
            }
         }
      }
   }

   public void selectRowByName(String rowName)
   {
      // Collapses the whole tree, then expands and selects the first row whose full name
      // (getName(true)) equals rowName exactly. With no match, the tree is left collapsed.
      Iterator iter = m_treeTableModel.getRows(true).iterator();
      m_treeTable.collapseAll();
   
      while (iter.hasNext())
      {
         Row tempRow = (Row) iter.next();
         if (tempRow instanceof TreeNodeInfo)
         {
            if (((TreeNodeInfo) tempRow).getName(true).equals(rowName))
            {
               m_treeTable.expandRow((HTreeTableRow) tempRow);
               m_treeTable.setSelectedRow((HTreeTableRow) tempRow);
               break;
            }
         }
      }
   }
   
   @Override
   protected void initPopup(JPopupMenu popup)
   {
   }

 
   
   @Override
   public Icon getIconForObject(Selectable object)
   {
      return null;
   }

   /**
    * Evaluates an enable expression of the form "name" or "name==value"; without "==" the expected
    * value is "1". A name containing "pcw." is read as a boolean from ProjectSettings, and the
    * value part is not used. Other names are compared case-insensitively with the model value, and
    * a parameter whose XML definition is disabled fails. For example, "A==x" holds when A is
    * enabled and its value is "X".
    */
   private boolean isConditionMet(String expression)
   {
      String[] parts = expression.split("==");
      String parameterName = parts[0].trim();
      String conditionValue = "1";
      if (parts.length > 1)
         conditionValue = parts[1].trim();
   
      if (parameterName.contains("pcw."))
      {
         ProjectSettings ps = ProjectSettings.getInstance();
         return Boolean.valueOf(ps.getBoolValue(parameterName));
      }
      else
      {
         parameterName = parameterName.toUpperCase();
         String val = parameterModel.getParamValue(parameterName);
         conditionValue = conditionValue.toUpperCase();
         HACGCGuiParam tempGuiParamRef = getGuiParam(parameterName);
      
         if (!tempGuiParamRef.getXMLParam().getEnabled())
            return false;
      
         // A null model value fails the condition.
         if (val != null)
            if (val.toUpperCase().equals(conditionValue))
               return true; 
      }
     
      return false;
   }
   
}
