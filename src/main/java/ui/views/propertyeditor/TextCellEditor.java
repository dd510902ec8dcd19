/*
 * Text field cell editor built on a ResourceTextField that has no resource and hides its clear
 * icon.
 */
package ui.views.propertyeditor;

import ui.frmwork.resource.HResource;
import ui.utils.swing.textfield.ResourceTextField;

public class TextCellEditor extends TextFieldCellEditorBase
{

    public TextCellEditor()
    {
        super(new ResourceTextField((HResource) null));
        ((ResourceTextField) component).setShowClearIcon(false);
    }

    /**
     * null is shown as empty text; any other value is shown through toString.
     */
    protected void setValue(Object value)
    {
        ((ResourceTextField) component).setText(value == null ? "" : value.toString());
    }
}
