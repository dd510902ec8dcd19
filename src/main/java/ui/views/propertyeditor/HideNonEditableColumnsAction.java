/*
 * Hides, in one batch, every table column in which no row has an editable cell. The change is
 * bracketed by disableNestedTableHeader and enableNestedTableHeader, with the returned flag passed
 * back.
 */
package ui.views.propertyeditor;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;

class HideNonEditableColumnsAction extends AbstractAction {
   final ColumnChooserMenuCustomizer editor;

   HideNonEditableColumnsAction(ColumnChooserMenuCustomizer editor, String name) {
      super(name);
      this.editor = editor;
   }

   public void actionPerformed(ActionEvent event) {
      boolean adjusting = this.editor.table.disableNestedTableHeader();
      List columns = new ArrayList();

      for(int column = 0; column < this.editor.table.getColumnCount(); ++column) {
         boolean editable = false;

         // Stops at the first editable row. With zero rows the loop never runs, so every column
         // counts as non-editable and is collected.
         for(int row = 0; row < this.editor.table.getRowCount() && !editable; ++row) {
            editable = this.editor.table.isCellEditable(row, column);
         }

         if (!editable) {
            columns.add(this.editor.table.getColumnName(column));
         }
      }

      // When every column has some editable cell, the visibility call is skipped.
      if (!columns.isEmpty()) {
         this.editor.table.setPropertiesVisible(columns, false);
      }

      this.editor.table.enableNestedTableHeader(adjusting);
   }
}
