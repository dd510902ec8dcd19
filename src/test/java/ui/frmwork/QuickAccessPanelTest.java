/*
 * Builds a command bar holding a Tools menu with a disabled item and an enabled Options item that
 * records when it runs. Typing into the Quick Access panel's text field and searching must run
 * only the Options action.
 */
package ui.frmwork;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.jidesoft.action.CommandBar;

import ui.utils.lnf.HLookAndFeel;

/** Quick Access: the name of a menu command typed into the field runs that command, a disabled one included in the list. */
class QuickAccessPanelTest {

    @TempDir
    Path home;

    @Test
    void typedNameRunsTheMatchingMenuCommand() throws Exception {
        String old = System.getProperty("user.home");
        // Also restores the property in finally, split into run so every failure path puts
        // user.home back.
        System.setProperty("user.home", home.toString()); // the hint list reads the preferences
        try {
            run();
        } finally {
            System.setProperty("user.home", old);
        }
    }

    void run() throws Exception {
        HLookAndFeel.initLookAndFeel(null);
        List<String> ran = new ArrayList<>();
        QuickAccessPanel[] panel = new QuickAccessPanel[1];
        SwingUtilities.invokeAndWait(() -> {
            // The panel takes its command list from this bar's menus.
            CommandBar bar = new CommandBar();
            JMenu tools = new JMenu("Tools");
            // The disabled item sits before Options in the same menu.
            JMenuItem disabled = new JMenuItem("Language Templates");
            disabled.setEnabled(false);
            tools.add(disabled);
            JMenuItem options = new JMenuItem("Options...");
            // The recording listener is the only evidence that the command ran.
            options.addActionListener(e -> ran.add("Options"));
            tools.add(options);
            bar.add(tools);
            panel[0] = new QuickAccessPanel(bar, null);
            // The items must be refreshed before searching, or the field would have nothing to
            // match against.
            panel[0].refreshItems(); // as focusing the field does
            // The lower-case text still finds "Options...", so the match ignores case and the
            // trailing dots.
            find(panel[0]).setText("options");
            panel[0].executeSearch();
        });
        // The command may be posted to the event queue; this empty task waits until it has run.
        SwingUtilities.invokeAndWait(() -> { });
        // Exactly one run, of Options.
        assertEquals(List.of("Options"), ran);
    }

    /**
     * Depth-first search returning the first text field found, or null; a panel without a field
     * makes the caller fail with a NullPointerException.
     */
    static JTextField find(Component c) {
        if (c instanceof JTextField) return (JTextField) c;
        if (c instanceof Container) for (Component k : ((Container) c).getComponents()) { JTextField f = find(k); if (f != null) return f; }
        return null;
    }
}
