/*
 * An editable combo box filled with the floorplan's user column names from the signal tree, so a
 * name can be picked or a new one typed.
 */
package ui.views.packagetable;

import ui.data.Floorplan;
import ui.data.common.collections.StringIterator;
import ui.frmwork.resource.HResource;
import ui.utils.swing.combobox.HComboBox;

class ColumnNameComboBox extends HComboBox {

    public ColumnNameComboBox(Floorplan design, HResource helpRes) {
        super(helpRes);
        setEditable(true);
        // Emptied first so the box holds exactly the names the iterator yields.
        removeAllItems();
        for (String name : (Iterable<String>) getColumnNames(design)) {
            addItem(name);
        }
    }

    @Override
    public int getItemCount() {
        return getModel().getSize();
    }

    @SuppressWarnings("unchecked")
    private StringIterator getColumnNames(Floorplan floorplan) {
        // Preconditions: the floorplan, its close filter and its signal tree must all be present.
        assert floorplan != null && floorplan.getDesignCloseFilter() != null && floorplan.getNetlist().getSigTree() != null;
        return floorplan.getNetlist().getSigTree().getUserColNameIter(floorplan);
    }
}
