/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableModel;

/** Counts and lists the children and descendants of tree table rows. */
public class TreeTableUtils {
    private static List children(Row row) {
        if (!(row instanceof Expandable)) {
            return new ArrayList();
        }
        List c = ((Expandable) row).getChildren();
        return c == null ? new ArrayList() : c;
    }

    /** Whether the row is shown through the model (its tree table model shows it). */
    private static boolean shown(TableModel model, Row row) {
        ITreeTableModel tree = (ITreeTableModel) TableModelWrapperUtils.getActualTableModel(model, ITreeTableModel.class);
        if (tree == null) {
            return true;
        }
        int actual = tree.getRowIndex(row);
        return actual >= 0 && TableModelWrapperUtils.getRowAt(model, (TableModel) tree, actual) >= 0;
    }

    public static List getChildren(TableModel model, Row row) {
        List list = new ArrayList();
        for (Object c : children(row)) {
            list.add(c);
        }
        return list;
    }

    public static int getChildrenCount(TableModel model, Row row) {
        return children(row).size();
    }

    /**
     * The descendants of the row: all of them, or (visibleOnly) those the model shows; with
     * leafOnly only the rows without children; with includeSelf the row first.
     */
    public static List getDescendants(TableModel model, Row row, boolean visibleOnly, boolean leafOnly, boolean includeSelf) {
        List list = new ArrayList();
        if (includeSelf && (!leafOnly || children(row).isEmpty()) && (!visibleOnly || shown(model, row))) {
            list.add(row);
        }
        collect(list, model, row, visibleOnly, leafOnly);
        return list;
    }

    private static void collect(List list, TableModel model, Row row, boolean visibleOnly, boolean leafOnly) {
        for (Object o : children(row)) {
            if (!(o instanceof Row)) {
                continue;
            }
            Row child = (Row) o;
            if (visibleOnly && !shown(model, child)) {
                continue;
            }
            if (!leafOnly || children(child).isEmpty()) {
                list.add(child);
            }
            collect(list, model, child, visibleOnly, leafOnly);
        }
    }

    public static int getDescendantCount(TableModel model, Row row, boolean visibleOnly, boolean leafOnly) {
        return getDescendants(model, row, visibleOnly, leafOnly, false).size();
    }
}