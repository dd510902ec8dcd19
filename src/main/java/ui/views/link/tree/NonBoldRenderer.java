/*
 * Percent-bar renderer for the table's property-6 column that answers false to every isBold query.
 */
package ui.views.link.tree;

import ui.utils.jide.table.editors.PercentBarCellRenderer;

class NonBoldRenderer extends PercentBarCellRenderer
{
    final SweepTreeTable table;

    NonBoldRenderer(SweepTreeTable table)
    {
        this.table = table;
    }

    protected boolean isBold(int i)
    {
        return false;
    }
}
