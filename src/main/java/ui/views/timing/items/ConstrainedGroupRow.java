/*
 * A group row type that lets constraint groups be told apart from plain groups by their class; it
 * adds no behavior to GroupRow.
 */
package ui.views.timing.items;

import ui.views.timing.table.model.TimingPathItem;

public class ConstrainedGroupRow extends GroupRow
{

    public ConstrainedGroupRow(TimingPathItem item, TimingItemTreeTableModel treeModel, boolean flag)
    {
        super(item, treeModel);
    }
}
