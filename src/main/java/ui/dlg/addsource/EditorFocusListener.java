/*
 * Keeps the direction combo's text editor in step with focus: losing focus while the combo is
 * editable commits the typed text as the selected item and clears the cell editor's pending text,
 * and gaining focus repaints the field, selects all its text and clears the pending text.
 */
package ui.dlg.addsource;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class EditorFocusListener extends FocusAdapter {
   final DefineModuleDialog dialog;
   final PortTypeCellEditor editor;

   EditorFocusListener(PortTypeCellEditor editor, DefineModuleDialog dialog) {
      this.editor = editor;
      this.dialog = dialog;
   }

   @Override
   public void focusLost(FocusEvent e) {
      if (e.getSource()
            .equals(editor.comboBox.getEditor().getEditorComponent())) {
         if (editor.comboBox.isEditable()) {
            String direction = null;
            // With a row other than 0 selected, row 0's direction is saved first so it can be put
            // back if the commit below changed it.
            if (dialog.moduleTablePanel.getTable().getSelectedRow() != 0) {
               direction = dialog.currentModule.portModel.getSelectedTypeAt(0);
            }
            editor.comboBox.setSelectedItem(editor.comboBox.getEditor().getItem());
            editor.pendingText = "";
            if (direction != null
                  && !dialog.currentModule.portModel.getSelectedTypeAt(0)
                  .equals(direction)) {
               dialog.currentModule.portModel.setSelectedTypeAt(0, direction);
            }
         }
      }
   }

   @Override
   public void focusGained(FocusEvent e) {
      editor.comboBox.getEditor().getEditorComponent().repaint();
      editor.comboBox.getEditor().getEditorComponent().requestFocus();
      editor.comboBox.getEditor().selectAll();
      editor.pendingText = "";
   }
}
