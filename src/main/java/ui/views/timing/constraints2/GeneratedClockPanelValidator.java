/*
 * Checks edits in the generated clock table by column id. The clock name and duty cycle columns
 * defer to the panel's shared checks, while divide and multiply cells are checked here against the
 * text currently in the cell editor. The result stays null for columns with no check and for input
 * that passes.
 */
package ui.views.timing.constraints2;

import com.jidesoft.validation.ValidationObject;
import com.jidesoft.validation.ValidationResult;
import com.jidesoft.validation.Validator;

import java.awt.Component;

import javax.swing.text.JTextComponent;

class GeneratedClockPanelValidator implements Validator {

  /**
   * Reference to the EditCreateGeneratedClockTablePanel which contains this GeneratedClockPanelValidator.
   * <p>
   * Used to access methods in the table panel necessary for validation operations.
   */
  final EditCreateGeneratedClockTablePanel owner;


  /**
   * Constructor for GeneratedClockPanelValidator.
   *
   * @param panel Reference to the EditCreateGeneratedClockTablePanel which contains this GeneratedClockPanelValidator.<br><br>
   */
  GeneratedClockPanelValidator(EditCreateGeneratedClockTablePanel panel) {
    owner = panel; 
  }

  /**
   * See interface javadoc for com.jidesoft.validation.Validator.
   */
  @Override
  public ValidationResult validating(ValidationObject object) {
    ValidationResult result = null;
    switch (owner.getValidationColumn(object)) {
      case GeneratedClockTableModel.CLOCK_NAME_COLUMN:
        result = owner.validateObjectName();
        break;
      case GeneratedClockTableModel.DIVIDE_BY_COLUMN:
      case GeneratedClockTableModel.MULTIPLY_BY_COLUMN:
          // The editor's text is read instead of the committed value, so the check sees what is
          // being typed before it reaches the model.
          Component editorComp = owner.table.getEditorComponent();
          JTextComponent textComp = owner.table.getTextComponentForEditorComponent(editorComp);
          if (textComp != null) {
            String text = textComp.getText();
            // Blank text passes. Examples: "4" passes; "0" and "-2" fail the sign test; "2.5" or
            // "x" fail parsing. Both failures give the same message.
            if (text != null && !text.isEmpty()) {
              try {
                int value = Integer.parseInt(text);
                if (value <= 0)
                  result = new ValidationResult(0, false, 1, "Enter a positive integer or leave blank.");
              } catch (NumberFormatException x) {
                result = new ValidationResult(0, false, 1, "Enter a positive integer or leave blank.");
              }
            }
          }
        break;
      case GeneratedClockTableModel.DUTY_CYCLE_COLUMN:
        result = owner.validatePercentageInput();
        break;
    }
    return result;
  }

}
