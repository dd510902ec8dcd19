/*
 * Styled list renderer for the parameter-definition type combo. It shows each repository parameter
 * definition as its display name followed by its VLNV in parentheses.
 */
package ui.dlg.definition.create;

import com.jidesoft.list.StyledListCellRenderer;

import javax.swing.JList;

import ui.data.coregen.AbstractionParameterOwner;
import ui.data.coregen.RepoParamDef;

/**
 * Renders parameter definitions in the type combo box.
 */
class ParameterDefinitionCellRenderer extends StyledListCellRenderer {
	final ParameterDefinitionDialog dialog;

    ParameterDefinitionCellRenderer(ParameterDefinitionDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	protected void customizeStyledLabel(JList list, Object value, int index,
                                                                     boolean isSelected, boolean cellHasFocus) {

		super.customizeStyledLabel(list, value, index, isSelected, cellHasFocus);

        if(value instanceof RepoParamDef){

			// The label comes from the parameter owner behind the entry; values of other types
			// keep the base label.
			AbstractionParameterOwner abs = ((RepoParamDef)value).getFileObj();
			setText(String.format("%s (%s)", abs.getDisplayName(), abs.getVLNV()));
        }
    }
}
