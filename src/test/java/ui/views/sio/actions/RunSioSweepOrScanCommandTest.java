/*
 * Runs serial I/O commands against a bare ViewContext2 subclass that supplies its own selection,
 * hardware view and a navigator that does nothing. One test runs a sweep on a selected group and
 * reads the hardware view's cursor on the event thread while the task runs, then again after the
 * task dialog completes and the event queue drains. The other triggers the IBERT core action and
 * catches the modal message by polling the showing windows. Each test initialises the look and
 * feel first, because dialogs are built in these paths.
 */
package ui.views.sio.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import sun.misc.Unsafe;

import ui.data.SelectionSync;
import ui.data.labtools.siolink.Group;
import ui.dlg.common.TaskDialog;
import ui.utils.lnf.HLookAndFeel;
import ui.views.ViewContext2;
import ui.views.hardware.HardwareTreePanel;
import ui.views.hardware.HardwareView;
import ui.views.link.tree.SioNavigator;

/**
 * Serial I/O: running a selected sweep shows the wait cursor over the hardware view while its task
 * runs, and the normal cursor once the task has ended. Double-clicking an IBERT core with no links
 * offers to make links, or says none can be made.
 */
class RunSioSweepOrScanCommandTest {

    @Test
    void theHardwareViewIsBusyUntilTheSweepsTaskEnds() throws Exception {
        // The look and feel is set up before any command builds its dialog.
        HLookAndFeel.initLookAndFeel(null);
        Tab tab = bare(Tab.class);
        tab.hardware = bare(HardwareView.class);
        tab.selection = new SelectionSync();
        // A group with id 7501 is selected, so the command has a sweep to run.
        tab.selection.setSelection(new Group(7501L), null);
        // The run and the first cursor check share one event thread task. The check sees the
        // cursor before any queued end-of-task event can reset it.
        SwingUtilities.invokeAndWait(() -> {
            new RunSioSweepOrScanCommand(tab).run();
            assertEquals(Cursor.WAIT_CURSOR, tab.hardware.getCursor().getType());
        });
        // The test thread blocks until the active task dialog's task has finished.
        TaskDialog.getActiveDialog().waitForCompletion();
        SwingUtilities.invokeAndWait(() -> { }); // the task's end
        assertEquals(Cursor.DEFAULT_CURSOR, tab.hardware.getCursor().getType());
    }

    @Test
    void doubleClickOnAnIbertCoreWithoutLinksOrFreeEndpointsSaysNoLinkCanBeMade() throws Exception {
        HLookAndFeel.initLookAndFeel(null);
        Tab tab = bare(Tab.class);
        HardwareTreePanel tree = bare(HardwareTreePanel.class);
        List<String> titles = new ArrayList<>();
        SwingUtilities.invokeLater(() -> tree.handleIbertAction(tab, null)); // its message is modal
        // The test polls up to 100 times at 100 ms, about 10 seconds, and stops once a dialog
        // title has been recorded.
        for (int i = 0; i < 100 && titles.isEmpty(); i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows())
                if (w instanceof Dialog && w.isShowing()) {
                    titles.add(((Dialog) w).getTitle());
                    SwingUtilities.invokeLater(w::dispose);
                }
        }
        // Exactly one dialog must have shown, with this title.
        assertEquals(List.of("Invalid IBERT Core"), titles);
    }

    /** The hardware window's tab: its selection, hardware view and scans navigator */
    static class Tab extends ViewContext2 {
        /**
         * The selection is returned from getSelection, and the command reads the group to run from
         * it.
         */
        SelectionSync selection;
        /**
         * The hardware view is returned from getHardwareView, and its cursor is what the first
         * test checks.
         */
        HardwareView hardware;

        Tab() {
            super(null, null, null);
        }

        @Override
        public SelectionSync getSelection() {
            return selection;
        }

        @Override
        public HardwareView getHardwareView() {
            return hardware;
        }

        /**
         * The navigator ignores the link and the raise flag, so no navigation takes place.
         */
        @Override
        public SioNavigator getNavigator() {
            return (link, raise) -> { };
        }
    }

    /**
     * The object is created without running any constructor, so its fields start as null, zero or
     * false. Unsafe is reached through its private theUnsafe field.
     */
    private static <T> T bare(Class<T> type) throws Exception {
        Field unsafe = Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        return type.cast(((Unsafe) unsafe.get(null)).allocateInstance(type));
    }
}
