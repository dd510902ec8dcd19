/*
 * Opens a tab in a tabbed pane whose close handler closes the document itself, presses the tab's
 * close, and flushes the event queue. The pane must then be empty. The same flow is checked
 * through the Find in Files view's results tab.
 */
package ui.utils.swing.tabs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.jidesoft.search.FindAndReplace;

import ui.data.PAEnvUtils;
import ui.frmwork.shortcut.HShortcutManager;
import ui.frmwork.shortcut.PAShortcutSchema;
import ui.utils.lnf.HLookAndFeel;
import ui.views.editor.FindInFilesTarget;
import ui.views.editor.FindInFilesView;

/**
 * Closing a tab of a tabbed pane with a close handler: the pane vetoes the user's close and hands
 * it to the handler, whose own close then goes through.
 */
class TabbedFrameBaseTest {

    @Test
    void tabClosedByTheHandlerAfterTheVeto() throws Exception {
        PAEnvUtils.init(); // as the program's start does
        HLookAndFeel.initLookAndFeel(null);
        TabbedFrameBase[] pane = new TabbedFrameBase[1];
        SwingUtilities.invokeAndWait(() -> {
            // The handler refers to pane[0], which is read only when the handler runs, after the
            // array has been filled. The handler closes the document directly.
            pane[0] = new TabbedFrameBase(null, doc -> pane[0].closeDocumentOf(doc), null);
            pane[0].addDocument(new JPanel(), "results", "Results", null);
            // This close is vetoed and passed to the handler, which runs later.
            pane[0].closeDocument("results"); // the tab's close button
        });
        SwingUtilities.invokeAndWait(() -> { }); // the handler runs later on the event thread
        // Zero documents shows the handler's own close was not vetoed a second time.
        assertEquals(0, pane[0].getDocumentCount());
    }

    /** A Find in Files results tab closed by its view (its close handler) is gone. */
    @Test
    void findInFilesViewClosesItsTab() throws Exception {
        PAEnvUtils.init();
        HLookAndFeel.initLookAndFeel(null);
        FindInFilesView[] view = new FindInFilesView[1];
        SwingUtilities.invokeAndWait(() -> {
            HShortcutManager.init(new PAShortcutSchema()); // as the program's start does
            // The view is constructed with a null argument, the same way as the editors in the
            // other tests.
            view[0] = new FindInFilesView(null);
            FindAndReplace find = new FindAndReplace();
            find.setTarget(new FindInFilesTarget(null, null));
            // An empty result list is enough to open a tab.
            view[0].addResultsTab(find, List.of());
            // The last tab is the one just added.
            view[0].closeTab(view[0].getLastTab());
        });
        // As above, the queued close handler must run before the check.
        SwingUtilities.invokeAndWait(() -> { });
        assertTrue(view[0].isEmpty());
    }
}
