package ui.views.ila.probes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import ui.PlanAhead;
import ui.data.chipscope.ProbeManager;
import ui.data.labtools.DeviceOptions;
import ui.data.labtools.LabDevice;
import ui.project.Project;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.HSystem;
import ui.views.save.HardwareManagerView;
import ui.views.save.PlanAheadTab;

/** ILA probe tables (trigger and capture setup, waveform probes) */
class ProbeTableTest {

    /** The trigger setup builds its table and renderers; a decimal compare value shows right-aligned */
    @Test
    void decimalValueShowsRightAligned() throws Exception {
        // the program's window reads the settings of its main look and feel (README: Start)
        assumeTrue(HSystem.showSynthetica(), "needs -DshowSynthetica=true");
        PlanAhead.tclInitFromjava(new String[0]); // the window closes with the test's JVM
        SwingUtilities.invokeAndWait(() -> {
            PlanAheadTab tab = PlanAhead.sharedInstance().getActiveMainWindow().getPlanAheadTab();
            // a project with a hardware session, and an ILA core of a device, whose trigger setup is built
            tab.m_project = new Project(7001L, false) {
                @Override
                public ProbeManager getDebugProbeManager() {
                    return new ProbeManager(7002L);
                }
            };
            DeviceOptions ila = new DeviceOptions(7100L) {
                @Override
                public LabDevice getDevice() {
                    return new LabDevice(7101L);
                }
            };
            DebugProbeTablePanel panel = new DebugProbeTablePanel(new HardwareManagerView(tab.m_project, tab).openDesignTab(), ila, false,
                PaResourceKeysTtoZ.TriggerSetupPanel_TABLE);
            JTextField shown = (JTextField) panel.tableStyleHelper.getTableCellRendererComponent(new JTable(1, 1), "12", false, false, 0, 0);
            assertEquals(SwingConstants.TRAILING, shown.getHorizontalAlignment());
        });
    }
}
