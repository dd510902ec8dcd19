package ui.utils.swing.textfield;

/**
 * String validator of {@link OverlayTextField2} that accepts every string.
 *
 */
class AlwaysValidStringValidator implements StringValidator {
	final OverlayTextField2 owner;
	
	AlwaysValidStringValidator(OverlayTextField2 textField) {
		owner = textField;
	}

	@Override
	public boolean isStringValid(String textValue, OverlayTextField2 field) {
		// Accepts any string, null or empty included; the field argument is ignored.
		return true;
	}
}
