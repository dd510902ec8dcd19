/*
 * Tests the ILA probe table panel inside the running application. Each test brings up the main
 * window once. Then, on the event thread, it gives the active tab a project whose debug probe
 * manager is built on request. It wraps an ILA core's options around a lab device. It builds the
 * trigger setup panel from a design tab opened by a hardware manager view. The first test asks the
 * table's style helper to render a decimal string. The second puts one probe in the panel's model
 * and writes a picked value into its Value cell.
 */
package ui.views.ila.probes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import ui.PlanAhead;
import ui.data.chipscope.DebugProbe;
import ui.data.chipscope.ProbeItem;
import ui.data.chipscope.ProbeManager;
import ui.data.common.ProjectSettings;
import ui.data.labtools.DeviceOptions;
import ui.data.labtools.LabDevice;
import ui.project.Project;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.HSystem;
import ui.views.hardware.value.ComboItem;
import ui.views.save.HardwareManagerView;
import ui.views.save.PlanAheadTab;

/** ILA probe tables (trigger and capture setup, waveform probes) */
class ProbeTableTest {

    /** The trigger setup builds its table and renderers; a decimal compare value shows right-aligned */
    @Test
    void decimalValueShowsRightAligned() throws Exception {
        // the program's window reads the settings of its main look and feel (README: Start)
        assumeTrue(HSystem.showSynthetica(), "needs -DshowSynthetica=true");
        // The application object is shared by all tests in the JVM, so it is started only if no
        // earlier test already started it.
        if (PlanAhead.sharedInstance() == null) // the window closes with the test's JVM
            PlanAhead.tclInitFromjava(new String[0]);
        // Building and checking run on the event dispatch thread. An assertion failing there
        // reaches the test wrapped in the InvocationTargetException that invokeAndWait throws.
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
            // Renders "12" for row 0, column 0 of a throwaway one-cell table. The component comes
            // back as a text field whose horizontal alignment is then checked.
            JTextField shown = (JTextField) panel.tableStyleHelper.getTableCellRendererComponent(new JTable(1, 1), "12", false, false, 0, 0);
            assertEquals(SwingConstants.TRAILING, shown.getHorizontalAlignment());
        });
    }

    /** A compare value picked with a " (...)" suffix keeps all the text before the suffix */
    @Test
    void pickedValueKeepsTextBeforeSuffix() throws Exception {
        assumeTrue(HSystem.showSynthetica(), "needs -DshowSynthetica=true");
        if (PlanAhead.sharedInstance() == null)
            PlanAhead.tclInitFromjava(new String[0]);
        SwingUtilities.invokeAndWait(() -> {
            PlanAheadTab tab = PlanAhead.sharedInstance().getActiveMainWindow().getPlanAheadTab();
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
            // The probe returns this one mutable list as its compare values, so whatever
            // setValueAt writes can be read back from it.
            ArrayList<String> values = new ArrayList<String>();
            // The list starts with an 8-bit equality compare against hex 00.
            values.add("==8'h00");
            DebugProbe probe = new DebugProbe(7200L) {
                @Override
                public ArrayList getCompareValueList(boolean isCaptureValue) {
                    return values;
                }

                @Override
                public int getWidth() {
                    // A width of 8 matches the 8' prefix of the compare values.
                    return 8;
                }
            };
            // The probe's item is added straight to the model's entries, so it becomes row 0.
            panel.model.entries.add(new ProbeItem(probe, false, 0));
            // the Value column: 3 with the extended trigger columns shown, 13 otherwise
            panel.model.setValueAt("A5 (10100101)", 0, ProjectSettings.isTriggerEoU() ? 3 : 13);
            // Writing "A5 (10100101)" must keep "A5" and drop the bracketed suffix. The stored
            // value is ==8'hA5, in the form that ComboItem.parse prints back.
            assertEquals(ComboItem.parse("==8'hA5").toString(), values.get(0));
        });
    }
}
