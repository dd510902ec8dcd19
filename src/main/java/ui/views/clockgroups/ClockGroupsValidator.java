/*
 * Validates cells of the clock-groups table for its owning panel. Only the group-name column is
 * checked, through the panel's validateObjectName; every other column gets a null result.
 */
package ui.views.clockgroups;

import com.jidesoft.validation.ValidationObject;
import com.jidesoft.validation.ValidationResult;
import com.jidesoft.validation.Validator;

class ClockGroupsValidator implements Validator
{
	final EditClockGroupsPanel owner;
	/**
	 * Create an instance of a validator
	 */
	ClockGroupsValidator(EditClockGroupsPanel aClockGroupsPanel)
	{
		owner = aClockGroupsPanel;
	}

	public ValidationResult validating(ValidationObject anObject)
	{
		ValidationResult result = null;
		int col = owner.getValidationColumn(anObject);

		switch (col)
		{
			case ClockGroupsTableModel.COLUMN_GROUP_NAME:
				result = owner.validateObjectName();
				break;
		}

		return result;
	}
}
