/*
 * The window tests start the program once per JVM, build real views on the event thread, and use
 * anonymous subclasses whose getters return fixed values so that the code under test takes a
 * chosen branch. Engine.listener is a static hook that receives each engine call's name and
 * arguments. It is set only around the step under test and always cleared in a finally block, and
 * the recorded strings are then searched for the expected call. The number given to a constructor
 * reappears as the first argument of the expected call. Actions that end in a long task are waited
 * for by polling TaskDialog before the calls are checked.
 */
package ui.views.targetactions;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.jidesoft.combobox.PopupPanel;

import nativeengine.Engine;
import ui.MainWindow;
import ui.PlanAhead;
import ui.data.chipscope.ProbeManager;
import ui.data.labtools.DeviceOptions;
import ui.data.labtools.LabDevice;
import ui.data.labtools.LinkKey;
import ui.data.labtools.hwconfig.CfgMemDevice;
import ui.data.labtools.hwconfig.CfgMemPart;
import ui.data.labtools.virtualio.ElementKind;
import ui.data.labtools.virtualio.LabToolsField;
import ui.dlg.common.TaskDialog;
import ui.project.Project;
import ui.utils.HSystem;
import ui.views.DockingViewTab;
import ui.views.ViewContext2;
import ui.views.ila.probes.TriggerCaptureControlPanel;
import ui.views.project.DashboardManager;
import ui.views.save.HardwareManagerView;
import ui.views.save.PlanAheadTab;
import ui.views.vioprobes.VioProbesTreePanel;

/**
 * Refresh Server: the server picked in the hardware tree is refreshed by the engine, and the
 * dashboards, held still while it runs, follow device connections again once it has ended. An
 * ILA's trigger and capture setup reads the core's maximum depth. Program Configuration Memory
 * hands the engine the values its dialog fills for the part's type. A dashboard's VIO window
 * writes an output bit pressed as its button, and a value typed in the popup of its value cell,
 * which starts from the cell's value.
 */
class RefreshServerTest {

    /**
     * This test makes two checks. refreshServer asserts the refresh and the dashboards' later
     * device lookup. The hardware view it returns then hosts the ILA panel, whose construction
     * must ask for the maximum depth with 7020, the number the DeviceOptions were built with.
     */
    @Test
    void dashboardsFollowDevicesAgainAfterTheRefresh() throws Exception {
        // the program's window reads the settings of its main look and feel (README: Start)
        assumeTrue(HSystem.showSynthetica(), "needs -DshowSynthetica=true");
        // The program starts only when no shared instance exists, so every test in one JVM uses
        // the same instance and window.
        if (PlanAhead.sharedInstance() == null) // the window closes with the test's JVM
            PlanAhead.tclInitFromjava(new String[0]);
        ViewContext2 hardware = refreshServer();
        // the ILA's trigger and capture setup bounds windows, trigger position and depths by the
        // depth the core was built with
        List<String> calls = new CopyOnWriteArrayList<>();
        // The hook is static, so it is set only around the one action whose calls are wanted. It
        // is cleared in finally so that a failing step can't leave it recording during later
        // tests.
        Engine.listener = (call, args) -> calls.add(call + Arrays.toString(args));
        try {
            // invokeAndWait returns only after the constructor has run on the event thread, so its
            // engine calls are all recorded before the listener is cleared.
            SwingUtilities.invokeAndWait(() -> new TriggerCaptureControlPanel(hardware, new DeviceOptions(7020L)));
        } finally {
            Engine.listener = null;
        }
        // Passing calls.toString() as the message lists every recorded call when the expected one
        // is missing.
        assertTrue(calls.contains("ui.data.labtools.lthwdatai.HWIla_getMaxDepth[7020]"), calls.toString());
    }

    @Test
    void programCfgMemHandsABpiPartItsRsPinsAndPinState() {
        // Only getMemType is overridden, to TYPE_BPI, so the task chooses what to send from the
        // part's type alone.
        CfgMemPart bpi = new CfgMemPart(7030L) {
            @Override
            public String getMemType() {
                return TYPE_BPI;
            }
        };
        ProgramCfgMemTask task = new ProgramCfgMemTask(bpi, true, false, false, false, false, false, new ArrayList(), false, null);
        // Device and configuration must be set before programDevice. The expected calls carry
        // 7031, the LabDevice's number, not the part's or the CfgMemDevice's.
        task.setDeviceAndConfig(new LabDevice(7031L), new CfgMemDevice(7032L));
        // the dialog fills the RS pins and the pin state for a BPI part, no bin offset
        task.setFilePaths("25:24", null, null, "pull-up");
        List<String> calls = new CopyOnWriteArrayList<>();
        Engine.listener = (call, args) -> calls.add(call + Arrays.toString(args));
        try {
            // This runs on the test thread without invokeAndWait, so every call programDevice
            // makes before returning is recorded.
            task.programDevice();
        } finally {
            Engine.listener = null;
        }
        // Both strings must appear, but the order in which they were made isn't checked.
        assertTrue(calls.contains("ui.data.labtools.ltcmdsi.LTTTCommands_setCfgMemRsPins[7031, 25:24]"), calls.toString());
        assertTrue(calls.contains("ui.data.labtools.ltcmdsi.LTTTCommands_setIOTerminationChoice[7031, pull-up]"), calls.toString());
    }

    @Test
    void vioOutputButtonWritesTheBit() throws Exception {
        assumeTrue(HSystem.showSynthetica(), "needs -DshowSynthetica=true");
        if (PlanAhead.sharedInstance() == null) // one start per JVM, as the engine starts the program once
            PlanAhead.tclInitFromjava(new String[0]);
        List<String> calls = new CopyOnWriteArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            // The whole setup, the edit and the click run in this one event-thread task, so they
            // have all finished when invokeAndWait returns.
            PlanAheadTab tab = PlanAhead.sharedInstance().getActiveMainWindow().getPlanAheadTab();
            // a project with a hardware session, whose probe manager lists the probes
            tab.m_project = new Project(7001L, false) {
                @Override
                public ProbeManager getDebugProbeManager() {
                    return new ProbeManager(7002L);
                }
            };
            VioProbesTreePanel vio = new VioProbesTreePanel(new HardwareManagerView(tab.m_project, tab).openDesignTab(), "hw_vio_1");
            // a one-bit output shown as a toggle button, at 0
            LabToolsField toggle = new LabToolsField(7040L) {
                @Override
                public int getWidth() {
                    return 1;
                }

                @Override
                public boolean isVioOutput() {
                    return true;
                }
            };
            // The TOGGLE kind is what makes the value cell's editor a button; the AbstractButton
            // cast below depends on it.
            toggle.setDisplayMode(1, ElementKind.TOGGLE, false);
            // This is the fresh panel's only row, so editCellAt(0, 1) edits its value column.
            vio.ensureRow(toggle);
            JTable table = vio.getTable();
            table.editCellAt(0, 1);
            // The listener is set after editCellAt, so only the click's calls are recorded, not
            // those made while the editor opened.
            Engine.listener = (call, args) -> calls.add(call + Arrays.toString(args));
            try {
                ((AbstractButton) table.getEditorComponent()).doClick();
            } finally {
                Engine.listener = null;
            }
        });
        // One click writes 1 through setNCommitVIOOutputValue, not the setVIOOutputValue that the
        // typed-value tests expect.
        assertTrue(calls.contains("ui.data.labtools.ltcmdsi.LTTTCommands_setNCommitVIOOutputValue[7040, 1]"), calls.toString());
    }

    @Test
    void vioOutputValueTypedAsTextIsWritten() throws Exception {
        assumeTrue(HSystem.showSynthetica(), "needs -DshowSynthetica=true");
        // The cell starts empty and "5A" is typed, so the write must carry exactly the typed text,
        // with 7041 as the probe's number.
        List<String> calls = editVioOutputValue("", "5A");
        assertTrue(calls.contains("ui.data.labtools.ltcmdsi.LTTTCommands_setVIOOutputValue[7041, 5A]"), calls.toString());
    }

    @Test
    void vioValueEditorStartsFromTheCellsValue() throws Exception {
        assumeTrue(HSystem.showSynthetica(), "needs -DshowSynthetica=true");
        // Enter alone writes the value the cell showed
        List<String> calls = editVioOutputValue("3C", "");
        assertTrue(calls.contains("ui.data.labtools.ltcmdsi.LTTTCommands_setVIOOutputValue[7041, 3C]"), calls.toString());
    }

    /** Types into the value cell of an 8-bit hex VIO output that holds value, then Enter; the engine's calls. */
    private List<String> editVioOutputValue(String value, String typed) throws Exception {
        if (PlanAhead.sharedInstance() == null) // one start per JVM, as the engine starts the program once
            PlanAhead.tclInitFromjava(new String[0]);
        // Tasks on the event thread run in order, so this returns only after those queued by the
        // start have run, and the active window is read after it opened.
        SwingUtilities.invokeAndWait(() -> { }); // the window opens on the event thread
        List<String> calls = new CopyOnWriteArrayList<>();
        MainWindow window = PlanAhead.sharedInstance().getActiveMainWindow();
        PlanAheadTab tab = window.getPlanAheadTab();
        // the window shows a hardware session's project, whose probe manager lists the probes
        tab.m_project = new Project(7001L, false) {
            @Override
            public ProbeManager getDebugProbeManager() {
                return new ProbeManager(7002L);
            }

            @Override
            public boolean isRtlDesign() {
                return false;
            }
        };
        // MainWindow keeps its own m_project besides the tab's. Reflection sets it to the same
        // project, and shown keeps the old value for the finally block.
        Field project = MainWindow.class.getDeclaredField("m_project");
        project.setAccessible(true);
        Object shown = project.get(window);
        project.set(window, tab.m_project);
        // its hardware tab is the active one (the write goes to the window whose active tab it is)
        Field baseTab = DockingViewTab.class.getDeclaredField("baseTab");
        baseTab.setAccessible(true);
        Object active = baseTab.get(tab.getWorkspaceTab());
        try {
            SwingUtilities.invokeAndWait(() -> {
                ViewContext2 hardware = new HardwareManagerView(tab.m_project, tab).openDesignTab();
                try {
                    baseTab.set(tab.getWorkspaceTab(), hardware);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                VioProbesTreePanel vio = new VioProbesTreePanel(hardware, "hw_vio_1");
                // This is an 8-bit HEX output whose current value is the value argument captured
                // by the lambda, so the editor's start value can be checked.
                LabToolsField probe = new LabToolsField(7041L) {
                    @Override
                    public int getWidth() {
                        return 8;
                    }

                    @Override
                    public boolean isVioOutput() {
                        return true;
                    }

                    @Override
                    public String getOutputValueRadix() {
                        return "HEX";
                    }

                    @Override
                    public String getOutputValue() {
                        return value;
                    }
                };
                vio.ensureRow(probe);
                // the VIO window in the main window, its value cell edited in the popup's field
                window.getDockingManager().getWorkspace().add(vio);
                window.validate();
                JTable table = vio.getTable();
                table.editCellAt(0, 1);
                // The value editor is a combo box. Its popup, a PopupPanel kept under the client
                // property "ExComboBox.popupPanel", holds the field that receives the keys.
                JComboBox combo = (JComboBox) table.getEditorComponent();
                combo.showPopup();
                Component field = ((PopupPanel) combo.getClientProperty("ExComboBox.popupPanel")).getDefaultFocusComponent();
                // From here the listener stays set past this task until the long task has ended;
                // the finally block clears it.
                Engine.listener = (call, args) -> calls.add(call + Arrays.toString(args));
                for (char c : typed.toCharArray())
                    field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
                // Enter is sent only as KEY_RELEASED, with no press or typed event; the write
                // depends on the release alone committing the value.
                field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ENTER, '\n'));
            });
            // editing stops once the popup has closed; the write runs as a long task
            SwingUtilities.invokeAndWait(() -> { });
            // The wait lasts at most 200 × 100 ms, which is 20 seconds. On timeout the code goes
            // on, so the assertion on calls fails instead of the test hanging.
            for (int i = 0; i < 200 && TaskDialog.isLongTaskRunning(); i++)
                Thread.sleep(100);
        } finally {
            // The listener is cleared first, so the restoring steps below record nothing.
            Engine.listener = null;
            // the window shows what it showed before, for the other tests of this JVM
            project.set(window, shown);
            baseTab.set(tab.getWorkspaceTab(), active);
        }
        return calls;
    }

    /**
     * Builds the hardware view with one dashboard and a selected server, then runs Refresh Server.
     * It asserts the refresh call and the device-name lookup of a later dashboard update, and
     * returns the view for the caller's next check.
     */
    private ViewContext2 refreshServer() throws Exception {
        // A one-element array lets the lambda, which can only capture effectively final locals,
        // pass the view out of invokeAndWait.
        ViewContext2[] views = new ViewContext2[1];
        // the window's views are built and followed on the event thread, as the program does
        SwingUtilities.invokeAndWait(() -> {
            PlanAheadTab tab = PlanAhead.sharedInstance().getActiveMainWindow().getPlanAheadTab();
            // the project the window shows (building its views needs the engine's run data)
            tab.m_project = new Project(7001L, false);
            views[0] = new HardwareManagerView(tab.m_project, tab).openDesignTab();
            // The one dashboard, "hw_ila_1" with an empty list, gives updateDashboards below
            // something to tell of the device.
            views[0].getDashboardManager().createDashboard("hw_ila_1", new ArrayList());
            // the server picked in the hardware tree
            views[0].getSelection().select(new LinkKey(7010L), this);
        });
        ViewContext2 hardware = views[0];
        DashboardManager dashboards = hardware.getDashboardManager();
        List<String> calls = new CopyOnWriteArrayList<>();
        Engine.listener = (call, args) -> calls.add(call + Arrays.toString(args));
        try {
            // The command runs on the event thread. Its refresh may go on as a long task, which
            // the loop below waits for, again at most 20 seconds.
            SwingUtilities.invokeAndWait(() -> new RefreshServerCommand(hardware).run());
            for (int i = 0; i < 200 && TaskDialog.isLongTaskRunning(); i++)
                Thread.sleep(100);
            // This drains the event queue, so anything the task's end posted to the event thread
            // has run before updateDashboards is called.
            SwingUtilities.invokeAndWait(() -> { });
            assertTrue(calls.contains("ui.data.labtools.ltcmdsi.LTTTCommands_refreshServer[]"), calls.toString());
            // Clearing the list means the next assertion sees only the calls of updateDashboards,
            // not those of the refresh.
            calls.clear();
            // This is called on the test thread with device 7011. A dashboard that still ignored
            // devices would look up no name, and the check after finally would fail.
            dashboards.updateDashboards(new LabDevice(7011L), true);
        } finally {
            Engine.listener = null;
        }
        // a dashboard told of the device looks for its windows by the device's name
        assertTrue(calls.contains("ui.data.labtools.lthwdatai.HWDevice_getName[7011]"), calls.toString());
        return hardware;
    }
}
