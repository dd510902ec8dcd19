package ui.views.timing.items;

import ui.data.Selectable;
import ui.data.timing.TimingItem;
import ui.utils.jide.table.HTreeTableRow;

/**
 *  Tree table row that displays a timing item.
 */
public class ItemTreeRow extends HTreeTableRow {

    /**
     * Timing Item whose information we are displaying in this Tree Row
     */
    protected TimingItem item;

    /**
     * item may be null; isCritical and getName handle that, but getRowValueAt does not.
     */
    public ItemTreeRow(TimingItem item, TimingItemTreeTableModel model) {
        super(model);
        setItem(item);
    }

    public TimingItem getItem() {
        return item;
    }

    public void setItem(TimingItem item) {
        this.item = item;
    }

    public boolean isCritical() {
        TimingItem item = this.getItem();
        return item != null && item.isCritical();
    }
    
    public boolean isSectionRow() {
        return false;
    }

    public int getColumnSpan() {

        // -1 is returned as the column span for every item row.
        return -1;
    }

    @Override
    public Selectable getSelectable() {
        return item;
    }

    @Override
    public Object getValueAt(int columnIndex) {


        final Object valueAt = getRowValueAt(columnIndex);
        if (valueAt != null) {
            return valueAt;
        } else {
            // An empty cell in a String column reads "" instead of null; other column types, or a
            // row with no model, give null.
            return m_model == null || !m_model.getColumnClass(columnIndex).equals(String.class) ? null : "";
                       
        }
    }
    /**
     * <p>Return the value at the specified column position; the row itself for the name column,
     * otherwise null if the row is header only.</p>
     */
    @Override
    public Object getRowValueAt(int columnIndex) {
        // Works from column ids, so the result stays correct when columns are reordered or hidden.
        int columnId = ((TimingItemTreeTableModel)m_model).getColumnId(columnIndex);
        if (columnId == 1) {
            return this;
        } else if (isHeaderOnly()) {
            return null;
        } else if(columnId == 15 || columnId == 16) {
            return getItem().getValue(columnId, false);
        }
        return getItem().getPropertyValue(columnId);
    }

    /**
     * <p>Return the name of this Row</p>
     */
    @Override
    public String getName(boolean useBlanks) {
        return item == null ? null : item.toString();
    }
}
