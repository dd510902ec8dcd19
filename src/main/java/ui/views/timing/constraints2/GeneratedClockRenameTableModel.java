package ui.views.timing.constraints2;

import com.jidesoft.grid.EditorContext;

import ui.data.common.collections.StringIterator;
import ui.data.common.collections.StringVector;
import ui.data.timing.TimingAnalysis;
import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.CommitState;
import ui.data.timing.sdc.ConstrCategory;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.ConstraintManager;
import ui.data.timing.sdc.GeneratedClockRename;
import ui.data.timing.sdc.RenameClockConstraint;
import ui.data.timing.sdc.SdcCommand;
import ui.resource.PAResourceEtoH;
import ui.utils.table.ColumnDefinition;

/**
 *
 * Table model for renaming auto-derived clocks.
 *
 */
public class GeneratedClockRenameTableModel extends SpanningRowTableModel {

    /**
     * Ids 0 and 1 are left to the base model, as in the create clock table.
     */
    public final static int COL_NAME = 2;
    public final static int COL_PIN = 3;
    public final static int COL_MASTER = 4;
    public final static int COL_SOURCES = 5;

    /**
     * Constructor.
     * @param constraintManager constraint manager
     */
    public GeneratedClockRenameTableModel(ConstraintManager constraintManager) {
        super(constraintManager);
    }

    /**
     * Apply the timing constraint into the table at the requested row.  This is used during table initialization.
     * @param row the target table row
     * @param timingConst the timing constraint to apply to the row
     */
    @Override
    public void applyRowValue(int row, BaseConstraint timingConst) {
        // Reads rows as GeneratedClockRename, while getValueAt reads RenameClockConstraint.
        if (timingConst instanceof GeneratedClockRename) {
            GeneratedClockRename timCon = (GeneratedClockRename)timingConst;
            setValueAt(timCon.getName(), row, getColumnIndex(COL_NAME));
            setValueAt(timCon.getMasterName(), row, getColumnIndex(COL_PIN));
            setValueAt(timCon.getClocks(), row, getColumnIndex(COL_MASTER));
            setValueAt(timCon.getSourcePins(), row, getColumnIndex(COL_SOURCES));
        }
    }

    /**
     * Obtain the constraint category defined by this table.
     * @return the constraint category defined by this table
     */
    @Override
    public ConstrCategory getConstraintSet() {
        return SdcCommand.RENAME_AUTO_DERIVED_CLOCK;
    }

    /**
     * Return the description for a column based on the index of column.
     */
    public static String getColumnDescription(int index) {

        String description = null;
        PAResourceEtoH resourceKey = null;

        switch (index) {

            case COL_NAME:
                resourceKey = PAResourceEtoH.EditCreateGeneratedClockRenameTableModel_NAME_OF_AUTO_DERIVED_CLOCK;
                description = "The name of the auto-derived clock to rename.";
                break;
            case COL_MASTER:
                resourceKey = PAResourceEtoH.EditCreateGeneratedClockRenameTableModel_OPTIONAL_IF_THERE_MULTIPLE_CLOCKS;
                description = "(Optional) If there are multiple clocks found on the source pin or port, the "
                        + "specified clock is the one to use as the master for the generated clock object.";
                break;
            case COL_SOURCES:
                resourceKey = PAResourceEtoH.EditCreateGeneratedClockRenameTableModel_REQUIRED_OBJECTS_USED_AS_SOURCES;
                description = "(Required) Objects used as sources of the clock. If objects are not specified, "
                        + "-name must be used and the clock will be created as a virtual clock. If the object already "
                        + "has a clock attached to it, the new clock will overwrite the original clock unless you also "
                        + "specify the -add option. ";
                break;
            case COL_PIN:
                resourceKey = PAResourceEtoH.EditCreateGeneratedClockRenameTableModel_OPTIONAL_PIN_OR_PORT_OF_MASTER;
                description = "(Optional) The pin or port of the master clock for the generated clock object.";
                break;
        }
        // A null key results when the index has no case.
        return toHtmlDescription(resourceKey);
    }


    /**
     * Initialize table columns.
     */
    @Override
    protected void initColumns() {
        super.initColumns();

        /* Add definition for the name column. */
        columns.addColumn(new ColumnDefinition(
                COL_NAME, String.class, "Clock Name",
                getColumnDescription(COL_NAME), true));

        /* Add definition for the pin column. */
        columns.addColumn(new ColumnDefinition(
                COL_PIN, String.class, "Source/Master Pin",
                getColumnDescription(COL_PIN), true));

        /* Add definition for the master column. */
        columns.addColumn(new ColumnDefinition(
                COL_MASTER, String.class, "Master Clock",
                getColumnDescription(COL_MASTER), true));

        // Source objects come after the master column and before the base constraint columns.
        columns.addColumn(new ColumnDefinition(
                        COL_SOURCES, String.class, "Source Objects",
                        getColumnDescription(COL_SOURCES), true));
        super.addConstraintColumns();
    }

    /**
     * Get value of the table cell.
     * @param row the row of the cell
     * @param col the column of the cell
     * @return the value of the cell
     */
    @Override
    public Object getValueAt(int row, int col) {
        Object value = null;
        Constraint timingConst = getConstraintAt(row);

        // Other rows, and ids not listed, are answered by the base model.
        if (timingConst != null &&
                timingConst instanceof RenameClockConstraint) {
            RenameClockConstraint timCon = (RenameClockConstraint)timingConst;
            switch (this.columns.getColumnId(col)) {
                case COL_NAME:
                    value = timCon.getName();
                    break;
                case COL_PIN:
                    value = timCon.getMasterName();
                    break;
                case COL_MASTER:
                    value = timCon.getClocks();
                    break;
                case COL_SOURCES:
                    value = timCon.getSourcePins();
                    break;
                default:
                    value = super.getValueAt(row, col);
            }
        } else {
            value = super.getValueAt(row, col);
        }
        return value;
    }

    /**
     * Set the value of the table cell.
     * @param value the new cell value
     * @param row the row of the cell
     * @param col the column of the cell
     */
    @Override
    public void setValueAt(Object value, int row, int col) {
        Constraint timingConst = getConstraintAt(row);

        // Writes only reach GeneratedClockRename rows; other rows drop the value.
        if (timingConst != null &&
                timingConst instanceof GeneratedClockRename) {
            boolean newEntry = false;
            // let the owner to be changed after value is set
            CommitState owner = timingConst.getOwner();
            GeneratedClockRename renameClock = (GeneratedClockRename)timingConst;
            switch (this.columns.getColumnId(col)) {
                case COL_NAME:
                    newEntry = renameClock.setName(value, true);
                    break;
                case COL_PIN:
                    newEntry = renameClock.setMasterName(value, true);
                    break;
                case COL_MASTER:
                    newEntry = renameClock.setClocks(value, true);
                    break;
                case COL_SOURCES:
                    newEntry = renameClock.setSourcePins(value, true);
                    break;
                default:
                    break;
            }
            updateRowCells(row, col, timingConst, owner, newEntry);
        }
    }
    
    @Override
    public EditorContext getEditorContextAt(int row, int column) {
        EditorContext result = null;
        // Every column currently gets the base editor context.
        switch (this.columns.getColumnId(column)) {
            default:
                result = super.getEditorContextAt(row, column);
                break;
        }
        return result;
    }
    
    @Override
    public Object[] getPossibleValues(int row, int column) {
        Object[] possible = null;
        switch (this.columns.getColumnId(column)) {
            case COL_MASTER:
            
                // get the possible values, build a string array.
                StringVector clocks = new StringVector();
                // The array is sized by the returned count, so if more names are added to the
                // vector than that count, the copy loop throws.
                int len = TimingAnalysis.getClockNames(constraintSet.getFloorplan(), true, clocks);
                
                possible = new String[len];
                int i = 0;
                StringIterator iters = clocks.createIter();
                while (iters.hasNext()) {
                    // Names are filled in iterator order.
                    possible[i++] = iters.next();
                }
                break;
            default:
                // don't set possible values.
                break;
        }
        // Null for all other columns, so they get no fixed value list.
        return possible;
    }
}
