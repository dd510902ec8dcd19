package ui.views.qor;

import java.util.ArrayList;
import java.util.List;

import ui.data.HierInstance;
import ui.data.Selectable;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.jide.table.HTreeTableRow;

/**
 * Tree row whose cell values come from a list. Edits to the editable column cascade to child rows.
 */
public class SelectionRow extends HTreeTableRow {

    private List values;
    private Selectable selectable;
    private ArrayList subRows = new ArrayList();
    private List<HierInstance> linkedObjects;

    public SelectionRow(HTreeTableModel model, Selectable selectable, List values) {
        super(model);
        this.selectable = selectable;
        this.values = values;
    }

    @Override
    public String getName(boolean fullDot) {
        // Rows without a selectable show an empty name.
        return selectable == null ? "" : this.getSelectable().toString();
    }

    /**
     * @return the selectable
     */
    @Override
    public Selectable getSelectable() {
        return selectable;
    }

    /**
     * @return the instances the row stands for, selected in the design view when the row is
     *         clicked; null when none were set
     */
    public List<HierInstance> getLinkedObjects() {
        return linkedObjects;
    }

    public void setLinkedObjects(List<HierInstance> linkedObjects) {
        this.linkedObjects = linkedObjects;
    }

    /**
     * @return the subRows
     */
    public ArrayList getSubRows() {
        return subRows;
    }

    /**
     * @param subRows
     *            the subRows to set
     */
    public void setSubRows(ArrayList subRows) {
        this.subRows = subRows;
    }

    @Override
    public Object getRowValueAt(int column) {
        // Columns beyond the values list render as an empty string rather than failing.
        return column < values.size() ? values.get(column) : "";
    }

    @Override
    public void setValueAt(Object value, int column) {

        switch (column) {
        // the editable value is passed on to the child rows
        case QorSuggestionsTableModel.EDITABLE_COLUMN_INDEX:
            // EDITABLE_COLUMN_INDEX is 1, so values needs at least two entries and must support
            // set(). The same value is then pushed down recursively; non-SelectionRow children are
            // skipped.
            values.set(1, value);
            for (Object obj : getChildren()) {
                if (obj instanceof SelectionRow) {
                    SelectionRow child = (SelectionRow) obj;
                    child.setValueAt(value, column);
                }

            }
            break;
        }

        // fire column events
        cellUpdated(column);
    }
}
