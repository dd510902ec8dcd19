/*
 * Icon cell renderer bound to a violation tree panel; it adds nothing to IconCellRenderer beyond
 * this constructor.
 */
package ui.views.tree;

import ui.dlg.common.selectablepanel.IconCellRenderer;

/**
 * Cell renderer for the value (severity) column of the violation tree table.
 */
class ValueCellRenderer extends IconCellRenderer
{
    ValueCellRenderer(ViolationTreePanel panel)
    {
        super(panel);
    }
}
