/*
 * Search bar for the property table: filtering acts on the table, and the row-count label reports
 * shown versus total rows.
 */
package ui.views.propertyeditor;

import com.jidesoft.grid.QuickTableFilterField;

import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;

class PropertyFilterPanel extends AbstractSearchablePanel {
   final PropertyEditorPanel editor;

   PropertyFilterPanel(PropertyEditorPanel editor, HResource resource) {
      super(resource);
      this.editor = editor;
      // The search panel is shown from the start.
      this.setSearchPanelShowing(true);
   }

   public Filterable getFilterable() {
      return this.editor.table;
   }

   public void updateRowCountLabel() {
      QuickTableFilterField filterField = this.editor.table.getFilterField();
      boolean filtered = Strings.isValid(filterField.getText());
      int shownRows = filterField.getDisplayTableModel().getRowCount();
      int totalRows = filterField.getTableModel().getRowCount();
      // With filter text and 3 of 10 rows shown, the label is "3 of 10 rows". With no filter and
      // one row it is "1 row", and with zero rows it is "0 rows".
      String label = (filtered ? shownRows + " of " : "") + totalRows + " row" + (totalRows != 1 ? "s" : "");
      this.m_rowCountLabel.setText(label);
   }
}
