/*
 * Feeds ScansPanel lists of comma-separated key=value scan strings, then reads its row count and a
 * ScansTableModel built over the same list. Column 0 is Name and the first scan's tokens give the
 * other columns. The panel must also empty itself completely when it is given an empty list after
 * a full one.
 */
package ui.dlg.hardware.sio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/** Scans panel: each scan's key=value pairs become one row, the first scan's keys the headers. */
class ScansPanelTest {

    @Test
    void scansFillTheTableUnderTheirKeys() {
        ScansPanel panel = new ScansPanel();
        panel.setScanName("Sweep");
        ArrayList scans = new ArrayList(Arrays.asList("TXDIFF=1,RXTERM=100", "TXDIFF=2,RXTERM=200"));
        panel.setScans(scans);
        assertTrue(panel.hasScans());
        assertEquals(2, panel.countRows());
        ScansTableModel model = new ScansTableModel(panel, scans);
        // Two keys plus the Name column give three columns, and RXTERM, the second key, lands in
        // column 2.
        assertEquals(3, model.getColumnCount());
        assertEquals("Name", model.getColumnName(0));
        assertEquals("RXTERM", model.getColumnName(2));
        assertEquals("Sweep - Scan 1", model.getValueAt(1, 0));
        // Row 1 is the second scan, so it is named "Scan 1" and its RXTERM cell reads 200.
        assertEquals("200", model.getValueAt(1, 2));
    }

    @Test
    void aTokenWithoutEqualsHeadsItsColumnWhole() {
        ArrayList scans = new ArrayList(Arrays.asList("TXDIFF=1,LOOPBACK"));
        ScansTableModel model = new ScansTableModel(new ScansPanel(), scans);
        // LOOPBACK has no '=', so the whole token becomes the header of column 2.
        assertEquals("TXDIFF", model.getColumnName(1));
        assertEquals("LOOPBACK", model.getColumnName(2));
    }

    @Test
    void noScansLeaveThePanelEmpty() {
        ScansPanel panel = new ScansPanel();
        panel.setScans(new ArrayList(Arrays.asList("A=1")));
        // This second call must undo the first: no scans, no rows and no child components may
        // remain.
        panel.setScans(new ArrayList());
        assertFalse(panel.hasScans());
        assertEquals(0, panel.countRows());
        assertEquals(0, panel.getComponentCount());
    }
}
