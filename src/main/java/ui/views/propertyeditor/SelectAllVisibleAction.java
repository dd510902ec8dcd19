/*
 * Action that makes every column in the table's column order visible at once. The change is
 * bracketed by disableNestedTableHeader and enableNestedTableHeader, with the returned flag passed
 * back.
 */
package ui.views.propertyeditor;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;

class SelectAllVisibleAction extends AbstractAction {
   final ColumnChooserMenuCustomizer editor;

   SelectAllVisibleAction(ColumnChooserMenuCustomizer editor, String name) {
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
