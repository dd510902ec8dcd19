/*
 * Table model for the simulator support panel, with one row per display name and a fixed column
 * list; the panel clears, adds and removes names, then fires change events itself, since these
 * mutators fire none.
 */
package ui.views.packager2;

import com.jidesoft.grid.ColumnDraggableSupport;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import ui.utils.HSystem;

@SuppressWarnings("serial")
public class SimulatorSupportTableModel extends AbstractTableModel implements ColumnDraggableSupport {
    private ArrayList m_columns;
    private ArrayList simulatorNames;
    final SimulatorSupportPanel simulatorPanel;

    SimulatorSupportTableModel(SimulatorSupportPanel simulatorPanel, ArrayList columns, ArrayList simNames) {
        super();
        this.simulatorPanel = simulatorPanel;
        m_columns = columns;
        simulatorNames = simNames;
    }

    public void add(String simulator) {
        // Duplicates are skipped, so adding the same display name twice yields one row.
        if (!simulatorNames.contains(simulator))
            simulatorNames.add(simulator);
    }

    public void removeRow(int r) {
        // Out-of-range indexes are ignored: with three names, removeRow(3) or removeRow(-1)
        // changes nothing.
        if ((simulatorNames.size() > r) && (r > -1))
            simulatorNames.remove(r);
    }

    public void clearNames() {
        simulatorNames.clear();
    }

    @Override
    public boolean isCellEditable(int r, int c) {
        // The Simulator column is never editable, and no cell is while a long task runs.
        return !(getColumnName(c).equals("Simulator")) && !HSystem.isLongTaskRunning();
    }

    public String getSimulatorNameAt(int r, int c) {
        // The column index is ignored, so every column shows the row's name.
        return (String) simulatorNames.get(r);
    }

    @Override
    public int getRowCount() {
        return simulatorNames.size();
    }

    @Override
    public int getColumnCount() {
        return m_columns.size();
    }

    @Override
    public String getColumnName(int c) {
        if (m_columns != null && c >= 0 && c < m_columns.size()) {
            return (String) m_columns.get(c);
        }
        // An out-of-range column index gives an empty name.
        return "";
    }

    public boolean isColumnDraggable(int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int row, int col) {
        return getSimulatorNameAt(row, col);
    }
}
