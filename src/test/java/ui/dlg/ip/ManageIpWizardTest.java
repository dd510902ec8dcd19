/*
 * Builds the New IP Location wizard on a started application and checks that Finish passes the
 * chosen folder to the engine's createProject call. The test moves from the welcome page to the
 * settings page and replaces that page's private locationField with a FileChooserField holding a
 * temp folder. It then triggers openNewIpProject on the event thread. Finally it waits for the
 * dialog titled New IP Location, closes it, and checks the arguments of the one recorded call.
 */
package ui.dlg.ip;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Dialog;
import java.awt.Window;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import nativeengine.Engine;
import ui.PlanAhead;
import ui.dlg.common.FileChooserField;
import ui.frmwork.shortcut.HShortcutManager;
import ui.frmwork.shortcut.PAShortcutSchema;
import ui.utils.lnf.HLookAndFeel;

/**
 * New IP Location: the welcome page leads to the settings page, and Finish hands the settings
 * page's IP folder and the creation options to the engine.
 */
class ManageIpWizardTest {

    /**
     * A fresh folder for each test; its canonical path is what the engine must receive.
     */
    @TempDir
    Path dir;

    /**
     * Sets up the look and feel first, then the application object, then the shortcuts; the null
     * check keeps a second PlanAhead from being built in the same JVM.
     */
    @BeforeAll
    static void application() throws Exception {
        HLookAndFeel.initLookAndFeel(null);
        // The program's application object (its constructor is private; main builds it).
        if (PlanAhead.sharedInstance() == null) {
            java.lang.reflect.Constructor<PlanAhead> c = PlanAhead.class.getDeclaredConstructor(String[].class);
            c.setAccessible(true);
            c.newInstance((Object) new String[0]);
        }
        HShortcutManager.init(new PAShortcutSchema());
    }

    @Test
    void finishCreatesTheIpProjectInTheFolder() throws Exception {
        List<Object[]> created = new CopyOnWriteArrayList<>();
        // Canonical form resolves links and relative parts; this is the exact value expected in
        // the call.
        String folder = dir.toFile().getCanonicalPath();
        Field location = IpSettingsPage.class.getDeclaredField("locationField");
        location.setAccessible(true);
        ManageIpWizard[] wizard = new ManageIpWizard[1];
        SwingUtilities.invokeAndWait(() -> {
            wizard[0] = new ManageIpWizard();
            wizard[0].pack();
            // The welcome page's next page must be the settings page.
            assertSame(wizard[0].ipSettingsPage, wizard[0].getNextPage());
            wizard[0].setCurrentPage(wizard[0].ipSettingsPage);
        });
        // Replaces the page's own location field through reflection, since that field is private.
        location.set(wizard[0].ipSettingsPage, new FileChooserField(null, "IP location", folder, true, null, true)); // typed by the user
        Engine.listener = (call, args) -> {
            if (call.endsWith("ProjectCmds_createProject"))
                created.add(args);
        };
        try {
            // invokeLater, not invokeAndWait, because the call may block on a modal dialog and the
            // loop below must keep running to find it.
            SwingUtilities.invokeLater(() -> wizard[0].openNewIpProject(1)); // Finish, with no project open
            Window failed = null; // the stand-in creates no project: the task's message says so
            // Polls up to 200 times at 50 ms, about 10 seconds; if no dialog shows, failed stays
            // null and the test fails at the dispose below.
            for (int i = 0; i < 200 && failed == null; i++, Thread.sleep(50))
                for (Window w : Window.getWindows())
                    if (w instanceof Dialog && w.isShowing() && "New IP Location".equals(((Dialog) w).getTitle()))
                        failed = w;
            SwingUtilities.invokeAndWait(failed::dispose);
        } finally {
            Engine.listener = null;
            // The wizard is disposed even on failure, so no window outlives the test.
            SwingUtilities.invokeAndWait(wizard[0]::dispose);
        }
        assertEquals(1, created.size());
        // Expected arguments: the name, the folder, two zero values and true as the creation
        // options.
        assertArrayEquals(new Object[] {"empty_name", folder, 0L, 0L, true}, created.get(0));
    }
}
