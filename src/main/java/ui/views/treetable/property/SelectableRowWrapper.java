package ui.views.treetable.property;

import ui.data.Selectable;
import ui.utils.jide.table.TypedRowModel;

/** A row that just wraps a selectable. 
 * 
 */
public class SelectableRowWrapper extends PropertyTreeRow {
    /**
     * Row with no behaviour beyond PropertyTreeRow.
     */
    public SelectableRowWrapper(TypedRowModel model, Selectable selectable) {
        super(model, selectable);
    }
}
