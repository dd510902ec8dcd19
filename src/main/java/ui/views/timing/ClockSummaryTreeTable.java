/*
 * Builds and shows the clock summary as a tree table. A clock list gives each clock a row, with a
 * sources group row and one row per source beneath it. A clock set instead gives its root clocks
 * as top rows, with derived clocks nested recursively. Each fill creates a new model, installs it,
 * adds the rows, then expands all rows and sizes the columns. The table, renderer and model reach
 * back to this panel for the current model and its column mapping. The popup menu depends on the
 * kind of the first selected object.
 */
package ui.views.timing;

import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.SortableTableModel;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JPopupMenu;
import javax.swing.ListSelectionModel;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.ahier.Element2;
import ui.data.common.SelectableGroup;
import ui.data.timing.ClockSet;
import ui.data.timing.ClockSlack;
import ui.dlg.common.Filterable;
import ui.dlg.common.SelectableTreeTableBase;
import ui.resource.ResourceStrings;
import ui.utils.jide.table.ColumnChooserCustomizer;
import ui.utils.jide.table.HTreeTableModel;
import ui.views.ViewContext;

public class ClockSummaryTreeTable extends SelectableTreeTableBase
{
   /**
    * CONSTRUCTOR.
    * Construct with a list of clocks.
    */
   public ClockSummaryTreeTable (ViewContext view, Vector clocks)
   {
      super(view, true, ResourceStrings.ClockSummaryTreeTablePanel_CLOCK_SUMMARY_TREE_TABLE);
      showClocks(clocks);
      // Turns the filterable model's AND mode off, so filters on different columns are combined
      // with OR rather than all having to match.
      getFilterableTableModel().setAndMode(false);
   }

   /**
    * CONSTRUCTOR.
    * Construct with a clock set; each clock is shown with its derived
    * clocks beneath it.
    */
   public ClockSummaryTreeTable ( ViewContext view,
				  ClockSet clockSet )
   {
      super( view, true, ResourceStrings.ClockSummaryTreeTablePanel_CLOCK_SUMMARY_TREE_TABLE );
      showTimingSummary(clockSet);
      getFilterableTableModel().setAndMode(false);
   }

   public String getTableColumnPreferenceKey() { return "CLOCKSUM_TREE_TABLE"; }

   /**
    * Create the table model to go in the tree table.
    */

   protected TimingResultsTableModel createModel()
   {
      // A new model with an empty row list is made on every fill, so no rows from an earlier fill
      // carry over.
      return new ClockSummaryTableModel( this, getView().getFloorplan(), new ArrayList() );
   }

   /**
    * Display the given list of clocks in the tree table.
    */

   public void showClocks (Vector clocks)
   {
      // A null list only clears the rows of the current model; nothing is rebuilt, expanded or
      // resized.
      if (clocks == null) {
         clearTable();
	 return;
      }
      addClockRows(clocks);
      expandAll();
      sizeAllColumns();
   }

   /**
    * Display the given timing summary in the tree table.
    */

   public void showTimingSummary( ClockSet clockSet )
   {
      // A set whose element count is zero or less is handled exactly like a null set.
      boolean isEmpty = (clockSet == null || clockSet.getElemCount() <= 0);
      if (isEmpty) {
         clearTable();
	 return;
      }
      addTimingRows(clockSet);
      expandAll();
      sizeAllColumns();
   }

   /**
    * Display a list of clocks in the tree table. Each clock gets a row,
    * with a group row listing its sources beneath it.
    */

   private void addClockRows (Vector clocks)
   {
      TimingResultsTableModel model;
      ClockSummaryRow clockRow;
      ClockSlack clock;
      int nSources;
      SelectableGroup sourceGroup;
      ClockSummaryRow sourceRow;
      Element2 source;

      // The model is stored in m_treeTableModel before setModel because the table reads
      // panel.m_treeTableModel to map columns when it creates renderers and the filter field.
      model = createModel();
      m_treeTableModel = model;
      setModel(model);
      for (int i=0, nClocks=clocks.size(); i<nClocks; i++) {
         clock = (ClockSlack) clocks.elementAt(i);
         clockRow = new ClockSummaryRow( ClockSummaryRow.ROW_CLOCK, clock, model );
	 addRow( null, clockRow );
	 // A clock with no elements gets no sources group. With three elements it gets one group row
	 // holding three source rows, and the group's count goes from 0 to 3 as each source row is
	 // added.
	 nSources = clock.getElementCount();
	 if (nSources > 0) {
	    sourceGroup = new SelectableGroup( ObjectType.NONE,
		    		               "sources",
					       ResourceStrings.ClockSummaryTreeTablePanel_SOURCES );
	 }
	 else {
	    sourceGroup = null;
	 }
	 if (sourceGroup != null) {
	    sourceGroup.setCount(0);
	    sourceRow =
	       new ClockSummaryRow
	          ( ClockSummaryRow.ROW_SOURCES, sourceGroup, model );
	    addRow( clockRow, sourceRow );
	    for (int j=0; j<nSources; j++) {
	       source = clock.getElement(j);
	       addRow ( sourceRow,
			new ClockSummaryRow
			    ( ClockSummaryRow.ROW_SELECTABLE, source, model ) );
	       sourceGroup.increment();
	    }
	 }
      }
   }

   /**
    * Display timing summary info in a hierarchical form.
    */

   private void addTimingRows (ClockSet clockSet)
   {
      TimingResultsTableModel model; 
      ClockSummaryRow clockRow;
      ClockSlack clock;
      int N, ci;

      model = createModel();
      m_treeTableModel = model;
      setModel(model);
      // Only root elements become top-level rows. getRootElemIndex gives each root's index in the
      // set, and that index also serves as the id for looking up its children.
      N = clockSet.getRootElemCount();
      for (int i=0; i<N; i++) {
	 ci = clockSet.getRootElemIndex(i);
         clock = clockSet.getElemAt(ci);
         clockRow = new ClockSummaryRow( ClockSummaryRow.ROW_CLOCK, clock, model );
	 addRow( null, clockRow );
	 addChildRows( clockSet, ci, clockRow, model );
      }
   }

   /**
    * Recursive routine to add rows for the clocks derived from the
    * given ClockSlack.
    */

   private void addChildRows ( ClockSet clockSet,
			       int slackId,
			       ClockSummaryRow parentRow,
			       TimingResultsTableModel model )
   {
      ClockSlack clock;
      int N, ci;
      ClockSummaryRow row;

      // Depth first: each child row goes under its parent, and the child's own subtree is added
      // before the next sibling. Nesting depth follows the depth of the derivation tree.
      N = clockSet.getChildCount(slackId);
      for (int i=0; i<N; i++) {
	 ci = clockSet.getChildElemIndex( slackId, i );
         clock = clockSet.getElemAt(ci);
         row = new ClockSummaryRow( ClockSummaryRow.ROW_CLOCK, clock, model );
	 addRow( parentRow, row );
	 addChildRows( clockSet, ci, row, model );
      }
   }

   @Override
   public Filterable getFilterable() {
      return super.getFilterable();
   }

   @Override
   protected SortableTable createTable()
   {
      m_treeTable = new ClockSummaryTable( this, getResource() );
      return m_treeTable;
   }

   @Override
   protected ColumnChooserCustomizer createTableHeaderPopupMenuCustomizer()
   {
      return new ColumnChooserCustomizer( this );
   }

   /**
    * Sorts the table by the given column.
    */

   public void sortColumn ( int column )
   {
      // Callers pass a column that is mapped through getModelColumnIndex before the table sorts by
      // it.
      m_treeTable.sortColumn(((TimingResultsTableModel)m_treeTableModel).getModelColumnIndex(column));
   }

   public TimingResultsTableModel getSummaryModel() {
      return (TimingResultsTableModel) m_treeTableModel;
   }
   
   /**
    * Installs the model and sets the column comparator context provider
    * on the underlying sortable model.
    */

   @Override
   protected void setModel(HTreeTableModel model)
   {
      // The sortable model is found by unwrapping the table's model chain. When no
      // SortableTableModel is found, the comparator provider is not set.
      super.setModel(model);
      SortableTableModel sortableModel = (SortableTableModel)
         TableModelWrapperUtils.getActualTableModel(m_treeTable.getModel(), SortableTableModel.class);
      if (sortableModel != null) {
         sortableModel.setColumnComparatorContextProvider(TimingResultsView.columnComparatorProvider);
      }
   }

   @Override
   protected void initPopup (JPopupMenu popup)
   {
      boolean addDefaultItems = true;

      // Terminals and ports get the cell menu items, and instance terminals the element items,
      // both with an empty list. Any other kind, an empty selection or a null first selection
      // falls back to addDefaultPopupItems, which adds nothing.
      ListSelectionModel selectionModel = m_treeTable.getSelectionModel();
      if (selectionModel != null && !selectionModel.isSelectionEmpty()) {
	 Selectable obj = m_selection.getFirst();
	 if (obj != null) {
	    ResourceItem kind = obj.getKind();
	    if (kind == ObjectType.TERMINAL ||
			    	    	kind == ObjectType.PORT) {
	       addDefaultItems = false;
	       TimingContextMenus.addCellMenuItems(
					popup, view, this,
					new ArrayList() );
	    }
	    else if (kind == ObjectType.INST_TERM) {
	       addDefaultItems = false;
	       TimingContextMenus.addElementMenuItems(
					popup, view, this,
					new ArrayList() );
	    }
	 } 
      }
      if (addDefaultItems) {
	 addDefaultPopupItems(popup);
      }
   }

   private void addDefaultPopupItems ( JPopupMenu popup )
   {
   }

   @Override
   public void clearTable ()
   {
      // Only the current model's rows are cleared; the model stays installed, and nothing happens
      // before a model exists.
      if (m_treeTableModel != null) {
	 m_treeTableModel.clear();
      }
   }

}
