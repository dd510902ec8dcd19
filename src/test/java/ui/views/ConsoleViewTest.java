package ui.views;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Window;
import java.nio.file.Path;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ui.data.PAEnvUtils;
import ui.frmwork.Command;
import ui.frmwork.ConsoleInputField;
import ui.frmwork.shortcut.HShortcutManager;
import ui.frmwork.shortcut.PAShortcutSchema;
import ui.utils.lnf.HLookAndFeel;

/**
 * The Tcl console of a main window: its single line and multiline inputs are the program's
 * ConsoleInputFields, which run what is typed through the command processor (the plain
 * TclCommandPanel runs nothing).
 */
class ConsoleViewTest {

    @TempDir
    Path home;

    @Test
    void typedCommandsGoToTheConsoleInputFields() throws Exception {
        String old = System.getProperty("user.home");
        System.setProperty("user.home", home.toString()); // the console reads the preferences
        try {
            build();
        } finally {
            System.setProperty("user.home", old);
        }
    }

    void build() throws Exception {
        PAEnvUtils.init(); // as the program's start does
        HLookAndFeel.initLookAndFeel(null);
        SwingUtilities.invokeAndWait(() -> HShortcutManager.init(new PAShortcutSchema()));
        JFrame frame = new JFrame();
        BaseTab tab = new BaseTab(null) {
            @Override
            protected void addFrames() {
            }

            @Override
            public BaseView getActiveView() {
                return null;
            }

            @Override
            public Window getTopLevelFrame() {
                return frame;
            }

            @Override
            public void addShortcut(Command command, JComponent target) {
            }
        };
        SwingUtilities.invokeAndWait(() -> {
            ConsoleView view = new ConsoleView(tab);
            assertNotNull(SwingUtilities.getAncestorOfClass(ConsoleInputField.class, view.getCommandInputModel()));
            assertNotNull(SwingUtilities.getAncestorOfClass(ConsoleInputField.class, view.getCommandInputView()));
            view.cleanup();
        });
    }
}
