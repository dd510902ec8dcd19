/*
 * Validates edits in the constraints table by column. The four value columns, 3 to 6, go to the
 * dialog's positive-number check, and every other column gives a null result.
 */
package ui.dlg.constraints;

import com.jidesoft.validation.ValidationObject;
import com.jidesoft.validation.ValidationResult;
import com.jidesoft.validation.Validator;

class ConstraintValidator implements Validator
{
	final CombinationalConstraintsDialog dialog;


	ConstraintValidator( CombinationalConstraintsDialog dialog )
	{
		this.dialog = dialog;
	}


	/*
	 * @see com.jidesoft.validation.Validator#validating( com.jidesoft.validation.ValidationObject vObj )
	 */
	public ValidationResult validating( ValidationObject vObj )
	{
		ValidationResult result = null;
		// The dialog works out which table column the validation object belongs to.
		int validationCol = dialog.getColumnOfValidation( vObj );
		switch ( validationCol )
		{
			case 3:
			case 4:
			case 5:
			case 6:
			{
				result = dialog.validatePositiveNumber();
				break;
			}
		}
		return result;
	}
}
