package ui.views.timing.constraints2;

import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.CommitState;
import ui.data.timing.sdc.ConstrCategory;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.ConstraintManager;
import ui.data.timing.sdc.SdcCommand;
import ui.data.timing.sdc.SimpleClock;
import ui.data.timing.sdc.SimpleClockInfo;
import ui.resource.PAResourceEtoH;
import ui.utils.table.ColumnDefinition;

/**
 * Table model for defining clocks through create_clock.
 *
 */
public class CreateClockTableModel extends SpanningRowTableModel {

    /**
     * Column ids 0 and 1 are left to the base model; getColumnIndex maps these ids to view
     * positions.
     */
    public final static int COL_NAME = 2;
    public final static int COL_PERIOD = 3;
    public final static int COL_RISE = 4;
    public final static int COL_FALL = 5;
    public final static int COL_ADD = 6;
    public final static int COL_SOURCES = 7;

    /**
     * Constructor.
     */
    public CreateClockTableModel(ConstraintManager constraintManager) {
        super(constraintManager);
    }

    /**
     * Apply the timing constraint into the table at the requested row.  This is used during table initialization.
     * @param row the target table row
     * @param timingConst the timing constraint to apply to the row
     */
    @Override
    public void applyRowValue(int row, BaseConstraint timingConst) {
        // Other constraint types are ignored, so the row is left unchanged.
        if (timingConst instanceof SimpleClock) {
            SimpleClock timCon = (SimpleClock)timingConst;
            setValueAt(timCon.getName(), row, getColumnIndex(COL_NAME));
            setValueAt(timCon.getPeriod(), row, getColumnIndex(COL_PERIOD));
            setValueAt(timCon.getWaveRise(), row, getColumnIndex(COL_RISE));
            setValueAt(timCon.getWaveFall(), row, getColumnIndex(COL_FALL));
            // The sources column is filled from getComment both here and in getValueAt.
            setValueAt(timCon.getComment(), row, getColumnIndex(COL_SOURCES));
            // The add flag is written last, after name, period, rise, fall and sources.
            setValueAt(timCon.isAdd(), row, getColumnIndex(COL_ADD));
        }
    }

    /**
     * Obtain the constraint category defined by this table.
     * @return the constraint category defined by this table
     */
    @Override
    public ConstrCategory getConstraintSet() {
        return ui.data.timing.sdc.SdcCommand.CREATE_CLOCK;
    }

    /**
     * Return the description for a column based on the index of column.
     */
    public static String getColumnDescription(int index) {

        // The English text is never returned; only the resource key is turned into HTML.
        String description = null;
        PAResourceEtoH resourceKey = null;

        switch (index) {

            case COL_NAME:
                resourceKey = PAResourceEtoH.EditCreateClockTableModel_OPTIONAL_NAME_OF_CLOCK_OBJECT;
                description = "(Optional) The name of the clock object to be created. "
                        + "If the name is omitted, a system-generated name will be used "
                        + "based on the specified source objects. You can also use the -name "
                        + "option without source objects to create a virtual clock for the "
                        + "design that is not associated with a physical source on the design";
                break;
            case COL_PERIOD:
                resourceKey = PAResourceEtoH.EditCreateClockTableModel_REQUIRED_PERIOD_OF_CLOCK_OBJECT;
                description = "(Required) The period of the clock object to be created. "
                        + "The value must be greater than zero. " + "The default value is 10.0 time units";
                break;
            case COL_RISE:
                resourceKey = PAResourceEtoH.EditCreateClockTableModel_OPTIONAL_RISE_EDGE_TIME;
                description = "(Optional) The rise edge time of the waveform of the defined clock over one full "
                        + "clock cycle. The default is time 0.";
                break;
            case COL_FALL:
                resourceKey = PAResourceEtoH.EditCreateClockTableModel_OPTIONAL_FALL_EDGE_TIME;
                description = "(Optional) The fall edge time of the waveform of the defined clock over one full "
                        + "clock cycle. The default is one half of the specified period.";
                break;
            case COL_ADD:
                resourceKey = PAResourceEtoH.EditCreateClockTableModel_OPTIONAL_DEFINE_MULTIPLE_CLOCKS_ON;
                description = "(Optional) Define multiple clocks on the same source for simultaneous analysis with "
                        + "different clock waveforms. Use -name to specify the new clock to add. If you do not "
                        + "specify this option, the create_clock command will automatically assign a name and will "
                        + "overwrite any existing clock of the same name.";
                break;
            case COL_SOURCES:
                resourceKey = PAResourceEtoH.EditCreateClockTableModel_OPTIONAL_OBJECTS_USED_AS_SOURCES;
                description = "(Optional) Objects used as sources of the clock. If objects are not specified, "
                        + "-name must be used and the clock will be created as a virtual clock. If the object already "
                        + "has a clock attached to it, the new clock will overwrite the original clock unless you also "
                        + "specify the -add option. ";
                break;                
        }
        // An index with no case leaves resourceKey null, and that null is what goes to
        // toHtmlDescription.
        return toHtmlDescription(resourceKey);
    }


    /**
     * Initialize table columns.
     */
    @Override
    protected void initColumns() {
        // Base columns go first and constraint columns last, so these ids sit between them.
        super.initColumns();

        /* Add definition for the name column. */
        columns.addColumn(new ColumnDefinition(COL_NAME, String.class,
                "Clock Name",
                getColumnDescription(COL_NAME), true));

        /* Add definition for the period column. */
        columns.addColumn(new ColumnDefinition(COL_PERIOD, Float.class,
                "Period (ns)",
                getColumnDescription(COL_PERIOD), true));


        /* Add definition for the rise column. */
        columns.addColumn(new ColumnDefinition(COL_RISE, Float.class,
                "Rise At (ns)",
                getColumnDescription(COL_RISE), true));

        /* Add definition for the fall column. */
        columns.addColumn(new ColumnDefinition(COL_FALL, Float.class,
                "Fall At (ns)",
                getColumnDescription(COL_FALL), true));

        /* Add definition for the add column. */
        columns.addColumn(new ColumnDefinition(COL_ADD, Boolean.class,
                "Add Clock",
                getColumnDescription(COL_ADD), true));

        /* Add definition for the sources column. */
        columns.addColumn(new ColumnDefinition(COL_SOURCES, String.class,
                "Source Objects",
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

        // Rows that are not SimpleClockInfo, and ids not listed below, are answered by the base
        // model.
        if (timingConst != null &&
                timingConst instanceof SimpleClockInfo) {
            SimpleClockInfo timCon = (SimpleClockInfo)timingConst;
            switch (this.columns.getColumnId(col)) {
                case COL_NAME:
                    value = (timCon.getName() == null) ? null : (timCon.getName());
                    break;
                case COL_PERIOD:
                    value = (timCon.getPeriod() == null) ? null : (timCon.getPeriod());
                    break;
                case COL_RISE:
                    value = (timCon.getWaveRise() == null) ? null : (timCon.getWaveRise());
                    break;
                case COL_FALL:
                    value = (timCon.getWaveFall() == null) ? null : (timCon.getWaveFall());
                    break;
                case COL_ADD:
                    value = timCon.isAdd();
                    break;
                case COL_SOURCES:
                    value = (timCon.getComment() == null) ? null : (timCon.getComment());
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
        // Writes only reach SimpleClock rows; other rows drop the value, which is looser than the
        // SimpleClockInfo check in getValueAt.
        Constraint timingConst = getConstraintAt(row);

        if (timingConst != null &&
                timingConst instanceof SimpleClock) {
            boolean newEntry = false;
            // let the owner to be changed after value is set
            CommitState owner = timingConst.getOwner();
            SimpleClock timCon = (SimpleClock)timingConst;
            switch (this.columns.getColumnId(col)) {
                case COL_NAME:
                    // Each setter reports whether the row became a new entry, and updateRowCells
                    // gets that flag.
                    newEntry = timCon.setName(value, true);
                    break;
                case COL_PERIOD:
                    newEntry = timCon.setPeriod(value, true);
                    break;
                case COL_RISE:
                    newEntry = timCon.setWaveRise(value, true);
                    break;
                case COL_FALL:
                    newEntry = timCon.setWaveFall(value, true);
                    break;
                case COL_ADD:
                    newEntry = timCon.setAdd(value, true);
                    break;
                case COL_SOURCES:
                    newEntry = timCon.setComment(value, true);
                    break;
                default:
                    break;
            }
            updateRowCells(row, col, timingConst, owner, newEntry);
        }
    }
}
