/*
 * Starts the main window, opens a hardware manager tab for a project and records every engine call
 * made while a LinkKey for server 7010 is selected. It then checks three things: the Properties
 * view switched to a ServerPropPanel, the server's status was asked for by its handle, and
 * selecting the second tab issues a getTclAnyForHWServer call. Engine.listener is a static hook,
 * so each recording window is opened and closed around exactly the actions under test. The list is
 * copy-on-write because calls are added on the event thread while the test thread reads it.
 */
package ui.dlg.ibert;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import nativeengine.Engine;
import ui.PlanAhead;
import ui.data.labtools.LinkKey;
import ui.project.Project;
import ui.utils.HSystem;
import ui.views.PropertiesView2;
import ui.views.ViewContext2;
import ui.views.save.HardwareManagerView;
import ui.views.save.PlanAheadTab;

/**
 * Properties of a hardware server: the server picked in the hardware tree is handed to the
 * Properties view's server panel, which reads it from the engine before its tabs are named, and
 * builds its properties tab beside General.
 */
class ServerPropPanelTest {

    @Test
    void pickedServerIsShownInTheServerPanel() throws Exception {
        // the program's window reads the settings of its main look and feel (README: Start)
        assumeTrue(HSystem.showSynthetica(), "needs -DshowSynthetica=true");
        PlanAhead.tclInitFromjava(new String[0]); // the window closes with the test's JVM
        List<String> calls = new CopyOnWriteArrayList<>();
        // A one-slot array lets the event-thread lambda hand the view back to the test thread.
        PropertiesView2[] properties = new PropertiesView2[1];
        // the window's views are built and followed on the event thread, as the program does
        SwingUtilities.invokeAndWait(() -> {
            PlanAheadTab tab = PlanAhead.sharedInstance().getActiveMainWindow().getPlanAheadTab();
            tab.m_project = new Project(7001L, false);
            ViewContext2 hardware = new HardwareManagerView(tab.m_project, tab).openDesignTab();
            properties[0] = hardware.getPropertiesView();
            Engine.listener = (call, args) -> calls.add(call + Arrays.toString(args));
            // The finally block clears the hook even if selection throws, so later work is not
            // recorded.
            try {
                hardware.getSelection().select(new LinkKey(7010L), this);
            } finally {
                Engine.listener = null;
            }
        });
        // The failure message shows which dialog was there instead.
        assertTrue(properties[0].getCurrentDialog() instanceof ServerPropPanel, String.valueOf(properties[0].getCurrentDialog()));
        assertTrue(calls.contains("ui.data.labtools.lthwdatai.HWServer_getStatus[7010]"), calls.toString());
        // beside General, the server's own properties tab
        assertEquals("Properties", properties[0].getTabbedPane().getTitleAt(1));
        // choosing that tab loads the server's properties into its table
        calls.clear();
        Engine.listener = (call, args) -> calls.add(call + Arrays.toString(args));
        // Switching tabs is done on the event thread, as Swing requires for component changes.
        SwingUtilities.invokeAndWait(() -> properties[0].getTabbedPane().setSelectedIndex(1));
        SwingUtilities.invokeAndWait(() -> Engine.listener = null); // after the queued load
        // A prefix match is used because the test does not fix the arguments that follow the
        // handle.
        assertTrue(calls.stream().anyMatch(c -> c.startsWith("ui.data.labtools.lthwdatai.getTclAnyForHWServer[7010")), calls.toString());
    }
}
