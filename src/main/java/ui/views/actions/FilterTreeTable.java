/*
 * Catalog tree table whose filtering, hidden columns and rendering follow the owning
 * CoreTreePanel, above all its compactMode flag used for search. In compact mode only the name and
 * VLNV columns are filtered, every row counts as a match and a lone remaining row is selected.
 * Each search text change also refreshes the filter field's row count and expands or collapses the
 * tree model.
 */
package ui.views.actions;

import com.jidesoft.grid.QuickTableFilterField;

import java.beans.PropertyChangeEvent;
import java.util.List;

import javax.swing.table.TableCellRenderer;

import ui.data.common.ProjectSettings;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.jide.table.HTreeTable;

class FilterTreeTable extends HTreeTable {
   
   
   FilterTreeTable(final CoreTreePanel coreTreeTablePanel, final HResource resource) {
      super(resource);
      
      this.view = coreTreeTablePanel;
      // The key is set here, after view is assigned, since during the base constructor
      // getTableColumnPreferenceKey returns null.
      getTableColumnPreferenceKeeper().setPrefKey(getTableColumnPreferenceKey());
   }
   
   @Override
   public String getTableColumnPreferenceKey() {
      if (view == null) return null; // unbound while the base constructor runs
      return view.getPreferenceKey();
   }
   
   @Override
   public TableCellRenderer createTableColumnCellRenderer(final int column) {
      // only use the SelectableCellRenderer for columns that are actually data columns.
      final List<?> headers = IpColumn.getColumns();
      // Columns inside the IpColumn list get the SelectableCellRenderer; an index outside it, such
      // as -1 or one equal to the list size, gets a plain IconCellRenderer.
      final boolean renderer = (column >= 0) && (column < headers.size());
      return (renderer) ? new SelectableCellRenderer(view, view) : new ui.dlg.common.selectablepanel.IconCellRenderer(view);
   }
   
   @Override
   public int getMatchCount() {
      if (view.compactMode) {
         // In search mode the match count is the row count, not the base table's count.
         return getRowCount();
      }
      return super.getMatchCount();
   }
   
   @Override
   public void searchTextChanged(final PropertyChangeEvent evt) {
      super.searchTextChanged(evt);
      
      if ((view.compactMode) && (view.m_treeTable.getRowCount() == 1)) {
         view.m_treeTable.setSelectedRow(view.m_treeTable.getRowAt(0));
      }
      
      if (view.filterField != null) {
         ((TableFilterField) view.filterField).refreshRowCount();
      }
      
      final QuickTableFilterField filterField = this.getFilterField();
      if ((filterField != null) && Strings.isValid(filterField.getTextField().getText())) {
         // Non-empty search text expands every node so matches under collapsed parents are
         // visible.
         view.m_treeTableModel.expandAll();
      }
      if ((filterField != null) && !Strings.isValid(filterField.getTextField().getText()) && view.shouldCollapseOnClear()) {
         // When the text is cleared and shouldCollapseOnClear allows it, collapsing first and then
         // expanding the first level leaves only top-level nodes open.
         view.m_treeTableModel.collapseAll();
         view.m_treeTableModel.expandFirstLevel();
      }
   }
   
   
   @Override
   protected boolean shouldColumnBeIncludedForFilter(final boolean isSearchable, final int columnIndex) {
      if (view.compactMode) {
         // Compact mode filters on the name and VLNV columns alone, whatever isSearchable says.
         final boolean nameVLNVCore = ((columnIndex == IpColumn.NAME.getColumnIndex()) || (columnIndex == IpColumn.VLNV.getColumnIndex()));
         return nameVLNVCore;
      } else {
         return isSearchable;
      }
   }
   
   
   @Override
   public int[] getDefaultHiddenColumns() {
      if (view.compactMode) {
         final ProjectSettings gProjectSettings = null;
         if (gProjectSettings.isEnableIpiPr824820()) {
            final int[] searchHiddenCols = new int[]{
                                               IpColumn.AXI.getColumnIndex(),
                                               IpColumn.STATUS.getColumnIndex(),
                                               IpColumn.LICENSE.getColumnIndex(),
                                               IpColumn.VENDOR.getColumnIndex(),
                                               IpColumn.VERSION.getColumnIndex(),
                                               IpColumn.VLNV.getColumnIndex()
                                            };
            return searchHiddenCols;
         }
         else {
            return new int[]{
                      IpColumn.AXI.getColumnIndex(),
                      IpColumn.STATUS.getColumnIndex(),
                      IpColumn.LICENSE.getColumnIndex(),
                      IpColumn.VENDOR.getColumnIndex(),
                      IpColumn.VERSION.getColumnIndex()
                   };
         }
      } else {
         return new int[]{IpColumn.VERSION.getColumnIndex()};
      }
   }
   
   @Override
   public void autoResized() {
      // Each automatic resize collapses the deepest tree level again.
      collapseLastLevel();
   }
   
   final CoreTreePanel view;
   
}
