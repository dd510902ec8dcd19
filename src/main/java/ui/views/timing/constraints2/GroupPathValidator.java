package ui.views.timing.constraints2;

import com.jidesoft.validation.ValidationObject;
import com.jidesoft.validation.ValidationResult;
import com.jidesoft.validation.Validator;

class GroupPathValidator implements Validator {

  /**
   * Reference to the EditGroupPathTablePanel which contains this GroupPathValidator.
   * <p>
   * Used to access methods in the table panel necessary for validation operations.
   */
  final EditGroupPathTablePanel owner;


  /**
   * Constructor for GroupPathValidator.
   *
   * @param panel Reference to the EditGroupPathTablePanel which contains this GroupPathValidator.<br><br>
   */
  GroupPathValidator(EditGroupPathTablePanel panel) {
    owner = panel; 
  }

  /**
   * See interface javadoc for com.jidesoft.validation.Validator.
   */
  @Override
  public ValidationResult validating(ValidationObject object) {
    ValidationResult result = null;
    switch (owner.getValidationColumn(object)) {
      // Group names use the shared object name check.
      case GroupPathTableModel.GROUP_NAME_COLUMN:
        result = owner.validateObjectName();
        break;
    case GroupPathTableModel.WEIGHT_COLUMN:
      // The weight uses the percentage check, and any column not listed here gives a null result.
      result = owner.validatePercentageInput();
      break;
    }
    return result;
  }
}
