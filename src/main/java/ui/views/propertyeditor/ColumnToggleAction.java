/*
 * Swing action tied to one column name that hides that column in the editor's table when fired.
 * The flag returned by disableNestedTableHeader is handed back to enableNestedTableHeader after
 * the change.
 */
package ui.views.propertyeditor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ColumnToggleAction extends AbstractAction {
   final String columnName;
   final ColumnChooserMenuCustomizer editor;

   ColumnToggleAction(ColumnChooserMenuCustomizer editor, String name, String columnName) {
      super(name);
      this.columnName = columnName;
      this.editor = editor;
   }

   public void actionPerformed(ActionEvent event) {
      boolean adjusting = this.editor.table.disableNestedTableHeader();
      this.editor.table.setPropertyVisible(this.columnName, false);
      this.editor.table.enableNestedTableHeader(adjusting);
   }
}
