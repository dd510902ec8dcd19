/*
 * Starts the program and runs the Add Design Tools or Devices command on the event thread, with a
 * callback that counts down a latch. The test then scans the open windows for a dialog whose text
 * mentions xsetup. The scan stops once a message is found or the latch reaches zero, and the
 * message dialog is disposed. The message must name a path under /.xinstall/ ending in
 * _1.0/xsetup.
 */
package ui.views.commands;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.Test;

import ui.PlanAhead;
import ui.utils.HSystem;
import ui.views.save.PlanAheadTab;

/**
 * Add Design Tools or Devices: the command's installer task runs to its launch under the install
 * root and ends with its error message, which names the installer it tried (there is none here).
 */
class AddDesignToolsCmdTest {

    @Test
    void installerTaskEndsWithTheErrorNamingTheInstaller() throws Exception {
        // the program's window reads the settings of its main look and feel (README: Start)
        assumeTrue(HSystem.showSynthetica(), "needs -DshowSynthetica=true");
        PlanAhead.tclInitFromjava(new String[0]); // the window closes with the test's JVM
        PlanAheadTab tab = PlanAhead.sharedInstance().getActiveMainWindow().getPlanAheadTab();
        CountDownLatch ended = new CountDownLatch(1);
        // invokeLater keeps this thread free to scan the windows while the command runs.
        SwingUtilities.invokeLater(() -> new AddDesignToolsCmd(tab, ended::countDown).run());
        String message = null;
        // Checks every 100 ms, up to 200 rounds, about 20 s.
        for (int i = 0; i < 200 && message == null && ended.getCount() > 0; i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows())
                if (w.isShowing() && w instanceof Dialog && text(w).contains("xsetup")) {
                    message = text(w);
                    SwingUtilities.invokeLater(w::dispose);
                }
        }
        // A further wait of up to 20 s for the command's end callback.
        assertTrue(ended.await(20, TimeUnit.SECONDS), "the task never ended");
        assertTrue(message != null && message.contains("/.xinstall/") && message.contains("_1.0/xsetup"), String.valueOf(message));
    }

    /**
     * Concatenates the text of every text component in the tree, depth first; other components add
     * nothing.
     */
    static String text(Component c) {
        String s = c instanceof JTextComponent ? ((JTextComponent) c).getText() : "";
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents())
                s += text(child);
        return s;
    }
}
