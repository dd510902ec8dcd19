/*
 * Flat table model that holds constraint rows in a list, with a map from constraint id to row
 * index kept in step so rows can be found and removed by id. Valid constraints are appended at the
 * end. Invalid ones (ui.data.constraint.Constraint) are placed before the first row from the same
 * source file with a larger column number. Every insert or removal rewrites the stored indices of
 * the rows after it. Columns are looked up through a ColumnModel, so each view position maps to a
 * fixed column id.
 */
package ui.views.treetable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

import ui.data.Selectable;
import ui.data.design.SourceFile;
import ui.data.timing.constraint.TimingConstraint;
import ui.data.timing.sdc.Constraint;
import ui.utils.Strings;
import ui.utils.table.ColumnDefinition;
import ui.utils.table.ColumnModel;
import ui.views.ViewContext2;

@SuppressWarnings("unchecked")
public class ConstraintTableModel extends AbstractTableModel
{
    /**
     * Fixed column ids; view positions are mapped to these through columnModel, so a moved column
     * still reads the right field.
     */
    public static final int COLUMN_POSITION = 0;
    public static final int COLUMN_COMMAND = 1;
    public static final int COLUMN_SOURCE_FILE = 2;
    public static final int COLUMN_SCOPED_CELL = 3;
    public static final int COLUMN_CURRENT_INSTANCE = 4;
    
    protected ColumnModel columnModel;
    private ViewContext2 context;
    /**
     * Rows in display order; getValueAt and the reindex loops cast every entry to
     * TimingConstraint.
     */
    private ArrayList constraints = new ArrayList();
    /**
     * Maps a constraint id (boxed int) to its current row and must match the list after every
     * change, since removal trusts it without searching. Two constraints with the same id share
     * one entry, and the later insert wins.
     */
    private HashMap rowIndexByConstraint = new HashMap();
    
    public ConstraintTableModel(ViewContext2 context)
    {
        this.context = context;
        columnModel = new ColumnModel();
        initColumns();
    }

    protected void initColumns()
    {
        columnModel.addColumn(new ColumnDefinition(COLUMN_POSITION, Integer.class, "Position", false));
        columnModel.addColumn(new ColumnDefinition(COLUMN_COMMAND, String.class, "Command", false));
        columnModel.addColumn(new ColumnDefinition(COLUMN_SOURCE_FILE, String.class, "Source File", false));
        columnModel.addColumn(new ColumnDefinition(COLUMN_SCOPED_CELL, String.class, "Scoped Cell", false));
        columnModel.addColumn(new ColumnDefinition(COLUMN_CURRENT_INSTANCE, String.class, "Current Instance", false));
    }

    /**
     * Maps a view column position to the column id that getValueAt switches on.
     */
    public int toModelColumn(int viewColumn)
    {
        return columnModel.getColumnId(viewColumn);
    }
    
    public int toViewColumn(int modelColumn)
    {
        return columnModel.findColumnIndex(modelColumn);
    }
    
    public int getColumnCount()
    {
        return columnModel.getColumnCount();
    }
    
    public String getColumnName(int col)
    {
        return columnModel.getColumnName(col);
    }

    public Class getColumnClass(int column)
    {
        return columnModel.getColumnClass(column);
    }

    @Override
    public int getRowCount()
    {
        return constraints.size();
    }
    
    /**
     * The view column is resolved to its id first, so the value follows the column even after
     * reordering. Every branch except Position casts the row to TimingConstraint, and an id
     * outside the five returns null.
     */
    public synchronized Object getValueAt(int row, int col)
    {
        switch (toModelColumn(col))
        {
            case COLUMN_POSITION:
                // Invalid-constraint rows have no stamp, so Position is empty for them; other rows
                // are cast to the sdc Constraint.
                if (constraints.get(row) instanceof ui.data.constraint.Constraint)
                    return null;
                return ((Constraint)constraints.get(row)).getStamp();
            case COLUMN_COMMAND:
                return ((TimingConstraint)constraints.get(row)).getName();
            case COLUMN_SOURCE_FILE:
                return Strings.isValid(((TimingConstraint)constraints.get(row)).getFileName())
                        ? ((TimingConstraint)constraints.get(row)).getFileName()
                        : XdcEditorViewerPanel.UNSAVED_LABEL;
            // A file name that fails Strings.isValid is shown as the panel's unsaved label.
            case COLUMN_SCOPED_CELL:
                // The Scoped Cell column shows the constraint's command text and Current Instance
                // shows its comment; each is null when its text fails Strings.isValid.
                return Strings.isValid(((TimingConstraint)constraints.get(row)).getCommand())
                        ? ((TimingConstraint)constraints.get(row)).getCommand() : null;
            case COLUMN_CURRENT_INSTANCE:
                return Strings.isValid(((TimingConstraint)constraints.get(row)).getComment())
                        ? ((TimingConstraint)constraints.get(row)).getComment() : null;
        }
        return null;
    }
    // ------------------------------------------------------------------------------
    //
    // ------------------------------------------------------------------------------
    Selectable getConstraintAt(int row)
    {
        return (Selectable)constraints.get(row);
    }
    
    // ------------------------------------------------------------------------------
    // Adds the constraint at the end, or, for an invalid constraint, before the
    // first constraint of the same file with a greater column number.
    // Returns the row index, or -1 for a null constraint.
    // ------------------------------------------------------------------------------
    public int addConstraint(TimingConstraint constr)
    {
        if (constr == null)
            return -1;
        // The default position is the end of the list; only an invalid constraint can be placed
        // earlier.
        int rowIndex = constraints.size();
        if (constr instanceof ui.data.constraint.Constraint)
        {
            int index = findInsertIndex((ui.data.constraint.Constraint) constr);
            // A result of -1 from findInsertIndex means no later row from the same file exists, so
            // the row is still appended.
            if (index >= 0)
            {
                rowIndex = index;
            }
        }
        constraints.add(rowIndex, constr);
        rowIndexByConstraint.put(constr.getId(), rowIndex);
        // Appending needs no shift, but inserting in the middle moves every later row down by one,
        // so their stored indices are rewritten. Example: with rows [A(file F, col 3), B(F, col
        // 7)], an invalid X in F at column 5 goes to index 1, giving [A, X, B], and B's entry
        // becomes 2.
        if (rowIndex >= 0 && rowIndex < constraints.size() - 1)
            reindexAfterInsert(rowIndex);
        // When called from a thread other than the event dispatch thread, the row is added with no
        // table event fired.
        if (SwingUtilities.isEventDispatchThread())
            fireTableRowsInserted(rowIndex, rowIndex);
        return rowIndex;
    }
    
    /**
     * Returns the row before which an invalid constraint belongs, or -1. The new constraint's file
     * comes from findSourceFile alone, while each row also falls back to findProjectFile. If the
     * new constraint has no source file, no row can match and the result is -1.
     */
    private int findInsertIndex(ui.data.constraint.Constraint connected)
    {
        SourceFile sourceFile = XdcEditorViewerPanel.findSourceFile(context, connected);
        int column = connected.getColumnNumber();
        // Find the first constraint in the file with a greater column,
        // this is the insert position.
        Iterator it = constraints.iterator();
        while (it.hasNext())
        {
            TimingConstraint c = (TimingConstraint)it.next();
            SourceFile file = XdcEditorViewerPanel.findSourceFile(context, c);
            if (file == null)
                file = XdcEditorViewerPanel.findProjectFile(context, c);
            if (file != null && file.equals(sourceFile)
                    && c.getColumnNumber() > column)
            {
                // indexOf searches again by equals; it returns this row's position unless an equal
                // constraint appears earlier.
                return constraints.indexOf(c);
            }
        }
        return -1;
    }
    
    // Stores the row indices the rows after the given row will have once that
    // row is removed.
    private void reindexFrom(int rowIndex)
    {
        for (int i = rowIndex + 1; i < constraints.size(); i++)
        {
            TimingConstraint c = (TimingConstraint)constraints.get(i);
            rowIndexByConstraint.put(c.getId(), i - 1);
        }
    }
    
    // Stores the row indices of the rows after a newly inserted row.
    private void reindexAfterInsert(int rowIndex)
    {
        // Runs after the insert, so each later row's current position is already its new index.
        for (int i = rowIndex + 1; i < constraints.size(); i++)
        {
            TimingConstraint c = (TimingConstraint)constraints.get(i);
            rowIndexByConstraint.put(c.getId(), i);
        }
    }
    
    /**
     * Looks the row up by id in the index map rather than scanning the list. A constraint never
     * added, or an index beyond the list, leaves the model unchanged.
     */
    public void removeConstraint(Constraint c)
    {
        if (c != null)
        {
            int constrId = c.getId();
            Integer index = (Integer)rowIndexByConstraint.get(constrId);
            int rowIndex = (index == null) ? -1 : index.intValue();
            if (rowIndex >= 0 && rowIndex < constraints.size())
            {
                rowIndexByConstraint.remove(constrId);
                // Order matters: reindexFrom reads the positions before the removal shifts them.
                // With rows [A, B, C] and B removed, C is stored as 1 and then moves to 1.
                reindexFrom(rowIndex);
                constraints.remove(rowIndex);
                fireTableRowsDeleted(rowIndex, rowIndex);
            }
        }
    }
    
    /**
     * Same lookup and removal as removeConstraint, for the invalid-constraint type.
     */
    public void removeInvalidConstraint(ui.data.constraint.Constraint constr)
    {
        if (constr != null)
        {
            int constrId = constr.getId();
            Integer index = (Integer)rowIndexByConstraint.get(constrId);
            int rowIndex = (index == null) ? -1 : index.intValue();
            if (rowIndex >= 0 && rowIndex < constraints.size())
            {
                rowIndexByConstraint.remove(constrId);
                reindexFrom(rowIndex);
                constraints.remove(rowIndex);
                fireTableRowsDeleted(rowIndex, rowIndex);
            }
        }
    }
    
    public void clearConstraints()
    {
        // The last index is taken before clearing so the deletion event can span rows 0 to it; an
        // empty model fires nothing.
        int row = constraints.size() - 1;
        constraints.clear();
        rowIndexByConstraint.clear();
        if (row >= 0) 
        { 
            fireTableRowsDeleted(0, row); 
        }
    }
    
    public void removeInvalidConstraints()
    {
        // Invalid rows are gathered first because removeInvalidConstraint changes the list, and
        // removing while iterating it would make the ArrayList iterator throw
        // ConcurrentModificationException.
        ArrayList list = new ArrayList();
        Iterator it = constraints.iterator();
        TimingConstraint c;
        while (it.hasNext())
        {
            c = (TimingConstraint)it.next();
            if (c instanceof ui.data.constraint.Constraint)
                list.add((ui.data.constraint.Constraint)c);
        }
        it = list.iterator();
        while (it.hasNext())
        {
            removeInvalidConstraint((ui.data.constraint.Constraint)it.next());
        }
    }
    
    public boolean containsConstraint(Constraint c)
    {
        // Membership is by id, so any constraint object whose id is stored counts as present.
        return (c != null && rowIndexByConstraint.containsKey(c.getId()));
    }
}
