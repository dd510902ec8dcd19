package ui.dlg.newproject;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import nativeengine.Engine;
import ui.PlanAhead;
import ui.dlg.addsource.SourceChooserPanel;
import ui.frmwork.shortcut.HShortcutManager;
import ui.frmwork.shortcut.PAShortcutSchema;
import ui.utils.lnf.HLookAndFeel;

/**
 * New Project: the wizard's pages open with the input kept (a source marked "Simulation only" goes
 * to the simulation set), Add Constraints' Next goes to the part page, and Finish hands the
 * project's name and folder to the engine.
 */
class NewProjectWizardTest {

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
    void pagesLeadToThePartPageAndFinishCreatesTheProject() throws Exception {
        List<Object[]> created = new ArrayList<>();
        String folder = dir.toFile().getCanonicalPath();
        File testbench = Files.createFile(dir.resolve("tb.v")).toFile();
        SwingUtilities.invokeAndWait(() -> {
            ModalDialog wizard = new ModalDialog(null, ModalDialog.TITLE);
            wizard.pack();
            wizard.setCurrentPage(wizard.flowPage);
            wizard.flowPage.nameField.getLocationChooser().getTextComponent().setText(folder);
            wizard.flowPage.nameField.getNameField().setText("demo_prj");
            wizard.setCurrentPage(wizard.projectNamePage);
            wizard.setCurrentPage(wizard.sourcesPage);
            // a file marked "Simulation only" is one of the task's simulation-only files
            SourceChooserPanel sources = wizard.sourcesPage.getSourcesPanel();
            sources.addFiles(new String[] {testbench.getPath()}, false);
            sources.getSourceTable().setSourceType(0, "Simulation only");
            assertEquals(Set.of(testbench), sources.getSimulationOnlyFiles());
            wizard.setCurrentPage(wizard.ioPlanningPage);
            new AddConstraintsNextAction(wizard.ioPlanningPage, "Next >").actionPerformed(null);
            assertSame(wizard.boardPage, wizard.getCurrentPage());
            wizard.setCurrentPage(wizard.flowPage);
            assertEquals("demo_prj", wizard.flowPage.getProjectName());

            Engine.listener = (call, args) -> {
                if (call.endsWith("ProjectCmds_createProject"))
                    created.add(args);
            };
            try {
                new CreateProjectTask(wizard.summaryPage).runTask();
            } finally {
                Engine.listener = null;
                wizard.dispose();
            }
        });
        assertEquals(1, created.size());
        assertArrayEquals(new Object[] {"demo_prj", folder + File.separator + "demo_prj"},
                new Object[] {created.get(0)[0], created.get(0)[1]});
    }
}
