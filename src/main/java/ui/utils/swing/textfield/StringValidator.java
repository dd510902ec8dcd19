package ui.utils.swing.textfield;

/**
 * Validates the text of an {@link OverlayTextField2}.
 *
 */
public interface StringValidator {

	/**
	 * Checks if this string is entered correctly.
	 * @return true if the string is valid.
	 */
	public boolean isStringValid(String textValue, OverlayTextField2 field);
}
