/*
 * Records where help links send documents by capturing the engine's document-opening calls through
 * Engine.listener while each link runs on its own thread. The helper polls for the modal message
 * that the failure path shows, keeps its title and disposes it so the link thread can finish. It
 * then returns the captured calls in order, each as the method's last name segment followed by its
 * first argument.
 */
package ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Dialog;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import nativeengine.Engine;
import ui.data.PAEnvUtils;
import ui.utils.lnf.HLookAndFeel;

/**
 * Help's links: a documentation topic goes to the engine's documentation navigator and, when that
 * fails, to its HTML opener; a support page goes to the HTML opener under the vendor's site. The
 * engine's failure is shown in an "Open HTML" message.
 */
class HelpLinksTest {

    /** Runs the link, closes the message it shows, and answers the engine's document calls. */
    static List<String> open(Runnable link) throws Exception {
        PAEnvUtils.init();
        HLookAndFeel.initLookAndFeel(null);
        List<String> opened = new ArrayList<>();
        // Only methods whose name contains HUTDocUtils_open are kept; the text after the last
        // underscore, such as openDOCNAV, is prefixed to the first argument.
        Engine.listener = (method, args) -> {
            if (method.contains("HUTDocUtils_open"))
                opened.add(method.substring(method.lastIndexOf('_') + 1) + " " + args[0]);
        };
        Thread help = new Thread(link);
        try {
            help.start();
            String title = null;
            // Polls up to 100 times at 100 ms, about ten seconds, and stops once a showing
            // dialog's title has been read.
            for (int i = 0; i < 100 && title == null; i++) {
                Thread.sleep(100);
                for (Window w : Window.getWindows())
                    if (w.isShowing() && w instanceof Dialog) {
                        title = ((Dialog) w).getTitle();
                        SwingUtilities.invokeLater(w::dispose);
                    }
            }
            help.join(10000);
            assertEquals("Open HTML", title);
            return opened;
        } finally {
            Engine.listener = null;
        }
    }

    @Test
    void documentationGoesToTheNavigatorThenToTheHtmlOpener() throws Exception {
        assertEquals(List.of("openDOCNAV t=tutorials", "openHTML t=tutorials"),
            open(() -> PAEnvUtils.sharedInstance().openDOCNAV(null, "t=tutorials", false)));
    }

    @Test
    void answerRecordsOpenUnderTheVendorsSite() throws Exception {
        assertEquals(List.of("openHTML http://www.vendor.example/support/answers/index.htm"),
            open(() -> new OpenSupportPageListener(null).actionPerformed(null)));
    }
}
