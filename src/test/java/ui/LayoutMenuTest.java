/*
 * Builds the main window's Layout menu with command-bar and custom-command setup stubbed out. It
 * then saves a layout through the Save Layout As dialog against a minimal tab and checks the
 * layout file, the tab's layout name and the refreshed menu. The tab supplies its own frame,
 * toolbar and lazily built workspace, and it gets a docking manager on that frame before the
 * dialog is made. The saved layout is removed in finally, so a repeated run starts without it.
 */
package ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import ui.dialog.SaveLayoutAsDialog;
import ui.frmwork.WorkspaceCommand;
import ui.frmwork.shortcut.HShortcutManager;
import ui.frmwork.shortcut.PAShortcutSchema;
import ui.utils.jide.JideHelper;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.SwingUtils;
import ui.views.BaseTab;
import ui.views.BaseView;
import ui.views.FrameDockingManager;
import ui.views.LayoutRegistry;
import ui.views.ViewType;
import ui.views.WindowLayoutsManager;
import ui.views.project.Workspace2;

/**
 * Window layouts: the Layout menu reaches the menu bar with its commands bound, and a layout saved
 * through the Save Layout As dialog is written where it is found again and listed in the menu.
 */
class LayoutMenuTest {

    @Test
    void savedLayoutIsWrittenAndListedBesideTheLayoutCommands() {
        // Empty overrides leave the command bar and the Custom Commands menu unbuilt, so only the
        // Layout menu is created.
        MainWinMenuMgr menus = new MainWinMenuMgr() {
            protected void createMenuCommandBar() { }
            public void updateCustomCommandsMenu() { }
        };
        menus.createLayoutMenu();
        assertTrue(SwingUtils.hasVisibleMenuComponents(menus.m_layoutMenu));
        assertNotNull(menus.getMenuItem(WorkspaceCommand.SAVE_LAYOUT_AS));

        WindowLayoutsManager layouts = LayoutRegistry.getInstance();
        // The same layouts object is later asked for the saved file and used to remove it.
        MainWindowUtils.setWindowLayoutsMgr(layouts);
        HShortcutManager.init(new PAShortcutSchema());
        JFrame frame = new JFrame();
        MainWinToolbarMgr toolbar = new MainWinToolbarMgr() {
            protected void createToolbar() { }
        };
        BaseTab tab = new BaseTab(null) {
            Workspace2 workspace;
            protected void addFrames() { }
            public BaseView getActiveView() { return null; }
            public Window getTopLevelFrame() { return frame; }
            public MainWinToolbarMgr getToolbarMgr() { return toolbar; }
            public Workspace2 getWorkspace() {
                // The workspace is built on the first request and reused afterwards.
                if (workspace == null)
                    workspace = new Workspace2(ViewType.WORKSPACE, this);
                return workspace;
            }
        };
        tab.setDockingManager(new FrameDockingManager(frame, null));
        SaveLayoutAsDialog dialog = new SaveLayoutAsDialog(tab);
        ((JTextField) ComponentFinder.findComponentOfClass(dialog, JTextField.class)).setText("i38 test");
        try {
            dialog.onOK();
            assertEquals("i38 test", tab.getViewLayoutName());
            assertTrue(JideHelper.isValidLayoutFile(layouts.getLayoutFile("i38 test"), layouts.getKind()));
            // menuSelected is called with a null event to refresh the Layout menu's items before
            // they are read.
            new LayoutMenuListener(menus).menuSelected(null);
            List<String> items = new ArrayList<>();
            for (int i = 0; i < menus.m_layoutMenu.getItemCount(); i++) {
                JMenuItem item = menus.m_layoutMenu.getItem(i);
                if (item != null)
                    items.add(item.getText());
            }
            assertTrue(items.contains("i38 test"));
            // Null entries are skipped, so index 3 is the fourth non-null item, and it must carry
            // the Save Layout As command's text.
            assertEquals(menus.getMenuItem(WorkspaceCommand.SAVE_LAYOUT_AS).getText(), items.get(3));
        } finally {
            layouts.removeLayout("i38 test");
        }
    }
}
