package ui.data.coregen.editor;

import ui.utils.jide.table.editors.StyledLabelComboBox;

/**
 * Combo box for editing purpose.
 *
 */
public class ComboEditorBox extends StyledLabelComboBox {

	ComboEditorBox (){
		// Forces focusability so requestFocus after editing works whatever the look-and-feel sets.
		this.setFocusable (true);//make sure focus is enabled no matter what's the ui is
		this.setRequestFocusEnabled(true);
	}

}
