package ui.views.treetable.property;

import ui.data.Selectable;
import ui.utils.jide.table.TypedRowModel;

/** A row that wraps a selectable. */
public class PlainSelectableRow extends PropertyTreeRow {
    /**
     * Row with no behaviour beyond PropertyTreeRow.
     */
    public PlainSelectableRow (TypedRowModel model, Selectable selectable) {
        super(model, selectable);
    }
}
