package ui.dlg.options;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.awt.image.BufferedImage;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import com.jidesoft.shortcut.KeyboardShortcut;
import com.jidesoft.shortcut.ShortcutSchema;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ui.data.PAEnvUtils;
import ui.frmwork.Preferences;
import ui.frmwork.shortcut.HShortcutManager;
import ui.frmwork.shortcut.PAShortcutSchema;
import ui.frmwork.shortcut.ShortcutPanel;
import ui.frmwork.shortcut.ShortcutTarget2;
import ui.utils.jide.table.HTreeTable;
import ui.utils.HSystem;
import ui.utils.lnf.HLookAndFeel;

/**
 * Tools > Options: a page's change, applied beside the Colors page's working copy, is stored by OK
 * in the one preferences file of the application-data folder and read from there again.
 */
class HostSettingsDialogTest {

    @TempDir
    Path home;

    @Test
    void changeIsStoredInTheApplicationDataPreferencesFile() throws Exception {
        String old = System.getProperty("user.home");
        System.setProperty("user.home", home.toString());
        try {
            PAEnvUtils.init();
            HLookAndFeel.initLookAndFeel(null);
            HostSettingsDialog[] dialog = new HostSettingsDialog[1];
            SwingUtilities.invokeAndWait(() -> {
                HShortcutManager.init(new PAShortcutSchema());
                dialog[0] = new HostSettingsDialog(new JFrame());
                dialog[0].showDialog();
            });
            SwingUtilities.invokeAndWait(() -> {
                WindowBehaviorPage page = (WindowBehaviorPage) dialog[0].getPageList().getPageByFullTitle("Window Behavior");
                if (!page.isInitialized()) page.lazyInitialize();
                ((AbstractButton) find(page, "Show warning dialog before closing a project")).doClick();
                page.applyPage();
                // the Colors page's apply hands on its working copy, taken when the dialog opened
                Preferences.getInstance().copyFrom(dialog[0].getThemesPage().getSettings());
                new OkActionListener(dialog[0]).actionPerformed(null);
            });
            SwingUtilities.invokeAndWait(() -> { });
            File prefs = new File(HSystem.getUserPreferencesFilePath());
            assertEquals(new File(HSystem.getEnvUtils().getHDIAppDataDir(), "preferences.xml"), prefs);
            assertTrue(prefs.getPath().startsWith(home.toString()));
            assertTrue(Files.readString(prefs.toPath()).contains("<entry key=\"CONFIRM_CLOSE_PROJECT\">false</entry>"));
            Preferences.preferencesLoaded = false;
            assertEquals(false, Preferences.getInstance().getPreference("CONFIRM_CLOSE_PROJECT", true));
        } finally {
            System.setProperty("user.home", old);
            Preferences.preferencesLoaded = false;
        }
    }

    @Test
    void shortcutsPageEditsAndStoresEveryShortcut() throws Exception {
        String old = System.getProperty("user.home");
        System.setProperty("user.home", home.toString());
        try {
            PAEnvUtils.init();
            HLookAndFeel.initLookAndFeel(null);
            SwingUtilities.invokeAndWait(() -> {
                HShortcutManager.init(new PAShortcutSchema());
                HShortcutManager manager = HShortcutManager.sharedInstance();
                ShortcutSchema schema = manager.getActiveShortcutSchema();
                ShortcutsDialog page = new ShortcutsDialog();
                page.lazyInitialize();
                JFrame frame = new JFrame();
                frame.add(page);
                frame.pack();
                ShortcutPanel panel = (ShortcutPanel) findType(page, ShortcutPanel.class);
                HTreeTable table = panel.m_treeTable;
                // every row shows its name once the shortcut column has been painted beside it
                table.paint(new BufferedImage(table.getWidth(), 100, BufferedImage.TYPE_INT_RGB).getGraphics());
                Container cell = (Container) table.prepareRenderer(table.getCellRenderer(1, 0), 1, 0);
                assertEquals(String.valueOf(table.getValueAt(1, 0)), ((JLabel) cell.getComponent(0)).getText());
                assertTrue(table.getColumnModel().getTotalColumnWidth() > 300);
                table.setRowSelectionInterval(1, 1);
                assertTrue(find(page, "Add Shortcut...").isEnabled());
                String action = panel.getSelectedCommand();
                List<KeyStroke> stored = manager.getAccelerators(action);
                KeyStroke f3 = KeyStroke.getKeyStroke("ctrl shift F3"), f4 = KeyStroke.getKeyStroke("ctrl shift F4");
                // a shortcut added and not applied is gone once the page closes
                schema.addShortcut(action, new KeyboardShortcut(f3));
                frame.remove(page);
                assertEquals(stored, manager.getAccelerators(action));
                // an action's two shortcuts are both bound and stored; a removed default stays removed
                JMenuItem item = new JMenuItem("item");
                manager.registerShortcutTarget(new ShortcutTarget2("t", action, item));
                schema.setShortcuts(action, List.of(new KeyboardShortcut(f3), new KeyboardShortcut(f4)));
                assertEquals(f3, item.getAccelerator());
                assertEquals("doClick", item.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).get(f4));
                // the first other action with a default shortcut, picked in the table, is removed
                String other = null;
                for (int row = 0; other == null && row < table.getRowCount(); row++) {
                    table.setRowSelectionInterval(row, row);
                    String picked = panel.getSelectedCommand();
                    if (picked != null && !picked.equals(action) && !manager.getAccelerators(picked).isEmpty()) other = picked;
                }
                assertTrue(other != null);
                ((AbstractButton) find(page, "Remove")).doClick();
                manager.writeDerivedShortcutsToDefaultFile();
                HShortcutManager.init(new PAShortcutSchema());
                assertEquals(List.of(f3, f4), manager.getAccelerators(action));
                assertEquals(List.of(), manager.getAccelerators(other));
            });
        } finally {
            System.setProperty("user.home", old);
            Preferences.preferencesLoaded = false;
        }
    }

    static Component findType(Component c, Class<?> type) {
        if (type.isInstance(c)) return c;
        if (c instanceof Container) for (Component k : ((Container) c).getComponents()) { Component f = findType(k, type); if (f != null) return f; }
        return null;
    }

    static Component find(Component c, String text) {
        if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) return c;
        if (c instanceof Container) for (Component k : ((Container) c).getComponents()) { Component f = find(k, text); if (f != null) return f; }
        return null;
    }
}
