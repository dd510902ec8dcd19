/*
 * Tree table row that wraps one selectable object and is named by that object's text.
 */
package ui.dlg.iobanks;

import ui.data.Selectable;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.jide.table.HTreeTableRow;

/**
 * HTreeTableRow for selectable objects.
 *
 */
public class SelectableRow extends HTreeTableRow
{

    private Selectable selectable;

    public SelectableRow(HTreeTableModel model, Selectable sel)
    {
        super(model);
        this.selectable = sel;
    }

    public String getName(boolean adjust)
    {
        // The adjust flag is ignored; a row without an object is named by an empty string.
        return (selectable == null ? "" : getSelectable().toString());
    }

    public Selectable getSelectable()
    {
        return selectable;
    }

    /**
     * Returns null for every column.
     */
    public Object getRowValueAt(int column)
    {
        return (null);
    }
}
