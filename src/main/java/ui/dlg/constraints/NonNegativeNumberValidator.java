package ui.dlg.constraints;

import ui.utils.swing.textfield.TextValidator;

public class NonNegativeNumberValidator implements TextValidator {

	@Override
	public boolean isValid(String string) {

		// Empty text or a lone decimal point is accepted as a partial entry.
		if (string.isEmpty() || string.equals(".")) //$NON-NLS-1$
			return true;

		// Any minus sign fails. Without this, "-0" would parse to -0.0, which compares >= 0.
		if (string.contains("-")) //$NON-NLS-1$
			return false;

		try {
			return Float.parseFloat(string) >= 0;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
