/*
 * Table model for constraints given as start, through and end points. Each row is a constraint of
 * the ConstraintManager, and the five path columns read from and write to it as a PathEntry or an
 * ExceptionSource. Column identifiers are fixed numbers that getColumnIndex and
 * columns.getColumnId map to and from view positions, because the transition columns may be left
 * out. Reads of other columns fall back to the base model, and edits go through the
 * ExceptionSource setters and then updateRowCells. The flags give a table with adding, removing,
 * moving and choosers, but without sorting, cell tooltips or copy.
 */
package ui.views.timing.table.editor;

import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.CommitState;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.ConstraintManager;
import ui.data.timing.sdc.ExceptionSource;
import ui.data.timing.sdc.PathEntry;
import ui.data.timing.sdc.RiseFallMode;
import ui.utils.table.ColumnDefinition;
import ui.views.timing.constraints2.SpanningRowTableModel;

/**
 * Base model for constraints given by start points, through points and end points. The path
 * columns use the identifiers 2 to 6; subclasses add their own columns from identifier 7 on in
 * configureColumns.
 */
public abstract class FromThruToTableModel extends SpanningRowTableModel {

    /** Column identifiers, not view positions; map them with getColumnIndex before use. */
    public static final int START_POINTS_COLUMN = 2;
    /**
     * Present only while hasStartTransition returns true.
     */
    public static final int START_TRANSITION_COLUMN = 3;
    public static final int THROUGH_COLUMN = 4;
    public static final int END_POINTS_COLUMN = 5;
    /**
     * Present only while hasEndTransition returns true.
     */
    public static final int END_TRANSITION_COLUMN = 6;

    public FromThruToTableModel(ConstraintManager manager) {
        super(manager);
    }

    /**
     * The path columns come after the position column, then the subclass data columns
     * (configureColumns(true)) and last the constraint columns (configureColumns(false)).
     */
    @Override
    protected void initColumns() {
        super.initColumns();
        columns.addColumn(new ColumnDefinition(START_POINTS_COLUMN, String.class, getStartPointsHeader(),
                getStartDescription(), true));
        // If the start transition column is left out, the through column takes the view position
        // it would have had; callers must therefore map by identifier, never by fixed position.
        if (hasStartTransition()) {
            columns.addColumn(new ColumnDefinition(START_TRANSITION_COLUMN, RiseFallMode.class,
                    getStartTransitionHeader(), true));
        }
        columns.addColumn(new ColumnDefinition(THROUGH_COLUMN, Object.class, getThroughHeader(),
                getThroughDescription(), true));
        columns.addColumn(new ColumnDefinition(END_POINTS_COLUMN, String.class, getEndPointsHeader(),
                getEndDescription(), true));
        if (hasEndTransition()) {
            columns.addColumn(new ColumnDefinition(END_TRANSITION_COLUMN, RiseFallMode.class,
                    getEndTransitionHeader(), true));
        }
        // Subclass data columns must come before the constraint columns, and these two calls keep
        // that order for every subclass.
        configureColumns(true);
        configureColumns(false);
    }

    /**
     * Called twice by initColumns: true for the data columns of the subclass, false for the
     * constraint columns.
     */
    protected void configureColumns(boolean dataColumns) {
        // An override that adds data columns must still call this method for false, or the
        // constraint columns are never added.
        if (!dataColumns) {
            addConstraintColumns();
        }
    }

    protected String getStartPointsHeader() {
        // The surrounding spaces are part of the header text, so they count toward any width
        // measured from it.
        return "           Start Points           ";
    }

    protected String getStartTransitionHeader() {
        return "Rise/Fall From";
    }

    protected String getThroughHeader() {
        return "          Through Points          ";
    }

    protected String getEndPointsHeader() {
        return "            End Points            ";
    }

    protected String getEndTransitionHeader() {
        return "Rise/Fall To";
    }

    protected String getStartDescription() {
        // Each path column is given an empty description unless a subclass returns its own text.
        return "";
    }

    protected String getThroughDescription() {
        return "";
    }

    protected String getEndDescription() {
        return "";
    }

    protected boolean hasStartTransition() {
        // Returning false drops the column in initColumns and makes applyRowValue skip it, so no
        // view column then carries its identifier.
        return true;
    }

    protected boolean hasEndTransition() {
        return true;
    }

    protected boolean supportsChooser() {
        return true;
    }

    protected boolean supportsEditing() {
        return true;
    }

    protected boolean supportsSorting() {
        return false;
    }

    protected boolean supportsRowEditing() {
        return true;
    }

    public boolean supportsCellTooltips() {
        return false;
    }

    public boolean supportsCopy() {
        return false;
    }

    protected boolean isAddEnabled() {
        return true;
    }

    protected boolean isRemoveEnabled() {
        return true;
    }

    protected boolean isMoveEnabled() {
        return true;
    }

    /**
     * True when the view column shows the through points.
     */
    public boolean isThroughColumn(int column) {
        // Compares the identifier, not the position, so the answer stays right whether or not the
        // transition columns are shown.
        return getColumnIdentifier(column) == THROUGH_COLUMN;
    }

    /**
     * Writes the start, through and end points of the constraint into the row through setValueAt.
     */
    @Override
    public void applyRowValue(int row, BaseConstraint constraint) {
        // A constraint that is not a PathEntry leaves the row unchanged.
        if (constraint instanceof PathEntry) {
            PathEntry entry = (PathEntry) constraint;
            // setValueAt looks up the row's constraint again and writes only to an
            // ExceptionSource, so the row must already hold this constraint for the values to land
            // on it.
            setValueAt(entry.getPrimaryTargetName(), row, getColumnIndex(START_POINTS_COLUMN));
            if (hasStartTransition()) {
                // Skipped when the column is not shown, because no view position carries that
                // identifier.
                setValueAt(entry.getPrimaryEdge(), row, getColumnIndex(START_TRANSITION_COLUMN));
            }
            setValueAt(entry.getTargets(), row, getColumnIndex(THROUGH_COLUMN));
            setValueAt(entry.getSecondaryTargetName(), row, getColumnIndex(END_POINTS_COLUMN));
            if (hasEndTransition()) {
                setValueAt(entry.getSecondaryEdge(), row, getColumnIndex(END_TRANSITION_COLUMN));
            }
        }
    }

    @Override
    public Object getValueAt(int row, int column) {
        // Path cells are answered from the live constraint on every call, not from stored cell
        // values.
        Constraint constraint = getConstraintAt(row);
        if (constraint instanceof PathEntry) {
            PathEntry entry = (PathEntry) constraint;
            // Identifiers outside 2 to 6, and rows whose constraint is not a PathEntry, fall
            // through to the base model.
            switch (columns.getColumnId(column)) {
            case START_POINTS_COLUMN:
                return entry.getPrimaryTargetName();
            case START_TRANSITION_COLUMN:
                return entry.getPrimaryEdge();
            case THROUGH_COLUMN:
                return entry.getTargets();
            case END_POINTS_COLUMN:
                return entry.getSecondaryTargetName();
            case END_TRANSITION_COLUMN:
                return entry.getSecondaryEdge();
            }
        }
        return super.getValueAt(row, column);
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
        Constraint constraint = getConstraintAt(row);
        // An edit to a row whose constraint is not an ExceptionSource is ignored.
        if (constraint instanceof ExceptionSource) {
            ExceptionSource source = (ExceptionSource) constraint;
            // Captured before the edit so listeners can compare the old commit state with the new
            // one.
            CommitState old = constraint.getOwner();
            boolean changed;
            switch (columns.getColumnId(column)) {
            case START_POINTS_COLUMN:
                // Each setter reports whether the constraint changed, and that flag is passed on
                // to updateRowCells.
                changed = source.setPrimaryTargetName(value, true);
                break;
            case START_TRANSITION_COLUMN:
                changed = source.setPrimaryEdge(value, true);
                break;
            case THROUGH_COLUMN:
                changed = source.setTargets(value, true);
                break;
            case END_POINTS_COLUMN:
                changed = source.setSecondaryTargetName(value, true);
                break;
            case END_TRANSITION_COLUMN:
                changed = source.setSecondaryEdge(value, true);
                break;
            default:
                // Edits to other columns stop here without calling the base setValueAt, so a
                // subclass must handle its own data columns in its own setValueAt.
                return;
            }
            // Receives the commit state from before the edit and the changed flag, so the row's
            // cells can be refreshed.
            updateRowCells(row, column, constraint, old, changed);
        }
    }
}
