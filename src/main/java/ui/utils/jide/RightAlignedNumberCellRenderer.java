/*
 * Number cell renderer whose horizontal alignment is set to SwingConstants.LEADING in both
 * constructors, after the superclass setup.
 */
package ui.utils.jide;

import com.jidesoft.grid.NumberCellRenderer;

import javax.swing.SwingConstants;

class RightAlignedNumberCellRenderer extends NumberCellRenderer
{
    public RightAlignedNumberCellRenderer()
    {
        super();
        setHorizontalAlignment(SwingConstants.LEADING);
    }

    public RightAlignedNumberCellRenderer(Class type)
    {
        super(type);
        setHorizontalAlignment(SwingConstants.LEADING);
    }
}
