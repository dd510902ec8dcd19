/*
 * Tree table for the interfaces panel: it takes its column preference key from the panel, hands
 * out InterfaceCellRenderer for the known IP columns, and installs InterfacesFilterField. The base
 * constructor may call these overrides before treePanel is set, so they guard against null, and
 * the constructor sets the preference key again afterwards.
 */
package ui.views.packager;

import com.jidesoft.grid.QuickTableFilterField;

import java.beans.PropertyChangeEvent;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.jide.table.HTreeTable;
import ui.views.actions.IPColumn;
import ui.views.actions.TableFilterField;

class InterfacesTreeTable extends HTreeTable {
   
   final InterfaceTreeTablePanel treePanel;
   
   InterfacesTreeTable(InterfaceTreeTablePanel treePanel, HResource tableNameResource) {
      super(tableNameResource);
      this.treePanel = treePanel;
      // Re-applies the key now that treePanel is bound, since during super the override returned
      // null.
      getTableColumnPreferenceKeeper().setPrefKey(getTableColumnPreferenceKey());
   }
   
   @Override
   public String getTableColumnPreferenceKey() {
      if (treePanel == null) return null; // unbound while the base constructor runs
      return treePanel.getColumnPreferenceName();
   }
   
   @Override
   public TableCellRenderer createTableColumnCellRenderer(int row) {
      // Indices from 0 up to the IPColumn count minus one get InterfaceCellRenderer; with five
      // columns, index 5 or -1 gets a plain IconCellRenderer.
      if(row >= 0 && row< IPColumn.getColumns().size())
         return new InterfaceCellRenderer(treePanel, treePanel);
      else
         return new IconCellRenderer(treePanel);
   }
   
   @Override
   protected QuickTableFilterField createFilterField() {
      return new InterfacesFilterField(this, this,new DefaultTableModel());
   }
   
   @Override
   public void searchTextChanged(PropertyChangeEvent evt) {
      super.searchTextChanged(evt);
      
      // The panel's filter field must be a TableFilterField, or this cast throws
      // ClassCastException.
      if (this.treePanel.filterField != null)
         ((TableFilterField) this.treePanel.filterField).refreshRowCount();
      
      QuickTableFilterField filterField = getFilterField();
      if (filterField != null) {
         // When the search text is cleared and the panel is grouped by repository, the first tree
         // level is expanded again.
         if (!Strings.isValid(filterField.getTextField().getText())
               && treePanel.isGroupedByRepository()) {
            treePanel.m_treeTableModel.expandFirstLevel();
         }
      }
   }

}
