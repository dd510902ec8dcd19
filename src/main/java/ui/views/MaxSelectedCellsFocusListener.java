package ui.views;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import ui.frmwork.Preferences;
import ui.utils.swing.textfield.FormattedField;

/**
 * Stores the entered max number of selected cells for connection when the field loses focus.
 */

class MaxSelectedCellsFocusListener extends FocusAdapter {
	final FormattedField cellsField;

	MaxSelectedCellsFocusListener(FormattedField cellsField) {
		this.cellsField = cellsField;
	}

	@Override
	public void focusLost(FocusEvent event)
	{
		// Spaces are removed, likely the field's grouping separators, before parsing.
		String maxCellsString = cellsField.getText().replace(" ", "");

		// An empty field keeps the stored preference; non-numeric text makes parseInt throw
		// NumberFormatException.
		if (maxCellsString.length() > 0)
		{
			Preferences.getInstance().setPreference("FED_MAX_SELECTED_CELLS_FOR_CONNECTION", Integer.parseInt(maxCellsString.trim()));
		}
	}
}
