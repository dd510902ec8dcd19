/*
 * Builds the menu bar once at construction: File, View, Window, Run, a Layout menu under debug
 * licensing, and Help, then an expansion and a quick-access panel. Debug licensing also adds an
 * internal submenu under Window. Each entry is made with createMenuItem and bound to its command
 * with createMenuCommand, both inherited from MainWinMenuMgr. updateMenus later hides separators
 * in File and View and keeps Run visible.
 */
package ui.mainbars;

import com.jidesoft.action.CommandBar;

import javax.swing.JMenu;

import ui.MainWinMenuMgr;
import ui.MainWindow;
import ui.actions.ResourceMenu;
import ui.frank.commands.FrankCommand;
import ui.frmwork.ActionCommand;
import ui.frmwork.WorkspaceCommand;
import ui.frmwork.QuickAccessPanel;
import ui.frmwork.resource.HResource;
import ui.utils.HSystem;
import ui.utils.swing.SwingUtils;

public class MainMenuManager extends MainWinMenuMgr {
	private MainWindow m_mainWindow;

    private ResourceMenu fileMenu;
    private ResourceMenu runMenu;
    private ResourceMenu viewMenu;
    private ResourceMenu windowMenu;
    private ResourceMenu internalMenu;

	public MainMenuManager(MainWindow mainWindow) {
		super();
		// The window must be stored before createMenuCommandBar runs, because the quick-access
		// panel built there is given m_mainWindow.
		m_mainWindow = mainWindow;
		createMenuCommandBar();
	}

    @Override
    protected void createMenuCommandBar() {
        // Menus appear in the order they are added, so View and Window sit before Run even though
        // Run is created last.
        CommandBar menuBar = getMenuBar();

        menuBar.add(createFileMenu());
        menuBar.add(createViewMenu());
        menuBar.add(createWindowMenu());
        menuBar.add(createRunMenu());
        if (HSystem.isDebugLicensed()) {
            // createLayoutMenu fills the inherited m_layoutMenu field, which is only added to the
            // bar after that call has run.
            createLayoutMenu();
            menuBar.add(m_layoutMenu);
        }
        menuBar.add(createHelpMenu());

        // The expansion sits between the menus and the quick-access panel added after it.
        menuBar.addExpansion();
        menuBar.add(new QuickAccessPanel(menuBar, m_mainWindow));
    }
    
    @Override
    public void updateCustomCommandsMenu() {
    }

    private JMenu createFileMenu() {
        // The menu is kept in a field so updateMenus can hide its separators later.
        fileMenu = createJideMenu("File", (HResource) null);
        fileMenu.setMnemonic('f');

        FrankCommand cmd = FrankCommand.OPEN_RESULTS_FILE;
        createMenuCommand(cmd, createMenuItem(fileMenu, cmd, 'o')) ;

        fileMenu.addSeparator();

        ActionCommand exitCmd = ActionCommand.EXIT;
        createMenuCommand(exitCmd, createMenuItem(fileMenu, exitCmd, 'x')) ;

        return fileMenu;
    }

    private JMenu createRunMenu() {
        runMenu = createJideMenu("Run", (HResource) null);
        runMenu.setMnemonic('r');

        FrankCommand cmd = FrankCommand.PROFILE_TARGET;
        createMenuCommand(cmd, createMenuItem(runMenu, cmd, 'r')) ;

        return runMenu;
    }

    private JMenu createViewMenu() {
        viewMenu = createJideMenu("View", (HResource) null);
        viewMenu.setMnemonic('v');

        return viewMenu;
    }

    private JMenu createWindowMenu() {
        windowMenu = createJideMenu("Window", (HResource) null);
        windowMenu.setMnemonic('w');

        ActionCommand cmd = ActionCommand.PROJECT_SUMMARY;
        createMenuCommand(cmd, createMenuItem(windowMenu, cmd, 'm'));

        FrankCommand cmd2 = FrankCommand.FRANK_EXPLORER_WINDOW;
        createMenuCommand(cmd2, createMenuItem(windowMenu, cmd2, 'e'));

        if (HSystem.isDebugLicensed()) {
            createInternalMenu();
            windowMenu.addSeparator();
            windowMenu.add(internalMenu);
        }

        return windowMenu;
    }

    /**
     * Called only under debug licensing, so without it internalMenu stays null and is never
     * referenced.
     */
    private void createInternalMenu() {
        internalMenu = createJideMenu("Internal (debug)", (HResource) null);
        internalMenu.setMnemonic('i');
        internalMenu.setEnabled(true);

        WorkspaceCommand cmd = WorkspaceCommand.SHOW_GENERIC_TREE_TABLE_VIEW;
        createMenuCommand(cmd, createMenuItem(internalMenu, cmd, 'g'));

        cmd = WorkspaceCommand.SHOW_ECLIPSE_BRIDGE_EXAMPLES_VIEW;
        createMenuCommand(cmd, createMenuItem(internalMenu, cmd, 'r'));

        cmd = WorkspaceCommand.SHOW_EMBEDDED_BROWSER_VIEW;
        createMenuCommand(cmd, createMenuItem(internalMenu, cmd, 'b'));
    }

    private JMenu createHelpMenu() {
        JMenu mnu = createJideMenu("Help", (HResource) null);
        mnu.setMnemonic('h');

        return mnu;
    }

    @Override
    public void updateMenus() {
        // Run is made visible on every update, while Window and the internal submenu are left as
        // they were built.
        SwingUtils.hideSeparators(fileMenu);
        SwingUtils.hideSeparators(viewMenu);
        runMenu.setVisible(true);
    }
}
