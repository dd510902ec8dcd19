package ui.utils.swing.tabs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import ui.data.PAEnvUtils;
import ui.utils.lnf.HLookAndFeel;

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
            pane[0] = new TabbedFrameBase(null, doc -> pane[0].closeDocumentOf(doc), null);
            pane[0].addDocument(new JPanel(), "results", "Results", null);
            pane[0].closeDocument("results"); // the tab's close button
        });
        SwingUtilities.invokeAndWait(() -> { }); // the handler runs later on the event thread
        assertEquals(0, pane[0].getDocumentCount());
    }
}
