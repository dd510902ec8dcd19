/*
 * Abstract tree table row that keeps the Selectable given at construction and returns it from
 * getSelectable, so each row maps to its design object. Subclasses supply the rest of
 * HTreeTableRow.
 */
package ui.views.utilization2;

import ui.data.Selectable;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.jide.table.HTreeTableRow;

/**
 * Row of the netlist tree table, holding the design object (an instance, for example) it shows.
 */
abstract class AddressTreeController extends HTreeTableRow {

    private Selectable selectable;

    AddressTreeController(HTreeTableModel model, Selectable selectable) {
        super(model);
        this.selectable = selectable;
    }

    @Override
    public Selectable getSelectable() {
        return selectable;
    }
}
