/*
 * Panel for one CheckTimingResult as an expandable tree table. setResult rebuilds the whole model:
 * each warning message becomes a top-level group row, and its elements become leaf rows or
 * clock-set and pin-set groups beneath it. While building, it counts the elements into errorCount,
 * which drives isEmpty, the owner section's sort index and the column sizing. setModel attaches
 * the shared timing comparator context to the sortable wrapper model. The context menu depends on
 * the kind of the selected object.
 */
package ui.views.checktiming;

import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.SortableTableModel;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JPopupMenu;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.ahier.Element2;
import ui.data.common.SelectableGroup;
import ui.data.netlist.InstTerm;
import ui.data.timing.ClockSlack;
import ui.data.timing.WarningSeverity;
import ui.data.timing.CheckTimingResult;
import ui.dlg.common.Filterable;
import ui.dlg.common.SelectableTreeTableBase;
import ui.resource.ResourceStrings;
import ui.utils.jide.table.ColumnChooserCustomizer;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.swing.SwingUtils;
import ui.views.ViewContext;
import ui.views.timing.TimingContextMenus;
import ui.views.timing.TimingResultsView;

/**
 * Display panel for Check Timing results 
 */
public class CheckTimingTreeTablePanel extends SelectableTreeTableBase
{
  private CheckTimingResult  result;
  /**
   * The total of the message groups' counts from the last buildTree; it is left unchanged when
   * setResult is given null.
   */
  private int           errorCount;

  public CheckTimingTreeTablePanel(ViewContext baseTab, CheckTimingResult result)
  {
    // setResult runs while the base class is still setting up, and a null result only clears a
    // table that may not exist yet.
    super( baseTab, true, ResourceStrings.CheckTimingResultTreeTablePanel_CHECK_TIMING_RESULT_TREE_TABLE);
    setResult(result);
    String description = "Check timing result tree table";
    
    // With and-mode off, the JIDE filterable model combines filters on different columns with OR
    // instead of AND.
    getFilterableTableModel().setAndMode(false);
  }
  
  public int getErrorCount()
  {
    return errorCount;
  }

  @Override
  public boolean isEmpty()
  {
    // A result whose messages have no counted elements is treated as empty even though message
    // rows are shown.
    return getErrorCount() <= 0;
  }
  
  public void setResult(CheckTimingResult result)
  {
    this.result = result;
    if (this.result == null)
      clearTable();
    else
    {
      buildTree();
      // Large results skip the per-column sizing pass; from 10000 counted elements upward only the
      // first column gets a fixed scaled width of 300.
      if (errorCount < 10000)
        sizeAllColumns();
      else
        HTableUtils.setPreferredColumnWidth(m_treeTable, 0, SwingUtils.scaleSize(300f));
    }
  }
  
  private void buildTree()
  {
    // The field is reset here, while the local errorCount declared below shadows it and holds the
    // number of warning messages; this.errorCount is where the element counts are summed.
    errorCount = 0;
    int errorCount = result.getWarningCount();
    // A new model is built for each result, sized for one top-level row per message, and installed
    // before rows are added so that addRow works on it.
    CheckTimingTableModel tableModel = new CheckTimingTableModel(getView().getFloorplan(), new ArrayList(errorCount), result.getCheckTypeString());
    m_treeTableModel = tableModel;
    setModel(tableModel);
    for (int i = 0; i < errorCount; i++)
    {
      int j;
      SelectableGroup errorGroup;

      String error = result.getWarningMsg(i);
      WarningSeverity severity = result.getWarningSeverity(i);

      errorGroup = new SelectableGroup(ObjectType.CHECK_TIMING_WARNING_MESSAGE, error, 
                                       ObjectType.CHECK_TIMING_WARNING_MESSAGE.getResource());
      // The group count starts at 0 and rises once for each context, each filled clock set and
      // each filled pin set, not once per clock or pin.
      errorGroup.setCount(0);
      CheckTimingRow errorRow = new CheckTimingRow(errorGroup, tableModel, severity);

      addRow(null, errorRow);
      
      int violationCount = result.getWarningElementCount(i);
      // Clock-set and pin-set numbers restart at 1 for every message, so they are labelled
      // "ClockSet 1", "ClockSet 2" and so on within that message.
      int clockSetNumber = 1;
      int rhsPinSetNumber = 1;
      for (j = 0; j < violationCount; j++)
      {
        // A violation has either a context, or a clock set and/or a pin set.
        CheckTimingRow violationRow;

        // The inst term is preferred, and the terminal is used only when there is no inst term;
        // either one makes this element a single leaf row.
        Element2 context = result.getWarningInstTerm(i, j); 
        if (context == null)
          context = result.getWarningTerminal(i, j); 
        if (context != null)
        {
          // This is a violation with a context.
          violationRow = new CheckTimingRow(context, tableModel, severity);
          addRow(errorRow, violationRow, true);
          errorGroup.increment();
        }
        else
        {
          // Clock set of the violation
          Vector clocks = result.getClockSet(i, j);
          // A clock-set row is added whenever the vector is non-null, but its clock rows and the
          // message count are added only when hasClockSet is true, so a set can appear with no
          // children.
          if (clocks != null)
          {
            SelectableGroup clockSet;
            clockSet = new SelectableGroup(ObjectType.TIMING_CLOCKS, 
                                           "ClockSet " + clockSetNumber, 
                                           ObjectType.TIMING_CLOCKS.getResource());
            clockSetNumber++;
            clockSet.setCount(0);
            violationRow = new CheckTimingRow(clockSet, tableModel, severity);
            addRow(errorRow, violationRow, true);
            
            if (result.hasClockSet(i, j))
            {
              for (Iterator k = clocks.iterator(); k.hasNext();)
              {
                ClockSlack slack = (ClockSlack) k.next();
                CheckTimingRow clockRow 
                  = new CheckTimingRow(slack, tableModel, severity);
                addRow(violationRow, clockRow, true);
                clockSet.increment();
              }
              errorGroup.increment();
            }
          }

          // Not an else branch: a single element can add both a clock-set row and a pin-set row
          // under the same message.
          Vector pinNumbers = result.getPinSet(i, j);
          if (pinNumbers != null)
          {
            // Pin set of the violation
            SelectableGroup pinNumSet;
            String rhsLabel = "PinSet";
            pinNumSet = new SelectableGroup(ObjectType.NONE, rhsLabel 
                                                             + " " 
                                                             + rhsPinSetNumber, 
                                            ResourceStrings.CheckTimingResultTreeTablePanel_PINSET);
            rhsPinSetNumber++;
            pinNumSet.setCount(0);
            violationRow = new CheckTimingRow(pinNumSet, tableModel, severity);
            addRow(errorRow, violationRow, true);
            
            if (result.hasPinSet(i, j))
            {
              for (Iterator k = pinNumbers.iterator(); k.hasNext();)
              {
                InstTerm instTerm = (InstTerm)k.next();
                CheckTimingRow pinNumRow 
                  = new CheckTimingRow(instTerm, tableModel, severity);
                addRow(violationRow, pinNumRow, true);
                pinNumSet.increment();
              }
              errorGroup.increment();
            }
          }
        }
      }
      // Example: a message with two context elements and one element that has a filled clock set
      // and a filled pin set adds 2 + 1 + 1 = 4.
      this.errorCount += errorGroup.getCount();
    }
    // The tree opens fully expanded after every rebuild.
    expandAll();
  }
  
  @Override
  public Filterable getFilterable()
  {    
    return super.getFilterable();  
  }

  @Override
  protected SortableTable createTable()
  {
    m_treeTable = new CheckTimingTable(this, getResource());
    return m_treeTable;
  }

  @Override
  protected ColumnChooserCustomizer createTableHeaderPopupMenuCustomizer()
  {
    return new ColumnChooserCustomizer(this);
  }

  public void sortColumn(int column)
  {
    if (m_treeTableModel instanceof CheckTimingTableModel)
    {
      // Takes a model column id and sorts the column currently shown at its view index.
      m_treeTable.sortColumn(((CheckTimingTableModel)m_treeTableModel).toViewColumn(column));
    }
  }
  
  @Override
  protected void setModel(HTreeTableModel model)
  {
    super.setModel(model);
    
    // The table's model is searched through its wrapper chain for a SortableTableModel; if none is
    // found, no comparator context provider is set.
    TableModel sortableModel
                   = TableModelWrapperUtils.getActualTableModel(m_treeTable
                                                                    .getModel(), 
                                                                SortableTableModel.class);
    if (sortableModel != null)
    {
       ((SortableTableModel)sortableModel).setColumnComparatorContextProvider(TimingResultsView.columnComparatorProvider);
    }
  }
  
  public CheckTimingTableModel getTableModel()
  {
    return (CheckTimingTableModel)m_treeTableModel;
  }  

  /**
   * initPopup - engage contextual menu
   */
  @Override
  protected void initPopup(JPopupMenu popup)
  {
    boolean addDefaultOptions = true;
    ListSelectionModel selectionModel = m_treeTable.getSelectionModel();
    if (selectionModel != null)
    {
      if (!selectionModel.isSelectionEmpty())
      {
        // Terminal and port selections get the cell menu items, inst-term selections get the
        // element menu items, and everything else, including an empty selection, falls through to
        // addPopupActions.
        Selectable selected = m_selection.getSelected();
        if (selected != null)
        {
          ResourceItem type = selected.getKind();
          if (type == ObjectType.TERMINAL ||
              type == ObjectType.PORT)
          {
            addDefaultOptions = false;
            TimingContextMenus.addCellMenuItems(popup, view, this, new ArrayList());
          } 
          else if (type == ObjectType.INST_TERM)
          {
            addDefaultOptions = false;
            TimingContextMenus.addElementMenuItems(popup, view, this, new ArrayList());
          } 
        }
      }
    }
    if (addDefaultOptions) 
      addPopupActions(popup);
  }  

  private void addPopupActions(JPopupMenu menu)
  {
    
  }
  
  @Override
  public void clearTable() 
  {
    // A no-op before any model exists, as when the panel is built with a null result.
    if (m_treeTableModel != null)
      m_treeTableModel.clear(); 
  }
  
  @Override
  public void cleanup()
  {
    // The model and result are cleared before the base cleanup, and the model reference is dropped
    // so clearTable does nothing on a later call.
    clearAll();
    clearTable();
    m_treeTableModel = null;
    result = null;
    super.cleanup();
  }
}
