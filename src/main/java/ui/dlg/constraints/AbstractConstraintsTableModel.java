/*
 * Swing table model base for constraint rows. Each row stores only a priority number, and the
 * constraint shown in that row is looked up from the shared ConstraintModel by that priority on
 * every access. Rows are loaded from constraint ids, or added, inserted, removed and reordered in
 * the priorities list, and each such change fires the matching table event; moveRow instead hands
 * both priorities to the constraint model. The column layout comes from a ColumnModel that
 * initColumns builds during construction: this class defines the check-box column and subclasses
 * add theirs and supply cell values. Subclasses report edits to registered ConstraintListeners
 * through the two notify methods.
 */
package ui.dlg.constraints;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.converter.ObjectConverter;
import com.jidesoft.converter.ObjectConverterManager;
import com.jidesoft.grid.CellEditorValueProvider;
import com.jidesoft.grid.ContextSensitiveTableModel;
import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.ToolTipSupport;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.table.AbstractTableModel;

import ui.data.Selectable;
import ui.data.timing.io.constraint.BaseConstraint;
import ui.data.timing.sdc.CommitState;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.io.constraint.ConstraintModel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;
import ui.utils.Strings;
import ui.utils.html.HTMLUtils;
import ui.utils.swing.HToolTipUtils;
import ui.utils.table.ColumnDefinition;
import ui.utils.table.ColumnModel;

//  ClassName:          AbstractConstraintsTableModel
//
//  Description:        AbstractTableModel subclass for displaying ConstraintModel data

public abstract class AbstractConstraintsTableModel extends AbstractTableModel implements CellEditorValueProvider, ContextSensitiveTableModel, ToolTipSupport
{
    // Columns implemented at this level
    public static final int COL_CHECK_BOX    = 0;
    /**
     * Cells are matched by column id through the ColumnModel, so a subclass may reuse id 1, as
     * ForwardedClockTableModel does for its pin/port column.
     */
    public static final int COL_VALUE        = 1;

    protected int lastRow;

    // Column descriptions
    protected ColumnModel columns;

    // ConstraintListener collection
    protected ArrayList listeners;

    // Associated ConstraintModel and ConstraintTable list priority array
    protected ArrayList  priorities;
    /**
     * Shared model from which every row's constraint is resolved by priority; the constructor
     * asserts it is non-null because getConstraint and loadPriorities call it without checks.
     */
    protected ConstraintModel constraints;

    /**
     * Only cell-level events are gated by this flag; row insert, delete and update events always
     * fire.
     */
    protected boolean suppressUpdates = false;

    public void setSuppressUpdates(boolean suppress)
    {
        suppressUpdates = suppress;
    }

    /**
     * Cell events from constraintChanged and from subclass setValueAt calls all pass through this
     * gate.
     */
    @Override
    public void fireTableCellUpdated(int rowIndex, int columnIndex)
    {
        if (!suppressUpdates)
        {
            super.fireTableCellUpdated(rowIndex, columnIndex);
        }
    }

    /**
     * Command types that rows of this table can create, for example ForwardedClockTableModel
     * returns only CREATE_GENERATED_CLOCK.
     */
    public abstract ArrayList getCreatableTypes();

    /** Returns types which may be created as alternates
     *  to the current constraint.
     */
    public abstract ArrayList getAlternateTypes();

    public AbstractConstraintsTableModel(ConstraintModel model)
    {
        this(model, null);
    }

    public AbstractConstraintsTableModel(ConstraintModel model, ArrayList priorities)
    {
        // A null model would fail later in getConstraint and loadPriorities, so it is rejected up
        // front.
        assert(model != null);

        constraints = model;
        // An empty list is set before loadPriorities runs, because its clear() reads size() and
        // clears this list; a null argument then leaves the table empty.
        this.priorities = new ArrayList();
        lastRow         = -1;

        // initColumns runs inside this constructor, so a subclass override runs before that
        // subclass's own instance fields are set and may rely only on columns and constants.
        initColumns();

        // Initialize Listeners list
        listeners = new ArrayList();

        loadPriorities(priorities);
    }

    protected void initColumns()
    {
        columns = new ColumnModel();

        columns.addColumn(new ColumnDefinition(COL_CHECK_BOX, Boolean.class, "", getColumnDescription(COL_CHECK_BOX), true));
    }

    /**
     * Returns HTML tooltip text for a column id; ids not handled here give an empty string, which
     * lets subclasses fall through to their own switch.
     */
    public String getColumnDescription(int column)
    {
        ResourceStrings resource = null;
        String descriptionText = null;


        switch (column)
        {
            case COL_CHECK_BOX:
                descriptionText = "Check the box to create this constraint when Next is pressed.";
                resource = ResourceStrings.AbstractConstraintsTableModel_CHECK_BOX_TO_CREATE_THIS_CONSTRAINT;
                break;
            default:
        }
        // resource stays null for any id but COL_CHECK_BOX, which makes getResourceHtml return an
        // empty string.
        return getResourceHtml(resource);
    }

    /**
     * Returns the resource description as HTML wrapped at the tooltip line length,
     * or an empty string if there is no resource.
     */
    public static String getResourceHtml(HResource resource)
    {


        if (resource == null)
        {
            return "";
        }

        String resourceText = HResourceUtils.getDescription(resource);
        // The description is broken at HToolTipUtils.TOOLTIP_LINE_LENGTH before HTML wrapping, so
        // a long description shows as several tooltip lines.
        String lines = Strings.insertNewLines(resourceText, HToolTipUtils.TOOLTIP_LINE_LENGTH);
        String text = HTMLUtils.createHTMLString(lines);
        return text;

    }


    /**
     * Provides implementor opportunity to update column information
     * as required.
     */
    protected void onColumnsCreated()
    {
    }

    @Override
    public int getRowCount()
    {

        // One row per stored priority; a null list counts as zero rows.
        return (priorities == null) ? 0 : priorities.size();
    }

    @Override
    public int getColumnCount()
    {

        return columns.getColumnCount();
    }

    @Override
    public String getColumnName(int column)
    {
        return columns.getColumnName(column);
    }

    @Override
    public Class getColumnClass(int column)
    {
        return columns.getColumnClass(column);
    }

    /**
      *     Provides tooltip text for column header.
      */

    public String getToolTipText(int column)
    {
        String tip = columns.getColumnTooltip(column);
        return tip;
    }

    /**
     * Maps a view column index to its column id through the ColumnModel; the switches in
     * getValueAt and setValueAt work on ids.
     */
    public int toColumnId(int column)
    {
        return columns.getColumnId(column);
    }

    public int getColumnWidth(int column)
    {
        return columns.findColumnIndex(column);
    }

    @Override
    public Object getValueAt(int row, int column)
    {

        // No column values are defined here: the empty switch leaves every cell null, so
        // subclasses override this and call it as a fallback.
        Constraint constraint = getConstraint(row);

        // Provide default base class data values
        if (constraint != null)
        {
            switch (toColumnId(column))
            {
                default:
            }
        }
        return null;
    }


    @Override
    public boolean isCellEditable(int row, int column)
    {

        // The check-box column is always editable, so a row can be switched on before its other
        // cells can be edited.
        if (column == COL_CHECK_BOX)
            return true;

        // Every other cell needs the row's check-box value to be Boolean true; with only this
        // class's getValueAt, which returns null, that never happens.
        if(!isRowChecked(row))
            return false;

        // Verify index and editable flag
        if (row < 0 || row >= priorities.size())
        {
            return false;
        }

        Constraint constraint = getConstraint(row);

        // A constraint that reports itself non-editable locks every cell but the check box.
        if(constraint!=null && !constraint.isEditable())
            return false;

        if (constraint != null)
        {

                try
                {
                    // The column definition's editable flag decides last; an unknown column
                    // returns false, whether it yields null or throws.
                    ColumnDefinition colDef = columns.getColumnDefinition(column);
                    if (colDef == null)
                        return false;
                    return colDef.isEditable();
                }
                catch (IndexOutOfBoundsException ex)
                {
                    return false;
                }
        }
        return false;
    }

    public boolean isRowChecked(int row)
    {
        Object b = getValueAt(row, COL_CHECK_BOX);

        // A null or non-Boolean value counts as unchecked.
        return (b instanceof Boolean && ((Boolean) b).booleanValue()) ? true : false;
    }

    public int indexOf(Constraint constraint)
    {
        // Linear search comparing constraint ids, not priorities or object identity; returns -1
        // for a null argument or no match.
        int index = -1;

        if (constraint != null)
        {
            int id = constraint.getId();

            for (int i = 0; i < getRowCount(); i++)
            {
                Constraint c = getConstraint(i);

                if (c != null && id == c.getId())
                {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }


    /***
     * Finds Constraint with given database reference.
     * @param ref - database handle
     * @return index into table model if found, -1 if not found.
     */

    public int indexOfRef(ui.data.timing.attribute.model.BaseConstraint ref)
    {
        int index = -1;


        if((ref != null))
        {
            for(int i=0; i<getRowCount(); i++)
            {
                Constraint c = getConstraint(i);
                // Each non-null row constraint is cast to the io BaseConstraint type and its
                // getBase() compared with ref, so every row must hold that type.
                if ((c!=null) && (ref.equals(((BaseConstraint)c).getBase()) == true))
                {
                		index = i;
                		break;
                }
            }
        }
        return index;
    }


    /***
     * Finds Constraint with given database reference.
     * @param ref - database handle
     * @return matching constraint if found, null if not found.
     */

    public BaseConstraint findRef(ui.data.timing.attribute.model.BaseConstraint ref)
    {
        // Same search as indexOfRef, but it returns the matching row's constraint instead of its
        // index, or null.
        BaseConstraint retval=null;
        if ((ref != null))
        {
            for (int i = 0; i < getRowCount(); i++)
            {
                Constraint c = getConstraint(i);
                if (c != null)
                {
                    BaseConstraint bc = (BaseConstraint) c;
                    if (ref.equals(bc.getBase()) == true)
                    {
                        retval= bc;
                        break;
                    }
                }
            }
        }
        return retval;
    }

    /**
     * Get the constraint of the specified row.
     */
    public Constraint getConstraint(int row)
    {
        Constraint constraint;

        try {
            // The constraint is fetched again from the model on each call; a row outside the list,
            // including -1, throws IndexOutOfBoundsException, which is caught below to give null.
            Integer p = (Integer) priorities.get(row);

            constraint = constraints.getConstraintByPriority(p);

        }
        catch (IndexOutOfBoundsException ex)
        {
            constraint = null;
        }

        return constraint;
    }


    public Selectable getSelectableAt(int index)
    {
    	 return getConstraint(index);
    }

    public int size()
    {
        return getRowCount();
    }

    /**
     * Remove all entries.
     */
    public void clear()
    {

        int count = size();

        if (count > 0)
        {
            // The event fires only when rows existed and spans 0..count-1, for example 3 rows give
            // fireTableRowsDeleted(0, 2).
            priorities.clear();
            fireTableRowsDeleted(0, count - 1);
        }
    }

    /**
     * Moves the row up or down by one position.
     */
    public void moveRow(int row, boolean up)
    {
        // Verify range
        if ( (up && row <= 0) || (!up && row >= size() - 1))
            return;

        // The range guard above keeps next a valid row: moving row 0 up or the last row down
        // returns early.
        int next = (up) ? row - 1 : row + 1;

        Constraint c1, c2;

        c1 = getConstraint(row);
        c2 = getConstraint(next);
        // The row list itself is not touched; both constraints' priorities go to the model's
        // swapPriorities, and rows resolve their constraints by priority on each access; both rows
        // must hold a non-null constraint.
        constraints.swapPriorities(c1.getPriority(), c2.getPriority());
    }

    public void reorder(Constraint reorderCon, int dropPriority)
    {
        // Verify id - maintain the order we display on our list.
        int row = priorities.indexOf(dropPriority);
        // dropPriority is a priority value, not a row index; its row is found by value, and
        // nothing happens if no row holds it.
        if (row < 0 || row > size() - 1)
            return;

        // The moved constraint's priority, compared by value against the list entries.
        int oldIndex = reorderCon.getPriority();

        // When the moved priority is below the drop target, the walk goes from the drop row toward
        // row 0, copying each previous entry down one slot while it is at least oldIndex, then
        // writes oldIndex where the walk stopped.
        if(oldIndex < dropPriority)
        {
            if(row > 0)
            {
                int cur = row;
                int i = row;
                Integer h = (Integer) priorities.get(i-1);
                while(oldIndex <= h && i > 0)
                {
                    priorities.set(i, h);
                    i--;
                    if(i <= 0)
                        break;
                    h = (Integer) priorities.get(i-1);
                }
                priorities.set(i, oldIndex);
                // Only the rewritten span i..cur is reported as updated.
                fireTableRowsUpdated(i, cur);
            }
            else
            {
                // A drop on row 0 simply overwrites that slot.
                priorities.set(row, oldIndex);
                fireTableRowsUpdated(row, row);
            }
        }
        else
        {
            // Equal priorities fall through here and change nothing.
            if(oldIndex > dropPriority)
            {
                int maxRowValue = size()-1;
                if(row < maxRowValue)
                {
                    int cur = row;
                    int i = row;
                    Integer h = (Integer) priorities.get(i+1);
                    // Mirror case: the walk goes from the drop row toward the last row, copying
                    // each next entry up one slot while it is at most oldIndex.
                    while(oldIndex >= h && i < maxRowValue)
                    {
                        priorities.set(i, h);
                        i++;
                        if(i >= maxRowValue)
                            break;

                        h = (Integer) priorities.get(i+1);
                    }
                    priorities.set(i, oldIndex);
                    fireTableRowsUpdated(cur, i);
                }
                else {
                    // A drop on the last row overwrites that slot.
                    priorities.set(row, oldIndex);
                    fireTableRowsUpdated(row, row);
                }
            }
        }
    }


    /**
     * Add object to specified row.
     */
    public void insertConstraint(int row, Constraint constraint)
    {
        if (constraint == null)
            return;

        // Only the priority is stored; the constraint itself stays in the model.
        int priority = constraint.getPriority();

        try
        {
            // ArrayList.add accepts a row from 0 to size(); any other row throws, the exception is
            // swallowed below and no event fires.
            priorities.add(row, Integer.valueOf(priority));
            fireTableRowsInserted(row, row);
        }
        catch (IndexOutOfBoundsException ex)
        {
        }
    }

    public void addConstraint(Constraint constraint)
    {
        // Appends by inserting at size().
        insertConstraint(size(), constraint);
    }

    /**
     * Replaces all rows with the given constraints, in their order.
     */
    public void setConstraints(ArrayList list)
    {
        // clear() fires one delete event, then each entry is inserted with its own insert event;
        // every element must be a Constraint.
        clear();
        for (Object constraint : list)
            addConstraint((Constraint) constraint);
    }

    public void constraintChanged(Constraint constraint)
    {
        int priority = constraint.getPriority();
        // The row is found by priority value (autoboxed), so a constraint whose priority no row
        // holds is ignored.
        int index = priorities.indexOf(priority);

        if (index >= 0)
        {

            // One cell event per column, each one subject to suppressUpdates.
            for (int i = 0; i < getColumnCount(); i++)
            {
                fireTableCellUpdated(index, i);
            }
        }
    }

    public void removeConstraint(Constraint constraint)
    {
        if (constraint == null)
            return;

        int priority = constraint.getPriority();
        int index = priorities.indexOf(priority);

        if (index >= 0)
        {
            try
            {
                // Only the first row holding this priority is removed.
                priorities.remove(index);
                fireTableRowsDeleted(index, index);
            }
            catch (IndexOutOfBoundsException ex)
            {
            }
        }
    }
    /**
     * Loads new set of priorities into model
     */
    public void loadPriorities(ArrayList newPriorities)
    {

        // Existing rows are cleared even when newPriorities is null, which leaves the table empty.
        clear();

        ArrayList results = null;
        if (newPriorities != null)
        {
            results = new ArrayList(newPriorities.size());
            for(Iterator iter = newPriorities.iterator(); iter.hasNext();)
            {
                // Entries are looked up as constraint ids and stored as that constraint's current
                // priority; an id for which isValidConstraint fails is dropped, and by default
                // that means an id with no constraint.
                Integer id = (Integer) iter.next();

                Constraint constraint = constraints.getConstraintById(id);
                if (isValidConstraint(constraint))
                {
                    results.add(Integer.valueOf(constraint.getPriority()));
                }
            }

            // A new list replaces the old one, and a single insert event covers all loaded rows.
            priorities = results;
            int count = size();
            if (count > 0)
                fireTableRowsInserted(0, count - 1);
        }
    }

    /**
     * Hook for subclasses to filter loaded constraints; this default only rejects null.
     */
    protected boolean isValidConstraint(Constraint constraint) {
       return (constraint != null);
    }

    /*
     * Reports whether any constraint in the table has been modified (is uncommitted).
     */
    public boolean isModified() {
        // True as soon as one row's constraint is modified; isHidden tells an uncommitted state.
        for( int ii=0 ; ii< this.getRowCount(); ++ii)
        {
            // Rows that resolve to no constraint are skipped; an empty table gives false.
            Constraint c = getConstraint(ii);
            if (c!=null && c.isHidden())
                return true;
        }
        return false;
    }

    /** Provides default converter context.
      */
    public ConverterContext getConverterContextAt(int row, int column)
    {
        return ConverterContext.DEFAULT_CONTEXT;
    }

    /** Provides default editor context.
      */
    public EditorContext getEditorContextAt(int row, int column)
    {
        return EditorContext.DEFAULT_CONTEXT;
    }

    /** Provides class type of cell.
      */
    public Class getCellClassAt(int row, int column)
    {
        return getColumnClass(column);
    }

    @Override
    public Object[] getPossibleValues(int row, int column)
    {
        // No list of possible values is offered for any cell.
        return new String[] {};
    }

    @Override
    public ObjectConverter getConverter(int row, int column)
    {
        // The converter is looked up in JIDE's ObjectConverterManager by cell class, which is the
        // column class by default, and by the default converter context.
        return ObjectConverterManager.getConverter(getCellClassAt(row, column), getConverterContextAt(row, column));
    }

    public void addListener(ConstraintListener listener)
    {
        // Null is ignored; adding the same listener twice keeps both entries, and it is then
        // notified twice.
        if (listener != null)
        {
            listeners.add(listener);
        }
    }

    public void removeListener(ConstraintListener listener)
    {
        if (listener != null)
        {
            listeners.remove(listener);
        }

    }

    /**
     * Notifies listeners when the constraint's state differs from the given one.
     */
    protected void notifyConstraintChanged(Constraint constraint, CommitState state)
    {
        // Callers pass the owner they captured before an edit, as
        // ForwardedClockTableModel.setValueAt does, so listeners hear of it only when the edit
        // changed the constraint's owner; the comparison is by reference.
        if (constraint != null && state != constraint.getOwner())
        {

            for (Iterator iter = listeners.iterator(); iter.hasNext();)
            {
                ConstraintListener listener = (ConstraintListener) iter.next();
                // Listeners are called in the order they were added.
                listener.onConstraintChanged(constraint, state);
            }
        }
    }

    protected void notifyConstraintUpdated(Constraint constraint)
    {
        // Unlike notifyConstraintChanged, this notifies for every non-null constraint.
        if (constraint != null)
        {
            for (Iterator iter = listeners.iterator(); iter.hasNext();)
            {
                ConstraintListener listener = (ConstraintListener) iter.next();
                listener.onConstraintUpdated(constraint);
            }
        }
    }

}
