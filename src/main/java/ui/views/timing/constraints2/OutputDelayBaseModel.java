/*
 * Shared table model for input and output delay constraints. It maps clock, reference clock, edge,
 * transition, min/max, add-delay, latency, value and object cells onto accessors of the row's
 * constraint. Reads go through the ConstraintView interface and writes through ConstraintBase,
 * each switching on the id that columns.getColumnId derives from the view column. A write calls a
 * tracked setter that reports whether the value changed, then passes that result to updateRowCells
 * with the owner state read beforehand. Enum columns get a dynamic-value editor context and a
 * fixed list of choices, and IoDelayTable reads the constraint set to tell input from output.
 */
package ui.views.timing.constraints2;

import com.jidesoft.grid.EditorContext;

import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.CommitState;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.ConstraintBase;
import ui.data.timing.sdc.ConstraintManager;
import ui.data.timing.sdc.ConstraintView;
import ui.data.timing.sdc.MinMaxMode;
import ui.data.timing.sdc.NetworkSourceMode;
import ui.data.timing.sdc.RiseFallMode;
import ui.resource.PAResourceEtoH;
import ui.utils.table.ColumnDefinition;

public abstract class OutputDelayBaseModel extends SpanningRowTableModel {

    /**
     * Ids run clock 2, reference clock 3, clock edge 4, extra 5, transition 6, min/max 7, add
     * delay 8, latency 9, delay value 10, objects 11; each derived id is the previous plus one, so
     * inserting a constant shifts every id after it.
     */
    public static final int    CLOCK_COLUMN        = 2;
    public static final int    REF_CLOCK_COLUMN    = 3;

    public static final int    CLOCK_EDGE_COLUMN   = 4;
    public static final int    EXTRA_COLUMN        = CLOCK_EDGE_COLUMN + 1;
    public static final int    TRANSITION_COLUMN   = EXTRA_COLUMN + 1;
    public static final int    MIN_MAX_COLUMN      = TRANSITION_COLUMN + 1;

    public static final int    ADD_DELAY_COLUMN    = MIN_MAX_COLUMN + 1;

    public static final int    LATENCY_COLUMN      = ADD_DELAY_COLUMN + 1;

    public static final int    DELAY_VALUE_COLUMN  = LATENCY_COLUMN + 1;
    public static final int    OBJECTS_COLUMN      = DELAY_VALUE_COLUMN + 1;

    public OutputDelayBaseModel(ConstraintManager manager) {
        super(manager);

    }

    @Override
    public void applyRowValue(int row, BaseConstraint base) {
        // Copies the constraint into the row through setValueAt, so every copied field is tracked
        // and refreshes its cells as a user edit would; other constraint types are ignored.
        if (base instanceof ConstraintBase) {
            ConstraintBase cons = (ConstraintBase) base;

            // The clock cell holds the from name, the transition cell the to edge, and the objects
            // cell getComment2.
            setValueAt(cons.getFromName(), row, getColumnIndex(CLOCK_COLUMN));
            setValueAt(cons.getFromEdge(), row, getColumnIndex(CLOCK_EDGE_COLUMN));
            setValueAt(cons.getToEdge(), row, getColumnIndex(TRANSITION_COLUMN));

            setValueAt(cons.getMode(), row, getColumnIndex(MIN_MAX_COLUMN));
            setValueAt(cons.isEnabled3(), row, getColumnIndex(ADD_DELAY_COLUMN));
            setValueAt(cons.getNetworkSourceMode(), row, getColumnIndex(LATENCY_COLUMN));
            setValueAt(cons.getValue(), row, getColumnIndex(DELAY_VALUE_COLUMN));
            setValueAt(cons.getComment2(), row, getColumnIndex(OBJECTS_COLUMN));
        }
    }

    /**
     * Returns the HTML tooltip for a column id; ids without a case, such as 3 and 5, pass a null
     * key to toHtmlDescription.
     */
    public static String getColumnDescription(int columnId) {
        PAResourceEtoH key = null;
        switch (columnId) {
            case CLOCK_COLUMN:
                key = PAResourceEtoH.EditIODelayTableModel_OPTIONAL_INDICATE_THAT_DELAY;
                break;
            case CLOCK_EDGE_COLUMN:
                key = PAResourceEtoH.EditIODelayTableModel_OPTIONAL_SPECIFY_THAT_DELAY;
                break;
            case TRANSITION_COLUMN:
                key = PAResourceEtoH.EditIODelayTableModel_OPTIONAL_SPECIFY_THAT_DELAY_FOR_RISING;
                break;
            case MIN_MAX_COLUMN:
                key = PAResourceEtoH.EditIODelayTableModel_OPTIONAL_SPECIFY_THAT_DELAY_SPECIFIED;
                break;
            case ADD_DELAY_COLUMN:
                key = PAResourceEtoH.EditIODelayTableModel_OPTIONAL_SPECIFY_THAT_DELAY_SPECIFIED_SHOULD;
                break;

            case LATENCY_COLUMN:
                key = PAResourceEtoH.EditIODelayTableModel_OPTIONAL_SPECIFY_THAT_SOURCE_LATENCY;
                break;

            case DELAY_VALUE_COLUMN:
                key = PAResourceEtoH.EditIODelayTableModel_OPTIONAL_SPECIFY_DELAY_TO_APPLY;
                break;

            case OBJECTS_COLUMN:
                key = PAResourceEtoH.EditIODelayTableModel_REQUIRED_LIST_OF_PORTS;
                break;
        }
        return toHtmlDescription(key);
    }

    @Override
    protected void initColumns() {
        // Parent columns come first, then eight data columns, then the shared constraint columns
        // from addConstraintColumns.
        super.initColumns();
        columns.addColumn(new ColumnDefinition(CLOCK_COLUMN, String.class, "   Clock   ", getColumnDescription(CLOCK_COLUMN), true));

        columns.addColumn(new ColumnDefinition(CLOCK_EDGE_COLUMN, RiseFallMode.class, "Clock Edge", getColumnDescription(CLOCK_EDGE_COLUMN), true));
        columns.addColumn(new ColumnDefinition(TRANSITION_COLUMN, RiseFallMode.class, "Delay Transition", getColumnDescription(TRANSITION_COLUMN), true));
        columns.addColumn(new ColumnDefinition(MIN_MAX_COLUMN, MinMaxMode.class, "Min/Max Delay Path", getColumnDescription(MIN_MAX_COLUMN), true));
        columns.addColumn(new ColumnDefinition(ADD_DELAY_COLUMN, Boolean.class, "Add Delay", getColumnDescription(ADD_DELAY_COLUMN), true));
        columns.addColumn(new ColumnDefinition(LATENCY_COLUMN, NetworkSourceMode.class, "Latencies Included", getColumnDescription(LATENCY_COLUMN), true));
        columns.addColumn(new ColumnDefinition(DELAY_VALUE_COLUMN, Float.class, "Delay Value", getColumnDescription(DELAY_VALUE_COLUMN), true));
        columns.addColumn(new ColumnDefinition(OBJECTS_COLUMN, String.class, "    Objects    ", getColumnDescription(OBJECTS_COLUMN), true));

        super.addConstraintColumns();
    }

    @Override
    public Object getValueAt(int row, int column) {

        Constraint cons = getConstraintAt(row);
        // A row that is not a ConstraintView, or an id without a case here, falls back to
        // SpanningRowTableModel.
        if (cons != null && cons instanceof ConstraintView) {

            ConstraintView cview = (ConstraintView) cons;
            int fIdx = columns.getColumnId(column);
            switch (fIdx) {
                case CLOCK_COLUMN:
                    return cview.getFromName();
                case REF_CLOCK_COLUMN:
                    return cview.getToName();

                case ADD_DELAY_COLUMN:
                    return cview.isEnabled3();

                case CLOCK_EDGE_COLUMN:
                    return cview.getFromEdge();
                case TRANSITION_COLUMN:
                    return cview.getToEdge();
                case LATENCY_COLUMN:
                    return cview.getNetworkSourceMode();

                case DELAY_VALUE_COLUMN:
                    return cview.getValue();

                case MIN_MAX_COLUMN:
                    return cview.getMode();

                // The extra column (id 5) reads the invert flag.
                case EXTRA_COLUMN:
                    return cview.isInvert();

                case OBJECTS_COLUMN:
                    return cview.getComment2();

            }
        }
        return super.getValueAt(row, column);
    }

    @Override
    public void setValueAt(Object value, int row, int column) {

        Constraint cons = getConstraintAt(row);
        if (cons != null && cons instanceof ConstraintBase) {

            boolean changed = false;
            // Read before the tracked setter runs, so updateRowCells gets the owner state from
            // before the edit.
            CommitState cstate = cons.getOwner();

            ConstraintBase cview = (ConstraintBase) cons;
            int fIdx = columns.getColumnId(column);
            // Each setter receives the raw cell value and true and returns whether it changed
            // anything; latency is written through setKindTracked and objects through
            // setCommentTracked.
            switch (fIdx) {
                case CLOCK_COLUMN:
                    changed = cview.setFromNameTracked(value, true);
                    break;
                case REF_CLOCK_COLUMN:
                    changed = cview.setToNameTracked(value, true);
                    break;
                case ADD_DELAY_COLUMN:
                    changed = cview.setEnabledTracked(value, true);
                    break;

                case CLOCK_EDGE_COLUMN:
                    changed = cview.setFromEdgeTracked(value, true);
                    break;
                case TRANSITION_COLUMN:
                    changed = cview.setToEdgeTracked(value, true);
                    break;
                case LATENCY_COLUMN:
                    changed = cview.setKindTracked(value, true);
                    break;

                case DELAY_VALUE_COLUMN:
                    changed = cview.setValueTracked(value, true);
                    break;

                case MIN_MAX_COLUMN:
                    changed = cview.setModeTracked(value, true);
                    break;
                case EXTRA_COLUMN:
                    changed = cview.setInvertTracked(value, true);
                    break;
                case OBJECTS_COLUMN:
                    changed = cview.setCommentTracked(value, true);
                    break;
            }
            // Runs for every edit on a ConstraintBase row, including an id with no case, where
            // changed stays false.
            updateRowCells(row, column, cons, cstate, changed);
        }

    }

    /**
     * The four enum columns use the dynamic-value context, paired with the choice lists in
     * getPossibleValues; other ids use the parent's context.
     */
    @Override
    public EditorContext getEditorContextAt(int row, int column) {
        int fIdx = columns.getColumnId(column);
        switch (fIdx) {
            case CLOCK_EDGE_COLUMN:
                return EditorContext.DEFAULT_CONTEXT_DYNAMIC_VALUE;
            case TRANSITION_COLUMN:
                return EditorContext.DEFAULT_CONTEXT_DYNAMIC_VALUE;
            case MIN_MAX_COLUMN:
                return EditorContext.DEFAULT_CONTEXT_DYNAMIC_VALUE;
            case LATENCY_COLUMN:
                return EditorContext.DEFAULT_CONTEXT_DYNAMIC_VALUE;
        }

        return super.getEditorContextAt(row, column);
    }

    @Override
    public Object[] getPossibleValues(int row, int column) {

        int fIdx = columns.getColumnId(column);
        switch (fIdx) {
            // Clock edge offers only RISE and FALL, transition offers every RiseFallMode value,
            // and min/max offers DEFAULT, MIN and MAX in that order.
            case CLOCK_EDGE_COLUMN:
                return new RiseFallMode[] { RiseFallMode.RISE, RiseFallMode.FALL };
            case TRANSITION_COLUMN:
                return RiseFallMode.values();
            case MIN_MAX_COLUMN:
                return new MinMaxMode[] { MinMaxMode.DEFAULT, MinMaxMode.MIN, MinMaxMode.MAX };
            case LATENCY_COLUMN:
                return NetworkSourceMode.values();
        }
        // Columns without a choice list return null here rather than asking the parent.
        return null;
    }

}
