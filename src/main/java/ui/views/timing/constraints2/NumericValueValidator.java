/*
 * Validates numeric cells of any constraint table. It reads the text now in the table's cell
 * editor and parses it according to the model's class for that column. A null model, a non-table
 * validation object, no text component or empty text all pass with a null result.
 */
package ui.views.timing.constraints2;

import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.validation.TableValidationObject;
import com.jidesoft.validation.ValidationObject;
import com.jidesoft.validation.ValidationResult;
import com.jidesoft.validation.Validator;

import java.awt.Component;

import javax.swing.text.JTextComponent;

class NumericValueValidator implements Validator {

	final ConstraintTablePanel panel;

	NumericValueValidator(ConstraintTablePanel panel) {
		this.panel = panel;
	}

	@Override
	public ValidationResult validating(ValidationObject object) {
		ConstraintTableModel ctm = panel.getConstraintModel();
		if ( ctm == null ) {
			return null;
		}
		if ( ! (object instanceof TableValidationObject) ) {
			return null;
		}
		ValidationResult validationResult = null;
		Component editorComponent = panel.table.getEditorComponent();
		JTextComponent jTextComponent = panel.table.getTextComponentForEditorComponent(editorComponent);

		if ( jTextComponent != null ) {
			String newValue = jTextComponent.getText();
			if ( (newValue != null) && (! newValue.isEmpty()) ) {
				TableValidationObject tvo = (TableValidationObject)object;
				int column = tvo.getColumn();
				// The validation column is a view index, so it is converted to a model column and
				// unwrapped through the JIDE wrappers before the model is asked for its class.
				int actualColumnIndex = TableModelWrapperUtils.getActualColumnAt(panel.table.getModel(),
						panel.table.convertColumnIndexToModel(column), ctm);
				Class<?> valueClazz = ctm.getColumnClass(actualColumnIndex);
				// Float and Double columns are both checked with Float.parseFloat, so "1.5e3"
				// passes and "1ns" is rejected. Columns of any class other than Float, Double or
				// Integer are never rejected.
				if ( valueClazz == Float.class || valueClazz == Double.class ) {
					try {
						Float.parseFloat(newValue);
					} catch (NumberFormatException nfe) {
						validationResult = new ValidationResult(0, false, 1, "Enter a numerical value or leave blank.");
					}
				} else if ( valueClazz == Integer.class ) {
					try {
						// Integer columns reject decimals as well as letters; "3" passes, while
						// "3.0" fails.
						Integer.parseInt(newValue);
					} catch (NumberFormatException nfe) {
						validationResult = new ValidationResult(0, false, 1, "Enter a integer value or leave blank.");
					}
				}
			}
		}
		return validationResult;
	}

}
