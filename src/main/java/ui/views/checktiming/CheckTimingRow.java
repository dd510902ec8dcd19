/*
 * Represents one leaf row of a check-timing tree table, pairing an arbitrary result object with
 * its WarningSeverity. Cell values come from getRowValueAt, which maps the view column to a model
 * column and returns the row itself for column 0 and the severity for column 1. getValueAt turns
 * any remaining null into an empty string for String columns. Selection and naming depend on the
 * object's type, and they resolve terminals through the owning model's floorplan netlist, so the
 * model must be a CheckTimingTableModel that has a floorplan.
 */
package ui.views.checktiming;

import ui.data.Selectable;
import ui.data.common.SelectableGroup;
import ui.data.netlist.InstTerm;
import ui.data.netlist.TerminalObject;
import ui.data.timing.ClockSlack;
import ui.data.timing.TimingAnalysis;
import ui.data.timing.WarningSeverity;
import ui.utils.jide.table.HTreeTableRow;

public class CheckTimingRow extends HTreeTableRow {

    protected Object object;
    protected WarningSeverity timingItem;

    public CheckTimingRow(Object object, CheckTimingTableModel model, WarningSeverity item) {
        super(model);
        setObject(object);
        timingItem = item;
    }

    public Object getObject() {
        return object;
    }

    /**
     * Returns the object only when it is a SelectableGroup, and null otherwise.
     */
    public SelectableGroup getNamedObject() {
        return ((object != null) && (object instanceof SelectableGroup)) ?
            (SelectableGroup) object :
            null;
    }

    public void setObject(Object o) {
        object = o;
    }

    public boolean isGroupRow() {
        return false;
    }

    /**
     * Special constant for spanning rows across all cells.
     */
    public int getColumnSpan() {
        return -1;
    }

    public CheckTimingTableModel getTreeModel() {
        return (CheckTimingTableModel) m_model;
    }

    @Override
    public Selectable getSelectable() {
        // A TerminalObject is not selected directly but mapped to its signal in the floorplan's
        // netlist; any other Selectable is returned as is, and a non-selectable object gives null.
        return object instanceof Selectable ?
            (object instanceof TerminalObject) ?
                TimingAnalysis.getSignalFor(getTreeModel().getFloorplan().getNetlist(),
                    (TerminalObject) object) :
                (Selectable) object :
            null;
    }

    @Override
    public Object getValueAt(int col) {
        Object value = getRowValueAt(col);
        if (value != null) {
            return value;
        }

        // An empty string instead of null lets String columns render blank, while other column
        // classes keep null.
        if ((m_model != null) &&
            m_model.getColumnClass(col).equals(String.class)) {
            return "";
        }
        else {
            return null;
        }
    }

    @Override
    public Object getRowValueAt(int col) {
        // The view column index is converted to the model's index so that hidden or moved columns
        // still map to the right value.
        col = ((CheckTimingTableModel) m_model).toModelColumn(col);
        // Column 0 shows the row itself, column 1 its timing item
        if (col == 0) {
            return this;
        }
        else if (col == 1) {
            return timingItem;
        }
        else if (isHeaderOnly()) {
            return null;
        }
        else {
            return null;
        }
    }

    public WarningSeverity getTimingItem() {
        return timingItem;
    }

    @Override
    public String getName(boolean full) {
        // InstTerm labels depend on the netlist, so they are resolved through the model's
        // floorplan; a ClockSlack uses its own name and anything else its toString. The full flag
        // is not consulted.
        if (object == null) {
            return null;
        }
        else if (object instanceof InstTerm) {
            return ((InstTerm) object).getLabel(
                ((CheckTimingTableModel) m_model).getFloorplan().
                getNetlist());
        }
        else if (object instanceof ClockSlack) {
            return ((ClockSlack) object).getName();
        }
        else {
            return object.toString();
        }
    }
}
