package ui.dlg.common.chooser.completion;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import ui.utils.swing.ComponentFinder;

/**
 * The choosers of Open Project, Open Checkpoint, Run Tcl Script and Open Static Simulation put path
 * completion on their path fields: the hint list is built inside its popup before the completers
 * hook their listeners to it.
 */
class PathCompleterTest {

    @Test
    void fileAndFolderCompletersFindTheirListInItsPopup() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            ChooserComponents.fileNameField = new JTextField();
            FileCompleter files = new FileCompleter(ChooserComponents.fileNameField);
            assertNotNull(ChooserComponents.popup);
            assertSame(ChooserComponents.popup, ComponentFinder.findAncestorOfClass((JList) files.getDelegateComponent(), ChooserComponents.popup.getClass()));

            ChooserSidebar.pathField = new JTextField();
            FolderCompleter folders = new FolderCompleter(ChooserSidebar.pathField);
            assertNotNull(ChooserSidebar.popup);
            assertSame(ChooserSidebar.popup, ComponentFinder.findAncestorOfClass((JList) folders.getDelegateComponent(), ChooserSidebar.popup.getClass()));
        });
    }
}
