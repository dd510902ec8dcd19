package ui.views.dashboard.mig;

import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.table.DefaultTableModel;

import ui.utils.collection.couples.Pair;

/**
 * Small two-column table model that reads pairs from a status map.
 */
class PairTableModel extends DefaultTableModel {
    /**
     * Status values keyed by the selected rank.
     */
    HashMap dataMap;
    /**
     * Owning status panel.
     */
    final MigStatusPanel owner;

    /**
     * Creates a two-column status model.
     * 
     * @param owner status panel that creates the model
     * @param columns table columns
     * @param values status values by rank
     */
    PairTableModel(MigStatusPanel owner, String[] columns, HashMap values) {
        // The row count is fixed here from the list under key 0, which must exist. Lists for other
        // ranks need at least that many pairs, or getValueAt fails.
        super(columns, ((ArrayList) values.get(0)).size());
        this.owner = owner;
        dataMap = values;
    }

    /** {@inheritDoc} */
    @Override
    public Class getColumnClass(int columnIndex) {
        return String.class;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    /** {@inheritDoc} */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        switch (columnIndex) {
        case 0:
            // Each row is a Pair: column 0 shows its first element and column 1 its second, and
            // other columns give null. The list is looked up on every call, so a change of
            // selectedRank shows on the next repaint without rebuilding the model.
            return ((Pair) ((ArrayList) dataMap.get(owner.selectedRank)).get(rowIndex)).getObj1();
        case 1:
            return ((Pair) ((ArrayList) dataMap.get(owner.selectedRank)).get(rowIndex)).getObj2();
        default:
            break;
        }
        return null;
    }
}
