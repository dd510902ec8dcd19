/*
 * Table model for the wizard's debug net tree, with four columns: name, clock domain, driver cell
 * and probe type. Cell values come from each DebugNetTreeRow. This model decides which cells can
 * be edited and turns an edited probe type into trigger and data flags. Those flags go to the net
 * tree's updateRowFlags, and then the whole table is refreshed. Every column except the first can
 * be dragged.
 */
package ui.dlg.clockdomain;

import com.jidesoft.grid.ColumnDraggableSupport;
import com.jidesoft.grid.Expandable;

import java.util.List;

import ui.data.chipscope.ProbeType;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.jide.table.HTreeTableRow;

// Model ///////////////////////////////////////////////////////////////////////
class DebugNetTreeModel extends HTreeTableModel implements ColumnDraggableSupport
{
    final DebugWizard wizard;

    /**
     * These indexes are shared with DebugNetTreeRow.getRowValueAt. COL_COUNT must stay one past
     * the last index because getColumnCount returns it.
     */
    protected static final int COL_NAME = 0;
    protected static final int COL_CLOCK_DOMAIN = 1;
    protected static final int COL_DRIVER_CELL = 2;
    protected static final int COL_PROBE_TYPE = 3;
    protected static final int COL_COUNT = 4;


    DebugNetTreeModel(DebugWizard wizard, List hierarchy)
    {
        super(hierarchy);
        this.wizard = wizard;
    }

    @Override
    public int getColumnCount()
    {
        return COL_COUNT;
    }

    @Override
    public String getColumnName(int col)
    {
        switch (col) {
        case COL_NAME:
            return "Name";
        case COL_CLOCK_DOMAIN:
            return "Clock Domain";
        case COL_DRIVER_CELL:
            return "Driver Cell";
        case COL_PROBE_TYPE:
            return "Probe Type";
        default:
            return super.getColumnName(col);
        }
    }

    @Override
    public Class getColumnClass(int col)
    {
        switch (col) {
            case COL_NAME:
                // The name column's class is the row type itself, because getRowValueAt returns
                // the row for COL_NAME.
                return DebugNetTreeRow.class;
            case COL_CLOCK_DOMAIN:
                return java.lang.String.class;
            case COL_DRIVER_CELL:
                return java.lang.String.class;
            case COL_PROBE_TYPE:
                return java.lang.String.class;
        default:
            return super.getColumnClass(col);
        }
    }

    @Override
    public boolean isCellEditable(int row, int col)
    {
        // Rows of any type other than DebugNetTreeRow are read-only.
        HTreeTableRow rowObj = getRowAt(row);
        if ( !(rowObj instanceof DebugNetTreeRow) ) {
            return false;
        }

        // only top-level can be edited
        Expandable p = ((DebugNetTreeRow) rowObj).getParent();
        // Children of a bus row are read-only. Bus rows, and nets that have no bus parent, can
        // still be edited.
        if ( (p instanceof DebugNetTreeRow) && ((DebugNetTreeRow) p).isHierarchical() ) {
            return false;
        }

        switch (col) {
            case COL_PROBE_TYPE:
                return true;
            default:
                return false;
        }
    }

    @Override
    public void setValueAt(Object value, int row, int col)
    {
        HTreeTableRow rowObj = getRowAt(row);
        if ( !(rowObj instanceof DebugNetTreeRow) ) {
            return;
        }

        DebugNetTreeRow treeRow = (DebugNetTreeRow)rowObj;
        switch (col) {
        case COL_PROBE_TYPE:
            {
                // The value must be a ProbeType. DATA gives trigger false and data true, and
                // TRIGGER gives trigger true and data false. DATA_AND_TRIGGER, or a null value,
                // sets both flags true.
                ProbeType probeType = (ProbeType)value;
                boolean setTrigger = ProbeType.DATA != probeType;
                boolean setData = ProbeType.TRIGGER != probeType;
                wizard.netPage.netTree.updateRowFlags(treeRow, setTrigger, setData);
            }
            break;
        }

        // Fired for every column, even when nothing changed, so any call redraws the whole table.
        fireTableDataChanged();
    }

    @Override
    public boolean isColumnDraggable(int column)
    {
        // the first column cannot be dragged
        return column != 0;
    }

}
