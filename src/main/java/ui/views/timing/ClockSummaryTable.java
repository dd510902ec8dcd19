/*
 * Sortable tree table showing the clock summary panel's model. It reads the panel's
 * TimingResultsTableModel to map column indices. The name column therefore gets a
 * ClockSummaryNameRenderer and is the only column the quick filter searches; every other column
 * gets an icon renderer. It also narrows an over-wide name column after auto-resize and counts
 * only leaf rows as filter matches.
 */
package ui.views.timing;

import com.jidesoft.grid.IFilterableTableModel;
import com.jidesoft.grid.QuickTableFilterField;
import com.jidesoft.grid.TableModelWrapperUtils;

import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import ui.frmwork.resource.HResource;
import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.utils.jide.table.HTreeTable;

class ClockSummaryTable extends HTreeTable
{

   /**
    * CONSTRUCTOR
    */

   public ClockSummaryTable ( ClockSummaryTreeTable panel, HResource resource )
   {
      super(resource);
      this.panel = panel;
      // The key is set again here because panel is assigned only after super returns. A call to
      // getTableColumnPreferenceKey during the base constructor sees a null panel and gets null.
      getTableColumnPreferenceKeeper().setPrefKey(getTableColumnPreferenceKey());
   }

   final ClockSummaryTreeTable panel;

   /**
    * Overridden to limit the width of the name column.
    */

   @Override
   public void autoResized ()
   {
      TableColumn nameColumn = columnModel.getColumn(0);
      // Example: a name column auto-sized to 420 pixels gets a preferred width of 300, while one
      // of 340 stays as it is.
      if (nameColumn!=null && nameColumn.getWidth() > 350) {
	 nameColumn.setPreferredWidth(300);
      }
   }

   /**
    * Overridden to provide special preference key.
    */

   @Override
   public String getTableColumnPreferenceKey() {
      if (panel == null) return null; // unbound while the base constructor runs
      return panel.getTableColumnPreferenceKey();
   }

   /**
    * Overridden so that the quick filter field looks only in the name column.
    */

   @Override
   public QuickTableFilterField getFilterField ()
   {
      QuickTableFilterField filterField = super.getFilterField();
      if (filterField != null && panel.m_treeTableModel instanceof TimingResultsTableModel) {
	 // The one searched column is whatever getModelColumnIndex(0) returns, so the filter follows
	 // the name column rather than a fixed index.
	 int columns[] = { ((TimingResultsTableModel)panel.m_treeTableModel).getModelColumnIndex(0) };
	 filterField.setSearchingColumnIndices(columns);
      }
      return filterField;
   }

   @Override
   public TableCellRenderer createTableColumnCellRenderer(int viewColumnIndex)
   {
      int col = ((TimingResultsTableModel)panel.m_treeTableModel).getViewColumnIndex(viewColumnIndex);
      switch (col) {
	 case 0:
	    return new ClockSummaryNameRenderer( panel, panel );
	 default:
	    return new IconCellRenderer(panel);
      }
   }

   @Override
   public int getMatchCount ()
   {
      int matches, modelRow;
      IFilterableTableModel filterableTableModel;
      ClockSummaryRow row;

      matches = 0;
      filterableTableModel = getFilterableTableModel();
      if (filterableTableModel != null) {
	 // Each filtered row is mapped back to its row in the panel's tree model, and rows that map to
	 // a negative index are skipped. Only rows with no children count. For example, one clock with
	 // a sources group holding two sources gives 2 matches, while a clock with no children counts
	 // as 1.
	 for (int i=0, nRows=filterableTableModel.getRowCount(); i<nRows; i++ ) {
            modelRow = TableModelWrapperUtils.getActualRowAt( filterableTableModel, i,
                                                              panel.m_treeTableModel );
            if( modelRow < 0 )
               continue;
	    row = (ClockSummaryRow) panel.m_treeTableModel.getRowAt(modelRow);
	    if (row.getChildrenCount() <= 0) {
	       matches++;
	    }
	 }
      }
      return matches;
   }

}
