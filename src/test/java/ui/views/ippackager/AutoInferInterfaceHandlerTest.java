/*
 * Two tests of the IP packager. The first starts the program's window, opens a design tab for a
 * new project, selects a bus interface, and runs the Auto Infer Interface command on the event
 * thread. Meanwhile an engine listener records the first argument of each port-map inference call.
 * The second builds a review panel over a packager view made without running any constructor, then
 * gathers the text of every label in it. The listener is static and shared, so each test that sets
 * it also clears it.
 */
package ui.views.ippackager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import sun.misc.Unsafe;

import nativeengine.Engine;
import ui.PlanAhead;
import ui.data.coregen.BusInterface;
import ui.data.coregen.CoreGenService;
import ui.data.coregen.IPComponentDefinition;
import ui.frmwork.ActionCommand;
import ui.project.Project;
import ui.utils.HSystem;
import ui.views.ViewContext2;
import ui.views.compatibility.PackagerReviewPanel;
import ui.views.packager.IpPackagerView;
import ui.views.save.HardwareManagerView;
import ui.views.save.PlanAheadTab;

/**
 * IP packager: Auto Infer Interface on a selected bus interface has the engine infer that interface's port maps;
 * Review and Package of an IP opened by Edit in IP Packager says its temporary project is removed afterwards.
 */
class AutoInferInterfaceHandlerTest {

    /**
     * The view is handed from the event thread to the test thread. The selection and the command
     * run on the event thread, and the test thread waits for the engine call.
     */
    @Test
    void selectedInterfaceGetsItsPortMapsInferred() throws Exception {
        // the program's window reads the settings of its main look and feel (README: Start)
        assumeTrue(HSystem.showSynthetica(), "needs -DshowSynthetica=true");
        PlanAhead.tclInitFromjava(new String[0]); // the window closes with the test's JVM
        // A one-element array lets the event-thread lambda give the view back, because a lambda
        // can only capture effectively final locals.
        ViewContext2[] view = new ViewContext2[1];
        // invokeAndWait makes sure view[0] is set before the listener is installed and the command
        // is queued.
        SwingUtilities.invokeAndWait(() -> {
            PlanAheadTab tab = PlanAhead.sharedInstance().getActiveMainWindow().getPlanAheadTab();
            tab.m_project = new Project(7801L, false);
            view[0] = new HardwareManagerView(tab.m_project, tab).openDesignTab();
        });
        // A copy-on-write list is used because the listener adds from whatever thread makes the
        // engine call, while the test thread polls isEmpty.
        List<Object> inferred = new CopyOnWriteArrayList<>();
        // The listener sees every engine call. Only names ending in MiscCommands_inferPortMaps
        // count, and their first argument is kept.
        Engine.listener = (call, args) -> {
            if (call.endsWith("MiscCommands_inferPortMaps"))
                inferred.add(args[0]);
        };
        try {
            // the interface is selected after the window registered the command; a chooser is modal
            SwingUtilities.invokeLater(() -> {
                view[0].getSelection().select(new BusInterface(7802L, false), this);
                view[0].findCommand(ActionCommand.PACKAGER_AUTO_INFER_INTERFACE).runCommand();
            });
            // The loop polls every 100 ms for at most 100 rounds, about ten seconds, and stops at
            // the first recorded call. If nothing arrives, the assertion fails on an empty list.
            for (int i = 0; i < 100 && inferred.isEmpty(); i++)
                Thread.sleep(100);
        } finally {
            // The listener is cleared in finally, so later tests do not record into this list even
            // when the wait or the command fails.
            Engine.listener = null;
            // Any dialog still showing is disposed so it cannot hold the event thread for the
            // tests that follow.
            SwingUtilities.invokeLater(() -> {
                for (Window w : Window.getWindows())
                    if (w instanceof Dialog && w.isShowing())
                        w.dispose();
            });
        }
        // Exactly one inference call is expected, and its argument is the value given to the
        // BusInterface at selection. A second call would lengthen the list and fail.
        assertEquals(List.of(7802L), inferred);
    }

    /**
     * No program window is needed: the packager and its tab are allocated bare and their fields
     * are filled in by hand.
     */
    @Test
    void reviewOfAnEditedIpSaysItsTemporaryProjectIsRemoved() throws Exception {
        // bare skips IpPackagerView's constructor, so every field starts null, and the packager
        // answers only through the two overrides below.
        Packager packager = bare(Packager.class);
        packager.tab = bare(ViewContext2.class);
        packager.tab.m_project = new Project(7803L, false) {
            @Override
            public boolean isIpPackagerProject() {
                return true; // the project Edit in IP Packager made
            }

            @Override
            public CoreGenService getIpMgr() {
                return new CoreGenService(7805L); // its IP catalog
            }
        };
        packager.ip = new IPComponentDefinition(7804L, false);
        List<String> texts = new ArrayList<>();
        // The panel is built and its labels read on the event thread. invokeAndWait returns only
        // after texts is filled.
        SwingUtilities.invokeAndWait(() -> texts(new PackagerReviewPanel(packager), texts));
        // Printing the collected texts on failure shows which labels the panel did build.
        assertTrue(texts.contains("Project will be removed after completion"), texts.toString());
    }

    /**
     * This is a depth-first walk in component order. A JLabel is also a Container, so its own
     * children are visited too.
     */
    private static void texts(Container c, List<String> texts) {
        for (Component child : c.getComponents()) {
            if (child instanceof JLabel)
                texts.add(((JLabel) child).getText());
            if (child instanceof Container)
                texts((Container) child, texts);
        }
    }

    /** The packager's view of an IP, in the project's packager tab */
    static class Packager extends IpPackagerView {
        /**
         * This is returned by getPackagerTab; it is set directly by the test.
         */
        ViewContext2 tab;
        /**
         * This is returned by getCurrentIp; it is set directly by the test.
         */
        IPComponentDefinition ip;

        Packager() {
            super(null, null);
        }

        @Override
        public ViewContext2 getPackagerTab() {
            return tab;
        }

        @Override
        public IPComponentDefinition getCurrentIp() {
            return ip;
        }
    }

    /**
     * The static theUnsafe field is read reflectively and allocateInstance is called on it. This
     * yields an object whose fields all hold default values and whose constructors never ran, so
     * any field the code under test reads must be set by hand.
     */
    private static <T> T bare(Class<T> type) throws Exception {
        Field unsafe = Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        return type.cast(((Unsafe) unsafe.get(null)).allocateInstance(type));
    }
}
