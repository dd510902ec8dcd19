/*
 * Adapts a ClockInfo to a two-column read-only Swing table model in which each row is one clock.
 * The first column shows the clock name and the second shows its period, formatted with
 * NumberUtils.createFormat(3) and followed by " ns".
 */
package ui.dlg.powersettings;

import java.text.NumberFormat;

import javax.swing.table.AbstractTableModel;

import ui.data.timing.ClockInfo;
import ui.utils.NumberUtils;

class ClockTableModel extends AbstractTableModel {



    private static final int COLUMN_COUNT = 2;


    private String[] columnNames;

    private ClockInfo clocks;

    // === Methods ===
    public ClockTableModel(ClockInfo clocks) {
        this.clocks = clocks;

        this.columnNames = new String[COLUMN_COUNT];
        this.columnNames[0] = "Clock";
        this.columnNames[1] = "Period";

    }


    // Table model methods //////////////////////////////////////////////
    public String getColumnName(int columnIndex) {
        return this.columnNames[columnIndex];
    }

    public int getColumnCount() { return COLUMN_COUNT; }

    public int getRowCount() {
        // The row count is read from the ClockInfo on each call rather than cached, and this model
        // fires no change events of its own.
        return this.clocks.getSize();
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        // A new formatter is built on every cell request, and both the name and the period are
        // read for the row before the column is chosen.
        NumberFormat nf = NumberUtils.createFormat(3);
        String name = this.clocks.getName(rowIndex);
        float time	= this.clocks.getPeriod(rowIndex);
        switch (columnIndex) {
            case 0: return name;
            // Any column index other than 0 takes this branch and yields the formatted period
            // followed by " ns".
            default: return nf.format(time) + " ns";
        }
    }



}
