/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.table.TableModel;

/** Sorts the rows of a tree table model among their siblings, children staying under their parent. */
public class SortableTreeTableModel extends SortableTableModel {
    public SortableTreeTableModel(TableModel model) {
        super(model);
    }

    /** The tree row shown at a row of this model's model (which may wrap the tree table model). */
    private Row rowAt(int row) {
        ITreeTableModel tree = (ITreeTableModel) TableModelWrapperUtils.getActualTableModel(getActualModel(), ITreeTableModel.class);
        if (tree == null) {
            return null;
        }
        int actual = TableModelWrapperUtils.getActualRowAt(getActualModel(), row, (TableModel) tree);
        return actual < 0 ? null : tree.getRowAt(actual);
    }

    /** The value of a row at the column, which the rows are sorted by. */
    protected Object getValueAt(Row row, int column) {
        return row == null ? null : row.getValueAt(column);
    }

    protected Object getSortValueAt(int actualRow, int column) {
        Row row = rowAt(actualRow);
        return row == null ? super.getSortValueAt(actualRow, column) : getValueAt(row, column);
    }

    /** Puts the sorted rows back into tree order: each row followed by its own sorted children. */
    protected int[] sortIndexes(int[] indexes) {
        Map<Object, Integer> shown = new IdentityHashMap<>();
        Row[] rows = new Row[getActualModel().getRowCount()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = rowAt(i);
            if (rows[i] == null) {
                return indexes;
            }
            shown.put(rows[i], i);
        }
        Map<Object, List<Integer>> children = new LinkedHashMap<>();
        List<Integer> top = new ArrayList<>();
        for (int index : indexes) {
            Row row = index >= 0 && index < rows.length ? rows[index] : null;
            Object parent = row == null ? null : row.getParent();
            if (parent != null && shown.containsKey(parent)) {
                children.computeIfAbsent(parent, k -> new ArrayList<>()).add(index);
            }
            else {
                top.add(index);
            }
        }
        List<Integer> out = new ArrayList<>();
        append(out, top, children, rows);
        int[] result = new int[out.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = out.get(i);
        }
        return result;
    }

    private void append(List<Integer> out, List<Integer> indexes, Map<Object, List<Integer>> children, Row[] rows) {
        for (Integer index : indexes) {
            out.add(index);
            List<Integer> kids = children.get(rows[index]);
            if (kids != null) {
                append(out, kids, children, rows);
            }
        }
    }
}
