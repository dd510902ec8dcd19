/*
 * Registers one recovered clock name for two channels of a quad, releases it for one of them, and
 * expects the name to stay taken. The panel is created without its constructor and only supplies
 * settings.
 */
package ui.data.coregen.businterface;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.jupiter.api.Test;

import sun.misc.Unsafe;

import ui.utils.lnf.HLookAndFeel;

/** Recovered clocks of a transceiver quad: a clock one channel holds is not offered again. */
class ChannelGroupTest {

    @Test
    void aClockStaysTakenWhenItsFormerHolderLetsGo() throws Exception {
        HLookAndFeel.initLookAndFeel(null); // as the program's start does
        Field u = Unsafe.class.getDeclaredField("theUnsafe");
        u.setAccessible(true);
        // The panel is the customizer's widget; only its settings fields are read here.
        GtChannelsPanel config = (GtChannelsPanel) ((Unsafe) u.get(null)).allocateInstance(GtChannelsPanel.class);
        // This is the only settings field given a value.
        config.recclkUnsetValue = "";
        ChannelGroup quad = new ChannelGroup(config, null, "Quad X0Y0", "X0Y0", "Quad X0Y0",
                new ArrayList(), new ArrayList(), "X0Y0", null);
        ChannelItem first = new ChannelItem(config, null, quad, "X0Y0_0", "Channel 0", "", "");
        ChannelItem second = new ChannelItem(config, null, quad, "X0Y0_1", "Channel 1", "", "");

        quad.registerName(first, "QPLL0");
        quad.registerName(second, "QPLL0");
        // Two channels hold QPLL0 and only the first lets go, so the second still holds it.
        quad.unregisterName(first, "QPLL0");

        assertTrue(quad.isNameTaken("QPLL0"));
    }
}
