/*
 * Checks path completion on a chooser's file field. Each test fills a fresh temporary folder, sets
 * the static ChooserComponents.fileNameField to a path ending in a prefix, asks a FileCompleter
 * for hints, and reads the resulting list on the Swing event thread.
 */
package ui.dlg.common.chooser.completion;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The choosers of Open Project, Open Checkpoint, Run Tcl Script and Open Static Simulation put path
 * completion on their path fields: a typed prefix lists the files it matches.
 */
class PathCompleterTest {

    /**
     * JUnit gives each test its own empty folder, so files one test creates never show up among
     * another test's hints.
     */
    @TempDir
    Path dir;

    @Test
    void typedPrefixOffersTheMatchingFile() throws Exception {
        Files.createFile(dir.resolve("alpha.xpr"));
        Files.createFile(dir.resolve("beta.xpr"));
        // A failed assertion inside the runnable comes back from invokeAndWait wrapped in an
        // exception, which still fails the test through the throws clause.
        SwingUtilities.invokeAndWait(() -> {
            // The static field is assigned before the completer is built from it. Its text is the
            // folder, a separator and the prefix al, which alpha.xpr matches and beta.xpr does
            // not.
            ChooserComponents.fileNameField = new JTextField(dir + File.separator + "al");
            FileCompleter files = new FileCompleter(ChooserComponents.fileNameField);
            files.updateHints(ChooserComponents.fileNameField.getText());
            JList list = (JList) files.getDelegateComponent();
            assertEquals(1, list.getModel().getSize());
            assertEquals("alpha.xpr", list.getModel().getElementAt(0).toString());
        });
    }

    @Test
    void extensionFilterOffersFilesWithAListedExtension() throws Exception {
        Files.createFile(dir.resolve("alpha.xpr"));
        Files.createFile(dir.resolve("alpha.log"));
        SwingUtilities.invokeAndWait(() -> {
            ChooserComponents.fileNameField = new JTextField(dir + File.separator + "al");
            FileCompleter files = new FileCompleter(ChooserComponents.fileNameField);
            // Both files match the prefix al, so only this filter can bring the count from two
            // hints down to one.
            files.setFilter(new ExtensionFilter(new String[] { "xpr" }));
            files.updateHints(ChooserComponents.fileNameField.getText());
            JList list = (JList) files.getDelegateComponent();
            assertEquals(1, list.getModel().getSize());
            assertEquals("alpha.xpr", list.getModel().getElementAt(0).toString());
        });
    }
}
