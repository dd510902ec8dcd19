package ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JMenuItem;

import org.junit.jupiter.api.Test;

import ui.frmwork.WorkspaceCommand;
import ui.utils.jide.JideHelper;
import ui.utils.swing.SwingUtils;
import ui.views.FrameDockingManager;
import ui.views.LayoutRegistry;
import ui.views.WindowLayoutsManager;

/**
 * Window layouts: the Layout menu reaches the menu bar with its commands bound, and a layout saved
 * as Save Layout As does it is written where it is found again and listed in the menu.
 */
class LayoutMenuTest {

    @Test
    void savedLayoutIsWrittenAndListedBesideTheLayoutCommands() {
        MainWinMenuMgr menus = new MainWinMenuMgr() {
            protected void createMenuCommandBar() { }
            public void updateCustomCommandsMenu() { }
        };
        menus.createLayoutMenu();
        assertTrue(SwingUtils.hasVisibleMenuComponents(menus.m_layoutMenu));
        assertNotNull(menus.getMenuItem(WorkspaceCommand.SAVE_LAYOUT_AS));

        WindowLayoutsManager layouts = LayoutRegistry.getInstance();
        MainWindowUtils.setWindowLayoutsMgr(layouts);
        FrameDockingManager docking = new FrameDockingManager(new JFrame(), null);
        JideHelper.setupLayoutDirectory(docking, "");
        docking.saveLayoutDataAs("i38 test");
        String file = docking.getLayoutDirectory() + "/i38 test.layout";
        try {
            assertTrue(JideHelper.isValidLayoutFile(file, layouts.getKind()));
            layouts.setLayout("i38 test", file, file);
            menus.generateLayoutMenu();
            List<String> items = new ArrayList<>();
            for (int i = 0; i < menus.m_layoutMenu.getItemCount(); i++) {
                JMenuItem item = menus.m_layoutMenu.getItem(i);
                if (item != null)
                    items.add(item.getText());
            }
            assertTrue(items.contains("i38 test"));
            assertEquals(menus.getMenuItem(WorkspaceCommand.SAVE_LAYOUT_AS).getText(), items.get(3));
        } finally {
            layouts.removeLayout("i38 test");
            new File(file).delete();
        }
    }
}
