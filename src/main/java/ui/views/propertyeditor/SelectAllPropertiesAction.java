/*
 * Action that makes every column in the table's column order visible in one call. The flag
 * returned by disableNestedTableHeader is passed back to enableNestedTableHeader after the call.
 */
package ui.views.propertyeditor;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;

class SelectAllPropertiesAction extends AbstractAction {
   final ColumnChooserMenuCustomizer editor;

   SelectAllPropertiesAction(ColumnChooserMenuCustomizer editor, String name) {
      super(name);
      this.editor = editor;
   }

   public void actionPerformed(ActionEvent event) {
      boolean adjusting = this.editor.table.disableNestedTableHeader();
      List properties = this.editor.table.getColumnOrder();
      this.editor.table.setPropertiesVisible(properties, true);
      this.editor.table.enableNestedTableHeader(adjusting);
   }
}
