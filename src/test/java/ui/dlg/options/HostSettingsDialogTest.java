/*
 * These tests drive the options dialog on the event thread with user.home pointed at a fresh JUnit
 * temp folder, so any preference or shortcut file written lands in an empty directory. The two
 * preference tests find a page by its full title and build it if needed. They locate a check box
 * by its exact label with find, change it or read it, apply the page, and then either press OK and
 * read the file back or press Cancel. Every test restores user.home and clears
 * Preferences.preferencesLoaded in finally, so the next Preferences.getInstance() reloads from the
 * real home. The shortcut test runs only when -DshowSynthetica=true.
 */
package ui.dlg.options;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import com.jidesoft.shortcut.KeyboardShortcut;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ui.PlanAhead;
import ui.data.PAEnvUtils;
import ui.frmwork.Preferences;
import ui.frmwork.shortcut.HShortcutManager;
import ui.frmwork.shortcut.PAShortcutSchema;
import ui.frmwork.shortcut.ShortcutPanel;
import ui.utils.HSystem;
import ui.utils.lnf.HLookAndFeel;

/**
 * Tools > Options: a page's change, applied beside the Colors page's working copy, is stored by OK
 * in the one preferences file of the application-data folder and read from there again.
 */
class HostSettingsDialogTest {

    /**
     * JUnit creates a new empty directory for each test and deletes it afterwards; each test uses
     * it as user.home.
     */
    @TempDir
    Path home;

    @Test
    void changeIsStoredInTheApplicationDataPreferencesFile() throws Exception {
        // user.home is a process-wide property, so it is saved here and put back in finally;
        // otherwise later tests would read and write preferences under a deleted temp folder.
        String old = System.getProperty("user.home");
        System.setProperty("user.home", home.toString());
        try {
            // The environment utilities and then the look and feel are set up before any Swing
            // component of the dialog is built.
            PAEnvUtils.init();
            HLookAndFeel.initLookAndFeel(null);
            // A one-element array lets the lambdas, which can only capture effectively final
            // locals, pass the dialog built in the first event-thread task to the second.
            HostSettingsDialog[] dialog = new HostSettingsDialog[1];
            SwingUtilities.invokeAndWait(() -> {
                HShortcutManager.init(new PAShortcutSchema());
                dialog[0] = new HostSettingsDialog(new JFrame());
                dialog[0].showDialog();
            });
            // The event queue is FIFO, so this second task runs after everything the first task
            // queued while showing the dialog.
            SwingUtilities.invokeAndWait(() -> {
                WindowBehaviorPage page = (WindowBehaviorPage) dialog[0].getPageList().getPageByFullTitle("Window Behavior");
                // A page that is not yet initialized is built here, so its check boxes exist when
                // find searches it.
                if (!page.isInitialized()) page.lazyInitialize();
                ((AbstractButton) find(page, "Show warning dialog before closing a project")).doClick();
                // Applying the page writes its controls into the in-memory preferences; nothing is
                // on disk until OK.
                page.applyPage();
                // the Colors page's apply hands on its working copy, taken when the dialog opened
                Preferences.getInstance().copyFrom(dialog[0].getThemesPage().getSettings());
                // The OK listener is called directly with a null event, so this path does not read
                // the event.
                new OkActionListener(dialog[0]).actionPerformed(null);
            });
            // An empty task flushes the event queue, so any work OK posted finishes before the
            // file is inspected.
            SwingUtilities.invokeAndWait(() -> { });
            File prefs = new File(HSystem.getUserPreferencesFilePath());
            // The preferences file must be exactly preferences.xml directly inside the
            // application-data folder.
            assertEquals(new File(HSystem.getEnvUtils().getHDIAppDataDir(), "preferences.xml"), prefs);
            // The file must also lie under the redirected home, which shows the application-data
            // folder is derived from user.home.
            assertTrue(prefs.getPath().startsWith(home.toString()));
            // The raw file text is checked, so this proves the value reached disk and not only the
            // in-memory copy.
            assertTrue(Files.readString(prefs.toPath()).contains("<entry key=\"CONFIRM_CLOSE_PROJECT\">false</entry>"));
            // Clearing the flag makes the next getInstance() load from the file. The default
            // passed is true, so only a stored false can make this assertion pass.
            Preferences.preferencesLoaded = false;
            assertEquals(false, Preferences.getInstance().getPreference("CONFIRM_CLOSE_PROJECT", true));
        } finally {
            System.setProperty("user.home", old);
            // Resetting the flag keeps the next test from seeing this test's loaded preferences.
            Preferences.preferencesLoaded = false;
        }
    }

    @Test
    void migrateDebugCommandsBoxShowsTheStoredDefaultAndApplyKeepsIt() throws Exception {
        String old = System.getProperty("user.home");
        System.setProperty("user.home", home.toString());
        try {
            PAEnvUtils.init();
            HLookAndFeel.initLookAndFeel(null);
            SwingUtilities.invokeAndWait(() -> {
                HShortcutManager.init(new PAShortcutSchema());
                HostSettingsDialog dialog = new HostSettingsDialog(new JFrame());
                dialog.showDialog();
                WindowBehaviorPage page = (WindowBehaviorPage) dialog.getPageList().getPageByFullTitle("Window Behavior");
                // The page is built only if needed, as in the first test, so the box can be found.
                if (!page.isInitialized()) page.lazyInitialize();
                // nothing stored: the preference reads true, so the box opens checked
                AbstractButton box = (AbstractButton) find(page, "Ask to migrate debug commands");
                // The box must open checked because nothing is stored under the fresh home.
                assertTrue(box.isSelected());
                page.applyPage();
                // The fallback passed is false, so reading true shows that apply wrote the box's
                // value rather than leaving the key absent.
                assertEquals(true, Preferences.getInstance().getPreference("ASK_MIGRATE_DEBUG_COMMANDS", false));
                // Cancel closes the dialog without OK, so the applied value is not written to the
                // file.
                dialog.getCancelButton().doClick();
            });
        } finally {
            System.setProperty("user.home", old);
            Preferences.preferencesLoaded = false;
        }
    }

    @Test
    void shortcutIsDiscardedWithItsPageOrStoredByOk() throws Exception {
        // OK applies the General page, which reads the program's windows (README: Start)
        assumeTrue(HSystem.showSynthetica(), "needs -DshowSynthetica=true");
        // The program's Tcl side is started with no arguments.
        PlanAhead.tclInitFromjava(new String[0]); // the window closes with the test's JVM
        String old = System.getProperty("user.home");
        System.setProperty("user.home", home.toString());
        try {
            PAEnvUtils.init();
            HLookAndFeel.initLookAndFeel(null);
            SwingUtilities.invokeAndWait(() -> {
                HShortcutManager.init(new PAShortcutSchema());
                HShortcutManager manager = HShortcutManager.sharedInstance();
                // The same key stroke is added in both rounds and looked up afterwards.
                KeyStroke f3 = KeyStroke.getKeyStroke("ctrl shift F3");
                // a shortcut added on the page is gone once Cancel closes it, and stored by OK
                for (boolean ok : new boolean[] {false, true}) {
                    HostSettingsDialog dialog = new HostSettingsDialog(new JFrame());
                    // The shortcuts page is chosen before the dialog shows, so getCurrentPage
                    // returns it.
                    dialog.showShortcutsPage();
                    dialog.showDialog();
                    ShortcutPanel panel = (ShortcutPanel) findType(dialog.getCurrentPage(), ShortcutPanel.class);
                    // The second row is selected and its command is read back rather than named,
                    // so the check does not depend on the schema's order of commands.
                    panel.m_treeTable.setRowSelectionInterval(1, 1);
                    String action = panel.getSelectedCommand();
                    // The shortcut is added straight to the active schema, the copy the page
                    // edits.
                    manager.getActiveShortcutSchema().addShortcut(action, new KeyboardShortcut(f3));
                    (ok ? dialog.getOkButton() : dialog.getCancelButton()).doClick();
                    // Initializing again reloads the schema from the file under the temp home, so
                    // a pass shows OK persisted the shortcut and did not merely keep it in memory.
                    if (ok) HShortcutManager.init(new PAShortcutSchema()); // read again from the stored file
                    // Expected false after Cancel and true after OK.
                    assertEquals(ok, manager.getAccelerators(action).contains(f3));
                }
            });
        } finally {
            System.setProperty("user.home", old);
            Preferences.preferencesLoaded = false;
        }
    }

    /**
     * Depth-first, pre-order search: the component itself is tested first, then each child subtree
     * in order. The first match is returned, or null if none is found.
     */
    static Component findType(Component c, Class<?> type) {
        if (type.isInstance(c)) return c;
        if (c instanceof Container) for (Component k : ((Container) c).getComponents()) { Component f = findType(k, type); if (f != null) return f; }
        return null;
    }

    /**
     * Only buttons whose text equals the label exactly, case included, match. When no button
     * matches, null is returned, and the caller's cast and click then fail with a
     * NullPointerException.
     */
    static Component find(Component c, String text) {
        if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) return c;
        if (c instanceof Container) for (Component k : ((Container) c).getComponents()) { Component f = find(k, text); if (f != null) return f; }
        return null;
    }
}
