package ui.dlg.ip;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import nativeengine.Engine;
import ui.PlanAhead;
import ui.frmwork.shortcut.HShortcutManager;
import ui.frmwork.shortcut.PAShortcutSchema;
import ui.utils.lnf.HLookAndFeel;

/**
 * New IP Location: the welcome page leads to the settings page, and Finish's task hands the IP
 * folder and the creation options to the engine.
 */
class ManageIpWizardTest {

    @TempDir
    Path dir;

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
        List<Object[]> created = new ArrayList<>();
        String folder = dir.toFile().getCanonicalPath();
        SwingUtilities.invokeAndWait(() -> {
            ManageIpWizard wizard = new ManageIpWizard();
            wizard.pack();
            assertSame(wizard.ipSettingsPage, wizard.getNextPage());
            wizard.setCurrentPage(wizard.ipSettingsPage);

            Engine.listener = (call, args) -> {
                if (call.endsWith("ProjectCmds_createProject"))
                    created.add(args);
            };
            try {
                new CreateIpProjectTask(wizard, folder, null, null).runTask();
            } finally {
                Engine.listener = null;
                wizard.dispose();
            }
        });
        assertEquals(1, created.size());
        assertArrayEquals(new Object[] {"empty_name", folder, 0L, 0L, true}, created.get(0));
    }
}
