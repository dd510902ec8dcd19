package ui.views.timing.constraints2;

import com.jidesoft.validation.ValidationObject;
import com.jidesoft.validation.ValidationResult;
import com.jidesoft.validation.Validator;

/**
 * Validates only the clock name column; every other column yields a null result, which this
 * validator uses to mean nothing to report.
 */
class GeneratedClockValidator implements Validator {

  /**
   * Reference to the GeneratedClockRenamePanel which contains this GeneratedClockValidator.
   * <p>
   * Used to access methods in the table panel necessary for validation operations.
   */
  final GeneratedClockRenamePanel owner;


  /**
   * Constructor for GeneratedClockValidator.
   *
   * @param owner Reference to the GeneratedClockRenamePanel which contains this GeneratedClockValidator.<br><br>
   */
  GeneratedClockValidator(GeneratedClockRenamePanel owner) {
    this.owner = owner;
  }

  /**
   * See interface javadoc for com.jidesoft.validation.Validator.
   */
  @Override
  public ValidationResult validating(ValidationObject object) {
    ValidationResult result = null;
    // The column comes from the owner panel, so the constants here must match the identifiers that
    // panel reports.
    switch (owner.getValidationColumn(object)) {
      case GeneratedClockTableModel.CLOCK_NAME_COLUMN:
        result = owner.validateObjectName();
        break;
    }
    return result;
  }

}
