/*
 * Direction column editor that hands each row its own combo model from the current module's port
 * table. Text typed into the combo is kept in pendingText; when loadModel moves to a different
 * row, that text becomes the previous row's selection and is appended to that model if the combo's
 * current model lacks it.
 */
package ui.dlg.addsource;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.MutableComboBoxModel;

import ui.utils.swing.celleditor.ComboBoxCellEditor;

class PortTypeCellEditor extends ComboBoxCellEditor {
   private int currentIndex = 0;
   String pendingText = "";
   private ComboBoxModel pendingModel = null;
   final DefineModuleDialog dialog;

   public PortTypeCellEditor(DefineModuleDialog dialog) {
      super();
      this.dialog = dialog;
      comboBox.setEditable(false);
      comboBox.setFocusable(true);
      comboBox.getEditor().getEditorComponent()
            .addFocusListener(new EditorFocusListener(this, dialog));
   }

   @Override
   protected void applyItem(int row, int column, Object value) {
   }

   @Override
   protected ComboBoxModel loadModel(int row) {
      if (currentIndex != row && pendingModel != null && !pendingText.isEmpty()) {
         pendingModel.setSelectedItem(pendingText);
         MutableComboBoxModel model = (MutableComboBoxModel) comboBox.getModel();
         boolean found = false;
         for (int row1 = 0; row1 < model.getSize(); row1++) {
            if (((String) model.getElementAt(row1)).equals(pendingText)) {
               found = true;
               break;
            }
         }
         if (!found) {
            ((DefaultComboBoxModel) pendingModel)
                  .addElement(pendingText);
         }
         pendingText = "";
      }
      // Remembering the row and its model lets the next loadModel for another row commit pending
      // text to this one.
      currentIndex = row;
      pendingModel = dialog.currentModule.portModel.getPortModel(row);
      return dialog.currentModule.portModel.getPortModel(row);
   }
}
