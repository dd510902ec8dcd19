/*
 * Base row of the DCI cascade tree table: it may hold an I/O bank, which also serves as the row's
 * selectable, and getRowValueAt delegates to each subclass's getValueAt.
 */
package ui.views;

import ui.data.Selectable;
import ui.data.device.IoBank;
import ui.utils.jide.table.HTreeTableRow;

abstract class CascadeTableRow extends HTreeTableRow
{
    final DciCascadePanel owner;
    protected IoBank      ioBank;

    CascadeTableRow(DciCascadePanel owner)
    {
        // Rows made this way hold no bank, so getSelectable returns null and bank lookups must
        // check for null.
        this(owner, null);
    }

    CascadeTableRow(DciCascadePanel owner, IoBank ioBank)
    {
        super();
        this.owner = owner;
        this.ioBank = ioBank;
    }

    @Override
    public abstract Object getValueAt(int columnIndex);

    @Override
    public String getName(boolean showPath)
    {
        return null;
    }

    @Override
    public Object getRowValueAt(int columnIndex)
    {
        return getValueAt(columnIndex);
    }

    @Override
    public Selectable getSelectable()
    {
        return ioBank;
    }
}
