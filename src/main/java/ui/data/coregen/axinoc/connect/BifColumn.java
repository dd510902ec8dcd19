/*
 * Enumerates the columns of the QoS parameter tree table, each constant carrying the HTML header
 * text shown for it. A static block numbers the constants in declaration order and collects them
 * into one list, so list position, column index and ordinal all agree. The editor and tree table
 * find a column by getting the list entry at the view column index.
 */
package ui.data.coregen.axinoc.connect;

import java.util.ArrayList;
import java.util.List;

public enum BifColumn {
    DESCRIPTION(""),
    READ_WRITE_MODE(" Read Write Mode"),
    R_TRAFFIC_CLASS("<html><center>Read Traffic<br>Class"),
    W_TRAFFIC_CLASS("<html><center>Write Traffic<br>Class"),
    
    R_LATENCY("<html>Latency<br>(cycles)"),
    RBW("<html><center>Bandwidth<br>Read (MB/s)"),
    WRW("<html><center>Bandwidth<br>Write (MB/s)"),
    NUM_READ_OUTSTANDING("<html><center>Num Rd<br>Outs"),
    NUM_WRITE_OUTSTANDING("<html><center>Num Wr<br>Outs"),
    R_MAX_BURST_LENGTH("<html><center>Read Burst<br>Length"),
    W_MAX_BURST_LENGTH("<html><center>Write Burst<br>Length"),
	R_RATE_LIMITER("<html><center>Rate<br>Limiter (MB/s)"),
	WRITE_BUFFER_SIZE("<html><center>Write Buffer<br>Size (bytes)");

    private static final List ALL_COLS;
    static {
        final List cols = new ArrayList();
        int index = 0;
        for (BifColumn col : BifColumn.values()) {
            cols.add(col);
            col.m_columnIndex = index++;
        }
        ALL_COLS = cols;

    }

    public static List getColumns() {
        return ALL_COLS;
    }

    private String m_name = null;

    /**
     * Stays -1 only until the static block assigns it, which is what isValid tests.
     */
    int m_columnIndex = -1;

    BifColumn(final String name) {
        this.m_name = name;
    }

    public String getName() {
        return this.m_name;
    }

    public int getColumnIndex() {
        return this.m_columnIndex;
    }

    public boolean isValid() {
        return getColumnIndex() != -1;
    }
}
