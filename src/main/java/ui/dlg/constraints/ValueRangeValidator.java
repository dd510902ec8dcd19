/*
 * Validates the text being typed into a NetConstraintTable cell editor against the column's
 * allowed range. It reads the live editor text, maps the view column to the actual model column,
 * and checks only Float columns. Column 6 must be within 0–1 and column 7 within 0–100; text that
 * is not a number is rejected in any Float column.
 */
package ui.dlg.constraints;

import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.validation.TableValidationObject;
import com.jidesoft.validation.ValidationObject;
import com.jidesoft.validation.ValidationResult;
import com.jidesoft.validation.Validator;

import java.awt.Component;

import javax.swing.table.TableModel;
import javax.swing.text.JTextComponent;

class ValueRangeValidator implements Validator {
	final ConstraintTablePanel controller;

	ValueRangeValidator(ConstraintTablePanel tableController) {
		controller = tableController;
	}

	@Override
	public ValidationResult validating(ValidationObject obj) {
		TableModel tm = controller.getActualTableModel();
		// A null result means nothing to report, which also covers models other than
		// NetConstraintTableModel and non-table validation objects.
		if (tm == null || !(tm instanceof NetConstraintTableModel))
			return null;
		if (!(obj instanceof TableValidationObject))
			return null;
		ValidationResult validationResult = null;
		Component editor = controller.table.getEditorComponent();
		JTextComponent textComponent = controller.table.getTextComponentForEditorComponent(editor);

		if (textComponent != null) {
			// The editor's current text is checked, not the value carried by the validation
			// object, so what the user typed is judged before conversion.
			String text = textComponent.getText();
			if (text != null) {
				int col = ((TableValidationObject) obj).getColumn();
				// The view column is mapped to the actual model column so that 6 and 7 refer to
				// the model's columns even after reordering.
				col = TableModelWrapperUtils.getActualColumnAt(controller.table.getModel(),
						controller.table.convertColumnIndexToModel(col), tm);
				Class<?> colClass = tm.getColumnClass(col);
				// Only Float columns are checked. For example, "1.5" in column 6 and "120" in
				// column 7 are rejected, "abc" fails parsing, and other Float columns only need to
				// parse.
				if (colClass == Float.class) {
					try {
						Float _fp = Float.parseFloat(text);
						if (col == 6) {
							if ((_fp > 1) || (_fp < 0)) {
								validationResult = new ValidationResult(0, false, 1,
										"Enter a value between 0 and 1.");
							}
						} else if (col == 7) {
							if ((_fp > 100) || (_fp < 0)) {
								validationResult = new ValidationResult(0, false, 1,
										"Enter a value between 0 and 100.");
							}
						}
					} catch (NumberFormatException e) {
						validationResult = new ValidationResult(0, false, 1, "Enter a numerical value.");
					}
				}
			}
		}
		// Null when the text is valid or the column is not a Float column.
		return validationResult;
	}
}
