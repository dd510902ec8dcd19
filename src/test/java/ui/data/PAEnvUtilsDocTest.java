package ui.data;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Dialog;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import nativeengine.Engine;
import ui.utils.lnf.HLookAndFeel;

/**
 * Help's documentation links: the address goes to the engine's documentation navigator; when that
 * fails it goes to the engine's HTML opener, whose failure is shown in an "Open HTML" message.
 */
class PAEnvUtilsDocTest {

    @Test
    void linkGoesToTheNavigatorThenToTheHtmlOpener() throws Exception {
        PAEnvUtils.init();
        HLookAndFeel.initLookAndFeel(null);
        List<String> opened = new ArrayList<>();
        Engine.listener = (method, args) -> {
            if (method.contains("HUTDocUtils_open"))
                opened.add(method.substring(method.lastIndexOf('_') + 1) + " " + args[0]);
        };
        Thread help = new Thread(() -> PAEnvUtils.sharedInstance().openDOCNAV(null, "t=tutorials", false));
        try {
            help.start();
            String title = null;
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
            assertEquals(List.of("openDOCNAV t=tutorials", "openHTML t=tutorials"), opened);
        } finally {
            Engine.listener = null;
        }
    }
}
