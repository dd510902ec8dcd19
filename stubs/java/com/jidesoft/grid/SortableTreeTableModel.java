/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.table.TableModel;

/** Sorts the rows of a tree table model among their siblings, children staying under their parent. */
public class SortableTreeTableModel extends SortableTableModel {
    public SortableTreeTableModel(TableModel model) {
        super(model);
    }

    private ITreeTableModel treeModel() {
        TableModel actual = getActualModel();
        return actual instanceof ITreeTableModel ? (ITreeTableModel) actual : null;
    }

    /** The value of a row at the column, which the rows are sorted by. */
    protected Object getValueAt(Row row, int column) {
        return row == null ? null : row.getValueAt(column);
    }

    protected Object getSortValueAt(int actualRow, int column) {
        ITreeTableModel tree = treeModel();
        return tree == null ? super.getSortValueAt(actualRow, column) : getValueAt(tree.getRowAt(actualRow), column);
    }

    /** Puts the sorted rows back into tree order: each row followed by its own sorted children. */
    protected int[] sortIndexes(int[] indexes) {
        ITreeTableModel tree = treeModel();
        if (tree == null) {
            return indexes;
        }
        Map<Object, Integer> rowIndex = new HashMap<>();
        for (int i = 0; i < tree.getRowCount(); i++) {
            rowIndex.put(tree.getRowAt(i), i);
        }
        Map<Object, List<Integer>> children = new LinkedHashMap<>();
        List<Integer> top = new ArrayList<>();
        for (int index : indexes) {
            Row row = tree.getRowAt(index);
            Object parent = row == null ? null : row.getParent();
            if (parent != null && rowIndex.containsKey(parent)) {
                children.computeIfAbsent(parent, k -> new ArrayList<>()).add(index);
            }
            else {
                top.add(index);
            }
        }
        List<Integer> out = new ArrayList<>();
        append(out, top, children, tree);
        int[] result = new int[out.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = out.get(i);
        }
        return result;
    }

    private void append(List<Integer> out, List<Integer> rows, Map<Object, List<Integer>> children, ITreeTableModel tree) {
        for (Integer index : rows) {
            out.add(index);
            List<Integer> kids = children.get(tree.getRowAt(index));
            if (kids != null) {
                append(out, kids, children, tree);
            }
        }
    }
}
