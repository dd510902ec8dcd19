package ui.views.ila.probes;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import sun.misc.Unsafe;

/** ILA probe tables (trigger and capture setup, waveform probes) */
class ProbeTableTest {

    /** The table builds its renderers; a decimal compare value shows right-aligned */
    @Test
    void decimalValueShowsRightAligned() throws Exception {
        Field unsafe = Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        DebugProbeTablePanel panel = (DebugProbeTablePanel) ((Unsafe) unsafe.get(null)).allocateInstance(DebugProbeTablePanel.class);
        SwingUtilities.invokeAndWait(() -> {
            new ProbeTable(panel, null);
            JTextField shown = (JTextField) panel.tableStyleHelper.getTableCellRendererComponent(new JTable(1, 1), "12", false, false, 0, 0);
            assertEquals(SwingConstants.TRAILING, shown.getHorizontalAlignment());
        });
    }
}
