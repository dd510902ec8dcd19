/*
 * Number cell editor whose text field alignment is set to SwingConstants.LEADING in both
 * constructors, after the superclass has created _textField.
 */
package ui.utils.jide;

import com.jidesoft.grid.NumberCellEditor;

import javax.swing.SwingConstants;

class RightAlignedNumberCellEditor extends NumberCellEditor
{
    public RightAlignedNumberCellEditor()
    {
        super();
        _textField.setHorizontalAlignment(SwingConstants.LEADING);
    }

    public RightAlignedNumberCellEditor(Class type)
    {
        super(type);
        _textField.setHorizontalAlignment(SwingConstants.LEADING);
    }
}
