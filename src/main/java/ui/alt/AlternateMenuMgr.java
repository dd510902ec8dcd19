/*
 * The constructor builds the bar at once by calling createMenuCommandBar right after super().
 * updateCustomCommandsMenu does nothing, so afterwards the bar changes only through other code.
 */
package ui.alt;

import ui.MainWinMenuMgr;
import ui.MainWindow;
import ui.actions.ResourceMenu;
import ui.frmwork.ActionCommand;
import ui.resource.PaResourceKeys;

/**
 * Menu bar of a main window in the IDE (frank) mode: a File menu with Exit only. The IDE shell
 * adds its own menus to this bar (FedCommands.addMenu).
 */
public class AlternateMenuMgr extends MainWinMenuMgr
{
    public AlternateMenuMgr(MainWindow mainWindow)
    {
        super();
        createMenuCommandBar();
    }

    @Override
    protected void createMenuCommandBar()
    {
        ResourceMenu fileMenu = createJideMenu("File", PaResourceKeys.MainMenuMgr_FILE);
        fileMenu.setMnemonic('f');
        ActionCommand exit = ActionCommand.EXIT;
        // createMenuItem makes the item with mnemonic x on the File menu, and createMenuCommand
        // binds that item to EXIT.
        createMenuCommand(exit, createMenuItem(fileMenu, exit, 'x'));
        getMenuBar().add(fileMenu);
    }

    /** This bar has no custom commands menu, so there is nothing to rebuild. */
    @Override
    public void updateCustomCommandsMenu()
    {
    }
}
