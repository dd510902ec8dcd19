/*
 * Table model that shows an ArgumentList as four columns: name, comment, default value and
 * optional flag. Every cell access maps the column index through getColumns, a fixed array of
 * column codes in view order, and then reads or writes the CommandArgument at that row. ArgsPanel
 * and the dialog also use its list operations: adding with a duplicate-name check, removal,
 * swapping for reordering, renaming and lookup. None of these operations fire events, so callers
 * must call fireTableDataChanged themselves.
 */
package ui.dlg.cmdargs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.JPopupMenu;
import javax.swing.table.AbstractTableModel;

import ui.frmwork.customcmd.ArgumentList;
import ui.frmwork.customcmd.CommandArgument;

class ArgsTableModel
        extends AbstractTableModel {

    /**
     * Column codes; their position in getColumns decides where each column appears in the table.
     */
    private static final int COL_NAME = 0;
    private static final int COL_COMMENT = 1;
    private static final int COL_DEFAULT = 2;
    private static final int COL_OPTIONAL = 3;
    /**
     * Backing list; getArgs returns this same instance, so the dialog sees what the table has
     * changed.
     */
    private ArgumentList args = new ArgumentList();

    /**
     * There is no bounds check: an index outside 0..3 throws ArrayIndexOutOfBoundsException.
     */
    private int toModelColumn(int viewColumnIndex) {
        return getColumns()[viewColumnIndex];
    }

    /**
     * Inverse of toModelColumn; returns -1 for a code that is not in the array.
     */
    private int toViewColumn(int modelColumnIndex) {
        int c = getColumns().length;
        for (int i = 0; i < c; i++) {
            if (getColumns()[i] == modelColumnIndex)
                return i;
        }
        return -1;
    }

    /**
     * Model columns in view order.
     *
     */
    private int[] getColumns() {
        // A new array is built on each call. In the current order every view index equals its
        // code, so view 3 maps to COL_OPTIONAL.
        return new int[]{COL_NAME, COL_COMMENT, COL_DEFAULT, COL_OPTIONAL};
    }

    @Override
    public int getRowCount() {
        return args.size();
    }

    public ArgumentList getArgs() {
        return args;
    }

    @Override
    public int getColumnCount() {
        return getColumns().length;
    }

    /**
     * Names in list order, as a raw ArrayList; ArgsPanel.hasArg casts it to a list of strings.
     */
    public ArrayList getArgNames() {
        ArrayList ret = new ArrayList();
        for (CommandArgument arg : (Collection<CommandArgument>) args.getArgCollection()) {
            ret.add(arg.getName());
        }
        return ret;
    }
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every cell can be edited in place, the name included; such edits go through setValueAt,
        // not through AddArgAction's checks.
        return true;
    }

    @Override
    public String getColumnName(int column) {
        switch (toModelColumn(column)) {
            case COL_NAME:
                return "Name";
            case COL_COMMENT:
                return "Comments";
            case COL_DEFAULT:
                return "Default Value";
            case COL_OPTIONAL:
                return "Optional";
            default:
                return "";
        }
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {

        CommandArgument arg = args.getArg(rowIndex);
        switch (toModelColumn(columnIndex)) {
            case COL_NAME:
                arg.setName((String) value);
                break;
            case COL_COMMENT:
                arg.setComment((String) value);
                break;
            case COL_DEFAULT:
                arg.setDefault((String) value);
                break;
            case COL_OPTIONAL:
                arg.setOptional((Boolean) value);
                break;
        }
    }
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
 
        CommandArgument arg = args.getArg(rowIndex);
        switch (toModelColumn(columnIndex)) {
            case COL_NAME:
                return arg.getName();
            case COL_COMMENT:
                return arg.getComment();
            case COL_DEFAULT:
                return arg.getDefault();
            case COL_OPTIONAL:
                return arg.getOptional();
        }
        // Reached only for a column code outside the four known ones.
        return "";
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (toModelColumn(columnIndex)) {
            case COL_NAME:
            case COL_COMMENT:
            case COL_DEFAULT:
                return String.class;
            case COL_OPTIONAL:
                return Boolean.class;
            default:
                return String.class;
        }
    }

    /**
     * Set argument name
     *
     * @param row  row number
     * @param name new argument name
     */
    public void setArgName(int row, String name) {
        // The new name is trimmed, but null stays null.
        args.getArg(row).setName(name != null ? name.trim() : null);
    }

    /**
     * Get number of arguments.
     *
     * @return number of arguments.
     */
    public int getSize() {
        return args.size();
    }

    /**
     * @return argument name of iIndex2
     */
    public String getName(int iIndex2) {
        return args.getArg(iIndex2).getName();
    }

    /**
     * Remove row
     *
     * @param iIndex2 index to be removed.
     */
    public void remove(int iIndex2) {
        args.remove(iIndex2);
    }

    public void clear() {
        args.clear();
    }

    /**
     * Add argument unless its name is already present
     *
     * @param arg argument
     */
    public void addArg(CommandArgument arg) {
        // A name that is already present is silently ignored, so loading a list with repeated
        // names keeps only the first of them.
        if (!contains(arg.getName())) {
            args.addArg(arg);
        }
    }
    /**
     * Returns the position of the first argument whose name equals argName, or -1 if there is
     * none.
     */
    public int indexOf(String argName) {
        int r = 0;
        for (CommandArgument arg : (Collection<CommandArgument>) args.getArgCollection()) {
            if (arg.getName().equals(argName))
                return r;
            r++;
        }
        return -1;
    }
    /**
     * Rename argument
     *
     * @param oldName old name
     * @param newName new name
     */
    public void renameArg(String oldName, String newName) {
        // Unknown old names are ignored, and the new name is not checked against the existing
        // names.
        int r = indexOf(oldName);
        if (r == -1)
            return;
        CommandArgument arg = args.getArg(r);
        arg.setName(newName);
    }

    /**
     * Check if argument name exists
     *
     * @param argName argument name
     * @return true/false
     */
    public boolean contains(String argName) {
        for (CommandArgument arg : (Collection<CommandArgument>) args.getArgCollection()) {
            if (arg.getName().equals(argName))
                return true;

        }
        return false;
    }

    //iFirst is original index, iSecond is swapped to position,
    public void swap(int iFirst, int iSecond) {
        // Swaps two positions in args.getArgList(). ArgsPanel's move handlers pass adjacent
        // indexes, for example swap(3, 2) to move row 3 up.
        Collections.swap(args.getArgList(), iFirst, iSecond);

    }

    protected void fillPopupActions(Iterator actions) {
    }

    protected void initPopup(JPopupMenu popup) {
    }

}
