/*
 * Styled list renderer for the bus-scope combo. It shows each repository bus definition as its
 * display name followed by its VLNV in parentheses; any other value keeps the default label.
 */
package ui.dlg.definition.create;

import com.jidesoft.list.StyledListCellRenderer;

import javax.swing.JList;

import ui.data.coregen.BusDefinition;
import ui.data.coregen.RepoBusDef;

/**
 * Renders bus definitions in the bus scope combo box.
 */
class BusScopeCellRenderer extends StyledListCellRenderer {
	final ParameterDefinitionDialog dialog;

    BusScopeCellRenderer(ParameterDefinitionDialog dialog) {
		this.dialog = dialog;
	}

	/**
     * Customize the name of the bus definition
     *
     */
    @Override
    protected void customizeStyledLabel(JList list, Object value, int index,
                                                                     boolean isSelected, boolean cellHasFocus) {

		// The base call styles the cell first, so setText only replaces the label text and keeps
		// the styling.
		super.customizeStyledLabel(list, value, index, isSelected, cellHasFocus);

        if(value instanceof RepoBusDef){

			BusDefinition abs = ((RepoBusDef)value).getFileObject();
			setText(String.format("%s (%s)", abs.getDisplayName(), abs.getVLNV()));
        }
    }
}
