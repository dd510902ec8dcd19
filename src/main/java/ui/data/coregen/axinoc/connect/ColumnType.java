/*
 * Lists the table columns in display order, each with its header text, and a static block records
 * each constant's position and builds the list that the table model, editors and renderers index
 * by column number. The constant's name, not its header text, is the key for stored values, so
 * renaming a constant changes which data its column reads.
 */
package ui.data.coregen.axinoc.connect;

import java.util.ArrayList;
import java.util.List;

public enum ColumnType {
    DESCRIPTION(""),
    R_TRAFFIC_CLASS("<html><center>Read Traffic<br>Class"),
    W_TRAFFIC_CLASS("<html><center>Write Traffic<br>Class"),
    RBW("<html><center>Bandwidth<br>Read (MB/s)"),
    WBW("<html><center>Bandwidth<br>Write (MB/s)"),
    R_AVG_BURST("<html><center>Read Ave<br>Burst Length"),
    W_AVG_BURST("<html><center>Write Ave<br>Burst Length"),
    EXGROUP("<html><center>Exclusive<br>Routing Group"),
    DATA_WIDTH("<html><center>Data<br>Width"),
    TDATA_NUM_BYTES("TDATA_NUM_BYTES"),
    TDEST_WIDTH("TDEST_WIDTH"),
    R_RATE_LIMITER("<html><center>Read Rate<br>Limiter"),
    W_RATE_LIMITER("<html><center>Write Rate<br>Limiter"),
    R_MAX_BURST_LENGTH("<html><center>Read Max<br>Burst Length"),
    W_MAX_BURST_LENGTH("<html><center>Write Max<br>Burst Length");

    private static final List ALL_COLS;

    private String m_name;
    int m_columnIndex = -1;

    ColumnType(String name) {
        m_name = name;
    }

    public static List getColumns() { return ALL_COLS; }

    public String getName() { return m_name; }
    public int getColumnIndex() { return m_columnIndex; }
    public boolean isValid() { return getColumnIndex() != -1; }

    static {
        int colIndex = 0;
        List cols = new ArrayList();
        ColumnType[] values = ColumnType.values();
        for (ColumnType c : values) {
            cols.add(c);
            // The index equals the ordinal, so isValid is true for every constant once the class
            // is loaded.
            c.m_columnIndex = colIndex++;
        }
        ALL_COLS = cols;
    }

}
