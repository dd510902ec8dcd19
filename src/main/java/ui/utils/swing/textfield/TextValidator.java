/*
 * Accepts or rejects the full text a document would hold after an edit.
 */
package ui.utils.swing.textfield;

public interface TextValidator {
	public boolean isValid(String str);
}
