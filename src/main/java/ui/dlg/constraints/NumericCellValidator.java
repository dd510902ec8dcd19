/*
 * Validates the text in the constraint table's open editor against the column's type: Float
 * columns must parse as a float and Integer columns as an int. A failed parse gives an invalid
 * result with a message. A null result means no error. It is also returned when the model or text
 * editor is missing, the text is empty, the object is not a table validation object, or the column
 * has another class.
 */
package ui.dlg.constraints;

import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.validation.TableValidationObject;
import com.jidesoft.validation.ValidationObject;
import com.jidesoft.validation.ValidationResult;
import com.jidesoft.validation.Validator;

import java.awt.Component;

import javax.swing.text.JTextComponent;

class NumericCellValidator implements Validator {

  final AbstractConstraintPanel dialog;

  
  NumericCellValidator(AbstractConstraintPanel dialog) {
    this.dialog=dialog;
  }

  @Override
  public ValidationResult validating(ValidationObject object) {
    AbstractConstraintsTableModel model = dialog.getTimingTableModel();
    if (model==null)
      return null;
    if (!(object instanceof TableValidationObject))
      return null;
    ValidationResult result = null;
    Component editor = dialog.table.getEditorComponent();
    JTextComponent text = dialog.table.getTextComponentForEditorComponent(editor);
    if (text!=null) {
    String val = text.getText();
    if (val!=null&&!val.isEmpty()) {
    // The column from the validation object is treated as a view index and mapped to the unwrapped
    // model before its class is read.
    int modelCol = ((TableValidationObject) object).getColumn();
    
    Class<?> clazz = model.getColumnClass(TableModelWrapperUtils.getActualColumnAt(dialog.table.getModel(), dialog.table.convertColumnIndexToModel(modelCol), model));
    
   
    if (clazz == Float.class  ) {
      try {
        // Float.parseFloat accepts forms such as 1e3 or 2.5f but rejects 1,5; Integer.parseInt
        // rejects 3.0.
        Float.parseFloat(val);
      } catch (NumberFormatException ex) {
        result = new ValidationResult(0,
            false,
            1,
            "Enter a numerical value or leave blank.");
      }
    } else {
      if (clazz == Integer.class  ) {
        try {
          Integer.parseInt(val);
        } catch (NumberFormatException ex) {
          result = new ValidationResult(0,
              false,
              1,
              "Enter a integer value or leave blank.");
        }
      }
   }
  }}
    return result;
  }
  
}
