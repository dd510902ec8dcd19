/*
 * A table-cell combo box that can take focus, including by mouse request.
 */
package ui.data.coregen.editor;

import ui.utils.jide.table.editors.StyledLabelComboBox;

public class PlainComboBox extends StyledLabelComboBox {
    PlainComboBox() {
        super();
        setFocusable(true);
        setRequestFocusEnabled(true);
        
    }
}
