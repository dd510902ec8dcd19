/*
 * Base for the dialog's tree-table rows, holding the owning RsbInterfaceTreeView.
 */
package ui.views.blockdesign;

import ui.utils.jide.table.HTreeTableRow;

public abstract class TreeRow extends HTreeTableRow {

    final RsbInterfaceTreeView controller;

    public TreeRow(RsbInterfaceTreeView controller) {
        this.controller = controller;
    }

}
