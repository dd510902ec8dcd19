package ui.views.treetable;

import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableUtils;

import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.actions.MenuItem;
import ui.actions.SelectionActions;
import ui.data.Selectable;
import ui.data.ObjectType;
import ui.data.common.SelectableGroup;
import ui.data.common.SourceInfo;
import ui.data.constraint.Constraint;
import ui.data.design.SourceFile;
import ui.data.timing.constraint.TimingConstraint;
import ui.data.timing.sdc.ConstraintManager;
import ui.data.timing.sdc.SdcCommand;
import ui.dlg.common.Filterable;
import ui.dlg.common.SelectableTreeTableBase;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.Strings;
import ui.utils.jide.table.ColumnChooserCustomizer;
import ui.utils.jide.table.HTreeTableRow;
import ui.views.ViewContext2;
import ui.views.timing.constraints2.TimingContext;

/**
 * This class handles displaying and updating the timing constraints in the
 * XDC viewer
 * 
 */
public class XdcViewerTreeTablePanel extends SelectableTreeTableBase
{
   /** Stores map of file names to source files */
   HashMap designByFile = new HashMap();
   /** Groups stored by key, used as parent nodes for constraint rows. */
   HashMap rowsByKey = new HashMap();
   
   private XdcEditorViewerPanel xdcViewer;
   /**
    * Built during field initialization, before the constructor body, so it captures whatever
    * m_treeTableModel holds at that point; the model assigned in the constructor replaces it
    * later. Rows added off the event dispatch thread collect here until displayRows(true) hands
    * the root to the model.
    */
   private TreeTableRow rootRow = new ConstraintsRootRow(this, -1, null, "", (ConstraintTreeModel)m_treeTableModel);
   
  /**
   * Creates the XdcViewerTreeTablePanel.
   */
  public XdcViewerTreeTablePanel(ViewContext2 ctx, XdcEditorViewerPanel panel)
  {
     super(ctx,true,PaResourceKeysTtoZ.XdcViewerTreeTablePanel_XDC_VIEWER_TREE_TABLE);
     String tableDesc = "Xdc viewer tree table";
     this.xdcViewer = panel;
     // The unsaved group is registered up front, because the fallback branch of addConstraintRow
     // and findRowFor look it up without creating it.
     SelectableGroup defaultGroup = new SelectableGroup(ObjectType.NONE, XdcEditorViewerPanel.UNSAVED_LABEL, PaResourceKeysTtoZ.XdcViewerTreeTablePanel_XDC_VIEWER_TREE_TABLE);
     rowsByKey.put(XdcEditorViewerPanel.UNSAVED_LABEL, defaultGroup);
     // Set timing model
     m_treeTableModel = new ConstraintTreeModel(getView().getFloorplan(),new ArrayList());
     m_treeTable.setModel(m_treeTableModel);

     // Column widths are indexed by position, so they assume the model exposes at least three
     // columns in this order.
     m_treeTable.getColumnModel().getColumn(0).setPreferredWidth(90);
     m_treeTable.getColumnModel().getColumn(1).setPreferredWidth(600);
     m_treeTable.getColumnModel().getColumn(1).setMaxWidth(1000);
     m_treeTable.getColumnModel().getColumn(2).setPreferredWidth(95);
     m_treeTable.getColumnModel().getColumn(2).setMaxWidth(500);
     getScrollPane().getHorizontalScrollBar().setUnitIncrement(3);
     // In AND mode a row must pass every active filter, not just one of them.
     getFilterableTableModel().setAndMode(true);
  }
  
  /**
   * @return my Filterable
   */
  @Override
  public Filterable getFilterable()
  {
     return super.getFilterable();
  }
  
  @Override
  protected SortableTable createTable()
  {
     m_treeTable = new TreeTableView(this, getResource());
     return m_treeTable;
  }

  /**
   * Adds a row for the constraint under its source file or group row.
   * @param c
   */
  public void addConstraintRow(TimingConstraint c) 
  {
     if (!(this.m_treeTableModel instanceof ConstraintTreeModel)) 
     {
        return;
     } 
     
     // Exactly one branch below picks parentRow. Constraints from a known source file go under a
     // sorted file row, scoped IP constraints go under a project file or an IP group, file-based
     // designs group by file name, and everything else lands in the unsaved group.
     TreeTableRow parentRow = null;
     String xdcFileName = c.getCommand();
     SourceFile sourceFile =  XdcEditorViewerPanel.findSourceFile(view, c);
     HTreeTableRow row = null;
     if (sourceFile != null)
     {
        row = getRow(sourceFile);
        if (row == null)
        {
           parentRow = new TreeTableRow(2, sourceFile ,xdcFileName, (ConstraintTreeModel)m_treeTableModel);
           // A new file row is placed among the root's file rows by file id, so file order stays
           // stable however constraints arrive.
           addRowSorted(parentRow,c);
        }
        else parentRow = (TreeTableRow)row;
     }
     else if (c.getLineNumber() == SourceInfo.SCOPED_XDC_SOURCE_TYPE)
     {
        String ipName = c.getFileName();        
        if (Strings.isValid(ipName))
        {
           // Resolved project files are cached by IP name, so findProjectFile runs once per IP. A
           // miss is not cached and is looked up again next time.
           SourceFile file = (SourceFile)designByFile.get(ipName);  
           if (file == null)
           {       
              file = XdcEditorViewerPanel.findProjectFile(view, c);
              if (file != null)
              {
                 designByFile.put(ipName,file);
              }         
           }
           if (file != null)
           {
              // This searches the rows already registered in m_objectMap, so several constraints
              // from the same scoped file share one parent row.
              row = ((ConstraintTreeModel)m_treeTableModel).findRow(file, xdcFileName, m_objectMap.values().toArray());
              if (row == null)
              {
                 parentRow = new TreeTableRow(3, file, xdcFileName, (ConstraintTreeModel)m_treeTableModel);
                 addRowSorted(parentRow, c);
              }
              else parentRow = (TreeTableRow)row;
           }
           else
           {
              // When no project file is found, constraints are grouped under a label made of the
              // IP name plus the IP suffix, one group per IP name.
              SelectableGroup group = (SelectableGroup)this.rowsByKey.get(ipName);
              if (group == null)
              {
                 group = new SelectableGroup(ObjectType.NONE, ipName + " " + XdcEditorViewerPanel.IP_LABEL, (HResource)null);
                 this.rowsByKey.put(ipName, group);
              }   
              
              row = this.getRow(group);
              if (row == null)
              {
                 parentRow = new TreeTableRow(1, group, xdcFileName, (ConstraintTreeModel)m_treeTableModel);
                 addRow(null, parentRow);
              }
              else parentRow = (TreeTableRow)row;
           }  
        }        
     }
     else if (view.getDesign().isFileBased() && Strings.isValid(c.getFileName()))
     {
        String fileName = c.getFileName();
        SelectableGroup group = (SelectableGroup)this.rowsByKey.get(fileName);
        if (group == null)
        {
           group = new SelectableGroup(ObjectType.NONE, fileName, (HResource)null);
           this.rowsByKey.put(fileName, group);
        }   
        
        row = this.getRow(group);

        if (row == null)
        {
           parentRow = new TreeTableRow(1, group, xdcFileName, (ConstraintTreeModel)m_treeTableModel);
           addRow(null, parentRow);
        }
        else parentRow = (TreeTableRow)row;
     
     }
     else
     {
        SelectableGroup group = (SelectableGroup)this.rowsByKey.get(XdcEditorViewerPanel.UNSAVED_LABEL);
        row = this.getRow(group);
        if (row == null)
        {
           parentRow = new TreeTableRow(1, group, xdcFileName, (ConstraintTreeModel)m_treeTableModel);
           addRow(null, parentRow);
        }
        else parentRow = (TreeTableRow)row;
     }
     
     // Type 4 marks invalid timing commands and plain Constraints; all other constraints use type
     // 0. Only type 4 rows are ordered by column number, and the rest are appended.
     int type = 0;
     if (c.getTypeId() == SdcCommand.SC_INVALID_TIMING.getId() || c instanceof Constraint)
     {
        type = 4;
     }
     int index = -1;
     if (c.getTypeId() == SdcCommand.SC_INVALID_TIMING.getId() || c instanceof Constraint) index = findTimingInsertIndex(parentRow, c);
     // Without a later-column sibling the row is appended. Otherwise it goes in before the first
     // sibling with a greater column number, which keeps the sibling order by column.
     if (index < 0) addRow(parentRow, new TreeTableRow(type, c, xdcFileName, (ConstraintTreeModel)m_treeTableModel));
     else addRow(parentRow, new TreeTableRow(type, c, xdcFileName, (ConstraintTreeModel)m_treeTableModel), Integer.valueOf(index));
     
   }
  
  /**
   * Adds the parent row to the root, ordered by the file id of the constraint.
   * 
   * @param parent
   * @param constraint
   */
  private void addRowSorted(TreeTableRow parent, TimingConstraint constraint)
  {
     // A negative index means no existing file row has a larger file id, so the new row is
     // appended to the root.
     int index = findPathInsertIndex(constraint.getFile());
     if (index >= 0) addRow(parent,Integer.valueOf(index),true);
     else addRow(null, parent);
  }

  
  /**
   * Added to override super version so row is inserted into root in table only if added in event dispatch thread, 
   * otherwise adds it to rootRow.
   * 
   * @param parent
   * @param child
   */
  @Override
  protected void addRow(HTreeTableRow parent, HTreeTableRow child) 
  {
     // Off the event dispatch thread the live table model must not be touched, so rows are
     // attached to the detached rootRow tree and only recorded in m_objectMap for later lookup.
     if (SwingUtilities.isEventDispatchThread())
     { 
        super.addRow(parent, child);
     }
     else
     {
        if (parent == null) this.rootRow.addChild(child);
        else parent.addChild(child);
        
        if (this.m_objectMap != null && child.getSelectable() != null)
        {
           m_objectMap.put(child.getSelectable(), child);
        }
     }
  }
  
  /**  
  * Added to override super version so row is inserted into root in table only if added in event dispatch thread, 
  * otherwise adds it to rootRow.
   * 
   * @param parent
   * @param child
   * @param index
   */
   @Override
   protected void addRow(HTreeTableRow parent, HTreeTableRow child, Integer index)
   {
      if (SwingUtilities.isEventDispatchThread())
      {             
         super.addRow(parent, child, index);
      }
      else
      {
         insertRow(parent, child, index.intValue(), true);     
      }   
   }
   
   /**  
   * Added to override super version so row is inserted into root in table only if added in event dispatch thread, 
   * otherwise adds it to rootRow.
   * 
   * @param parent
   * @param index
   * @param inserted
   */
   @Override
   protected void addRow(HTreeTableRow parent, Integer index, boolean inserted)
   {
      if (SwingUtilities.isEventDispatchThread())
      {     
        super.addRow(parent, index, inserted);
      }
      else
      {
        // The parent row itself is what gets placed under the root here; the parameter naming
        // mirrors the overridden signature.
        insertRow(null, parent, index.intValue(), inserted);
      }
   }
  
   /**
    * Inserts the child at the index, or after it when not inserted; a null parent means rootRow.
    * 
    * @param parent
    * @param child
    * @param index
    * @param inserted
    */
   private void insertRow(HTreeTableRow parent, HTreeTableRow child, int index, boolean inserted)
   {
      if (parent == null) parent = this.rootRow;
      // An index of -1 becomes 0. When not inserted, the child goes one position after the index,
      // so -1 places it at 1, not at the front.
      if (index == -1) index = 0;
      if (inserted) parent.addChild(index, child);
      else parent.addChild(index+1, child);
      
      if (this.m_objectMap != null && child.getSelectable() != null)
      {
         m_objectMap.put(child.getSelectable(), child);
      }
   }
   
   /**
    * Finds the first child of the parent whose constraint has a greater column number.
    * 
    * @param parent
    * @param selectable
    * @return the child index, or -1 if none is found
    */
   private int findTimingInsertIndex(TreeTableRow parent, TimingConstraint selectable)
   {
      if (parent == null) return -1; 

      int column = selectable.getColumnNumber();
      Object[] rows = parent.getChildren().toArray();
      int index = -1;
      for (int i=0;i<rows.length;i++)
      {
         // Non-row children and rows without a TimingConstraint are skipped, so they never decide
         // the position.
         if (!(rows[i] instanceof TreeTableRow)) continue;
         TreeTableRow row = (TreeTableRow) rows[i];
         Selectable object = row.getSelectable();
         if (!(object instanceof TimingConstraint)) continue;
         TimingConstraint timing = (TimingConstraint)object;
         if (timing.getColumnNumber() > column)
         {
            index = parent.getChildIndex(rows[i]);
            break;
         }
      }
      return index;
   }

   /**
    * Finds where constraint should be inserted
    * 
    * @param file
    * @return the root child index, or -1 if none is found
    */
   private int findPathInsertIndex(SourceInfo file)
   {
      if (file == null) return -1; 

      int id = file.getFileId();
      
      Object[] rows = rootRow.getChildren().toArray();
      int index = -1;
      TreeTableRow row = null;
      Object object = null;
      for (int i=0;i<rows.length;i++)
      {
         if (!(rows[i] instanceof TreeTableRow)) continue;
         row = (TreeTableRow) rows[i];
         object = row.getSelectable();
         if (!(object instanceof SourceFile)) continue;
         // A file row is ranked by the file id of its first child's constraint. This assumes every
         // file row was given a child straight after being created, which addConstraintRow always
         // does.
         object = row.getChildAt(0);
         if (!(object instanceof TreeTableRow)) continue;
         row = (TreeTableRow) object;
         object = row.getSelectable();
         if (!(object instanceof TimingConstraint)) continue;
         TimingConstraint timing = (TimingConstraint)object;
         if (timing.getFile().getFileId() > id)
         {
            index = rootRow.getChildIndex(rows[i]);
            break;
         }
      }
      return index;
   }

   /**
    * Adds the root row to the model when reloading, then expands all rows and resizes the columns.
    * 
    * @param reloadModel
    */
   public void displayRows(boolean reloadModel)
   {
      // Passing false only refreshes expansion and widths. Passing true more than once would add
      // rootRow to the model again.
      if (reloadModel) m_treeTableModel.addRow(rootRow);
      this.expandAll();
      TableUtils.autoResizeAllColumns(m_treeTable);
   }
   
  /**
   * Removes the row of the constraint, and its parent row if it has no children left.
   * 
   * @param c
   */
  public void removeConstraintRow(TimingConstraint c) 
  {
    HTreeTableRow row = getRow(c);
    if (row != null) 
    {
       // The parent has to be resolved before the child is removed, while the grouping lookups
       // still match.
       HTreeTableRow parentRow = findRowFor(c);

       removeRow(row);
       
       // An empty file or group row is removed, so a later constraint for that file builds a new
       // parent. The rowsByKey and designByFile entries are kept for reuse.
       if (parentRow != null && !parentRow.hasChildren()) removeRow(parentRow);

    }
  }

  /**
   * Find Row for a timing constraint
   * @param c
   * @return
   */
  private HTreeTableRow findRowFor(TimingConstraint c)
  {
     HTreeTableRow row = null;
     if (c != null) 
     {
        SourceFile sourceFile = XdcEditorViewerPanel.findSourceFile(view, c);
        // The parent lookup tries the project file as a fallback, unlike addConstraintRow. A
        // scoped IP group row keyed only by IP name therefore falls through to the file-name or
        // unsaved lookup.
        if (sourceFile == null) sourceFile = XdcEditorViewerPanel.findProjectFile(view, c);
        if (sourceFile != null) row = getRow(sourceFile);
        else if (this.view.getDesign().isFileBased() && Strings.isValid(c.getFileName()))
           row = getRow((SelectableGroup)this.rowsByKey.get(c.getFileName()));
        else row = getRow((SelectableGroup)this.rowsByKey.get(XdcEditorViewerPanel.UNSAVED_LABEL));  
     }
     return row;
  }
  
  /**
   * Create the Table Header Popup Menu Customizer.
   */
  @Override
  protected ColumnChooserCustomizer createTableHeaderPopupMenuCustomizer()
  {
     return new ColumnChooserCustomizer(this);
  }
  
  @Override
  protected void initPopup(JPopupMenu popup)
  {
     // Built anew on every popup, so the actions reflect the selection at the moment the menu
     // opens.
     SelectionActions actions = new SelectionActions(view, getSelectedModelObjects());
     Selectable object = getSelectedObject();
     if (object instanceof SourceFile)
     {
        popup.add(actions.getFirstSourceFileAction());
        popup.add(actions.getSecondSourceFileAction());
        popup.addSeparator();
     }
     String editConstraintDesc = "Edit selected constraint";
     popup.add(new MenuItem(xdcViewer.getEditAction(), PaResourceKeysTtoZ.XdcViewerTreeTablePanel_EDIT_SELECTED_CONSTRAINT));
     String removeConstraintDesc = "Remove selected constraints";
     popup.add(new MenuItem(xdcViewer.getRemoveAction(), PaResourceKeysTtoZ.XdcViewerTreeTablePanel_REMOVE_SELECTED_CONSTRAINTS));
     String copyDesc = "Copy text from selected constraints";
     popup.add(new MenuItem(xdcViewer.getCopyAction(), PaResourceKeysTtoZ.XdcViewerTreeTablePanel_COPY_TEXT_FROM_SELECTED_CONSTRAINTS));
     popup.addSeparator();
     TimingContext context = xdcViewer.getOwner().getConstraintsTable();
     String applyChangesDesc = "Apply all changes to XDC constraints";
     popup.add(new MenuItem(context.getApplyAction(), PaResourceKeysTtoZ.XdcViewerTreeTablePanel_APPLY_ALL_CHANGES_TO_XDC_CONSTRAINTS));
     String revertChangesDesc = "Discard all changes to XDC constraints";
     popup.add(new MenuItem(context.getCancelAction(), PaResourceKeysTtoZ.XdcViewerTreeTablePanel_DISCARD_ALL_CHANGES_TO_XDC_CONSTRAINTS));
     if (object instanceof TimingConstraint)
     {
        popup.addSeparator();
        popup.add(actions.getConstraintAction());
        String runTimingDesc = "Report timing for this constraint";
        popup.add(new MenuItem(xdcViewer.getReportTimingAction(), PaResourceKeysTtoZ.XdcViewerTreeTablePanel_REPORT_TIMING_FOR_THIS_CONSTRAINT));
     }
  }
  
  /**
   * Clears the table, removing all rows.
   */
  @Override
  public void clearTable() 
  {
     // Only a ConstraintTreeModel knows its original rows. The object map is cleared in every
     // case, so getRow finds nothing afterward.
     if (m_treeTableModel != null && m_treeTableModel instanceof ConstraintTreeModel) 
     {
       ((ConstraintTreeModel)m_treeTableModel).removeOriginalRows();
     }
     clearObjectMap();
  } 
  
  /**
   * Removes the rows of all constraints held by the constraint manager.
   */
  public void removeAllConstraintRows()
  {
     ConstraintManager manager = view.getFloorplan().getTimingModel();
     if (manager.hasConstraints())
     {
        ArrayList constraints = manager.getConstraints();
        for (int i=0;i<constraints.size();i++)
        {
           // Every entry in getConstraints is cast to Constraint and every entry in
           // getTimingConstraints to TimingConstraint, so a list holding another type throws
           // ClassCastException.
           removeConstraintRow((Constraint)constraints.get(i));
        }
        constraints = manager.getTimingConstraints();
        for (int i=0;i<constraints.size();i++)
        {
           removeConstraintRow((TimingConstraint)constraints.get(i));
        }
     }
  }

   /**
    * @return Returns the xdcViewer.
    */
   public XdcEditorViewerPanel getXdcViewer()
   {
      return xdcViewer;
   }
}
