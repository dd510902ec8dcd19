package ui.dlg.F.example;

import static org.junit.jupiter.api.Assertions.assertSame;

import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ui.PlanAhead;
import ui.frmwork.shortcut.HShortcutManager;
import ui.frmwork.shortcut.PAShortcutSchema;
import ui.utils.lnf.HLookAndFeel;

/** Open Example Project: Next leads from the template page to the name page and on to the part page. */
class ExampleProjectWizardTest {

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
    void templateThenNameThenPart() throws Exception {
        String folder = dir.toFile().getCanonicalPath();
        SwingUtilities.invokeAndWait(() -> {
            ExampleProjectWizard wizard = new ExampleProjectWizard();
            try {
                wizard.pack();
                wizard.setCurrentPage(wizard.templatePage);
                wizard.getNextAction().actionPerformed(null);
                assertSame(wizard.flowPage, wizard.getCurrentPage());
                wizard.flowPage.nameField.getLocationChooser().getTextComponent().setText(folder);
                wizard.flowPage.nameField.getNameField().setText("example_prj");
                wizard.getNextAction().actionPerformed(null);
                assertSame(wizard.boardPage, wizard.getCurrentPage());
            } finally {
                wizard.dispose();
            }
        });
    }
}
