/*
 * Starts the application once, then drives CreatePackageIpWizard for a project tab that was
 * allocated without its constructor. The first test chooses to package a directory as a library
 * core, finishes, waits for the packager task, and checks the first five arguments of the single
 * inferCore call. Those are the folder, two trues, and empty vendor and library strings. The
 * second test sets up a block design whose folder lies inside the chosen IP location, presses
 * Next, and checks that no dialog was left showing.
 */
package ui.dlg.ipwizard;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import sun.misc.Unsafe;

import nativeengine.Engine;
import ui.PlanAhead;
import ui.data.common.collections.StringVector;
import ui.dlg.common.TaskDialog;
import ui.project.Project;
import ui.utils.lnf.HLookAndFeel;
import ui.views.ViewContext2;

/**
 * Create and Package New IP, "Package a specified directory" with "Package as a library core": the
 * directory's core is inferred as a library core, without the default vendor and library.
 * "Package a block design": a design whose folder lies in the IP location is not copied there.
 */
class PackageSourcesTaskTest {

    @BeforeAll
    static void start() throws Exception {
        // Reflection is needed because PlanAhead's constructor is private.
        Constructor<PlanAhead> start = PlanAhead.class.getDeclaredConstructor(String[].class);
        start.setAccessible(true);
        start.newInstance((Object) new String[0]); // the program's start, up to its main window
        HLookAndFeel.initLookAndFeel(null);
    }

    @Test
    void libraryCoreIsInferredWithoutDefaults(@TempDir File sources) throws Exception {
        // Only m_project is set on the tab; everything else the wizard reads from it is null, zero
        // or false.
        ViewContext2 projectTab = bare(ViewContext2.class);
        projectTab.m_project = new Project(7301L, false);
        List<Object[]> infers = new ArrayList<>();
        Engine.listener = (call, args) -> {
            if (call.endsWith("MiscCommands_inferCore"))
                infers.add(args);
        };
        try {
            SwingUtilities.invokeAndWait(() -> {
                CreatePackageIpWizard wizard = new CreatePackageIpWizard(projectTab);
                // Builds each page's controls directly, without stepping through the wizard, so
                // the lines below can set them.
                wizard.existingPackagePage.createWizardContent();
                wizard.finalPage.createWizardContent();
                wizard.existingPackagePage.packageDirectoryBox.setSelected(true);
                wizard.finalPage.locationChooser.setPathFromText(sources.getPath());
                wizard.finalPage.libraryCoreBox.setSelected(true);
                wizard.close(); // Finish: the packager task starts
            });
            // Waits on the test thread, outside invokeAndWait, so the event thread stays free
            // while the task runs.
            TaskDialog.getActiveDialog().waitForCompletion();
            SwingUtilities.invokeAndWait(() -> { }); // the dialog's end
        } finally {
            Engine.listener = null;
        }
        assertEquals(1, infers.size());
        // Only the first five arguments are checked; the test does not fix the rest.
        assertEquals(Arrays.asList(sources.getCanonicalPath(), true, true, "", ""), Arrays.asList(infers.get(0)).subList(0, 5));
    }

    @Test
    void blockDesignInTheIpLocationIsNotCopied(@TempDir File location) throws Exception {
        ViewContext2 projectTab = bare(ViewContext2.class);
        projectTab.m_project = new Project(7302L, false);
        CreatePackageIpWizard[] wizard = new CreatePackageIpWizard[1];
        SwingUtilities.invokeAndWait(() -> {
            wizard[0] = new CreatePackageIpWizard(projectTab);
            PackagerChoicePage choice = wizard[0].existingPackagePage;
            choice.createWizardContent();
            wizard[0].finalPage.createWizardContent();
            choice.blockDesignCombo.addItem("design_1"); // the engine's design and its root folder
            // The override makes the design's folder read as location/bd/design_1, which is inside
            // the IP location.
            choice.blockDesignNames = new StringVector() {
                @Override
                public Iterator<String> iterator() {
                    return List.of(new File(location, "bd/design_1").getPath()).iterator();
                }
            };
            choice.packageBlockDesignBox.setSelected(true);
            wizard[0].finalPage.locationChooser.setPathFromText(location.getPath());
        });
        // invokeLater, so a question dialog opened by the action cannot block the test thread.
        SwingUtilities.invokeLater(() -> new FinishAction(wizard[0].finalPage, "Next >").actionPerformed(null));
        List<String> asked = new ArrayList<>();
        // Every showing dialog is recorded and disposed, so a question cannot leave the action
        // waiting.
        SwingUtilities.invokeAndWait(() -> { // after Next, or within its question
            for (Window w : Window.getWindows())
                if (w instanceof Dialog && w.isShowing()) {
                    asked.add(((Dialog) w).getTitle());
                    w.dispose();
                }
        });
        assertEquals(List.of(), asked); // no question to copy the design's sources
    }

    /** The project's design tab, without the main window it is built in */
    private static <T> T bare(Class<T> type) throws Exception {
        // theUnsafe is the JDK's private singleton field, so it is read reflectively.
        Field unsafe = Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        // allocateInstance skips every constructor, so all fields of the result hold null, zero or
        // false.
        return type.cast(((Unsafe) unsafe.get(null)).allocateInstance(type));
    }
}
