/*
 * Builds and maintains the main window's menu bar. The constructor calls createMenuCommandBar,
 * which uses HSystem mode flags to pick a file menu layout (waveform only, revamp with grouped
 * submenus, or classic flat list), builds each top-level menu through the create* helpers, adds
 * them to the JIDE CommandBar in a fixed order and registers every mnemonic with the shortcut
 * manager. Items are made by createMenuItem and bound to an ActionCommand or WorkspaceCommand by
 * createMenuCommand. Dynamic submenus are left empty and get listener objects that receive this
 * manager. updateMenus later recomputes visibility, enablement and captions from the stored
 * fields, many of which stay null in modes where their menu is not built.
 */
package ui;

import com.jidesoft.action.CommandBar;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GraphicsConfiguration;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import ui.actions.MenuItem;
import ui.actions.ResourceCheckBoxMenuItem;
import ui.actions.ResourceMenu;
import ui.actions.SubMenu;
import ui.cmd.ProjectCommands;
import ui.frmwork.ActionCommand;
import ui.frmwork.ActionGroup;
import ui.frmwork.CommandHandler;
import ui.frmwork.MenuCommandBinding;
import ui.frmwork.QuickAccessPanel;
import ui.frmwork.WorkspaceCommand;
import ui.frmwork.customcmd.CommandInfo;
import ui.frmwork.customcmd.CustomCommandItemList;
import ui.frmwork.resource.HResource;
import ui.frmwork.shortcut.HShortcutManager;
import ui.frmwork.shortcut.MnemonicShortcut;
import ui.frmwork.str.HSTRUtils;
import ui.icon.HIcon;
import ui.project.Project;
import ui.resource.PaResourceKeys;
import ui.resource.RdiResources;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;
import ui.utils.debug.HDebugUtils;
import ui.utils.file.HFileUtils;
import ui.utils.help.ComponentFactory;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.views.BaseTab;
import ui.views.ViewContext2;
import ui.views.ViewType;
import ui.views.blockdesign.BlockDesignWindow;
import ui.views.fed.util.FedUtils;
import ui.views.save.DesignTask;
import ui.views.save.PlanAheadTab;
import ui.views.simulation2.SimulationUtils;

public class MainMenuMgr extends MainWinMenuMgr
{
	/**
	 * Owning window. It supplies the project, the active tab and the help and debug actions wired
	 * below. The constructor sets it before any menu is built, and cleanup sets it back to null.
	 */
	MainWindow m_mainWindow;

	SubMenu unselectTypeMenu;
	SubMenu unhighlightColorMenu;
	/**
	 * Recent-item submenus. Each is created empty by its add* helper, which also registers a
	 * listener on the parent menu. The checkpoint and IP ones are skipped in waveform and labtools
	 * standalone modes, and the checkpoint one also in lite and system view modes.
	 */
	SubMenu openRecentCheckpointMenu;
	SubMenu openRecentIpMenu;
	SubMenu openRecentFileMenu;
	private SubMenu openRecentProjectMenu;
	/**
	 * Tools > Custom Commands submenu. updateCustomCommandsMenu rebuilds it in place, always
	 * putting customizeCommandsItem back as its first entry.
	 */
	SubMenu customCommandsMenu;
	private SubMenu internalDebugMenu;
	private MenuItem customizeCommandsItem;
	SubMenu highlightMenu;
	SubMenu markMenu;
	/**
	 * Top-level menus. Several stay null depending on mode: flowMenu in labtools standalone or
	 * lite mode, windowMenu and toolsMenu in lite mode, vorplexMenu outside vorplex mode,
	 * debugMenu without a debug license. createMenuCommandBar checks these for null before adding
	 * them to the bar.
	 */
	ResourceMenu fileMenu;
	private ResourceMenu editMenu;
	private ResourceMenu viewMenu;
	ResourceMenu flowMenu;
	ResourceMenu toolsMenu;
	ResourceMenu windowMenu;
	ResourceMenu vorplexMenu;
	private ResourceMenu runMenu;
	SubMenu importMenu;
	SubMenu exportMenu;
	MenuItem exportSimulationItem;
	private ResourceMenu helpMenu;
	private ResourceMenu debugMenu;
	private ResourceMenu spareMenu;
	/**
	 * Flow > Run Simulation submenu. It is built from ActionCommand.SIMULATION_RUN and is not
	 * created in system view mode.
	 */
	ResourceMenu simulationRunMenu;

	SubMenu openResultsMenu;
	/**
	 * Design-task actions attached to the Flow items for the RTL, netlist, hardware manager and
	 * I/O designs. Only the non-system-view path of createFlowMenu assigns them.
	 */
	DesignTaskMenuAction rtlDesignAction;
	DesignTaskMenuAction netlistDesignAction;
	DesignTaskMenuAction hardwareManagerAction;
	DesignTaskMenuAction ioDesignAction;
	/**
	 * Flow items kept in package fields so other code in this package can reach them. They are
	 * null in system view mode and whenever the Flow menu is not built.
	 */
	MenuItem gotoIpIntegratorItem;
	MenuItem gotoSimulationItem;
	MenuItem gotoProjectManagerItem;

	/**
	 * Tools submenus. reportMenu exists only in the classic layout outside labtools standalone
	 * mode. timingReportMenu exists only where a Reports or Report menu was built, so it is null
	 * in labtools standalone and lite modes.
	 */
	SubMenu floorplanningMenu;
	SubMenu ioPlanningMenu;
	private SubMenu timingMenu;
	private SubMenu timingReportMenu;
	private SubMenu reportMenu;
	private SubMenu analysisMenu;

	/**
	 * Items whose text or visibility updateMenus rewrites. toggleViewNavItem becomes Show or Hide.
	 * closeDesignItem takes the active design task's name. The save-design pair is retitled in
	 * system view mode.
	 */
	private MenuItem toggleViewNavItem;
	private MenuItem closeDesignItem;
	private MenuItem saveRsbDesignItem, saveRsbDesignAsItem;

	/**
	 * Check box that updateMenus re-syncs on every refresh from whether routing resources are
	 * visible in the active project tab.
	 */
	private ResourceCheckBoxMenuItem routingResourcesItem;
	/**
	 * Tools submenus labelled from their ActionCommand's short name. Each helper that creates one
	 * also registers a listener on toolsMenu.
	 */
	SubMenu programDeviceMenu;
	SubMenu addConfigMemoryMenu;

	private SubMenu unusedSubMenu;
	SubMenu openRecentTargetMenu;
	/**
	 * Created hidden by createToolsMenu; no code in this class makes it visible.
	 */
	MenuItem tclStoreItem;
	private MenuItem ecoNavigatorItem;

	/**
	 * Window > hardware dashboards submenu. It takes its caption, resource and icon from
	 * CREATE_HARDWARE_DASHBOARDS.
	 */
	SubMenu hardwareDashboardsMenu;

	/**
	 * Set to true only when createFlowMenu takes the system view branch; nothing here resets it.
	 */
	boolean systemViewFlow;

	/**
	 * Revamp-layout menus. reportsMenu is top level; projectMenu, constraintsMenu,
	 * simulationWaveformMenu, checkpointMenu, ipMenu and textEditorMenu are File submenus from
	 * createRevampFileMenu. All stay null in the classic layout, so updateMenus checks each one
	 * for null.
	 */
	private ResourceMenu reportsMenu;
	private SubMenu projectMenu;
	private SubMenu constraintsMenu;
	private SubMenu simulationWaveformMenu;
	private SubMenu checkpointMenu;
	private SubMenu ipMenu;
	private SubMenu textEditorMenu;
	/**
	 * IO report submenu and the two items that decide its visibility in updateMenus. Only the
	 * revamp branch of createReportTimingMenu builds them.
	 */
	private SubMenu ioMenu;
	private MenuItem ioItem;
	private MenuItem noiseItem;

	public MainMenuMgr(MainWindow mainWindow)
	{
		super();
		// Stored before createMenuCommandBar runs, because building the bar reads m_mainWindow for
		// the quick access panel and for the help and debug actions.
		m_mainWindow = mainWindow;
		createMenuCommandBar();
	}

	/**
	 * Returns the pixel width from the parent's left edge to the right edge of the screen showing
	 * it, minus padding. Example: screen bounds x=1920, width=1920, parent at screen x=2020,
	 * padding 10 gives 2020-1920=100, then 1920-100-10=1810. If the graphics-configuration path
	 * throws (for example, getGraphicsConfiguration returns null), the fallback measures from the
	 * default screen size and the origin, ignoring the monitor offset. The result can be zero or
	 * negative.
	 */
	public static int getAvailableWidth(Component parent, int padding)
	{
		int maxWidth = -1;
		try
		{
			GraphicsConfiguration gfxConfig = parent.getGraphicsConfiguration();
			Rectangle bounds = gfxConfig.getBounds();
			int parentOnScreenX = parent.getLocationOnScreen().x - bounds.x;
			maxWidth = bounds.width - parentOnScreenX - padding;
		}
		catch (Exception e)
		{
			Dimension secreenSize = SwingUtils.getScreenSize();
			Point location = parent.getLocationOnScreen();
			maxWidth = secreenSize.width - location.x - padding;
		}
		return maxWidth;
	}

	@Override
	public BaseTab getBaseTab()
	{
		// Prefers the window's active project tab and falls back to the tab from getPlanAheadTab
		// when none is active, so null comes back only if both are absent.
		PABaseTab tab = m_mainWindow.getActiveProjectTab();
		if (tab == null)
			tab = getPlanAheadTab();
		return tab;
	}

	public PABaseTab getPABaseTab()
	{
		// Same tab as getBaseTab, cast to PABaseTab. getProject and isSimulationStandaloneMode go
		// through this cast and throw NullPointerException when no tab is available.
		return (PABaseTab)getBaseTab();
	}

	public Project getProject()
	{
		return getPABaseTab().getProject();
	}

	@Override
	protected void createMenuCommandBar()
	{
		// In waveform standalone mode the bar gets only the small file menu and the method returns
		// at once. No other menu, no quick access panel and no mnemonic shortcuts are set up in
		// that mode.
		CommandBar menu = getMenuBar();
		if (HSystem.isWaveformStandaloneMode())
		{
			createWaveformFileMenu();
			menu.add(fileMenu);
			return;
		}
		// The revamp layout groups project, constraints, waveform, checkpoint, IP and editor
		// commands into File submenus; the classic layout lists them flat.
		if (HSystem.showRevampMenu())
			createRevampFileMenu();
		else
			createFileMenu();
		// Phase one builds every menu and phase two below adds them to the bar. createWindowMenu
		// runs before createToolsMenu because several Tools submenus are created with windowMenu
		// as their parent argument.
		createEditMenu();
		if (!HSystem.isLabtoolsStandaloneMode() && !HSystem.isVivadoLiteMode())
			createFlowMenu();

		if (!HSystem.isVivadoLiteMode())
		{
			createWindowMenu();
			createToolsMenu();
			if (HSystem.showRevampMenu() && !HSystem.isLabtoolsStandaloneMode())
				createReportsMenu();
		}
		createViewMenu();

		if (!HSystem.isVivadoLiteMode())
			createLayoutMenu();
		createRunMenu();
		createHelpMenu();

		if (HSystem.isDebugLicensed())
			createDebugMenu();
		if (HSystem.isVorplexMode())
			createVorplexMenu();

		// Menus are added in this fixed order, which becomes their left-to-right order on the bar.
		// A menu with no visible entries at this moment is skipped, and this class never adds it
		// later. The Flow menu bypasses that check and is added whenever it was built.
		addMenuIfVisible(menu, fileMenu);

		addMenuIfVisible(menu, editMenu);
		if (flowMenu != null)
			menu.add(flowMenu);

		if (toolsMenu != null)
			addMenuIfVisible(menu, toolsMenu);

		if (HSystem.showRevampMenu() && (reportsMenu != null))
			addMenuIfVisible(menu, reportsMenu);
		if (windowMenu != null)
			addMenuIfVisible(menu, windowMenu);
		if (vorplexMenu != null)
			addMenuIfVisible(menu, vorplexMenu);
		if (m_layoutMenu != null)
			addMenuIfVisible(menu, m_layoutMenu);

		addMenuIfVisible(menu, viewMenu);
		addMenuIfVisible(menu, runMenu);
		addMenuIfVisible(menu, helpMenu);

		if (HSystem.isDebugLicensed() && !HSystem.isVivadoLiteMode())
			addMenuIfVisible(menu, debugMenu);

		// Runs on the event queue after this method and the constructor have returned, appending
		// the quick access panel behind all menus. Under Synthetica it follows a separator;
		// otherwise an expansion from addExpansion comes first.
		SwingUtilities.invokeLater(() ->
		{
			if (HLookAndFeel.isSyntheticaLNF())
			{
				menu.add(SwingUtils.createCommandBarSeparator());
				menu.add(new QuickAccessPanel(menu, m_mainWindow));
			}
			else
			{
				menu.addExpansion();
				menu.add(new QuickAccessPanel(menu, m_mainWindow));
			}
		});

		// register every menu mnemonic as a shortcut
		HShortcutManager shMgr = HShortcutManager.sharedInstance();
		// All mnemonics share one action name. Its caption is stored in UIManager under the
		// shortcut manager's action prefix, followed by the name and ".caption".
		String actionName = "Menu Mnemonic";
		UIManager.put(HShortcutManager.getActionPrefix() + actionName + ".caption", actionName);
		// Walks the JMenuItem descendants that SwingUtils.getDescendantEnum reports for the bar,
		// skipping items whose mnemonic is VK_UNDEFINED. The quick access panel is added later by
		// invokeLater, so it is not part of this walk.
		Enumeration<JMenuItem> menus = SwingUtils.getDescendantEnum(JMenuItem.class, menu);
		while (menus.hasMoreElements())
		{
			JMenuItem mi = menus.nextElement();
			int mnemonic = mi.getMnemonic();
			if (mnemonic == KeyEvent.VK_UNDEFINED)
				continue;

			try
			{
				MnemonicShortcut shortcut = new MnemonicShortcut(mnemonic);
				// Each mnemonic is added to the default schema under the shared action name, with
				// true as the third argument. An IllegalArgumentException from building or adding
				// a shortcut is swallowed, so one rejected mnemonic does not stop the rest.
				shMgr.getDefaultShortcutSchema().addShortcut(actionName, shortcut, true);
			}
			catch (IllegalArgumentException iae)
			{
				// Ignore
			}
		}
	}

	private void addMenuIfVisible(CommandBar menuBar, JMenu menu)
	{
		// Evaluated once, at bar construction; a menu whose entries all start hidden is left off
		// the bar.
		boolean visible = SwingUtils.hasVisibleMenuComponents(menu);
		if (visible)
			menuBar.add(menu);
	}

	private void createFileMenu()
	{
		// Classic layout, as one flat list in this order: project, waveform configuration,
		// save/close, checkpoint, IP, file, import/export, hardware, logs, print and exit. Each
		// group is gated by HSystem mode flags.
		fileMenu = createJideMenu("File", PaResourceKeys.MainMenuMgr_FILE);
		fileMenu.setMnemonic('f');
		ActionCommand projectNew = ActionCommand.NEW_PROJECT;
		// createMenuItem puts the item into fileMenu with the given mnemonic, and
		// createMenuCommand binds that same item to the command constant. Every plain item in this
		// class follows this pattern.
		createMenuCommand(projectNew, createMenuItem(fileMenu, projectNew, 'n'));
		ActionCommand projectOpen = ActionCommand.OPEN_PROJECT;
		createMenuCommand(projectOpen, createMenuItem(fileMenu, projectOpen, 'o'));
		addOpenRecentProjectMenu(fileMenu);
		// Open Example is omitted in waveform standalone, labtools standalone and lite modes.
		if (!HSystem.isWaveformStandaloneMode() && !HSystem.isLabtoolsStandaloneMode() && !HSystem.isVivadoLiteMode())
		{
			ActionCommand projectOpenExample = ActionCommand.OPEN_EXAMPLE_PROJECT;
			createMenuCommand(projectOpenExample, createMenuItem(fileMenu, projectOpenExample, 'a'));
		}
		fileMenu.addSeparator();
		// The classic File menu always lists the waveform configuration commands; the revamp
		// layout moves them into the Simulation Waveform submenu.
		WorkspaceCommand waveformNewConfiguration = WorkspaceCommand.WAVEFORM_NEW_CONFIGURATION;
		createMenuCommand(waveformNewConfiguration, createMenuItem(fileMenu, waveformNewConfiguration, 'g'));
		WorkspaceCommand waveformOpenConfiguration = WorkspaceCommand.WAVEFORM_OPEN_CONFIGURATION;
		createMenuCommand(waveformOpenConfiguration, createMenuItem(fileMenu, waveformOpenConfiguration, 'v'));
		WorkspaceCommand waveformSaveConfiguration = WorkspaceCommand.WAVEFORM_SAVE_CONFIGURATION;
		createMenuCommand(waveformSaveConfiguration, createMenuItem(fileMenu, waveformSaveConfiguration, 'g'));
		WorkspaceCommand waveformSaveConfigurationAs = WorkspaceCommand.WAVEFORM_SAVE_CONFIGURATION_AS;
		createMenuCommand(waveformSaveConfigurationAs, createMenuItem(fileMenu, waveformSaveConfigurationAs, 'r'));
		ActionCommand simulationClose = ActionCommand.SIMULATION_CLOSE;
		createMenuCommand(simulationClose, createMenuItem(fileMenu, simulationClose, 'm'));
		fileMenu.addSeparator();
		ActionCommand projectSave = ActionCommand.SAVE_PROJECT;
		createMenuCommand(projectSave, createMenuItem(fileMenu, projectSave, 's'));
		ActionCommand projectSaveAs = ActionCommand.SAVE_PROJECT_AS;
		createMenuCommand(projectSaveAs, createMenuItem(fileMenu, projectSaveAs, 'A'));
		if (!HSystem.isVivadoLiteMode())
		{
			ActionCommand projectWriteTcl = ActionCommand.WRITE_PROJECT_TCL;
			createMenuCommand(projectWriteTcl, createMenuItem(fileMenu, projectWriteTcl, 't'));
			ActionCommand projectArchive = ActionCommand.ARCHIVE_PROJECT;
			createMenuCommand(projectArchive, createMenuItem(fileMenu, projectArchive, 'h'));
		}
		ActionCommand projectClose = ActionCommand.CLOSE_PROJECT;
		createMenuCommand(projectClose, createMenuItem(fileMenu, projectClose, 'c'));
		// Lite mode skips migration, the design saves and the RSB saves, which leaves
		// saveRsbDesignItem and saveRsbDesignAsItem null.
		if (!HSystem.isVivadoLiteMode())
		{
			fileMenu.addSeparator();
			ActionCommand fileMigrateFromPlanAhead = ActionCommand.PIN_PLANNING_2_RTL;
			createMenuCommand(fileMigrateFromPlanAhead, createMenuItem(fileMenu, fileMigrateFromPlanAhead, '2'));

			ActionCommand designSave = ActionCommand.SAVE_DESIGN;
			createMenuCommand(designSave, createMenuItem(fileMenu, designSave, 's'));
			ActionCommand designSaveAs = ActionCommand.SAVE_DESIGN_AS;
			createMenuCommand(designSaveAs, createMenuItem(fileMenu, designSaveAs, 'v'));

			ActionCommand rsbDesignSave = ActionCommand.SAVE_RSB_DESIGN;
			// Kept in fields so updateMenus can retitle them after the active design task in
			// system view mode. They get an icon only outside Synthetica.
			saveRsbDesignItem = createMenuItem(fileMenu, rsbDesignSave, 's', useIconsLnf());
			createMenuCommand(rsbDesignSave, saveRsbDesignItem);

			ActionCommand rsbDesignSaveAs = ActionCommand.SAVE_RSB_DESIGN_AS;
			saveRsbDesignAsItem = createMenuItem(fileMenu, rsbDesignSaveAs, 'a', useIconsLnf());
			createMenuCommand(rsbDesignSaveAs, saveRsbDesignAsItem);
		}
		ActionCommand designClose = ActionCommand.CLOSE_DESIGN;
		// Stored because updateMenus renames it to "Close " plus the design name, or hides it, on
		// each refresh.
		closeDesignItem = createMenuItem(fileMenu, designClose, 'c');
		createMenuCommand(designClose, closeDesignItem);

		// The checkpoint group is skipped in lite and system view modes. Its recent list
		// additionally requires that neither waveform nor labtools standalone mode is on.
		if (!HSystem.isVivadoLiteMode() && !HSystem.isSystemViewMode())
		{
			fileMenu.addSeparator();
			ActionCommand checkpointOpen = ActionCommand.OPEN_CHECKPOINT;
			createMenuCommand(checkpointOpen, createMenuItem(fileMenu, checkpointOpen, 'k'));
			if (!HSystem.isWaveformStandaloneMode() && !HSystem.isLabtoolsStandaloneMode())
				addOpenRecentCheckpointMenu(fileMenu);
			ActionCommand checkpointSave = ActionCommand.SAVE_CHECKPOINT;
			createMenuCommand(checkpointSave, createMenuItem(fileMenu, checkpointSave, 'h'));
			ActionCommand checkpointSaveAs = ActionCommand.SAVE_CHECKPOINT_AS;
			createMenuCommand(checkpointSaveAs, createMenuItem(fileMenu, checkpointSaveAs, 'w'));
			ActionCommand checkpointWrite = ActionCommand.WRITE_CHECKPOINT;
			createMenuCommand(checkpointWrite, createMenuItem(fileMenu, checkpointWrite, 'w'));
			ActionCommand checkpointClose = ActionCommand.CLOSE_CHECKPOINT;
			createMenuCommand(checkpointClose, createMenuItem(fileMenu, checkpointClose, 'c'));
		}

		fileMenu.addSeparator();
		ActionCommand ipNew = ActionCommand.NEW_IP_LOCATION;
		createMenuCommand(ipNew, createMenuItem(fileMenu, ipNew, 'a'));
		ActionCommand ipOpen = ActionCommand.OPEN_IP_LOCATION;
		createMenuCommand(ipOpen, createMenuItem(fileMenu, ipOpen, 'o'));
		if (!HSystem.isWaveformStandaloneMode() && !HSystem.isLabtoolsStandaloneMode())
			addOpenRecentIpMenu(fileMenu);

		if (!HSystem.isVivadoLiteMode())
		{
			fileMenu.addSeparator();
			ActionCommand fileNew = ActionCommand.NEW_FILE;
			createMenuCommand(fileNew, createMenuItem(fileMenu, fileNew, 'w'));
			ActionCommand fileOpen = ActionCommand.OPEN_FILE;
			createMenuCommand(fileOpen, createMenuItem(fileMenu, fileOpen, 'l'));
		}
		// Outside every lite-mode guard, so the recent-file submenu is present in all classic file
		// menus.
		addOpenRecentFileMenu(fileMenu);
		if (!HSystem.isVivadoLiteMode())
		{
			ActionCommand packagerOpenIpxactFile = ActionCommand.PACKAGER_OPEN_IPXACT_FILE;
			createMenuCommand(packagerOpenIpxactFile, createMenuItem(fileMenu, packagerOpenIpxactFile, 'c'));
			ActionCommand openReportsFile = ActionCommand.OPEN_REPORT;
			createMenuCommand(openReportsFile, createMenuItem(fileMenu, openReportsFile, 'i'));

			fileMenu.addSeparator();
			WorkspaceCommand fileSave = WorkspaceCommand.SAVE_FILE;
			createMenuCommand(fileSave, createMenuItem(fileMenu, fileSave, 's', useIconsLnf()));
			WorkspaceCommand fileSaveAs = WorkspaceCommand.SAVE_FILE_AS;
			createMenuCommand(fileSaveAs, createMenuItem(fileMenu, fileSaveAs, 'v'));
			WorkspaceCommand fileSaveAll = WorkspaceCommand.SAVE_ALL_FILES;
			createMenuCommand(fileSaveAll, createMenuItem(fileMenu, fileSaveAll, 'i'));

			fileMenu.addSeparator();
			ActionCommand addSources = ActionCommand.ADD_SOURCES;
			createMenuCommand(addSources, createMenuItem(fileMenu, addSources, 'u', useIconsLnf()));
			ActionCommand addExistingIP = ActionCommand.ADD_EXISTING_IP;
			createMenuCommand(addExistingIP, createMenuItem(fileMenu, addExistingIP, 'i'));
			ActionCommand fileOpenSource = ActionCommand.OPEN_SOURCE;
			createMenuCommand(fileOpenSource, createMenuItem(fileMenu, fileOpenSource, 'o'));

			fileMenu.addSeparator();
		}

		// Import and Export are built in both layouts. createMenu receives fileMenu as parent, and
		// each submenu is then added to fileMenu explicitly.
		createImportMenu();
		fileMenu.add(importMenu);
		createExportMenu();
		fileMenu.add(exportMenu);

		if (!HSystem.isVivadoLiteMode())
		{
			ActionCommand launchHardwareManager = ActionCommand.LAUNCH_HARDWARE;
			createMenuCommand(launchHardwareManager, createMenuItem(fileMenu, launchHardwareManager, 'l'));
		}

		// MainMenuVisibilityListener is constructed with this manager and registered on fileMenu.
		// The revamp layout registers it at the same point, after import/export.
		addFileMenuListener();

		if (!HSystem.isVivadoLiteMode())
		{
			fileMenu.addSeparator();
			ActionCommand viewLogFile = ActionCommand.VIEW_LOG_FILE;
			createMenuCommand(viewLogFile, createMenuItem(fileMenu, viewLogFile, 'g'));
			ActionCommand viewJournalFile = ActionCommand.VIEW_JOURNAL_FILE;
			createMenuCommand(viewJournalFile, createMenuItem(fileMenu, viewJournalFile, 'j'));
		}

		fileMenu.addSeparator();
		ActionCommand print = ActionCommand.PRINT;
		createMenuCommand(print, createMenuItem(fileMenu, print, 'p'));

		fileMenu.addSeparator();
		ActionCommand exit = ActionCommand.EXIT;
		// Exit is the last regular item; only the diagnostic items from addDebugItems may follow
		// it.
		createMenuCommand(exit, createMenuItem(fileMenu, exit, 'x'));

		// debug items
		addDebugItems();
	}

	private void addFileMenuListener()
	{
		fileMenu.addMenuListener(new MainMenuVisibilityListener(this));
	}

	private void addDebugItems()
	{
		// Appends diagnostic items after Exit: a call benchmark when performance debugging is on,
		// and a tooltip generator when the report view is enabled. Each one brings its own
		// separator.
		if (HSystem.isDebugPerformance())
		{
			fileMenu.addSeparator();
			SwigCallBenchmarkAction testItem = new SwigCallBenchmarkAction(this);
			fileMenu.add(testItem);
		}
		if (HSystem.isEnableReportView())
		{
			fileMenu.addSeparator();
			GenerateTooltipsAction testItem = new GenerateTooltipsAction(this);
			fileMenu.add(testItem);
		}
	}

	private void createRevampFileMenu()
	{
		// Revamp layout. The top-level File menu keeps project close, design close, import/export,
		// hardware, print and exit. Related commands move into the Project, Constraints,
		// Simulation Waveform, Checkpoint, IP and Text Editor submenus, each preceded by a
		// separator.
		fileMenu = createJideMenu("File", PaResourceKeys.MainMenuMgr_FILE);
		fileMenu.setMnemonic('f');

		// create project
		createProjectMenu(fileMenu);
		// Add Sources appears directly in the revamp File menu, outside any submenu, except in
		// lite mode.
		if (!HSystem.isVivadoLiteMode())
		{
			ActionCommand addSources = ActionCommand.ADD_SOURCES;
			createMenuCommand(addSources, createMenuItem(fileMenu, addSources, 'u', useIconsLnf()));
		}
		ActionCommand projectClose = ActionCommand.CLOSE_PROJECT;
		createMenuCommand(projectClose, createMenuItem(fileMenu, projectClose, 'c'));

		if (!HSystem.isVivadoLiteMode())
		{
			fileMenu.addSeparator();
			ActionCommand fileMigrateFromPlanAhead = ActionCommand.PIN_PLANNING_2_RTL;
			createMenuCommand(fileMigrateFromPlanAhead, createMenuItem(fileMenu, fileMigrateFromPlanAhead, '2'));

			ActionCommand rsbDesignSave = ActionCommand.SAVE_RSB_DESIGN;
			saveRsbDesignItem = createMenuItem(fileMenu, rsbDesignSave, 's', useIconsLnf());
			createMenuCommand(rsbDesignSave, saveRsbDesignItem);

			ActionCommand rsbDesignSaveAs = ActionCommand.SAVE_RSB_DESIGN_AS;
			saveRsbDesignAsItem = createMenuItem(fileMenu, rsbDesignSaveAs, 'a', useIconsLnf());
			createMenuCommand(rsbDesignSaveAs, saveRsbDesignAsItem);
		}
		fileMenu.addSeparator();
		ActionCommand designClose = ActionCommand.CLOSE_DESIGN;
		closeDesignItem = createMenuItem(fileMenu, designClose, 'c');
		createMenuCommand(designClose, closeDesignItem);

		fileMenu.addSeparator();
		createConstraintsMenu(fileMenu);
		fileMenu.addSeparator();
		createSimulationWaveformMenu(fileMenu);
		fileMenu.addSeparator();
		createCheckpointMenu(fileMenu);
		fileMenu.addSeparator();
		createIpMenu(fileMenu);
		fileMenu.addSeparator();
		createTextEditorMenu(fileMenu);
		fileMenu.addSeparator();
		createImportMenu();
		fileMenu.add(importMenu);
		createExportMenu();
		fileMenu.add(exportMenu);

		if (!HSystem.isVivadoLiteMode())
		{
			ActionCommand launchHardwareManager = ActionCommand.LAUNCH_HARDWARE;
			createMenuCommand(launchHardwareManager, createMenuItem(fileMenu, launchHardwareManager, 'l'));
		}

		addFileMenuListener();

		fileMenu.addSeparator();

		ActionCommand print = ActionCommand.PRINT;
		createMenuCommand(print, createMenuItem(fileMenu, print, 'p'));

		fileMenu.addSeparator();

		ActionCommand exit = ActionCommand.EXIT;
		createMenuCommand(exit, createMenuItem(fileMenu, exit, 'x'));

		// debug items
		addDebugItems();
	}

	private boolean useIconsLnf()
	{
		// True for every look and feel except Synthetica; passed as the icon flag to
		// createMenuItem.
		return !HLookAndFeel.isSyntheticaLNF();
	}

	private void createWaveformFileMenu()
	{
		// Builds only the four waveform configuration commands plus Exit. createMenuCommandBar
		// uses it in waveform standalone mode and adds nothing else to the bar.
		fileMenu = createJideMenu("File", PaResourceKeys.MainMenuMgr_FILE);
		fileMenu.setMnemonic('f');
		WorkspaceCommand waveformNewConfiguration = WorkspaceCommand.WAVEFORM_NEW_CONFIGURATION;
		createMenuCommand(waveformNewConfiguration, createMenuItem(fileMenu, waveformNewConfiguration, 'g'));
		WorkspaceCommand waveformOpenConfiguration = WorkspaceCommand.WAVEFORM_OPEN_CONFIGURATION;
		createMenuCommand(waveformOpenConfiguration, createMenuItem(fileMenu, waveformOpenConfiguration, 'v'));
		WorkspaceCommand waveformSaveConfiguration = WorkspaceCommand.WAVEFORM_SAVE_CONFIGURATION;
		createMenuCommand(waveformSaveConfiguration, createMenuItem(fileMenu, waveformSaveConfiguration, 'g'));
		WorkspaceCommand waveformSaveConfigurationAs = WorkspaceCommand.WAVEFORM_SAVE_CONFIGURATION_AS;
		createMenuCommand(waveformSaveConfigurationAs, createMenuItem(fileMenu, waveformSaveConfigurationAs, 'r'));
		fileMenu.addSeparator();
		ActionCommand exit = ActionCommand.EXIT;
		createMenuCommand(exit, createMenuItem(fileMenu, exit, 'x'));
	}

	private void createImportMenu()
	{
		// Created with fileMenu as parent and enabled straight away; the caller then adds it to
		// fileMenu. Both file layouts call this.
		importMenu = createMenu(fileMenu, "Import", 'm', PaResourceKeys.MainMenuMgr_IMPORT);
		importMenu.setEnabled(true);
		ActionCommand importPorts = ActionCommand.IMPORT_PORTS;
		createMenuCommand(importPorts, createMenuItem(importMenu, importPorts, 'p'));
		ActionCommand importSchematic = ActionCommand.IMPORT_SCHEMATIC;
		createMenuCommand(importSchematic, createMenuItem(importMenu, importSchematic, 's'));
		ActionCommand importIlaData = ActionCommand.IMPORT_ILA_DATA;
		createMenuCommand(importIlaData, createMenuItem(importMenu, importIlaData, 'i'));
	}

	private void createExportMenu()
	{
		// Created with fileMenu as parent and enabled at once. Holds the hardware, netlist,
		// constraint, pinout, bitstream, schematic, simulation and ILA exports.
		exportMenu = createMenu(fileMenu, "Export", 't', PaResourceKeys.MainMenuMgr_EXPORT);
		exportMenu.setEnabled(true);
		ActionCommand exportHardware = ActionCommand.EXPORT_HARDWARE;
		createMenuCommand(exportHardware, createMenuItem(exportMenu, exportHardware, 'h'));

		ActionCommand exportLabEdition = ActionCommand.EXPORT_LAB_EDITION;
		createMenuCommand(exportLabEdition, createMenuItem(exportMenu, exportLabEdition, 'l'));

		ActionCommand exportBdTcl = ActionCommand.EXPORT_BD_TCL;
		createMenuCommand(exportBdTcl, createMenuItem(exportMenu, exportBdTcl, 't'));
		ActionCommand exportNetlist = ActionCommand.EXPORT_NETLIST;
		createMenuCommand(exportNetlist, createMenuItem(exportMenu, exportNetlist, 'n'));
		ActionCommand constraintsFileSubMenu = ActionCommand.EXPORT_CONSTRAINTS;
		createMenuCommand(constraintsFileSubMenu, createMenuItem(exportMenu, constraintsFileSubMenu, 'c'));
		ActionCommand ucfFileSubMenu = ActionCommand.EXPORT_PBLOCKS;
		createMenuCommand(ucfFileSubMenu, createMenuItem(exportMenu, ucfFileSubMenu, 'b'));
		ActionCommand exportIbis = ActionCommand.EXPORT_IBIS;
		createMenuCommand(exportIbis, createMenuItem(exportMenu, exportIbis, 'E'));
		ActionCommand exportPinout = ActionCommand.EXPORT_PINOUT;
		createMenuCommand(exportPinout, createMenuItem(exportMenu, exportPinout, 'o'));
		ActionCommand exportBitstream = ActionCommand.EXPORT_BITSTREAM_FILE;
		createMenuCommand(exportBitstream, createMenuItem(exportMenu, exportBitstream, 'x'));
		ActionCommand exportSchematic = ActionCommand.EXPORT_SCHEMATIC;
		createMenuCommand(exportSchematic, createMenuItem(exportMenu, exportSchematic, 's'));
		ActionCommand exportSimulation = ActionCommand.EXPORT_SIMULATION;
		// Kept in a package field so other code in this package can reach the export-simulation
		// item.
		exportSimulationItem = createMenuItem(exportMenu, exportSimulation, 'm');
		createMenuCommand(exportSimulation, exportSimulationItem);
		ActionCommand exportIlaData = ActionCommand.EXPORT_ILA_DATA;
		createMenuCommand(exportIlaData, createMenuItem(exportMenu, exportIlaData, 'i'));
	}

	private void createProjectMenu(JMenu menuBar)
	{
		// Revamp Project submenu. Items use short captions such as "New..." and "Open..." because
		// the submenu title supplies the word Project. That title also makes
		// createOpenRecentProjectMenu choose the short "Open Recent" label.
		projectMenu = createMenu(menuBar, "Project", 'j', PaResourceKeys.MainMenuMgr_PROJECT);
		ActionCommand projectNew = ActionCommand.NEW_PROJECT;
		createMenuCommand(projectNew, createMenuItem(projectMenu, "New...", projectNew, 'n'));
		ActionCommand projectOpen = ActionCommand.OPEN_PROJECT;
		createMenuCommand(projectOpen, createMenuItem(projectMenu, "Open...", projectOpen, 'o'));
		addOpenRecentProjectMenu(projectMenu);
		if (!HSystem.isWaveformStandaloneMode() && !HSystem.isLabtoolsStandaloneMode() && !HSystem.isVivadoLiteMode())
		{
			ActionCommand projectOpenExample = ActionCommand.OPEN_EXAMPLE_PROJECT;
			createMenuCommand(projectOpenExample, createMenuItem(projectMenu, "Open Example...", projectOpenExample, 'a'));
		}

		ActionCommand projectSave = ActionCommand.SAVE_PROJECT;
		createMenuCommand(projectSave, createMenuItem(projectMenu, projectSave, 's'));
		ActionCommand projectSaveAs = ActionCommand.SAVE_PROJECT_AS;
		createMenuCommand(projectSaveAs, createMenuItem(projectMenu, "Save As...", projectSaveAs, 's'));

		projectMenu.addSeparator();
		ActionCommand viewLogFile = ActionCommand.VIEW_LOG_FILE;
		createMenuCommand(viewLogFile, createMenuItem(projectMenu, viewLogFile, 'g'));
		ActionCommand viewJournalFile = ActionCommand.VIEW_JOURNAL_FILE;
		createMenuCommand(viewJournalFile, createMenuItem(projectMenu, viewJournalFile, 'j'));

		projectMenu.addSeparator();
		if (!HSystem.isVivadoLiteMode())
		{
			ActionCommand projectWriteTcl = ActionCommand.WRITE_PROJECT_TCL;
			createMenuCommand(projectWriteTcl, createMenuItem(projectMenu, "Write Tcl...", projectWriteTcl, 't'));
			ActionCommand projectArchive = ActionCommand.ARCHIVE_PROJECT;
			createMenuCommand(projectArchive, createMenuItem(projectMenu, "Archive...", projectArchive, 'h'));
		}
	}

	private void createConstraintsMenu(ResourceMenu parent)
	{
		// In lite mode this submenu gets no items, and updateMenus then hides it because its item
		// count is zero.
		constraintsMenu = createMenu(parent, "Constraints", 'c', PaResourceKeys.MainMenuMgr_CONSTRAINTS);
		if (!HSystem.isVivadoLiteMode())
		{
			ActionCommand designSave = ActionCommand.SAVE_DESIGN;
			createMenuCommand(designSave, createMenuItem(constraintsMenu, "Save", designSave, 's'));
			ActionCommand designSaveAs = ActionCommand.SAVE_DESIGN_AS;
			createMenuCommand(designSaveAs, createMenuItem(constraintsMenu, "Save As...", designSaveAs, 'v'));
		}
	}

	private void createSimulationWaveformMenu(ResourceMenu parent)
	{
		// Holds the four waveform configuration commands under short captions; updateMenus enables
		// it only while one of them is enabled.
		simulationWaveformMenu = createMenu(parent, "Simulation Waveform", 'a', PaResourceKeys.MainMenuMgr_SIMULATION_WAVEFORM);
		WorkspaceCommand waveformNewConfiguration = WorkspaceCommand.WAVEFORM_NEW_CONFIGURATION;
		createMenuCommand(waveformNewConfiguration, createMenuItem(simulationWaveformMenu, "New Configuration", waveformNewConfiguration, 'g'));
		WorkspaceCommand waveformOpenConfiguration = WorkspaceCommand.WAVEFORM_OPEN_CONFIGURATION;
		createMenuCommand(waveformOpenConfiguration, createMenuItem(simulationWaveformMenu, "Open Configuration...", waveformOpenConfiguration, 'v'));
		WorkspaceCommand waveformSaveConfiguration = WorkspaceCommand.WAVEFORM_SAVE_CONFIGURATION;
		createMenuCommand(waveformSaveConfiguration, createMenuItem(simulationWaveformMenu, "Save Configuration", waveformSaveConfiguration, 'g'));
		WorkspaceCommand waveformSaveConfigurationAs = WorkspaceCommand.WAVEFORM_SAVE_CONFIGURATION_AS;
		createMenuCommand(waveformSaveConfigurationAs, createMenuItem(simulationWaveformMenu, "Save Configuration As...", waveformSaveConfigurationAs,
																      'r'));
		ActionCommand simulationClose = ActionCommand.SIMULATION_CLOSE;
		createMenuCommand(simulationClose, createMenuItem(fileMenu, simulationClose, 'm'));
	}

	private void createCheckpointMenu(ResourceMenu parent)
	{
		// In lite and system view modes it gets no items, so updateMenus hides it. Otherwise it
		// holds open, recent, save, save as and write.
		checkpointMenu = createMenu(parent, "Checkpoint", 'k', PaResourceKeys.MainMenuMgr_CHECKPOINT);
		if (!HSystem.isVivadoLiteMode() && !HSystem.isSystemViewMode())
		{
			ActionCommand checkpointOpen = ActionCommand.OPEN_CHECKPOINT;
			createMenuCommand(checkpointOpen, createMenuItem(checkpointMenu, "Open...", checkpointOpen, 'k'));
			if (!HSystem.isWaveformStandaloneMode() && !HSystem.isLabtoolsStandaloneMode())
				addOpenRecentCheckpointMenu(checkpointMenu);
			ActionCommand checkpointSave = ActionCommand.SAVE_CHECKPOINT;
			createMenuCommand(checkpointSave, createMenuItem(checkpointMenu, "Save", checkpointSave, 'v'));
			ActionCommand checkpointSaveAs = ActionCommand.SAVE_CHECKPOINT_AS;
			createMenuCommand(checkpointSaveAs, createMenuItem(checkpointMenu, "Save As...", checkpointSaveAs, 'a'));
			ActionCommand checkpointWrite = ActionCommand.WRITE_CHECKPOINT;
			createMenuCommand(checkpointWrite, createMenuItem(checkpointMenu, "Write...", checkpointWrite, 'w'));
			ActionCommand checkpointClose = ActionCommand.CLOSE_CHECKPOINT;
			createMenuCommand(checkpointClose, createMenuItem(fileMenu, checkpointClose, 'c'));
		}
	}

	private void createIpMenu(ResourceMenu parent)
	{
		// IP location commands. The recent list is omitted in waveform and labtools standalone
		// modes, and IP-XACT and add-existing-IP in lite mode. Under this parent
		// addOpenRecentIpMenu picks the short "Open Recent Location" label.
		ipMenu = createMenu(parent, "IP", 'i', PaResourceKeys.MainMenuMgr_IP);
		ActionCommand ipNew = ActionCommand.NEW_IP_LOCATION;
		createMenuCommand(ipNew, createMenuItem(ipMenu, "New Location...", ipNew, 'a'));
		ActionCommand ipOpen = ActionCommand.OPEN_IP_LOCATION;
		createMenuCommand(ipOpen, createMenuItem(ipMenu, "Open Location...", ipOpen, 'o'));
		if (!HSystem.isWaveformStandaloneMode() && !HSystem.isLabtoolsStandaloneMode())
			addOpenRecentIpMenu(ipMenu);
		if (!HSystem.isVivadoLiteMode())
		{
			ActionCommand packagerOpenIpxactFile = ActionCommand.PACKAGER_OPEN_IPXACT_FILE;
			createMenuCommand(packagerOpenIpxactFile, createMenuItem(ipMenu, "Open IP-XACT File...", packagerOpenIpxactFile, 'c'));
			ActionCommand addExistingIP = ActionCommand.ADD_EXISTING_IP;
			createMenuCommand(addExistingIP, createMenuItem(ipMenu, addExistingIP, 'i'));
		}
	}

	private void createTextEditorMenu(ResourceMenu parent)
	{
		// Text-file commands. updateMenus shows this submenu only while a project is open.
		textEditorMenu = createMenu(parent, "Text Editor", 'd', PaResourceKeys.MainMenuMgr_TEXT_EDITOR);
		if (!HSystem.isVivadoLiteMode())
		{
			fileMenu.addSeparator();
			ActionCommand fileNew = ActionCommand.NEW_FILE;
			createMenuCommand(fileNew, createMenuItem(textEditorMenu, fileNew, 'w'));
			ActionCommand fileOpen = ActionCommand.OPEN_FILE;
			createMenuCommand(fileOpen, createMenuItem(textEditorMenu, fileOpen, 'l'));
			ActionCommand openSource = ActionCommand.OPEN_SOURCE;
			createMenuCommand(openSource, createMenuItem(textEditorMenu, "Open Source...", openSource, 'o'));
		}
		// Added in every mode. addOpenRecentFileMenu labels it "Open Recent" because the parent is
		// not fileMenu.
		addOpenRecentFileMenu(textEditorMenu);
		if (!HSystem.isVivadoLiteMode())
		{
			WorkspaceCommand fileSave = WorkspaceCommand.SAVE_FILE;
			createMenuCommand(fileSave, createMenuItem(textEditorMenu, fileSave, 's', useIconsLnf()));
			WorkspaceCommand fileSaveAll = WorkspaceCommand.SAVE_ALL_FILES;
			createMenuCommand(fileSaveAll, createMenuItem(textEditorMenu, fileSaveAll, 'i'));
			WorkspaceCommand fileSaveAs = WorkspaceCommand.SAVE_FILE_AS;
			createMenuCommand(fileSaveAs, createMenuItem(textEditorMenu, fileSaveAs, 'v'));
		}
	}

	private void addOpenRecentProjectMenu(final JMenu parentMenu)
	{
		// The listener goes on the parent menu and receives both the recent submenu and the
		// parent. The submenu is also stored for updateMenus, which hides it in simulation
		// standalone mode.
		final SubMenu recentProjectMenu = createOpenRecentProjectMenu(parentMenu);
		parentMenu.addMenuListener(new OpenRecentProjectsMenuListener(this, recentProjectMenu, parentMenu));
		openRecentProjectMenu = recentProjectMenu;
	}

	static SubMenu createOpenRecentProjectMenu(JMenu parentMenu)
	{
		// Label depends on the parent's text: under the revamp "Project" submenu it is "Open
		// Recent"; under the classic File menu, or with a null parent, it is "Open Recent
		// Project". A non-null parent must have non-null text.
		boolean isSubMenu = parentMenu == null ? false : parentMenu.getText().startsWith("Project");
		String menuLabel = isSubMenu ? "Open Recent" : "Open Recent Project";
		final SubMenu recentProjectMenu = createMenu(parentMenu, menuLabel, 'r', PaResourceKeys.MainMenuMgr_OPEN_RECENT_PROJECT);
		recentProjectMenu.getPopupMenu().addPopupMenuListener(new PopupMenuRevalidateListener(recentProjectMenu));
		return recentProjectMenu;
	}

	private void addOpenRecentIpMenu(final JMenu parentMenu)
	{
		// Compares with fileMenu using JMenu's inherited identity equals: directly under File the
		// label is "Open Recent IP Location"; under the IP submenu it is "Open Recent Location".
		String menuLabel = parentMenu.equals(fileMenu) ? "Open Recent IP Location" : "Open Recent Location";
		openRecentIpMenu = createMenu(parentMenu, menuLabel, 'c', PaResourceKeys.MainMenuMgr_OPEN_RECENT_IP_LOCATION);
		parentMenu.addMenuListener(new RecentIpMenuListener(this));
	}

	/**
	 * Appends one item per recent IP location whose project still exists, then a separator and
	 * Clear List if anything is in the menu; it never removes existing items. Example: three
	 * recent locations with two existing, on an empty menu, give two items, a separator and Clear
	 * List, four children in all, so the menu is enabled. With none existing the menu stays empty
	 * and is disabled.
	 */
	void populateOpenRecentIpMenu(JMenu parentMenu)
	{
		// Unchecked cast of getExistingRecent to a String collection; a non-String element fails
		// with ClassCastException inside the loop.
		for (String ipLocation : (Collection<String>) PlanAhead.sharedInstance().getRecentIPMgr().getExistingRecent())
		{
			MenuItem mi = new MenuItem(ipLocation, PaResourceKeys.MainMenuMgr_OPEN_RECENT_IP_LOCATION);

			String tooltip = ipLocation;
			HToolTipUtils.setToolTipText(mi, tooltip);
			// Disabled when a long task is running at the moment the list is built; the state is
			// not refreshed while the menu stays open.
			mi.setEnabled(!HSystem.isLongTaskRunning());
			mi.addMouseListener(ms_menuMouseHandler);
			// The existence check decides only whether the item is shown; the OpenRecentIpAction
			// listener is attached in either case.
			if (ProjectCommands.doesIpProjectExist(ipLocation))
				parentMenu.add(mi);

			mi.addActionListener(new OpenRecentIpAction(this, mi));
		}
		String clearToolTip = "Clear recent customized IP locations.";
		MenuItem clearListItem = new MenuItem("Clear List", PaResourceKeys.MainMenuMgr_CLEAR_RECENT_CUSTOMIZED_IP_LOCATIONS);
		clearListItem.addMouseListener(ms_menuMouseHandler);
		clearListItem.addActionListener(new ClearRecentIpAction(this));

		if (parentMenu.getItemCount() > 0)
		{
			parentMenu.addSeparator();
			parentMenu.add(clearListItem);
		}
		// The separators are tidied before the enable test. getItemCount counts separators as well
		// as items.
		SwingUtils.hideSeparators(parentMenu);

		parentMenu.setEnabled(parentMenu.getItemCount() != 0);
	}

	private void addOpenRecentCheckpointMenu(final JMenu parentMenu)
	{
		// Same identity test as the IP submenu: "Open Recent Checkpoint" directly under File,
		// "Open Recent" under the Checkpoint submenu.
		String menuLabel = parentMenu.equals(fileMenu) ? "Open Recent Checkpoint" : "Open Recent";
		openRecentCheckpointMenu = createMenu(parentMenu, menuLabel, 'c', PaResourceKeys.MainMenuMgr_OPEN_RECENT_CHECKPOINT);
		parentMenu.addMenuListener(new RecentCheckpointMenuListener(this));
	}

	public static boolean hideIfScratchMode(PlanAheadTab tab)
	{
		// Returns false only when the tab has a project that is a scratch I/O planner; with no
		// project, or any other project, it returns true. getProject may be called up to three
		// times.
		return tab.getProject() == null || (tab.getProject() != null && !tab.getProject().isScratchIoPlanner());
	}

	final boolean isSimulationStandaloneMode()
	{
		// Delegates to the tab from getPABaseTab, so it throws NullPointerException when neither
		// an active project tab nor the fallback tab exists.
		return getPABaseTab().isSimulationStandaloneMode();
	}

	private void addOpenRecentFileMenu(JMenu parentMenu)
	{
		// Sets the shared static HResourceUtils.ms_tipUseCaption before creating the submenu. The
		// value is not restored and stays in effect after this call.
		HResourceUtils.ms_tipUseCaption = "Open a recent file";
		String menuLabel = parentMenu.equals(fileMenu) ? "Open Recent File" : "Open Recent";
		openRecentFileMenu = createMenu(parentMenu, menuLabel, 'f', PaResourceKeys.MainMenuMgr_OPEN_RECENT_FILE);
		parentMenu.addMenuListener(new RecentFilesMenuListener(this));
	}

	private void createEditMenu()
	{
		// Undo, redo, copy, paste and delete are present in every mode; the find group is skipped
		// in labtools standalone and lite modes.
		editMenu = createJideMenu("Edit", PaResourceKeys.MainMenuMgr_EDIT);
		editMenu.setMnemonic('e');
		WorkspaceCommand undo = WorkspaceCommand.UNDO;
		createMenuCommand(undo, createMenuItem(editMenu, undo, 'u'));
		WorkspaceCommand redo = WorkspaceCommand.REDO;
		createMenuCommand(redo, createMenuItem(editMenu, redo, 'r'));
		WorkspaceCommand copy = WorkspaceCommand.COPY;
		createMenuCommand(copy, createMenuItem(editMenu, copy, 'c'));
		WorkspaceCommand paste = WorkspaceCommand.PASTE;
		createMenuCommand(paste, createMenuItem(editMenu, paste, 'p'));
		WorkspaceCommand delete = WorkspaceCommand.DELETE;
		createMenuCommand(delete, createMenuItem(editMenu, delete, 'd'));
		if (!HSystem.isLabtoolsStandaloneMode() && !HSystem.isVivadoLiteMode())
		{
			editMenu.addSeparator();
			WorkspaceCommand find = WorkspaceCommand.FIND;
			createMenuCommand(find, createMenuItem(editMenu, find, 'f'));
			ActionCommand findInFiles = ActionCommand.FIND_IN_FILES;
			createMenuCommand(findInFiles, createMenuItem(editMenu, findInFiles, 'i'));
			ActionCommand replaceInFiles = ActionCommand.REPLACE_IN_FILES;
			createMenuCommand(replaceInFiles, createMenuItem(editMenu, replaceInFiles, 'r'));
		}
	}

	private void createBlankOperationsMenu(ResourceMenu parent)
	{
		// Builds the whitespace-editing submenu directly as a ResourceMenu instead of through
		// createMenu, adds it to parent, and passes both to enableMenu.
		ResourceMenu blankOpsMenu = new ResourceMenu("Blank Operations", PaResourceKeys.MainMenuMgr_BLANK_OPERATIONS);
		parent.add(blankOpsMenu);
		enableMenu(parent, blankOpsMenu);
		WorkspaceCommand trimTrailingWhitespace = WorkspaceCommand.TRIM_TRAILING_WHITESPACE;
		createMenuCommand(trimTrailingWhitespace, createMenuItem(blankOpsMenu, trimTrailingWhitespace, 't'));
		WorkspaceCommand trimLeadingWhitespace = WorkspaceCommand.TRIM_LEADING_WHITESPACE;
		createMenuCommand(trimLeadingWhitespace, createMenuItem(blankOpsMenu, trimLeadingWhitespace, 'l'));
		WorkspaceCommand trimLeadingAndTrailingWhitespace = WorkspaceCommand.TRIM_LEADING_AND_TRAILING_WHITESPACE;
		createMenuCommand(trimLeadingAndTrailingWhitespace, createMenuItem(blankOpsMenu, trimLeadingAndTrailingWhitespace, 'w'));
		blankOpsMenu.addSeparator();
		WorkspaceCommand tabToSpace = WorkspaceCommand.TAB_TO_SPACE;
		createMenuCommand(tabToSpace, createMenuItem(blankOpsMenu, tabToSpace, 's'));
		WorkspaceCommand spaceToTab = WorkspaceCommand.SPACE_TO_TAB;
		createMenuCommand(spaceToTab, createMenuItem(blankOpsMenu, spaceToTab, 'b'));
	}

	private void createFlowMenu()
	{
		// Builds the Flow menu in one of two shapes: the system view platform flow, or the project
		// flow grouped by stage (IP integrator, I/O planning, simulation, elaboration, synthesis,
		// implementation, hardware).
		flowMenu = createJideMenu("Flow", PaResourceKeys.MainMenuMgr_FLOW);
		flowMenu.setMnemonic('l');
		// The system view branch returns early. None of the fields assigned later in this method
		// are set in that mode: the goto items, the design task actions, simulationRunMenu and
		// openResultsMenu.
		if (HSystem.isSystemViewMode())
		{
			systemViewFlow = true;
			flowMenu.addMenuListener(new FlowMenuListener(this));
			ActionCommand vsiCreatePlatform = ActionCommand.VSI_CREATE_PLATFORM;
			createMenuCommand(vsiCreatePlatform, createMenuItem(flowMenu, vsiCreatePlatform, 'p', useIconsLnf()));
			// true makes the "Open Platform" submenu and false makes "Open System"; each call
			// registers its own listener on flowMenu.
			createOpenPlatformMenu(true);
			ActionCommand vsiCreateSystem = ActionCommand.VSI_CREATE_SYSTEM;
			createMenuCommand(vsiCreateSystem, createMenuItem(flowMenu, vsiCreateSystem, 's', useIconsLnf()));
			createOpenPlatformMenu(false);
			ActionCommand vsiCreateContext = ActionCommand.VSI_CREATE_CONTEXT;
			createMenuCommand(vsiCreateContext, createMenuItem(flowMenu, vsiCreateContext, 't', useIconsLnf()));
			ActionCommand vsiImportPlatform = ActionCommand.VSI_IMPORT_PLATFORM;
			createMenuCommand(vsiImportPlatform, createMenuItem(flowMenu, vsiImportPlatform, 'i', useIconsLnf()));
			ActionCommand vsiCompilePlatform = ActionCommand.VSI_COMPILE_PLATFORM;
			createMenuCommand(vsiCompilePlatform, createMenuItem(flowMenu, vsiCompilePlatform, 'c', useIconsLnf()));
			ActionCommand vsiGenerateSystem = ActionCommand.VSI_GENERATE_SYSTEM;
			createMenuCommand(vsiGenerateSystem, createMenuItem(flowMenu, vsiGenerateSystem, 'g', useIconsLnf()));
			ActionCommand vsiBuildHls = ActionCommand.VSI_BUILD_HLS;
			createMenuCommand(vsiBuildHls, createMenuItem(flowMenu, vsiBuildHls, 'h', useIconsLnf()));
			ActionCommand vsiBuildContext = ActionCommand.VSI_BUILD_CONTEXT;
			createMenuCommand(vsiBuildContext, createMenuItem(flowMenu, vsiBuildContext, 'b', useIconsLnf()));
			ActionCommand vsiBuildHardware = ActionCommand.VSI_BUILD_HARDWARE;
			createMenuCommand(vsiBuildHardware, createMenuItem(flowMenu, vsiBuildHardware, 'w', useIconsLnf()));
			return;
		}
		ActionCommand projectManager = ActionCommand.GOTO_PROJECT_MANAGER;
		gotoProjectManagerItem = createMenuItem(flowMenu, projectManager, 'p');
		createMenuCommand(projectManager, gotoProjectManagerItem);

		// With the Synthetica look and feel the settings commands are grouped in a submenu
		SubMenu settingsMenu = null;
		if (HLookAndFeel.isSyntheticaLNF())
		{
			// settingsMenu stays null without Synthetica. In that case each settings command is
			// inserted inline ahead of its stage further down (simulation, elaboration, synthesis,
			// implementation, bitstream).
			settingsMenu = createMenu(flowMenu, "Settings", 's', PaResourceKeys.MainMenuMgr_SETTINGS);
			ActionCommand simulationSettings = ActionCommand.SIMULATION_SETTINGS;
			createMenuCommand(simulationSettings, createMenuItem(settingsMenu, simulationSettings, 'e'));
			ActionCommand elaborationSettings = ActionCommand.ELABORATION_SETTINGS;
			createMenuCommand(elaborationSettings, createMenuItem(settingsMenu, elaborationSettings, '$'));
			ActionCommand synthesisSettings = ActionCommand.SYNTH_SETTINGS;
			createMenuCommand(synthesisSettings, createMenuItem(settingsMenu, synthesisSettings, '$'));
			ActionCommand implementationSettings = ActionCommand.IMPL_SETTINGS;
			createMenuCommand(implementationSettings, createMenuItem(settingsMenu, implementationSettings, 'g'));
			ActionCommand bitGenSettings = ActionCommand.BITSTREAM_SETTINGS;
			createMenuCommand(bitGenSettings, createMenuItem(settingsMenu, bitGenSettings, 'b'));
		}

		flowMenu.addSeparator();
		ActionCommand generateRtlKernel = ActionCommand.GENERATE_RTL_KERNEL;
		// The icon flag is passed as true here, whatever the look and feel.
		createMenuCommand(generateRtlKernel, createMenuItem(flowMenu, generateRtlKernel, 'r', true));

		///////  IP Integrator ///////
		flowMenu.addSeparator();
		ActionCommand ipIntegrator = ActionCommand.GOTO_IP_INTEGRATOR;
		gotoIpIntegratorItem = createMenuItem(flowMenu, ipIntegrator, 'n', useIconsLnf());
		createMenuCommand(ipIntegrator, gotoIpIntegratorItem);
		ActionCommand blockDesignCreate = ActionCommand.CREATE_BLOCK_DESIGN;
		createMenuCommand(blockDesignCreate, createMenuItem(flowMenu, blockDesignCreate, 'b', useIconsLnf()));
		createOpenBlockDesignMenu();

		/////// I/O Planning ///////
		flowMenu.addSeparator();
		ActionCommand ioPlanningNew = ActionCommand.GOTO_IO_DESIGN;
		MenuItem ioPlanningNewItem = createMenuItem(flowMenu, ioPlanningNew, 'i');
		createMenuCommand(ioPlanningNew, ioPlanningNewItem);
		// Ties the I/O planning item to DesignTask.IO_EMPTY_PLANNING; the field keeps the action
		// reachable.
		ioDesignAction = new DesignTaskMenuAction(this, ioPlanningNewItem, ioPlanningNew, DesignTask.IO_EMPTY_PLANNING);
		ActionCommand ioPlanningOpen = ActionCommand.OPEN_IO_DESIGN;
		createMenuCommand(ioPlanningOpen, createMenuItem(flowMenu, ioPlanningOpen, 'i'));

		/////// Sim ///////
		flowMenu.addSeparator();
		ActionCommand simulation = ActionCommand.GOTO_SIMULATION;
		gotoSimulationItem = createMenuItem(flowMenu, simulation, 's');
		createMenuCommand(simulation, gotoSimulationItem);
		if (!HLookAndFeel.isSyntheticaLNF())
		{
			ActionCommand simulationSettings = ActionCommand.SIMULATION_SETTINGS;
			createMenuCommand(simulationSettings, createMenuItem(flowMenu, simulationSettings, 'e'));
		}
		// Built from the command so it takes that command's caption. The icon is set only outside
		// Synthetica, matching useIconsLnf.
		simulationRunMenu = createJideMenu(ActionCommand.SIMULATION_RUN);
		Icon icon = HLookAndFeel.isSyntheticaLNF() ? null : getIcon(ActionCommand.SIMULATION_RUN.getIconSpec());
		simulationRunMenu.setIcon(icon);
		simulationRunMenu.addMenuListener(new ProjectMenuListener2(this));
		flowMenu.add(simulationRunMenu);
		// Copied into a final local and handed to ProjectDependentMenuListener. It is null without
		// Synthetica, so that listener then receives null.
		final SubMenu simSettingsMenu = settingsMenu;
		flowMenu.addMenuListener(new ProjectDependentMenuListener(this, simSettingsMenu));

		ActionCommand simulationRunBehavioral = ActionCommand.SIMULATION_RUN_BEHAVIORAL;
		createMenuCommand(simulationRunBehavioral, createMenuItem(simulationRunMenu, simulationRunBehavioral, 'b'));

		simulationRunMenu.addSeparator();
		ActionCommand simulationRunPostSynthesisFunctional = ActionCommand.SIMULATION_RUN_POST_SYNTHESIS_FUNCTIONAL;
		createMenuCommand(simulationRunPostSynthesisFunctional, createMenuItem(simulationRunMenu, simulationRunPostSynthesisFunctional, 's'));
		ActionCommand simulationRunPostSynthesisTiming = ActionCommand.SIMULATION_RUN_POST_SYNTHESIS_TIMING;
		createMenuCommand(simulationRunPostSynthesisTiming, createMenuItem(simulationRunMenu, simulationRunPostSynthesisTiming, 'p'));

		simulationRunMenu.addSeparator();
		ActionCommand simulationRunPostImplementationFunctional = ActionCommand.SIMULATION_RUN_POST_IMPLEMENTATION_FUNCTIONAL;
		createMenuCommand(simulationRunPostImplementationFunctional, createMenuItem(simulationRunMenu, simulationRunPostImplementationFunctional, 'i'));
		ActionCommand simulationRunPostImplementationTiming = ActionCommand.SIMULATION_RUN_POST_IMPLEMENTATION_TIMING;
		createMenuCommand(simulationRunPostImplementationTiming, createMenuItem(simulationRunMenu, simulationRunPostImplementationTiming, 't'));

		ActionCommand simulationOpenStatic = ActionCommand.SIMULATION_OPEN_STATIC;
		createMenuCommand(simulationOpenStatic, createMenuItem(flowMenu, simulationOpenStatic, 'i'));

		flowMenu.addSeparator();
		if (!HLookAndFeel.isSyntheticaLNF())
		{
			ActionCommand elaborationSettings = ActionCommand.ELABORATION_SETTINGS;
			createMenuCommand(elaborationSettings, createMenuItem(flowMenu, elaborationSettings, '$'));
		}

		ActionCommand rtlDesign = ActionCommand.GOTO_RTL_DESIGN;
		MenuItem rtlDesignItem = createMenuItem(flowMenu, rtlDesign, 'r');
		createMenuCommand(rtlDesign, rtlDesignItem);
		rtlDesignAction = new DesignTaskMenuAction(this, rtlDesignItem, rtlDesign, DesignTask.RTL_PLANNING);
		ActionCommand newRtlDesign = ActionCommand.NEW_RTL_DESIGN;
		createMenuCommand(newRtlDesign, createMenuItem(flowMenu, newRtlDesign, 'r'));

		flowMenu.addSeparator();
		if (!HLookAndFeel.isSyntheticaLNF())
		{
			ActionCommand synthesisSettings = ActionCommand.SYNTH_SETTINGS;
			createMenuCommand(synthesisSettings, createMenuItem(flowMenu, synthesisSettings, '$'));
		}
		ActionCommand runSynthesis = ActionCommand.RUN_SYNTHESIS;
		createMenuCommand(runSynthesis, createMenuItem(flowMenu, runSynthesis, 's'));

		ActionCommand netlistDesign = ActionCommand.GOTO_NETLIST_DESIGN;
		MenuItem netlistDesignItem = createMenuItem(flowMenu, netlistDesign, 'n');
		createMenuCommand(netlistDesign, netlistDesignItem);
		netlistDesignAction = new DesignTaskMenuAction(this, netlistDesignItem, netlistDesign, DesignTask.NETLIST_PLANNING);
		ActionCommand newNetlistDesign = ActionCommand.NEW_NETLIST_DESIGN;
		createMenuCommand(newNetlistDesign, createMenuItem(flowMenu, newNetlistDesign, 'n'));

		flowMenu.addSeparator();
		if (!HLookAndFeel.isSyntheticaLNF())
		{
			ActionCommand implementationSettings = ActionCommand.IMPL_SETTINGS;
			createMenuCommand(implementationSettings, createMenuItem(flowMenu, implementationSettings, 'g'));
		}
		ActionCommand runImplementation = ActionCommand.RUN_IMPLEMENTATION;
		createMenuCommand(runImplementation, createMenuItem(flowMenu, runImplementation, 'i'));
		createOpenResultsMenu();
		flowMenu.add(openResultsMenu);

		flowMenu.addSeparator();
		ActionCommand generateBitstream = ActionCommand.OPEN_HARDWARE_MANAGER;
		MenuItem generateBitstreamItem = createMenuItem(flowMenu, generateBitstream, 'd');
		createMenuCommand(generateBitstream, generateBitstreamItem);
		hardwareManagerAction = new DesignTaskMenuAction(this, generateBitstreamItem, generateBitstream, DesignTask.PROGRAM_DEBUG);
		// The hardware manager item is marked always enabled, unlike the other Flow items.
		generateBitstreamItem.setAlwaysEnabled(true);

		if (!HLookAndFeel.isSyntheticaLNF())
		{
			ActionCommand bitstreamSettings = ActionCommand.BITSTREAM_SETTINGS;
			createMenuCommand(bitstreamSettings, createMenuItem(flowMenu, bitstreamSettings, 'b'));
		}
		ActionCommand runBitstream = ActionCommand.RUN_BITGEN;
		createMenuCommand(runBitstream, createMenuItem(flowMenu, runBitstream, 'u'));
		ActionCommand designAhead = ActionCommand.DESIGN_AHEAD;
		createMenuCommand(designAhead, createMenuItem(flowMenu, designAhead, 'n', useIconsLnf()));

		// flowMenu now carries several menu listeners (block design, project dependent, results,
		// and this one). Swing's JMenu notifies menu listeners starting from the one registered
		// last.
		flowMenu.addMenuListener(new FlowMenuListener(this));
	}

	private void createOpenPlatformMenu(boolean refreshIfVisible)
	{
		// One flag picks both the label and resource pair and the refresh flag given to
		// ProjectFilesMenuListener: true gives "Open Platform", false gives "Open System".
		String menuText = "Open Platform";
		String systemMenuText = 	"Open System";
		SubMenu openPlatformMenu = createMenu(flowMenu, refreshIfVisible ? menuText : systemMenuText, 'o',
											  refreshIfVisible ? PaResourceKeys.MainMenuMgr_OPEN_PLATFORM : PaResourceKeys.MainMenuMgr_OPEN_SYSTEM);

		flowMenu.addMenuListener(new ProjectFilesMenuListener(this, openPlatformMenu, refreshIfVisible));
	}

	void addSystemViewMenus(JMenu addMenu, List menuList)
	{
		// Recursively turns a list of maps into submenus. Entries without "label" are skipped
		// along with their children. An entry with "children" recurses into a new submenu. Any
		// other entry becomes a submenu holding one item whose action is a SystemViewMenuAction
		// built from the map. Example: [{label:A, children:[{label:B}]}] yields A > B > one action
		// item. The raw casts throw ClassCastException on values of other types.
		for (Iterator i = menuList.iterator(); i.hasNext(); )
		{
			Map map    = (Map) i.next();
			String label = (String) map.get("label");
			if (label != null)
			{
			    JMenu subMenu = createMenu(addMenu, label, 'a', null);
			    subMenu.setEnabled(true);
			    List children = (List) map.get("children");
			    if (children != null)
			    	addSystemViewMenus(subMenu, children);
			    else
			    {
			    	MenuItem childItem = new MenuItem(new SystemViewMenuAction(this, map), null);
			    	subMenu.add(childItem);
			    }
			}
		}
	}

	private void createOpenBlockDesignMenu()
	{
		// Labelled "Open Platform" in system view mode and "Open Block Design" otherwise;
		// TabFilesMenuListener is registered on flowMenu.
		String blockDesignText = HSystem.isSystemViewMode() ? "Open Platform" : "Open Block Design";
		SubMenu openBlockDesignMenu = createMenu(flowMenu, blockDesignText, 'o',
												 HSystem.isSystemViewMode() ? PaResourceKeys.MainMenuMgr_OPEN_PLATFORM : PaResourceKeys.MainMenuMgr_OPEN_BLOCK_DESIGN);
		flowMenu.addMenuListener(new TabFilesMenuListener(this, openBlockDesignMenu));
	}

	private void createOpenResultsMenu()
	{
		// The title is "Open " plus DesignTask.RESULTS_ANALYSIS's design name.
		// RecentFilesMenuListener2 goes on flowMenu, not on this submenu.
		openResultsMenu = createMenu(flowMenu, "Open " + DesignTask.RESULTS_ANALYSIS.getDesignName(), '&', PaResourceKeys.MainMenuMgr_OPEN);
		flowMenu.addMenuListener(new RecentFilesMenuListener2(this));
	}

	private void createWindowMenu()
	{
		// Builds the Window menu of view toggles in groups: project and block design views,
		// netlist and constraint views, device and package views, console and log views, result
		// windows, then hardware dashboards. isSynthetica only decides whether the dashboards
		// submenu gets an icon.
		boolean isSynthetica = HLookAndFeel.isSyntheticaLNF();
		windowMenu = createJideMenu("Window", PaResourceKeys.MainMenuMgr_WINDOW);
		windowMenu.setMnemonic('w');
		ActionCommand windowProjectSummary = ActionCommand.PROJECT_SUMMARY;
		createMenuCommand(windowProjectSummary, createMenuItem(windowMenu, windowProjectSummary, 'm'));
		ActionCommand windowFileset = ActionCommand.FILESET_WINDOW;
		createMenuCommand(windowFileset, createMenuItem(windowMenu, windowFileset, 's'));
		ActionCommand coregenSummary = ActionCommand.CORE_GEN;
		createMenuCommand(coregenSummary, createMenuItem(windowMenu, coregenSummary, 'c'));
		ActionCommand systemTreeView = ActionCommand.SYSTEMTREE_WINDOW;
		createMenuCommand(systemTreeView, createMenuItem(windowMenu, systemTreeView, 's'));
		ActionCommand signalTreeView = ActionCommand.SIGNAL_TREE_WINDOW;
		createMenuCommand(signalTreeView, createMenuItem(windowMenu, signalTreeView, 'n'));
		ActionCommand boardInterfaceView = ActionCommand.SYSTEM_BOARD_INTERFACE_WINDOW;
		createMenuCommand(boardInterfaceView, createMenuItem(windowMenu, boardInterfaceView, 's'));
		ActionCommand platformIntfView = ActionCommand.PLATFORM_INTF_WINDOW;
		createMenuCommand(platformIntfView, createMenuItem(windowMenu, platformIntfView, 'p'));
		ActionCommand hierarchyBrowser = ActionCommand.OPEN_HIERARCHY_BLOCK;
		createMenuCommand(hierarchyBrowser, createMenuItem(windowMenu, hierarchyBrowser, 'g'));
		ActionCommand addressEditorView = ActionCommand.ADDRESSEDITOR_WINDOW;
		createMenuCommand(addressEditorView, createMenuItem(windowMenu, addressEditorView, 'd'));
		ActionCommand nocView = ActionCommand.NOC_WINDOW;
		createMenuCommand(nocView, createMenuItem(windowMenu, nocView, 'n'));
		ActionCommand mathEngineView = ActionCommand.MATHENGINE_WINDOW;
		createMenuCommand(mathEngineView, createMenuItem(windowMenu, mathEngineView, 'm'));
		ActionCommand propertyEditor = ActionCommand.PROPERTIES_WINDOW;
		createMenuCommand(propertyEditor, createMenuItem(windowMenu, propertyEditor, 'e'));
		ActionCommand selection = ActionCommand.SELECTION_WINDOW;
		createMenuCommand(selection, createMenuItem(windowMenu, selection, 'l'));
		windowMenu.addSeparator();
		ActionCommand scratchPadView = ActionCommand.SCRATCH_PAD_WINDOW;
		createMenuCommand(scratchPadView, createMenuItem(windowMenu, scratchPadView, 'y'));
		ActionCommand netlistViewer = ActionCommand.NETLIST_WINDOW;
		createMenuCommand(netlistViewer, createMenuItem(windowMenu, netlistViewer, 'n'));
		ActionCommand rtlNetlistViewer = ActionCommand.RTL_NETLIST_WINDOW;
		createMenuCommand(rtlNetlistViewer, createMenuItem(windowMenu, rtlNetlistViewer, 'n'));
		ActionCommand deviceConstraintsView = ActionCommand.DEVICE_CONSTRAINTS_WINDOW;
		createMenuCommand(deviceConstraintsView, createMenuItem(windowMenu, deviceConstraintsView, 'c'));
		ActionCommand physicalConstraintsView = ActionCommand.PHYSICAL_CONSTRAINTS_WINDOW;
		createMenuCommand(physicalConstraintsView, createMenuItem(windowMenu, physicalConstraintsView, 'h'));
		ActionCommand timingConstraintsView = ActionCommand.TIMING_CONSTRAINTS_WINDOW;
		createMenuCommand(timingConstraintsView, createMenuItem(windowMenu, timingConstraintsView, 'c'));
		ActionCommand packagePinsView = ActionCommand.PACKAGE_PINS_WINDOW;
		createMenuCommand(packagePinsView, createMenuItem(windowMenu, packagePinsView, 'p'));
		ActionCommand portsView = ActionCommand.PORTS_WINDOW;
		createMenuCommand(portsView, createMenuItem(windowMenu, portsView, 'o'));
		ActionCommand clockRegionWindow = ActionCommand.CLOCK_REGIONS_WINDOW;
		createMenuCommand(clockRegionWindow, createMenuItem(windowMenu, clockRegionWindow, 'r'));
		ActionCommand debugView = ActionCommand.DEBUG_WINDOW;
		createMenuCommand(debugView, createMenuItem(windowMenu, debugView, '@'));
		ActionCommand probesView = ActionCommand.PROBES_WINDOW;
		createMenuCommand(probesView, createMenuItem(windowMenu, probesView, '@'));
		ActionCommand hardwareView = ActionCommand.HARDWARE_WINDOW;
		createMenuCommand(hardwareView, createMenuItem(windowMenu, hardwareView, '@'));
		ActionCommand hardwareSioLinksWindow = ActionCommand.HARDWARE_SIO_LINKS_WINDOW;
		createMenuCommand(hardwareSioLinksWindow, createMenuItem(windowMenu, hardwareSioLinksWindow, '@'));
		ActionCommand hardwareSioScansWindow = ActionCommand.HARDWARE_SIO_SCANS_WINDOW;
		createMenuCommand(hardwareSioScansWindow, createMenuItem(windowMenu, hardwareSioScansWindow, '@'));
		ActionCommand metricsView = ActionCommand.METRICS_WINDOW;
		createMenuCommand(metricsView, createMenuItem(windowMenu, metricsView, 'm'));

		windowMenu.addSeparator();
		ActionCommand deviceView = ActionCommand.DEVICE_VIEW;
		createMenuCommand(deviceView, createMenuItem(windowMenu, deviceView, 'v'));
		ActionCommand packageView = ActionCommand.PACKAGE_VIEW;
		createMenuCommand(packageView, createMenuItem(windowMenu, packageView, 'g'));

		windowMenu.addSeparator();
		ActionCommand tclCommandWindow = ActionCommand.TCL_CONSOLE_WINDOW;
		createMenuCommand(tclCommandWindow, createMenuItem(windowMenu, tclCommandWindow, 'e'));
		ActionCommand messageWindow = ActionCommand.MESSAGE_WINDOW;
		createMenuCommand(messageWindow, createMenuItem(windowMenu, messageWindow, 'a'));
		// The log window entry is skipped in labtools standalone mode.
		if (!HSystem.isLabtoolsStandaloneMode())
		{
			ActionCommand logWindow = ActionCommand.LOG_WINDOW;
			createMenuCommand(logWindow, createMenuItem(windowMenu, logWindow, 'l'));
		}
		ActionCommand reportsWindow = ActionCommand.REPORTS_WINDOW;
		createMenuCommand(reportsWindow, createMenuItem(windowMenu, reportsWindow, 'r'));
		ActionCommand designRuns = ActionCommand.DESIGN_RUNS_WINDOW;
		createMenuCommand(designRuns, createMenuItem(windowMenu, designRuns, 'u'));
		ActionCommand partitionConfigurations = ActionCommand.PARTITION_CONFIGURATIONS_WINDOW;
		createMenuCommand(partitionConfigurations, createMenuItem(windowMenu, partitionConfigurations, 'u'));

		windowMenu.addSeparator();
		ActionCommand clockNetworksResults = ActionCommand.CLOCK_NETWORKS_RESULTS_WINDOW;
		createMenuCommand(clockNetworksResults, createMenuItem(windowMenu, clockNetworksResults, 'c'));
		ActionCommand timingResults = ActionCommand.TIMING_RESULTS_WINDOW;
		createMenuCommand(timingResults, createMenuItem(windowMenu, timingResults, 't'));
		ActionCommand methodologyResults = ActionCommand.METHODOLOGY_RESULTS_WINDOW;
		createMenuCommand(methodologyResults, createMenuItem(windowMenu, methodologyResults, 'y'));
		ActionCommand drcResults = ActionCommand.DRC_RESULTS_WINDOW;
		createMenuCommand(drcResults, createMenuItem(windowMenu, drcResults, 'd'));
		ActionCommand ssnResults = ActionCommand.SSN_RESULTS_WINDOW;
		createMenuCommand(ssnResults, createMenuItem(windowMenu, ssnResults, 's'));
		ActionCommand findResults = ActionCommand.FIND_RESULTS_WINDOW;
		createMenuCommand(findResults, createMenuItem(windowMenu, findResults, 'f'));
		ActionCommand findInFilesResults = ActionCommand.FIND_IN_FILES_WINDOW;
		createMenuCommand(findInFilesResults, createMenuItem(windowMenu, findInFilesResults, 'i'));
		ActionCommand metricResults = ActionCommand.METRIC_RESULTS_WINDOW;
		createMenuCommand(metricResults, createMenuItem(windowMenu, metricResults, 'm'));
		ActionCommand powerResults = ActionCommand.POWER_RESULTS_WINDOW;
		createMenuCommand(powerResults, createMenuItem(windowMenu, powerResults, 'p'));
		ActionCommand utilizationResults = ActionCommand.UTILIZATION_RESULTS_WINDOW;
		createMenuCommand(utilizationResults, createMenuItem(windowMenu, utilizationResults, 'u'));
		ActionCommand generalResults = ActionCommand.GENERIC_REPORTS_RESULTS_WINDOW;
		createMenuCommand(generalResults, createMenuItem(windowMenu, generalResults, 'g'));
		ActionCommand optimizationResults = ActionCommand.POWER_OPTIMIZATION_RESULTS_WINDOW;
		createMenuCommand(optimizationResults, createMenuItem(windowMenu, optimizationResults, 'z'));
		ActionCommand hfnResults =  ActionCommand.HFN_RESULTS_WINDOW;
		createMenuCommand(hfnResults, createMenuItem(windowMenu, hfnResults, 'h'));
		ActionCommand designAnalysisResults = ActionCommand.DESIGN_ANALYSIS_RESULTS_WINDOW;
		createMenuCommand(designAnalysisResults, createMenuItem(windowMenu, designAnalysisResults, 'a'));
		ActionCommand clockUtilizationResults = ActionCommand.CLOCK_UTILIZATION_RESULTS_WINDOW;
		createMenuCommand(clockUtilizationResults, createMenuItem(windowMenu, clockUtilizationResults, 'a'));
		ActionCommand qorSuggestionsResults = ActionCommand.QOR_SUGGESTIONS_RESULTS_WINDOW;
		createMenuCommand(qorSuggestionsResults, createMenuItem(windowMenu, qorSuggestionsResults, 'a'));
		ActionCommand ioResults = ActionCommand.IO_RESULTS_WINDOW;
		createMenuCommand(ioResults, createMenuItem(windowMenu, ioResults, 'i'));
		ActionCommand ipResults = ActionCommand.IP_STATUS_RESULTS_WINDOW;
		createMenuCommand(ipResults, createMenuItem(windowMenu, ipResults, 'i'));
		ActionCommand simulationScopeWindow = ActionCommand.SIMULATION_SCOPE_WINDOW;
		createMenuCommand(simulationScopeWindow, createMenuItem(windowMenu, simulationScopeWindow, 's'));
		ActionCommand simulationObjectsWindow = ActionCommand.SIMULATION_OBJECTS_WINDOW;
		createMenuCommand(simulationObjectsWindow, createMenuItem(windowMenu, simulationObjectsWindow, 'o'));
		ActionCommand simulationProtocolInstances = ActionCommand.SIMULATION_PROTOCOL_INSTANCES_WINDOW;
		createMenuCommand(simulationProtocolInstances, createMenuItem(windowMenu, simulationProtocolInstances, 'o'));
		// The stack, frame and locals windows are added only when HSystem's call-stack flag is on.
		if (HSystem.isXsimCallStack())
		{
			ActionCommand simulationStacksWindow = ActionCommand.SIMULATION_STACKS_WINDOW;
			createMenuCommand(simulationStacksWindow, createMenuItem(windowMenu, simulationStacksWindow, 'o'));
			ActionCommand simulationFramesWindow = ActionCommand.SIMULATION_FRAMES_WINDOW;
			createMenuCommand(simulationFramesWindow, createMenuItem(windowMenu, simulationFramesWindow, 'o'));
			ActionCommand simulationLocalsWindow = ActionCommand.SIMULATION_LOCALS_WINDOW;
			createMenuCommand(simulationLocalsWindow, createMenuItem(windowMenu, simulationLocalsWindow, 'o'));
		}
		ActionCommand simulationDefaultWaveformWindow = ActionCommand.SIMULATION_DEFAULT_WAVEFORM_WINDOW;
		createMenuCommand(simulationDefaultWaveformWindow, createMenuItem(windowMenu, simulationDefaultWaveformWindow, 'w'));

		ActionCommand create = ActionCommand.CREATE_HARDWARE_DASHBOARDS;
		// A submenu, not a bound item: it takes caption, resource and icon from
		// CREATE_HARDWARE_DASHBOARDS. The icon is dropped under Synthetica, and the submenu is
		// enabled at once.
		hardwareDashboardsMenu = createMenu(windowMenu, create.getCaption(), 'd', create.getResource());
		hardwareDashboardsMenu.setIcon(isSynthetica ? null : getIcon(create.getIconSpec()));
		hardwareDashboardsMenu.setEnabled(true);

		ActionCommand add = ActionCommand.NEW_HARDWARE_DASHBOARD;
		JMenuItem item = createMenuItem(hardwareDashboardsMenu, add, 'd');
		// The add icon is set whatever the look and feel, unlike the parent submenu's icon.
		item.setIcon(getIcon(HIcon.ADD));
		createMenuCommand(add, item);

		ActionCommand reset = ActionCommand.RESET_HARDWARE_DASHBOARDS;
		createMenuCommand(reset, createMenuItem(hardwareDashboardsMenu, reset, 'r'));

		ActionCommand close = ActionCommand.CLOSE_HARDWARE_DASHBOARDS;
		createMenuCommand(close, createMenuItem(hardwareDashboardsMenu, close, 'c'));

		windowMenu.addMenuListener(new ProgramDebugMenuListener(this));
	}

	private void createToolsMenu()
	{
		// Builds Tools from planning submenus, timing and power, analysis, design checks, reports,
		// bitstream, IP packaging, partial reconfiguration, scripts, hardware targets and
		// triggers, custom commands and settings. Most sections are separated by separators, and
		// several listeners are registered on toolsMenu.
		toolsMenu = createJideMenu("Tools", PaResourceKeys.MainMenuMgr_TOOLS);
		toolsMenu.setMnemonic('t');

		//////// Floor Planning ////////
		createFloorplanningMenu();
		// createFloorplanningMenu passes windowMenu as the createMenu parent; the submenu is added
		// to Tools here.
		toolsMenu.add(floorplanningMenu);

		//////// I/O Planning ////////
		createIoPlanningMenu();
		toolsMenu.add(ioPlanningMenu);

		//////// Timing ////////
		createTimingMenu();
		toolsMenu.add(timingMenu);
		// The classic layout lists the timing constraints editor directly in Tools; the revamp
		// layout puts it inside the Timing submenu (createTimingMenu).
		if (!HSystem.showRevampMenu())
		{
			ActionCommand compWizard = ActionCommand.EDIT_TIMING_CONSTRAINTS;
			createMenuCommand(compWizard, createMenuItem(toolsMenu, compWizard, 'm'));
		}

		//////// Power ///////////
		ActionCommand compWizard = ActionCommand.POWER_CONSTRAINTS_WIZARD;
		createMenuCommand(compWizard, createMenuItem(toolsMenu, compWizard, 'm'));

		createAnalysisMenu();
		toolsMenu.add(analysisMenu);

		toolsMenu.addSeparator();
		ActionCommand validateDesign = ActionCommand.VALIDATE_RSB_DESIGN;
		createMenuCommand(validateDesign, createMenuItem(toolsMenu, validateDesign, 'v'));
		ActionCommand interfaceEditor = ActionCommand.SCHEMATIC;
		createMenuCommand(interfaceEditor, createMenuItem(toolsMenu, interfaceEditor, 'e'));
		ActionCommand showProperties = ActionCommand.SHOW_CONNECTIVITY;
		createMenuCommand(showProperties, createMenuItem(toolsMenu, showProperties, 'c'));
		ActionCommand showHierarchy = ActionCommand.SHOW_HIERARCHY;
		createMenuCommand(showHierarchy, createMenuItem(toolsMenu, showHierarchy, 'h'));

		//////// Reports ////////
		toolsMenu.addSeparator();
		// The classic Report submenu is built only outside labtools standalone mode and the revamp
		// layout; the revamp layout uses the top-level Reports menu instead.
		if (!HSystem.isLabtoolsStandaloneMode() && !HSystem.showRevampMenu())
		{
			createReportMenu();
			toolsMenu.add(reportMenu);
		}

		ActionCommand configureBitstream = ActionCommand.CONFIG_BITSTREAM;
		createMenuCommand(configureBitstream, createMenuItem(toolsMenu, configureBitstream, 'b'));

		//////// IP Packager //////
		toolsMenu.addSeparator();
		ActionCommand ipPackWizard = ActionCommand.IP_PACKAGER_WIZARD;
		createMenuCommand(ipPackWizard, createMenuItem(toolsMenu, ipPackWizard, 'k'));
		ActionCommand createInterfaceDefinition = ActionCommand.PACKAGER_CREATE_INTERFACE_DEFINITION;
		createMenuCommand(createInterfaceDefinition, createMenuItem(toolsMenu, createInterfaceDefinition, 'b'));
		ActionCommand createParameterDefinition = ActionCommand.PACKAGER_CREATE_PARAMETER_DEFINITION;
		createMenuCommand(createParameterDefinition, createMenuItem(toolsMenu, createParameterDefinition, 'p'));
		ActionCommand disablePlatformInterfaces = ActionCommand.DISABLE_PLATFORM_INTERFACES;
		createMenuCommand(disablePlatformInterfaces, createMenuItem(toolsMenu, disablePlatformInterfaces, 'd'));

		//////// Partial Reconfig //////
		ActionCommand enablePR = ActionCommand.ENABLE_PARTIAL_RECONFIGURATION;
		createMenuCommand(enablePR, createMenuItem(toolsMenu, enablePR, 'p'));
		ActionCommand prWizard = ActionCommand.PARTIAL_RECONFIGURATION_WIZARD;
		createMenuCommand(prWizard, createMenuItem(toolsMenu, prWizard, 'p'));

		WorkspaceCommand runScript = WorkspaceCommand.RUN_SCRIPT;
		createMenuCommand(runScript, createMenuItem(toolsMenu, runScript, 'r'));
		WorkspaceCommand showPropertyEditor = WorkspaceCommand.SHOW_PROPERTY_EDITOR;
		createMenuCommand(showPropertyEditor, createMenuItem(toolsMenu, showPropertyEditor, 'j'));
		ActionCommand elfFileAssociation = ActionCommand.ELF_FILE_ASSOCIATION;
		createMenuCommand(elfFileAssociation, createMenuItem(toolsMenu, elfFileAssociation, 'f'));

		ActionCommand writeConfigMemoryFile = ActionCommand.WRITE_CONFIG_MEMORY_FILE;
		createMenuCommand(writeConfigMemoryFile, createMenuItem(toolsMenu, writeConfigMemoryFile, 'u'));

		ActionCommand simulationCompileLibraries = ActionCommand.SIMULATION_COMPILE_LIBRARIES;
		createMenuCommand(simulationCompileLibraries, createMenuItem(toolsMenu, simulationCompileLibraries, 'r'));

		ActionCommand labDebugWizard = ActionCommand.DEBUG_WIZARD;
		createMenuCommand(labDebugWizard, createMenuItem(toolsMenu, labDebugWizard, 'c'));
		toolsMenu.addSeparator();

		// Auto Connect
		ActionCommand autoConnectTarget = ActionCommand.AUTO_CONNECT_TARGET;
		createMenuCommand(autoConnectTarget, createMenuItem(toolsMenu, autoConnectTarget, 'a'));

		// Open Target
		createOpenRecentTargetMenu();
		ActionCommand openTarget = ActionCommand.OPEN_TARGET_WIZARD;
		createMenuCommand(openTarget, createMenuItem(toolsMenu, openTarget, 'n'));

		// Program Device
		createProgramDeviceMenu();

		// Add Configuration Memory Device
		createAddConfigMemoryMenu();

		// Create SVF Target
		ActionCommand createSVFTarget = ActionCommand.CREATE_SVF_TARGET;
		createMenuCommand(createSVFTarget, createMenuItem(toolsMenu, createSVFTarget, 'v'));

		toolsMenu.addSeparator();
		ActionCommand runTrigger = ActionCommand.RUN_TRIGGER;
		createMenuCommand(runTrigger, createMenuItem(toolsMenu, runTrigger, 'g'));
		ActionCommand triggerImmediate = ActionCommand.TRIGGER_IMMEDIATE;
		createMenuCommand(triggerImmediate, createMenuItem(toolsMenu, triggerImmediate, 'i'));
		ActionCommand stopTrigger = ActionCommand.STOP_TRIGGER;
		createMenuCommand(stopTrigger, createMenuItem(toolsMenu, stopTrigger, 's'));

		// Add User Defined Debug Probe
		ActionCommand addUserDefinedDebugProbe = ActionCommand.CREATE_USER_DEFINED_DEBUG_PROBE;
		createMenuCommand(addUserDefinedDebugProbe, createMenuItem(toolsMenu, addUserDefinedDebugProbe, 'p'));

		ActionCommand showBusPlot = ActionCommand.SHOW_BUS_PLOT;
		createMenuCommand(showBusPlot, createMenuItem(toolsMenu, showBusPlot, 'u'));

		toolsMenu.addSeparator();
		ActionCommand launchXhubDownloader = ActionCommand.LAUNCH_XHUB_DOWNLOADER;
		createMenuCommand(launchXhubDownloader, createMenuItem(toolsMenu, launchXhubDownloader, 'x'));

		ActionCommand tclStore = ActionCommand.TCL_STORE;
		tclStoreItem = createMenuItem(toolsMenu, tclStore, 't');
		createMenuCommand(tclStore, tclStoreItem);
		// Created and bound, then hidden immediately.
		tclStoreItem.setVisible(false);

		createCustomCommandsMenu(toolsMenu);
		toolsMenu.addSeparator();
		// With merged settings a single SETTINGS entry replaces the separate project-settings and
		// options entries.
		if (!HSystem.showMergedSettings())
		{
			ActionCommand projSettings = ActionCommand.PROJECT_SETTINGS;
			createMenuCommand(projSettings, createMenuItem(toolsMenu, projSettings, 's'));
		}
		ActionCommand languageTemplates = ActionCommand.LANGUAGE_TEMPLATES;
		createMenuCommand(languageTemplates, createMenuItem(toolsMenu, languageTemplates, 't'));
		if (HSystem.showMergedSettings())
		{
			WorkspaceCommand optionsAction = WorkspaceCommand.SETTINGS;
			createMenuCommand(optionsAction, createMenuItem(toolsMenu, optionsAction, 'o'));
		}
		else
		{
			WorkspaceCommand optionsAction = WorkspaceCommand.OPTIONS;
			createMenuCommand(optionsAction, createMenuItem(toolsMenu, optionsAction, 'o'));
		}
		// The internal debug submenu needs a debug license.
		if (HSystem.isDebugLicensed())
		{
			toolsMenu.addSeparator();
			createInternalMenu(toolsMenu);
		}
		// The last of several listeners on toolsMenu (target, program device, config memory,
		// scratch mode, this one); each is constructed with this manager.
		toolsMenu.addMenuListener(new DesignMenuListener(this));
	}

	private void createReportsMenu()
	{
		// createMenuCommandBar calls this only in the revamp layout outside labtools and lite
		// modes. In that case OPEN_REPORT lands after the report list, not before it.
		// setParent(ActionGroup.REPORTS) is applied to the command constant before binding.
		reportsMenu = createJideMenu("Reports", PaResourceKeys.MainMenuMgr_REPORTS);
		reportsMenu.setMnemonic('o');

		ActionCommand reportIpStatus = ActionCommand.REPORT_IP_STATUS;
		createMenuCommand(reportIpStatus, createMenuItem(reportsMenu, reportIpStatus, 'i'));

		ActionCommand compareVersions = ActionCommand.DIFF_BD_DESIGNS;
		createMenuCommand(compareVersions, createMenuItem(reportsMenu, compareVersions, 'c'));

		reportsMenu.addSeparator();
		if (!HSystem.showRevampMenu())
		{
			ActionCommand reportCommand = ActionCommand.OPEN_REPORT;
			reportCommand.setParent(ActionGroup.REPORTS);
			createMenuCommand(reportCommand, createMenuItem(reportsMenu, reportCommand, 'i'));
			reportsMenu.addSeparator();
		}

		// Fills this menu and builds timingReportMenu with the revamp ordering.
		createReportTimingMenu(reportsMenu);
		if (HSystem.showRevampMenu())
		{
			ActionCommand reportCommand = ActionCommand.OPEN_REPORT;
			reportCommand.setParent(ActionGroup.REPORTS);
			createMenuCommand(reportCommand, createMenuItem(reportsMenu, reportCommand, 'i'));
		}
	}

	private void createOpenRecentTargetMenu()
	{
		// Caption from OPEN_RECENT_TARGET.getShortName(true), resource from the command.
		// ViewMenuListener is registered on toolsMenu, not on this submenu.
		openRecentTargetMenu = createMenu(toolsMenu, ActionCommand.OPEN_RECENT_TARGET.getShortName(true), 'e',
										  ActionCommand.OPEN_RECENT_TARGET.getResource());
		toolsMenu.addMenuListener(new ViewMenuListener(this));
	}

	private void createProgramDeviceMenu()
	{
		// Caption and resource come from PROGRAM_DEVICE; ActiveProjectMenuListener is registered
		// on toolsMenu.
		programDeviceMenu = createMenu(toolsMenu, ActionCommand.PROGRAM_DEVICE.getShortName(true), 'p',
									   ActionCommand.PROGRAM_DEVICE.getResource());
		toolsMenu.addMenuListener(new ActiveProjectMenuListener(this));
	}

	private void createAddConfigMemoryMenu()
	{
		// Caption and resource come from ADD_CONFIG_MEMORY; SyntheticaAwareMenuListener is
		// registered on toolsMenu.
		addConfigMemoryMenu = createMenu(toolsMenu, ActionCommand.ADD_CONFIG_MEMORY.getShortName(true), 'a',
										 ActionCommand.ADD_CONFIG_MEMORY.getResource());
		toolsMenu.addMenuListener(new SyntheticaAwareMenuListener(this));
	}

	private void createRunMenu()
	{
		// Simulation run controls: restart, run, step and break, breakpoints, relaunch.
		// updateMenus shows this menu only when the active project tab's design is a simulation.
		runMenu = createJideMenu("Run", PaResourceKeys.MainMenuMgr_RUN);
		runMenu.setMnemonic('r');
		ActionCommand liveRestart = ActionCommand.SIMULATION_LIVE_RESTART;
		createMenuCommand(liveRestart, createMenuItem(runMenu, liveRestart, 't'));

		runMenu.addSeparator();
		ActionCommand liveRunAll = ActionCommand.SIMULATION_LIVE_RUN_ALL;
		createMenuCommand(liveRunAll, createMenuItem(runMenu, liveRunAll, 'r'));
		ActionCommand liveRunForEdit = ActionCommand.SIMULATION_LIVE_RUN_FOR_EDIT;
		createMenuCommand(liveRunForEdit, createMenuItem(runMenu, liveRunForEdit, 'f'));

		runMenu.addSeparator();
		ActionCommand liveStep = ActionCommand.SIMULATION_LIVE_STEP;
		createMenuCommand(liveStep, createMenuItem(runMenu, liveStep, 's'));
		ActionCommand liveBreak = ActionCommand.SIMULATION_LIVE_BREAK;
		createMenuCommand(liveBreak, createMenuItem(runMenu, liveBreak, 'b'));

		runMenu.addSeparator();
		ActionCommand liveDeleteAllBkpts = ActionCommand.SIMULATION_LIVE_DELETE_ALL_BREAKPOINTS;
		createMenuCommand(liveDeleteAllBkpts, createMenuItem(runMenu, liveDeleteAllBkpts, 'p'));

		runMenu.addSeparator();
		ActionCommand simRelaunch = ActionCommand.SIMULATION_RELAUNCH;
		createMenuCommand(simRelaunch, createMenuItem(runMenu, simRelaunch, 'u'));
	}

	private void createFloorplanningMenu()
	{
		// Pblock commands: create, auto-create, place, then clear placement after a separator.
		// Enabled at creation.
		floorplanningMenu = createMenu(windowMenu, "Floorplanning", 'f', PaResourceKeys.MainMenuMgr_FLOORPLANNING);
		floorplanningMenu.setEnabled(true);

		ActionCommand newMenuItem = ActionCommand.CREATE_PBLOCKS;
		createMenuCommand(newMenuItem, createMenuItem(floorplanningMenu, newMenuItem, 'n'));

		ActionCommand autoCreateMenuItem = ActionCommand.AUTOCREATE_PBLOCKS;
		createMenuCommand(autoCreateMenuItem, createMenuItem(floorplanningMenu, autoCreateMenuItem, 'i'));

		ActionCommand placePblocks = ActionCommand.PLACE_PBLOCKS;
		createMenuCommand(placePblocks, createMenuItem(floorplanningMenu, placePblocks, 'p'));

		floorplanningMenu.addSeparator();

		ActionCommand clearPlacement = ActionCommand.CLEAR_PLACEMENT;
		createMenuCommand(clearPlacement, createMenuItem(floorplanningMenu, clearPlacement, 'c'));
	}

	private void createIoPlanningMenu()
	{
		// CREATE_PORTS loses its icon under Synthetica. The memory byte planner item is handed to
		// AdvancedIOPlannerMenuListener, which is registered on this submenu.
		ioPlanningMenu = createMenu(windowMenu, "I/O Planning", 'i', PaResourceKeys.MainMenuMgr_IO_PLANNING);
		ioPlanningMenu.setEnabled(true);
		ActionCommand createPortsMenuItem = ActionCommand.CREATE_PORTS;
		MenuItem item = createMenuItem(ioPlanningMenu, createPortsMenuItem, 'c');
		if (!useIconsLnf())
			item.setIcon(null);
		createMenuCommand(createPortsMenuItem, item);
		ActionCommand autoPlacePortsMenuItem = ActionCommand.AUTOPLACE_PORTS;
		createMenuCommand(autoPlacePortsMenuItem, createMenuItem(ioPlanningMenu, autoPlacePortsMenuItem, 'a'));
		ActionCommand fixPortsMenuItem = ActionCommand.FIX_PORTS;
		createMenuCommand(fixPortsMenuItem, createMenuItem(ioPlanningMenu, fixPortsMenuItem, 'f'));
		ActionCommand unfixPortsMenuItem = ActionCommand.UNFIX_PORTS;
		createMenuCommand(unfixPortsMenuItem, createMenuItem(ioPlanningMenu, unfixPortsMenuItem, 'u'));
		ActionCommand setPartCompatibility = ActionCommand.SET_PART_COMPATIBILITY;
		createMenuCommand(setPartCompatibility, createMenuItem(ioPlanningMenu, setPartCompatibility, 's'));
		ActionCommand memoryBytePlannerItem = ActionCommand.MEMORY_BYTE_PLANNER;
		MenuItem memBytePlannerItem = createMenuItem(ioPlanningMenu, memoryBytePlannerItem, 'm');
		createMenuCommand(memoryBytePlannerItem, memBytePlannerItem);
		ioPlanningMenu.addMenuListener(new AdvancedIOPlannerMenuListener(this, memBytePlannerItem));
	}

	private void createTimingMenu()
	{
		// The wizard always comes first, without an icon. The revamp layout adds the constraints
		// editor; the classic layout adds the plain timing report commands through
		// addTimingCommands with reporting false. Reset Timing is last in both.
		timingMenu = createMenu(toolsMenu, "Timing", 't', PaResourceKeys.MainMenuMgr_TIMING);
		timingMenu.setEnabled(true);
		enableMenu(toolsMenu, timingMenu);

		ActionCommand compWizard = ActionCommand.TIMING_CONSTRAINTS_WIZARD;
		createMenuCommand(compWizard, createMenuItem(timingMenu, compWizard, 'w', false)); // No icon

		if (HSystem.showRevampMenu())
		{
			ActionCommand compEditor = ActionCommand.EDIT_TIMING_CONSTRAINTS;
			createMenuCommand(compEditor, createMenuItem(timingMenu, compEditor, 'm'));
		}

		timingMenu.addSeparator();

		if (!HSystem.showRevampMenu())
		{
			addTimingCommands(timingMenu, false);
		}
		ActionCommand resetTiming = ActionCommand.RESET_TIMING;
		createMenuCommand(resetTiming, createMenuItem(timingMenu, resetTiming, 'e'));
	}

	private void createReportMenu()
	{
		// Classic-only Tools > Report submenu, enabled at once; all its content comes from
		// createReportTimingMenu.
		reportMenu = createMenu(toolsMenu, "Report", 'p', PaResourceKeys.MainMenuMgr_REPORT);
		reportMenu.setEnabled(true);
		enableMenu(toolsMenu, reportMenu);

		createReportTimingMenu(reportMenu);
	}

	private void createReportTimingMenu(JMenu parentMenu)
	{
		// Fills parentMenu (Reports in revamp, Tools > Report in classic) and builds
		// timingReportMenu. Revamp: an IO submenu and the Timing submenu come first, then
		// methodology through incremental reuse, with separators between groups. Classic:
		// methodology, DRC and noise first, then I/O, clock networks and IP status inline, and the
		// Timing submenu with DUP_ commands appended last.
		boolean isRevamp = HSystem.showRevampMenu();

		timingReportMenu = createMenu(parentMenu, "Timing", 't', PaResourceKeys.MainMenuMgr_TIMING);

		if (isRevamp)
		{
			parentMenu.addSeparator();
			createIoReportMenu(parentMenu);
			parentMenu.addSeparator();
			createTimingSummaryMenu(timingReportMenu);
			parentMenu.add(timingReportMenu);
			timingReportMenu.setEnabled(true);
		}

		ActionCommand reportMethodology = ActionCommand.REPORT_METHODOLOGY;
		createMenuCommand(reportMethodology, createMenuItem(parentMenu, reportMethodology, 'd'));

		ActionCommand reportDrc = ActionCommand.REPORT_DRC;
		createMenuCommand(reportDrc, createMenuItem(parentMenu, reportDrc, 'd'));

		if (!isRevamp)
		{
			ActionCommand runNoise = ActionCommand.RUN_NOISE;
			createMenuCommand(runNoise, createMenuItem(parentMenu, runNoise, 'n'));
		}

		ActionCommand resourceUtilization = ActionCommand.RESOURCE_UTILIZATION;
		createMenuCommand(resourceUtilization, createMenuItem(parentMenu, resourceUtilization, 'u'));

		ActionCommand reportClockUtilization = ActionCommand.REPORT_CLOCK_UTILIZATION;
		createMenuCommand(reportClockUtilization, createMenuItem(parentMenu, reportClockUtilization, 'l'));

		ActionCommand reportQorSuggestions = ActionCommand.REPORT_QOR_SUGGESTIONS;
		createMenuCommand(reportQorSuggestions, createMenuItem(parentMenu, reportQorSuggestions, 'l'));

		ActionCommand estimatePowerConsumption = ActionCommand.POWER_ESTIMATION;
		createMenuCommand(estimatePowerConsumption, createMenuItem(parentMenu, estimatePowerConsumption, 'P'));

		ActionCommand reportPowerOptimization = ActionCommand.REPORT_POWER_OPTIMIZATION;
		createMenuCommand(reportPowerOptimization, createMenuItem(parentMenu, reportPowerOptimization, 'O'));

		if (isRevamp)
		{
			parentMenu.addSeparator();
		}
		ActionCommand reportHighFanoutNets = ActionCommand.REPORT_HIGH_FANOUT_NETS;
		createMenuCommand(reportHighFanoutNets, createMenuItem(parentMenu, reportHighFanoutNets, 'n'));

		ActionCommand reportDesignAnalysis = ActionCommand.REPORT_DESIGN_ANALYSIS;
		createMenuCommand(reportDesignAnalysis, createMenuItem(parentMenu, reportDesignAnalysis, 'a'));

		// The classic layout binds the plain REPORT_CLOCK_NETWORKS here, which is why
		// addTimingCommands gives the Tools > Timing menu the DUP_ variant.
		if (!isRevamp)
		{
			ActionCommand reportIo = ActionCommand.REPORT_IO;
			createMenuCommand(reportIo, createMenuItem(parentMenu, reportIo, 'i'));

			ActionCommand reportClockNetworks = ActionCommand.REPORT_CLOCK_NETWORKS;
			createMenuCommand(reportClockNetworks, createMenuItem(parentMenu, reportClockNetworks, 'c', false));//No icon

			ActionCommand reportIpStatus = ActionCommand.REPORT_IP_STATUS;
			createMenuCommand(reportIpStatus, createMenuItem(parentMenu, reportIpStatus, 'i'));
		}

		if (isRevamp)
			parentMenu.addSeparator();

		ActionCommand reportIncRunstats = ActionCommand.REPORT_INCREMENTAL_REUSE;
		createMenuCommand(reportIncRunstats, createMenuItem(parentMenu, reportIncRunstats, 'm'));

		if (isRevamp)
		{
			parentMenu.addSeparator();
		}
		else
		{
			// In the classic layout Tools > Timing also calls addTimingCommands with reporting
			// false, so the flag keeps the two menus on different command constants.
			addTimingCommands(timingReportMenu, true);
			parentMenu.add(timingReportMenu);
			timingReportMenu.setEnabled(true);
		}
	}

	private void createIoReportMenu(JMenu parentMenu)
	{
		// Revamp IO submenu holding noise and I/O reports. Both items are kept in fields so
		// updateMenus shows the submenu only when either one is enabled.
		ioMenu = createMenu(parentMenu, "IO", 'i', PaResourceKeys.MainMenuMgr_IO);
		ioMenu.setEnabled(true);

		ActionCommand reportIo = ActionCommand.RUN_NOISE;
		noiseItem = createMenuItem(ioMenu, reportIo, 'n');
		createMenuCommand(reportIo, noiseItem);

		ActionCommand reportIo2 = ActionCommand.REPORT_IO;
		ioItem = createMenuItem(ioMenu, reportIo2, 'i');
		createMenuCommand(reportIo2, ioItem);
	}

	private void addTimingCommands(JMenu parentMenu, boolean reporting)
	{
		// Timing
		ActionCommand checkTimings = reporting ? ActionCommand.DUP_CHECK_TIMING : ActionCommand.CHECK_TIMING;
		// reporting true picks each DUP_ variant and false the plain constant, so the same report
		// list can fill two menus without binding one constant twice. Clock networks is inverted:
		// only the non-reporting menu gets DUP_REPORT_CLOCK_NETWORKS, and the reporting menu gets
		// none.
		createMenuCommand(checkTimings, createMenuItem(parentMenu, checkTimings, 'k'));

		ActionCommand reportTiming = reporting ? ActionCommand.DUP_REPORT_TIMING : ActionCommand.REPORT_TIMING;
		createMenuCommand(reportTiming, createMenuItem(parentMenu, reportTiming, 'r'));

		ActionCommand reportTimingsSummary = reporting ? ActionCommand.DUP_REPORT_TIMING_SUMMARY : ActionCommand.REPORT_TIMING_SUMMARY;
		createMenuCommand(reportTimingsSummary, createMenuItem(parentMenu, reportTimingsSummary, 's'));

		ActionCommand reportExceptions = reporting ? ActionCommand.DUP_REPORT_EXCEPTIONS : ActionCommand.REPORT_EXCEPTIONS;
		createMenuCommand(reportExceptions, createMenuItem(parentMenu, reportExceptions, 'e'));

		if (!reporting)
		{
			ActionCommand reportClockNetworks = ActionCommand.DUP_REPORT_CLOCK_NETWORKS;
			createMenuCommand(reportClockNetworks, createMenuItem(parentMenu, reportClockNetworks, 'n', false));//No icon
		}

		ActionCommand pulseWidth  = reporting ? ActionCommand.DUP_REPORT_PULSE_WIDTH : ActionCommand.REPORT_PULSE_WIDTH;
		createMenuCommand(pulseWidth, createMenuItem(parentMenu, pulseWidth, 'p'));

		ActionCommand createHistogram = reporting ? ActionCommand.DUP_CREATE_HISTOGRAM : ActionCommand.CREATE_HISTOGRAM;
		createMenuCommand(createHistogram, createMenuItem(parentMenu, createHistogram, 'h'));

		ActionCommand clockInteraction = reporting ? ActionCommand.DUP_REPORT_CLOCK_INTERACTION : ActionCommand.REPORT_CLOCK_INTERACTION;
		createMenuCommand(clockInteraction, createMenuItem(parentMenu, clockInteraction, 'i'));

		ActionCommand cdc = reporting ? ActionCommand.DUP_REPORT_CDC : ActionCommand.REPORT_CDC;
		createMenuCommand(cdc, createMenuItem(parentMenu, cdc, 'c'));
		ActionCommand reportDataSheet = reporting ? ActionCommand.DUP_REPORT_DATASHEET : ActionCommand.REPORT_DATASHEET;
		createMenuCommand(reportDataSheet, createMenuItem(parentMenu, reportDataSheet, 'd'));

		ActionCommand reportBusSkew = reporting ? ActionCommand.DUP_REPORT_BUS_SKEW : ActionCommand.REPORT_BUS_SKEW;
		createMenuCommand(reportBusSkew, createMenuItem(parentMenu, reportBusSkew, 'b'));
	}

	private void createTimingSummaryMenu(JMenu parentMenu)
	{
		// Revamp Timing submenu in three groups split by separators: summaries, skew, checks,
		// config and histogram; clock interaction, CDC, exceptions, clock networks and pulse
		// width; datasheet. It uses plain constants, which the revamp Tools > Timing does not bind
		// because createTimingMenu skips addTimingCommands there.
		ActionCommand reportTimingsSummary = ActionCommand.REPORT_TIMING_SUMMARY;
		createMenuCommand(reportTimingsSummary, createMenuItem(parentMenu, reportTimingsSummary, 's'));

		ActionCommand reportBusSkew = ActionCommand.REPORT_BUS_SKEW;
		createMenuCommand(reportBusSkew, createMenuItem(parentMenu, reportBusSkew, 'b'));

		ActionCommand reportTiming = ActionCommand.REPORT_TIMING;
		createMenuCommand(reportTiming, createMenuItem(parentMenu, reportTiming, 'r'));

		ActionCommand checkTimings = ActionCommand.CHECK_TIMING;
		createMenuCommand(checkTimings, createMenuItem(parentMenu, checkTimings, 'k'));

		ActionCommand configTiming = ActionCommand.CONFIG_TIMING;
		createMenuCommand(configTiming, createMenuItem(parentMenu, configTiming, 'g'));


		ActionCommand timingHistogram = ActionCommand.CREATE_HISTOGRAM;
		createMenuCommand(timingHistogram, createMenuItem(parentMenu, timingHistogram, 'h'));
		parentMenu.addSeparator();
		ActionCommand clockInteraction = ActionCommand.REPORT_CLOCK_INTERACTION;
		createMenuCommand(clockInteraction, createMenuItem(parentMenu, clockInteraction, 'i'));

		ActionCommand cdc = ActionCommand.REPORT_CDC;
		createMenuCommand(cdc, createMenuItem(parentMenu, cdc, 'c'));

		ActionCommand reportExceptions = ActionCommand.REPORT_EXCEPTIONS;
		createMenuCommand(reportExceptions, createMenuItem(parentMenu, reportExceptions, 'e'));

		ActionCommand reportClockNetworks = ActionCommand.REPORT_CLOCK_NETWORKS;
		createMenuCommand(reportClockNetworks, createMenuItem(parentMenu, reportClockNetworks, 'n', false));//No icon

		ActionCommand reportPulseWidth = ActionCommand.REPORT_PULSE_WIDTH;
		createMenuCommand(reportPulseWidth, createMenuItem(parentMenu, reportPulseWidth, 'p'));
		parentMenu.addSeparator();
		ActionCommand reportDataSheet = ActionCommand.REPORT_DATASHEET;
		createMenuCommand(reportDataSheet, createMenuItem(parentMenu, reportDataSheet, 'd'));
	}

	private void createAnalysisMenu()
	{
		// An enabled submenu with no items added here. windowMenu is the createMenu parent
		// argument, and toolsMenu is the first argument to enableMenu.
		analysisMenu = createMenu(windowMenu, "Analysis", 'a', PaResourceKeys.MainMenuMgr_ANALYSIS);
		analysisMenu.setEnabled(true);
		enableMenu(toolsMenu, analysisMenu);
	}

	private void createViewMenu()
	{
		// Groups separated by separators: zoom, fit, area selection and unselect, highlight and
		// mark, source navigation, navigator toggles, routing resources.
		viewMenu = createJideMenu("View", PaResourceKeys.MainMenuMgr_VIEW);
		viewMenu.setMnemonic('v');

		viewMenu.addSeparator();
		ActionCommand zoomIn = ActionCommand.ZOOM_IN;
		createMenuCommand(zoomIn, createMenuItem(viewMenu, zoomIn, 'n'));
		ActionCommand zoomOut = ActionCommand.ZOOM_OUT;
		createMenuCommand(zoomOut, createMenuItem(viewMenu, zoomOut, 'o'));
		ActionCommand zoomFit = ActionCommand.ZOOM_FIT;
		createMenuCommand(zoomFit, createMenuItem(viewMenu, zoomFit, 'z'));
		ActionCommand zoomArea = ActionCommand.ZOOM_AREA;
		createMenuCommand(zoomArea, createMenuItem(viewMenu, zoomArea, 'a'));

		viewMenu.addSeparator();

		ActionCommand fitSelection = ActionCommand.FIT_SELECTION;
		createMenuCommand(fitSelection, createMenuItem(viewMenu, fitSelection, 's'));
		ActionCommand panSelection = ActionCommand.PAN_SELECTION;
		createMenuCommand(panSelection, createMenuItem(viewMenu, panSelection, 'p'));
		ActionCommand fitHighlight = ActionCommand.FIT_HIGHLIGHT;
		createMenuCommand(fitHighlight, createMenuItem(viewMenu, fitHighlight, 'f'));
		ActionCommand fitMarkers = ActionCommand.FIT_MARKERS;
		createMenuCommand(fitMarkers, createMenuItem(viewMenu, fitMarkers, 'm'));

		viewMenu.addSeparator();

		ActionCommand selectArea = ActionCommand.SELECT_AREA;
		createMenuCommand(selectArea, createMenuItem(viewMenu, selectArea, 'a'));
		createUnselectTypeMenu(viewMenu);
		WorkspaceCommand unselectAll = WorkspaceCommand.UNSELECT_ALL;
		createMenuCommand(unselectAll, createMenuItem(viewMenu, unselectAll, 'u'));

		viewMenu.addSeparator();

		viewMenu.addSeparator();
		createHighlightSubmenu(viewMenu);

		viewMenu.addSeparator();
		ActionCommand gotoSource = ActionCommand.GOTO_SOURCE;
		createMenuCommand(gotoSource, createMenuItem(viewMenu, gotoSource, 's'));
		ActionCommand gotoInst = ActionCommand.GOTO_INSTANTIATION;
		createMenuCommand(gotoInst, createMenuItem(viewMenu, gotoInst, 'i'));
		ActionCommand gotoDef = ActionCommand.GOTO_DEFINITION;
		createMenuCommand(gotoDef, createMenuItem(viewMenu, gotoDef, 'd'));

		viewMenu.addSeparator();
		ActionCommand ecoNavigator = ActionCommand.ECO_NAVIGATOR;
		ecoNavigatorItem = createMenuItem(viewMenu, ecoNavigator, 'e');
		createMenuCommand(ecoNavigator, ecoNavigatorItem);
		ActionCommand toggleViewNav = ActionCommand.TOGGLE_VIEW_NAV;
		toggleViewNavItem = createMenuItem(viewMenu, toggleViewNav, 'q');
		createMenuCommand(toggleViewNav, toggleViewNavItem);
		WorkspaceCommand showWorldView = WorkspaceCommand.SHOW_WORLD_VIEW;
		createMenuCommand(showWorldView, createMenuItem(viewMenu, showWorldView, 'w'));
		WorkspaceCommand hideWorldView = WorkspaceCommand.HIDE_WORLD_VIEW;
		createMenuCommand(hideWorldView, createMenuItem(viewMenu, hideWorldView, 'h'));

		viewMenu.addSeparator();
		ActionCommand showRoutingResources = ActionCommand.FED_TOGGLE_ROUTING_RESOURCES;
		// A check-box item. Its clicks go to ActiveTabToggleListener, and updateMenus resets its
		// checked state from the active tab on every refresh.
		routingResourcesItem = createCheckBoxMenuItem(viewMenu, showRoutingResources, 'r');
		createMenuCommand(showRoutingResources, routingResourcesItem);
		routingResourcesItem.addMouseListener(ms_menuMouseHandler);

		routingResourcesItem.addActionListener(new ActiveTabToggleListener(this));
	}

	private void createHighlightSubmenu(JMenu parentMenu)
	{
		// /////////// Highlight menu ////////////
		createHighlightMenu(parentMenu);

		// Order: highlight submenu, unhighlight selection, unhighlight color submenu, unhighlight
		// all, then after a separator the mark submenu, unmark selection and unmark all. Each
		// submenu helper registers its own listener on parentMenu.
		ActionCommand unhighlightSelectionCommand = ActionCommand.UNHIGHLIGHT_SELECTION;
		createMenuCommand(unhighlightSelectionCommand, createMenuItem(parentMenu, unhighlightSelectionCommand, 'i'));

		// //// Unhighlight menu ////////////
		createUnhighlightMenu(parentMenu);

		ActionCommand unhighlightAllCommand = ActionCommand.UNHIGHLIGHT_ALL;
		createMenuCommand(unhighlightAllCommand, createMenuItem(parentMenu, unhighlightAllCommand, 'g'));

		// //// Mark menu ////////////
		parentMenu.addSeparator();
		createMarkMenu(parentMenu);

		ActionCommand unmarkSelectionCommand = ActionCommand.UNMARK_SELECTION;
		createMenuCommand(unmarkSelectionCommand, createMenuItem(parentMenu, unmarkSelectionCommand, 'k'));

		ActionCommand unmarkAllCommand = ActionCommand.UNMARK_ALL;
		createMenuCommand(unmarkAllCommand, createMenuItem(parentMenu, unmarkAllCommand, 'l'));
	}

	private void createHighlightMenu(JMenu parentMenu)
	{
		// Highlight submenu with the HIGHLIGHT icon; HighlightMenuListener goes on the parent
		// menu.
		highlightMenu = createMenu(parentMenu, "Highlight", 'h', PaResourceKeys.MainMenuMgr_HIGHLIGHT);
		highlightMenu.setIcon(getIcon(HIcon.HIGHLIGHT));

		parentMenu.addMenuListener(new HighlightMenuListener(this));
	}

	private void createUnhighlightMenu(JMenu parentMenu)
	{
		// SelectionMenuListener is registered on the parent menu rather than on this submenu.
		unhighlightColorMenu = createMenu(parentMenu, "Unhighlight Color", 'c', PaResourceKeys.MainMenuMgr_UNHIGHLIGHT_COLOR);

		parentMenu.addMenuListener(new SelectionMenuListener(this));
	}

	private void createMarkMenu(JMenu parentMenu)
	{
		// Mark submenu with the MARK icon; ProjectMenuListener goes on the parent menu.
		markMenu = createMenu(parentMenu, "Mark", 'm', PaResourceKeys.MainMenuMgr_MARK);
		markMenu.setIcon(getIcon(HIcon.MARK));

		parentMenu.addMenuListener(new ProjectMenuListener(this));
	}

	private void createUnselectTypeMenu(JMenu parentMenu)
	{
		unselectTypeMenu = createMenu(parentMenu, "Unselect Type", 't', PaResourceKeys.MainMenuMgr_UNSELECT_TYPE);
		// Index 9 underlines the T of "Type": "Unselect " has nine characters (0 to 8). By default
		// Swing would underline the first t, at index 7 in "Unselect".
		unselectTypeMenu.setDisplayedMnemonicIndex(9);
		parentMenu.addMenuListener(new SelectionMenuListener2(this));
	}

	private void createHelpMenu()
	{
		// Most help items are wired straight to main-window actions with addActionListener and
		// forced enabled, instead of being bound through createMenuCommand. Only feedback, design
		// tools, licensing and About use command bindings.
		helpMenu = createJideMenu("Help", PaResourceKeys.MainMenuMgr_HELP);
		helpMenu.setMnemonic('h');

		MenuItem menuItem = createMenuItem(helpMenu, ActionCommand.DOC_AND_TUTORIAL_HELP, 't');
		menuItem.setEnabled(true);
		menuItem.addActionListener(m_mainWindow.getVivadoTutorialAction());

		MenuItem videoItem = createMenuItem(helpMenu, ActionCommand.VIDEO_HELP, 'v');
		videoItem.setEnabled(true);
		videoItem.addActionListener(m_mainWindow.getVideoGuideAction());

		if (!HSystem.isVivadoLiteMode())
		{
			MenuItem releaseNotes = createMenuItem(helpMenu, ActionCommand.RELEASE_NOTES_HELP, 'r');
			releaseNotes.setEnabled(true);
			releaseNotes.addActionListener(m_mainWindow.getReleaseNotesAction());

			// Labtools standalone mode gets a single programming-and-debug hub link; other modes
			// get the full Design Hubs submenu.
			if (HSystem.isLabtoolsStandaloneMode())
			{
				String addr = "dh0011-vivado-programming-and-debug-hub.html";
				addHelpLink(helpMenu, "Programming & Debug", "programming_and_debug", addr, PaResourceKeys.MainMenuMgr_PROGRAMMING_DEBUG);
			}
			else
			{
				SubMenu designHubsSubMenu = createMenu(helpMenu, "Design Hubs", 'h', PaResourceKeys.MainMenuMgr_DESIGN_HUBS);
				designHubsSubMenu.setEnabled(true);
				addDesignHubs(designHubsSubMenu);
			}
		}
		if (HSystem.showHelpF1())
		{
			MenuItem quickHelp = createMenuItem(helpMenu, ActionCommand.QUICK_HELP, 'q');
			// F1 with no modifiers is the accelerator. The help id is set on the item through
			// ComponentFactory.
			quickHelp.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
			quickHelp.setEnabled(true);
			quickHelp.addActionListener(ComponentFactory.sharedInstance().getHelpActionListener());
			ComponentFactory.sharedInstance().setHelpId(quickHelp, "vivado_welcome");
		}
		helpMenu.addSeparator();

		ActionCommand leaveFeedbackHelp = ActionCommand.LEAVE_FEEDBACK_HELP;
		MenuItem feedbackMenuItem = createMenuItem(helpMenu, leaveFeedbackHelp, 'f');
		feedbackMenuItem.setEnabled(true);
		createMenuCommand(leaveFeedbackHelp, feedbackMenuItem);

		MenuItem answerRecords = createMenuItem(helpMenu, ActionCommand.ANSWER_RECORD_HELP, 's');
		answerRecords.setEnabled(true);
		answerRecords.addActionListener(m_mainWindow.getAnswerRecordAction());

		MenuItem technicalSupport = createMenuItem(helpMenu, ActionCommand.WEB_CASE_HELP, 'w');
		technicalSupport.setEnabled(true);
		technicalSupport.addActionListener(m_mainWindow.getTechnicalSupportAction());

		if (!HSystem.isVivadoLiteMode())
		{
			helpMenu.addSeparator();
			MenuItem addDesignTools = createMenuItem(helpMenu, ActionCommand.ADD_DESIGN_TOOLS, 'a');
			createMenuCommand(ActionCommand.ADD_DESIGN_TOOLS, addDesignTools);

			MenuItem licenseManage = createMenuItem(helpMenu, ActionCommand.LICENSE_MANAGE, 'l');
			createMenuCommand(ActionCommand.LICENSE_MANAGE, licenseManage);

			MenuItem licenseInfo = createMenuItem(helpMenu, ActionCommand.LICENSE, 'o');
			createMenuCommand(ActionCommand.LICENSE, licenseInfo);
		}
		helpMenu.addSeparator();

		MenuItem onTheWebHelpItem = createMenuItem(helpMenu, ActionCommand.ON_THE_WEB, 'p');
		onTheWebHelpItem.setEnabled(true);
		onTheWebHelpItem.addActionListener(m_mainWindow.getOnTheWebAction());

		helpMenu.addSeparator();
		MenuItem aboutMenuItem = createMenuItem(helpMenu, ActionCommand.ABOUT, 'a');
		createMenuCommand(ActionCommand.ABOUT, aboutMenuItem);
	}

	private void addDesignHubs(SubMenu menu)
	{
		// Adds fifteen hub links in a fixed order. Each passes a doc-area key and a hub file name
		// through addHelpLink to HubActionListener.
		addHelpLink(menu, "Design Flows Overview", "design_flows_overview", "dh0002-vivado-design-flows-overview-hub.html",
		            PaResourceKeys.MainMenuMgr_DESIGN_FLOWS_OVERVIEW);
		addHelpLink(menu, "I/O and Clock Planning", "io_and_clock_planning", "dh0007-vivado-pin-planning-hub.html",
		            PaResourceKeys.MainMenuMgr_IO_AND_CLOCK_PLANNING);
		addHelpLink(menu, "High-Level Synthesis (C based)", "high_level_synthesis", "dh0012-vivado-high-level-synthesis-hub.html",
		            PaResourceKeys.MainMenuMgr_HIGH_LEVEL_SYNTHESIS);
		addHelpLink(menu, "Designing with IP", "designing_with_ip", "dh0003-vivado-designing-with-ip-hub.html",
		            PaResourceKeys.MainMenuMgr_DESIGNING_WITH_IP);
		addHelpLink(menu, "Using IP Integrator", "ip_integrator", "dh0009-vivado-using-ip-integrator-hub.html",
		            PaResourceKeys.MainMenuMgr_USING_IP_INTEGRATOR);
		addHelpLink(menu, "Applying Design Constraints", "applying_design_constraints", "dh0004-vivado-applying-design-constraints-hub.html",
		            PaResourceKeys.MainMenuMgr_APPLYING_DESIGN_CONSTRAINTS);
		addHelpLink(menu, "Power Estimation & Optimization", "power", "dh0008-vivado-power-estimation-and-optimization-hub.html",
		            PaResourceKeys.MainMenuMgr_POWER_ESTIMATION_OPTIMIZATION);
		addHelpLink(menu, "Simulation", "simulation", "dh0010-vivado-simulation-hub.html",
		            PaResourceKeys.MainMenuMgr_SIMULATION);
		addHelpLink(menu, "Synthesis", "synthesis", "dh0018-vivado-synthesis-hub.html",
		            PaResourceKeys.MainMenuMgr_SYNTHESIS);
		addHelpLink(menu, "Implementation", "implementation", "dh0019-vivado-implementation-hub.html",
		            PaResourceKeys.MainMenuMgr_IMPLEMENTATION);
		addHelpLink(menu, "Partial Reconfiguration", "partial_reconfiguration", "dh0017-vivado-partial-reconfiguration-hub.html",
		            PaResourceKeys.MainMenuMgr_PARTIAL_RECONFIGURATION);
		addHelpLink(menu, "System Generator for DSP", "system_generator", "dh0014-vivado-system-generator-hub.html",
		            PaResourceKeys.MainMenuMgr_SYSTEM_GENERATOR_FOR_DSP);
		addHelpLink(menu, "Timing Closure & Design Analysis", "timing_closure", "dh0006-vivado-design-analysis-and-timing-closure-hub.html",
		            PaResourceKeys.MainMenuMgr_TIMING_CLOSURE_DESIGN_ANALYSIS);
		addHelpLink(menu, "Programming & Debug", "programming_and_debug", "dh0011-vivado-programming-and-debug-hub.html",
		            PaResourceKeys.MainMenuMgr_PROGRAMMING_DEBUG);
		addHelpLink(menu, "Installation and Licensing", "licensing", "dh0013-vivado-installation-and-licensing-hub.html",
		            PaResourceKeys.MainMenuMgr_INSTALLATION_AND_LICENSING);
	}

	private void addHelpLink(JMenu menu, String title, final String docArea, final String fileName, final HResource resource)
	{
		// A plain MenuItem with no command binding; the listener receives this manager, the doc
		// area and the file name.
		JMenuItem menuItem = new MenuItem(title, resource);
		menu.add(menuItem);
		menuItem.addActionListener(new HubActionListener(this, docArea, fileName));
	}

	private void createDebugMenu()
	{
		// The menu is marked not recordable, as is most of what populateDebugMenu adds.
		debugMenu = createJideMenu("Debug", PaResourceKeys.MainMenuMgr_DEBUG);
		debugMenu.setMnemonic('d');
		debugMenu.setRecordable(false);

		populateDebugMenu();
	}

	private void populateDebugMenu()
	{
		// Groups: regression and event reports; preference reset and screen capture; STR, Robot
		// and Info submenus; a Linux-only tracker submenu; a developer-mode profiler submenu; a
		// usage-data submenu and a viewer item. Each item is wired to a main-window action.
		MenuItem regressionReportMenuItem = createMenuItem(debugMenu, ActionCommand.REGRESSION_REPORT, 'r');
		regressionReportMenuItem.setEnabled(true);
		regressionReportMenuItem.addActionListener(m_mainWindow.getRegressionReportAction());

		MenuItem eventReportMenuItem = createMenuItem(debugMenu, ActionCommand.EVENT_REPORT, 'e');
		eventReportMenuItem.setEnabled(true);
		eventReportMenuItem.addActionListener(m_mainWindow.getEventReportAction());

		debugMenu.addSeparator();

		MenuItem userPreferencesResetMenuItem = createMenuItem(debugMenu, ActionCommand.CLEAR_USER_USER_PREFERENCES, 'u');
		userPreferencesResetMenuItem.setEnabled(true);
		userPreferencesResetMenuItem.setRecordable(false);
		userPreferencesResetMenuItem.addActionListener(m_mainWindow.getUserPreferencesResetAction());

		MenuItem takeScreenCaptureMenuItem = createMenuItem(debugMenu, ActionCommand.TAKE_SCREENCAPTURE, 'k');
		takeScreenCaptureMenuItem.setEnabled(true);
		takeScreenCaptureMenuItem.setRecordable(false);
		takeScreenCaptureMenuItem.addActionListener(m_mainWindow.getTakeScreenCaptureAction());

		debugMenu.addSeparator();

		// STR
		final SubMenu strMenu = new SubMenu("STR", PaResourceKeys.MainMenuMgr_STR);
		// STR history, clear and replay items. The last entry shows the STR path and opens the
		// same history view as the first.
		strMenu.setRecordable(false);
		debugMenu.add(strMenu);

		MenuItem strShowHistoryMenuItem = createMenuItem(strMenu, ActionCommand.STR_HISTORY, 'h');
		strShowHistoryMenuItem.setEnabled(true);
		strShowHistoryMenuItem.setRecordable(false);
		strShowHistoryMenuItem.addActionListener(m_mainWindow.getSTRShowHistoryAction(false));

		MenuItem strShowHistoryWithoutCommentsMenuItem = createMenuItem(strMenu, ActionCommand.STR_HISTORY_WITHOUT_COMMENTS, 'c');
		strShowHistoryWithoutCommentsMenuItem.setEnabled(true);
		strShowHistoryWithoutCommentsMenuItem.setRecordable(false);
		strShowHistoryWithoutCommentsMenuItem.addActionListener(m_mainWindow.getSTRShowHistoryAction(true));

		strMenu.addSeparator();

		MenuItem strClearHistoryMenuItem = createMenuItem(strMenu, ActionCommand.STR_CLEAR_HISTORY, 'r');
		strClearHistoryMenuItem.setEnabled(true);
		strClearHistoryMenuItem.setRecordable(false);
		strClearHistoryMenuItem.addActionListener(m_mainWindow.getSTRClearHistoryAction());

		strMenu.addSeparator();

		MenuItem strReplayMenuItem = createMenuItem(strMenu, ActionCommand.STR_REPLAY, 's');
		strReplayMenuItem.setEnabled(true);
		strReplayMenuItem.setRecordable(false);
		strReplayMenuItem.addActionListener(m_mainWindow.getSTRReplayAction());

		strMenu.addSeparator();

		// The path is captured from HSTRUtils.getSTRPath when the menu is built and is not
		// refreshed later.
		MenuItem strLocationMenuItem = new MenuItem("Location: " + HSTRUtils.getSTRPath(), (HResource)null);
		strLocationMenuItem.setRecordable(false);
		strLocationMenuItem.addActionListener(m_mainWindow.getSTRShowHistoryAction(false));
		strMenu.add(strLocationMenuItem);

		// Robot
		final SubMenu robotMenu = new SubMenu("Robot", PaResourceKeys.MainMenuMgr_ROBOT);
		// Robot submenu: generate with or without exit, replay, generate-and-replay with or
		// without exit, and a test item. The boolean passed to each action getter selects the
		// with-exit variant.
		robotMenu.setRecordable(false);
		debugMenu.add(robotMenu);

		MenuItem robotGenerateMenuItem = createMenuItem(robotMenu, ActionCommand.ROBOT_GENERATE, 'b');
		robotGenerateMenuItem.setEnabled(true);
		robotGenerateMenuItem.setRecordable(false);
		robotGenerateMenuItem.addActionListener(m_mainWindow.getRobotGenerateAction(true));

		MenuItem robotGenerateWithoutExitMenuItem = createMenuItem(robotMenu, ActionCommand.ROBOT_GENERATE_WITHOUT_EXIT, 'w');
		robotGenerateWithoutExitMenuItem.setEnabled(true);
		robotGenerateWithoutExitMenuItem.setRecordable(false);
		robotGenerateWithoutExitMenuItem.addActionListener(m_mainWindow.getRobotGenerateAction(false));

		robotMenu.addSeparator();

		MenuItem robotReplayMenuItem = createMenuItem(robotMenu, ActionCommand.ROBOT_REPLAY, 'c');
		robotReplayMenuItem.setEnabled(true);
		robotReplayMenuItem.setRecordable(false);
		robotReplayMenuItem.addActionListener(m_mainWindow.getRobotReplayAction());

		MenuItem robotGenerateAndReplayMenuItem = createMenuItem(robotMenu, ActionCommand.ROBOT_GENERATE_AND_REPLAY, 'r');
		robotGenerateAndReplayMenuItem.setEnabled(true);
		robotGenerateAndReplayMenuItem.setRecordable(false);
		robotGenerateAndReplayMenuItem.addActionListener(m_mainWindow.getRobotGenerateAndReplayAction(true));

		MenuItem robotGenerateAndReplayWithoutExitMenuItem = createMenuItem(robotMenu, ActionCommand.ROBOT_GENERATE_AND_REPLAY_WITHOUT_EXIT, 'r');
		robotGenerateAndReplayWithoutExitMenuItem.setEnabled(true);
		robotGenerateAndReplayWithoutExitMenuItem.setRecordable(false);
		robotGenerateAndReplayWithoutExitMenuItem.addActionListener(m_mainWindow.getRobotGenerateAndReplayAction(false));

		robotMenu.addSeparator();

		MenuItem robotDebugTestMenuItem = createMenuItem(robotMenu, ActionCommand.ROBOT_TEST_DEBUG, 't');
		robotDebugTestMenuItem.setEnabled(true);
		robotDebugTestMenuItem.setRecordable(false);
		robotDebugTestMenuItem.addActionListener(m_mainWindow.getRobotTesAction());

		// Info
		final SubMenu infoMenu = new SubMenu("Info", PaResourceKeys.MainMenuMgr_INFO);
		infoMenu.setRecordable(false);
		debugMenu.add(infoMenu);

		// Informational item: it shows the process id and has no listener.
		MenuItem pidMenuItem = new MenuItem("PID: " + HSystem.getPid(), (HResource)null);
		pidMenuItem.setRecordable(false);
		infoMenu.add(pidMenuItem);

		infoMenu.addSeparator();

		// The caption is the literal jstack command line with this process id and the canonical
		// output file path, computed once. JstackAction runs on click.
		MenuItem jstackMenuItem = new MenuItem("jstack -l " + HSystem.getPid()	+ " " + HFileUtils.getCanonicalPath(HDebugUtils.getJstackFileName()), (HResource)null);
		jstackMenuItem.addActionListener(new JstackAction(this));
		jstackMenuItem.setRecordable(false);
		infoMenu.add(jstackMenuItem);

		// The pstack item is added on every platform except Windows.
		if (!HSystem.isWindows())
		{
			MenuItem pstackMenuItem = new MenuItem("pstack " + HSystem.getPid() + " " + HFileUtils.getCanonicalPath(HDebugUtils.getPstackFileName()), (HResource)null);
			pstackMenuItem.addActionListener(new PstackAction(this));
			pstackMenuItem.setRecordable(false);
			infoMenu.add(pstackMenuItem);
		}
		infoMenu.addSeparator();

		MenuItem strLocationInfoMenuItem = new MenuItem("STR Location: " + HSTRUtils.getSTRPath(), (HResource)null);
		strLocationInfoMenuItem.setRecordable(false);
		strLocationInfoMenuItem.addActionListener(m_mainWindow.getSTRShowHistoryAction(false));
		infoMenu.add(strLocationInfoMenuItem);

		debugMenu.addSeparator();

		// The tracker submenu is built only on Linux.
		if (HSystem.isLinux())
		{
			String trackerText = "";
			final SubMenu trackerMenu = new SubMenu("Tracker", (HResource)null);
			trackerMenu.setRecordable(false);
			debugMenu.add(trackerMenu);
			MenuItem resultsMenuList = createMenuItem(trackerMenu, ActionCommand.TRACKER_HEAD_RESULTS, 'e');
			resultsMenuList.setEnabled(true);
			resultsMenuList.setRecordable(false);
			resultsMenuList.addActionListener(m_mainWindow.getTrackerHeadResultsAction());

			MenuItem barResultsMenuList = createMenuItem(trackerMenu, ActionCommand.TRACKER_BRANCH_RESULTS, 'e');
			barResultsMenuList.setEnabled(true);
			barResultsMenuList.setRecordable(false);
			barResultsMenuList.addActionListener(m_mainWindow.getTrackerBranchResultsAction());

			MenuItem localResultsMenuList = createMenuItem(trackerMenu, ActionCommand.TRACKER_LOCAL_RESULTS, 'e');
			localResultsMenuList.setEnabled(true);
			localResultsMenuList.setRecordable(false);
			localResultsMenuList.addActionListener(m_mainWindow.getTrackerLocalResultsAction());

			trackerMenu.addSeparator();

			MenuItem loggedIEs = createMenuItem(trackerMenu, ActionCommand.TRACKER_LOGGED_IES, 'e');
			loggedIEs.setEnabled(true);
			loggedIEs.setRecordable(false);
			loggedIEs.addActionListener(m_mainWindow.getTrackerLoggedIEsAction());
		}

		if (HSystem.isGuiDeveloperMode())
		{
			final SubMenu profilerMenu = new SubMenu("Profiler", PaResourceKeys.MainMenuMgr_PROFILER);
			profilerMenu.setRecordable(false);
			debugMenu.add(profilerMenu);
			// Class-dump items need architect mode or enabled profiling, and both share the same
			// action. The live-thread dump is present in any developer mode.
			if (HSystem.isGuiArchitectMode() || HSystem.isEnableProfiling())
			{
				MenuItem profilerDumpLoadedClasses = createMenuItem(profilerMenu, ActionCommand.PROFILER_DUMP_LOADED_CLASSES, 'p');
				profilerDumpLoadedClasses.setEnabled(true);
				profilerDumpLoadedClasses.setRecordable(false);
				profilerDumpLoadedClasses.addActionListener(m_mainWindow.getProfilerDumpLoadedClassesAction());

				MenuItem profilerDumpLoadedClassesDetails = createMenuItem(profilerMenu, ActionCommand.PROFILER_DUMP_LOADED_CLASSES_DETAILS, 'u');
				profilerDumpLoadedClassesDetails.setEnabled(true);
				profilerDumpLoadedClassesDetails.setRecordable(false);
				profilerDumpLoadedClassesDetails.addActionListener(m_mainWindow.getProfilerDumpLoadedClassesAction());

				profilerMenu.addSeparator();
			}

			MenuItem profilerDumpLiveThreads = createMenuItem(profilerMenu, ActionCommand.PROFILER_DUMP_LIVE_THREADS, 'l');
			profilerDumpLiveThreads.setEnabled(true);
			profilerDumpLiveThreads.setRecordable(false);
			profilerDumpLiveThreads.addActionListener(m_mainWindow.getProfilerDumpLiveThreadsAction());
		}

		debugMenu.addSeparator();

		// Usage-data submenu with a show-usage item and a generate item; the generate action is
		// requested with false.
		SubMenu webtalkDataMenu = new SubMenu("WebTalk Data", PaResourceKeys.MainMenuMgr_WEBTALK_DATA);
		webtalkDataMenu.setRecordable(false);
		debugMenu.add(webtalkDataMenu);

		MenuItem webtalkShowUsageDataMenuItem = createMenuItem(webtalkDataMenu, ActionCommand.WEBTALK_DATA_USAGE, 's');
		webtalkShowUsageDataMenuItem.setEnabled(true);
		webtalkShowUsageDataMenuItem.setRecordable(false);
		webtalkShowUsageDataMenuItem.addActionListener(m_mainWindow.getWebTalkDataUsageAction());

		MenuItem webtalkGenerateMenuItem = createMenuItem(webtalkDataMenu, ActionCommand.WEBTALK_DATA, 'w');
		webtalkGenerateMenuItem.setRecordable(false);
		webtalkGenerateMenuItem.setEnabled(true);
		webtalkGenerateMenuItem.addActionListener(m_mainWindow.getGenerateWebtalkDataAction(false));

		MenuItem viewerMenuItem = createMenuItem(debugMenu, ActionCommand.SHOW_VIVADO_VIEWER, 'd');
		viewerMenuItem.setRecordable(false);
		viewerMenuItem.setEnabled(true);
		viewerMenuItem.addActionListener(m_mainWindow.getShowViviadoViewerAction());
	}

	private void createCustomCommandsMenu(JMenu parentMenu)
	{
		// The Customize Commands item is created and the menu filled before either listener is
		// attached. CustomCommandsMenuListener goes on this submenu and ScratchModeMenuListener on
		// toolsMenu.
		customCommandsMenu = createMenu(parentMenu, "Custom Commands", 'u', RdiResources.RDICommands_CUSTOM_COMMANDS);
		addCustomizeCommandsItem(customCommandsMenu);
		customCommandsMenu.addMenuListener(new CustomCommandsMenuListener(this));
		toolsMenu.addMenuListener(new ScratchModeMenuListener(this));
	}

	private void addCustomizeCommandsItem(JMenu parentMenu)
	{
		WorkspaceCommand customizeCommands = WorkspaceCommand.CUSTOMIZE_COMMANDS;
		// customizeCommandsItem must exist before updateCustomCommandsMenu runs, because the
		// rebuild removes every child and re-adds this stored item first.
		customizeCommandsItem = createMenuItem(parentMenu, customizeCommands, 'c');
		createMenuCommand(customizeCommands, customizeCommandsItem);
		parentMenu.setEnabled(true);
		updateCustomCommandsMenu(parentMenu);
	}

	/**
	 * <p>Rebuilds the Custom Commands menu with the user's defined custom commands. */
	@Override
	public void updateCustomCommandsMenu()
	{
		updateCustomCommandsMenu(customCommandsMenu);
	}

	/**
	 * <p>Rebuilds the specified custom commands menu with the user's defined custom commands. */
	protected void updateCustomCommandsMenu(JMenu menu)
	{
		// Clears and re-seeds the menu, adds the current commands, then calls syncShortcutSchema
		// once the new items exist.
		resetBaseCustomCommandsMenu(menu);
		addCustomCommands(menu);
		syncShortcutSchema();
	}

	/**
	 * <p>Removes all of the custom commands (and their shortcuts) from the specified menu. The "Customize Commands" menu item is
	 * also removed from the menu, but added as the top menu item, as it should be the first item in the menu.
	 */
	protected void resetBaseCustomCommandsMenu(JMenu customCommandsMenu)
	{
		// unregister existing shortcuts
		HShortcutManager shMgr = HShortcutManager.sharedInstance();
		// Shortcut targets are unregistered before removeAll; once the children are removed they
		// can no longer be reached through this menu.
		for (Component item : customCommandsMenu.getMenuComponents())
		{
			if (item instanceof JComponent)
				shMgr.unregisterShortcutTargets((JComponent)item);
		}
		customCommandsMenu.removeAll();

		// The stored item goes back as the first child. It must be non-null here, since Swing's
		// add rejects null.
		customCommandsMenu.add(customizeCommandsItem);
		customCommandsMenu.setEnabled(true);
	}

	protected void addCustomCommands(JMenu customCommandsMenu)
	{
		// resetCustomCommands runs before getCustomCommands, so the list reflects the current
		// definitions. clearActions then empties the shared name-to-action registry before the
		// loop refills it.
		CustomCommandsMgr customCommandsMgr = CustomCommandsMgr.sharedInstance();
		customCommandsMgr.resetCustomCommands();
		CustomCommandItemList customCommands = customCommandsMgr.getCustomCommands();
		// add newly defined custom commands
		if (customCommands.getItems().size() > 0)
			customCommandsMenu.addSeparator();
		MenuItem menuItem;
		CustomCommandsMgr.clearActions();
		// Example: two defined commands produce Customize Commands, a separator, then the two
		// items in list order. Each item is enabled only if its handler reports it can run.
		for (CommandInfo customCommand : (Collection<CommandInfo>) customCommands.getItems())
		{
			String name = customCommand.getDisplayName();

			menuItem = createMenuItem(customCommandsMenu, customCommand);
			MenuCommandBinding command = createMenuCommand(customCommand, menuItem);
			CommandHandler handler = createCommandHandler(customCommand);
			command.setCommand(handler);

			// register the item's action under the command's display name
			Action action = menuItem.getActionMap().get(name);
			// An action is registered only when the display name is non-empty and the item's
			// action map has an entry under that name.
			if (! name.isEmpty() && (action != null))
				CustomCommandsMgr.putAction(name, action);

			customCommandsMenu.add(menuItem);
			// The enabled state is checked once per rebuild through the handler created just
			// above.
			menuItem.setEnabled(handler.canRunCommand());
		}

		customCommandsMenu.setEnabled(true);
	}

	private void createInternalMenu(ResourceMenu parent)
	{
		// Internal debug views, reached only when the debug license check in createToolsMenu
		// passes. No resource key is given.
		internalDebugMenu = createMenu(parent, "Internal (debug)", 'i', (HResource)null);
		internalDebugMenu.setEnabled(true);
		WorkspaceCommand internalMenu = WorkspaceCommand.SHOW_GENERIC_TREE_TABLE_VIEW;
		createMenuCommand(internalMenu, createMenuItem(internalDebugMenu, internalMenu, 'g'));

		WorkspaceCommand internalMenu2 = WorkspaceCommand.SHOW_ECLIPSE_BRIDGE_EXAMPLES_VIEW;
		createMenuCommand(internalMenu2, createMenuItem(internalDebugMenu, internalMenu2, 's'));
		WorkspaceCommand embeddedBrowser = WorkspaceCommand.SHOW_EMBEDDED_BROWSER_VIEW;
		createMenuCommand(embeddedBrowser, createMenuItem(internalDebugMenu, embeddedBrowser, 's'));
	}

	private void createVorplexMenu()
	{
		boolean isSynthetica = HLookAndFeel.isSyntheticaLNF();

		// Top-level Vorplex menu with a window item and a find dialog item; it has no resource
		// key. SeparatorMenuListener is registered on it.
		vorplexMenu = createJideMenu("Vorplex", null);
		vorplexMenu.setMnemonic('v');

		ActionCommand vorplexWindow = ActionCommand.VORPLEX_WINDOW;
		createMenuCommand(vorplexWindow, createMenuItem(vorplexMenu, vorplexWindow, 'l'));
		ActionCommand vorplexFindDialog = ActionCommand.VORPLEX_FIND_DIALOG;
		createMenuCommand(vorplexFindDialog, createMenuItem(vorplexMenu, vorplexFindDialog, 'f'));

		vorplexMenu.addMenuListener(new SeparatorMenuListener(this));
	}

	@Override
	public void cleanup()
	{
		// Drops the window reference before the superclass cleanup. After this, updateMenus and
		// any accessor that goes through m_mainWindow would dereference null.
		m_mainWindow = null;
		super.cleanup();
	}

	private boolean hasEnabledItems(SubMenu menu)
	{
		// JMenu.getItem returns null for separators and other non-JMenuItem children, which the
		// instanceof test skips. Returns true at the first enabled entry, and false for an empty
		// or all-disabled menu; an enabled nested submenu counts.
		for (int i = 0; i < menu.getItemCount(); i++)
		{
			if (menu.getItem(i) instanceof JMenuItem)
				if (menu.getItem(i).isEnabled())
					return true;
		}
		return false;
	}

	@Override
	public void updateMenus()
	{
		// In waveform standalone mode only the file menu exists, so there is nothing here to
		// refresh.
		if (HSystem.isWaveformStandaloneMode())
			return;

		// Either scratch or project
		boolean bOpenProjectExists = m_mainWindow.getProject() != null;

		// May be null when no project tab is active; the file-menu and timing sections below check
		// for that.
		final ViewContext2 activeTab = m_mainWindow.getActiveProjectTab();

		// Each revamp File submenu is enabled only while at least one of its entries is enabled.
		// Constraints and Checkpoint are also hidden when they have no items.
		if (projectMenu != null)
			projectMenu.setEnabled(hasEnabledItems(projectMenu));
		if (constraintsMenu != null)
		{
			constraintsMenu.setVisible(constraintsMenu.getItemCount() > 0);
			constraintsMenu.setEnabled(hasEnabledItems(constraintsMenu));
		}
		if (simulationWaveformMenu != null)
		{
			simulationWaveformMenu.setEnabled(hasEnabledItems(simulationWaveformMenu));
		}
		if (checkpointMenu != null)
		{
			checkpointMenu.setVisible(checkpointMenu.getItemCount() > 0);
			checkpointMenu.setEnabled(hasEnabledItems(checkpointMenu));
		}
		if (ipMenu != null)
			ipMenu.setEnabled(hasEnabledItems(ipMenu));
		if (textEditorMenu != null)
		{
			textEditorMenu.setVisible(bOpenProjectExists);
			textEditorMenu.setEnabled(hasEnabledItems(textEditorMenu));
		}
		// Edit and View are shown only while a project, scratch or regular, is open.
		editMenu.setVisible(bOpenProjectExists);
		// Because && binds tighter than ||, Flow is shown with no project, or with a project that
		// is not a Tcl project, not simulation-sources-only and not the default simulation
		// project, outside labtools and waveform standalone modes. A Tcl project alone is enough
		// to hide it.
		if (flowMenu != null)
			flowMenu.setVisible(!bOpenProjectExists
								|| !m_mainWindow.getProject().isTclProject()
								   && !HSystem.isLabtoolsStandaloneMode()
								   && !m_mainWindow.getProject().isSimulationSourcesOnly()
								   && !HSystem.isWaveformStandaloneMode()
								   && !SimulationUtils.isDefaultSimulationProject(getPlanAheadTab()));
		// Reports is shown only with an open project outside labtools standalone mode.
		if (null != reportsMenu)
			reportsMenu.setVisible(!HSystem.isLabtoolsStandaloneMode()
								   && bOpenProjectExists);

		viewMenu.setVisible(bOpenProjectExists);
		// The layout menu requires an open, non-scratch project. The help visibility computed next
		// hides Help only for a scratch I/O planner project; with no project, or any other
		// project, Help is shown.
		if (m_layoutMenu != null)
		{
			//visible when open project exists and it is not Scratch mode project
			m_layoutMenu.setVisible(bOpenProjectExists && !m_mainWindow.getProject().isScratchIoPlanner());
		}
		// /////////////// IS HELP MENU VISIBLE? //////////////
		boolean helpMenuVisible = m_mainWindow.getProject() == null
								  || (bOpenProjectExists
									  && !m_mainWindow.getProject().isScratchIoPlanner());
		// /////////////// END: IS HELP MENU VISIBLE? //////////////
		helpMenu.setVisible(helpMenuVisible);

		// File Menu Items
		if (activeTab != null)
		{
			// Close Design is renamed after the active design task, or hidden when the tab has no
			// design. It is shown again once the active tab has a design.
			if (!activeTab.getDesign().isEmpty())
			{
				// With an active tab whose design is non-empty, the item reads "Close " plus the
				// task's design name. An empty design hides it, and with no active tab it keeps
				// its previous state.
				closeDesignItem.setText("Close " + activeTab.getDesignTask().getDesignName());
				closeDesignItem.setVisible(true);
			}
			else
				closeDesignItem.setVisible(false);
		}
		// In system view mode a block design tab retitles the save pair to "Save X" and "Save X
		// As...", where X is the design name.
		if (HSystem.isSystemViewMode() && (activeTab instanceof BlockDesignWindow))
		{
			saveRsbDesignItem.setText("Save " + activeTab.getDesignTask().getDesignName());
			saveRsbDesignAsItem.setText("Save " + activeTab.getDesignTask().getDesignName() + " As...");
		}

		// Applied after the active-tab logic, so lite mode always ends with Close Design hidden.
		if (HSystem.isVivadoLiteMode())
			closeDesignItem.setVisible(false);

		// In simulation standalone mode the recent project and recent IP submenus are hidden.
		if (isSimulationStandaloneMode())
		{
			openRecentProjectMenu.setVisible(false);
			openRecentIpMenu.setVisible(false);
		}
		// ioMenu, ioItem and noiseItem are created together, so one null check covers all three.
		if (null != ioMenu)
			ioMenu.setVisible(ioItem.isEnabled() || noiseItem.isEnabled());

		// Separators are tidied after every visibility change above, so they are handled against
		// the final item states.
		SwingUtils.hideSeparators(fileMenu);
		SwingUtils.hideSeparators(editMenu);
		SwingUtils.hideSeparators(viewMenu);
		SwingUtils.hideSeparators(toolsMenu);
		if (null != timingMenu)
			SwingUtils.hideSeparators(timingMenu);
		if (null != timingReportMenu)
			SwingUtils.hideSeparators(timingReportMenu);
		if (null != reportsMenu)
			SwingUtils.hideSeparators(reportsMenu);
		SwingUtils.hideSeparators(windowMenu);
		SwingUtils.hideSeparators(m_layoutMenu);
		SwingUtils.hideSeparators(flowMenu);
		SwingUtils.hideSeparators(helpMenu);
		if (debugMenu != null)
			SwingUtils.hideSeparators(debugMenu);

		// update view menu labels for navigators
		boolean flowNavigatorVisible = m_mainWindow.isFlowNavigatorVisible();
		// The toggle reads "Hide" or "Show" plus the flow navigator's name, depending on whether
		// the navigator is visible now. The mnemonic is set again after each text change.
		String tabTitle = ViewType.FLOW_NAVIGATOR.getName();
		String hideText = "Hide " + tabTitle;
		String showText = "Show " + tabTitle;
		if (flowNavigatorVisible)
		{
			toggleViewNavItem.setText(hideText);
		}
		else
		{
			toggleViewNavItem.setText(showText);
		}
		toggleViewNavItem.setMnemonic('v');

		// update view menu label for ECO navigator
		if (ecoNavigatorItem != null)
		{
			// "Show " when the ECO toolbar is set to auto-hide, otherwise "Hide ", followed by the
			// ECO navigator's tab title; it is written to both the text and the action text.
			tabTitle = (m_mainWindow.isECOToolBarAutoHide() ? "Show " : "Hide ") + ViewType.ECO_NAVIGATOR.getTabTitle();
			ecoNavigatorItem.setText(tabTitle);
			ecoNavigatorItem.setActionText(tabTitle);
		}

		// routing resources item - determine selected status
		boolean selected = FedUtils.isRoutingResourcesVisible(getActiveProjectTab());
		// The check state is read from the active project tab that getActiveProjectTab returns,
		// which can be null when no tab is open.
		routingResourcesItem.setSelected(selected);

		if (null != runMenu)
		{
			// Run is visible only when the window has an active project tab whose design is a
			// simulation.
			runMenu.setVisible(m_mainWindow.getActiveProjectTab() != null &&
							   m_mainWindow.getActiveProjectTab().getDesign().isSimulation());
		}

		// //////// TIMING //////////
		if (null != timingReportMenu)
		{
			// enable requires an active tab that has a REPORT_TIMING command which can show. The
			// revamp layout keeps the submenu visible and toggles enablement; the classic layout
			// shows or hides it instead.
			boolean enable = activeTab != null
							 && activeTab.findCommand(ActionCommand.REPORT_TIMING) != null
							 && activeTab.findCommand(ActionCommand.REPORT_TIMING).canShow();
			if (HSystem.showRevampMenu())
			{
				timingReportMenu.setVisible(true);
				timingReportMenu.setEnabled(enable);
			}
			else
			{
				timingReportMenu.setVisible(enable);
			}
		}
	}

	void openExampleProject(String path)
	{
		// The path is checked on disk first. A missing example gets an error dialog; otherwise it
		// opens through getPlanAheadTab with the example flag set.
		if (!new File(path).exists())
		{
			MessageDialogs.showMessage(m_mainWindow,
									  "Unable to find example project: " + path + ". Please check your installation.", "Missing File", JOptionPane.ERROR_MESSAGE);
		}
		else
		{
			getPlanAheadTab().openProject(path, true /* example design */);
		}
	}

	// Adds the 'Open Example' menus to parentMenu.
	public void addOpenExampleProjectMenus(JComponent parentMenu)
	{
		// Removes all children first, so repeated calls rebuild the menu instead of appending to
		// it.
		parentMenu.removeAll();

		// Three family submenus, filled in interleaved order below and added to parentMenu at the
		// end. Each item is enabled only if no long task is running when the menus are built.
		SubMenu webpackMenu = new SubMenu("7 Series Kintex", PaResourceKeys.MainMenuMgr_7_SERIES_KINTEX);
		SubMenu winterfellWebpackMenu = new SubMenu("7 Series Virtex", PaResourceKeys.MainMenuMgr_7_SERIES_VIRTEX);
		SubMenu winterfellWebpackSevenSeriesMenu = new SubMenu("7 Series Webpack", PaResourceKeys.MainMenuMgr_7_SERIES_WEBPACK);
		SubMenu winterfellZynqMenu = new SubMenu("7 Series Zynq", PaResourceKeys.MainMenuMgr_7_SERIES_ZYNQ);

		String largeRtlText = "Large mixed-language RTL project";
		String rtlWebpackExampleText = "Small RTL project - Kintex-7";
		// Each label pads its first part toward the pixel width of largeRtlText, the longest
		// description, so the second parts start in roughly the same column.
		String rtlWebpackExampleMenuText = buildPaddedLabel("BFT Core", "Small RTL project", largeRtlText, PaResourceKeys.MainMenuMgr_SMALL_RTL_PROJECT_KINTEX_7);
		MenuItem rtlWebpackExampleMenuItem = new MenuItem(rtlWebpackExampleMenuText, PaResourceKeys.MainMenuMgr_SMALL_RTL_PROJECT_KINTEX_7);
		rtlWebpackExampleMenuItem.setEnabled(!HSystem.isLongTaskRunning());
		// Each example item gets its own listener class constructed with this manager.
		rtlWebpackExampleMenuItem.addActionListener(new BftExampleAction(this));
		webpackMenu.add(rtlWebpackExampleMenuItem);

		String rtlExampleText = "Small RTL project - Virtex-7";
		String rtlExampleMenuText = buildPaddedLabel("BFT Core", "Small RTL project", largeRtlText, PaResourceKeys.MainMenuMgr_SMALL_RTL_PROJECT_VIRTEX_7);
		MenuItem rtlExampleMenuItem = new MenuItem(rtlExampleMenuText, PaResourceKeys.MainMenuMgr_SMALL_RTL_PROJECT_VIRTEX_7);
		rtlExampleMenuItem.setEnabled(!HSystem.isLongTaskRunning());
		rtlExampleMenuItem.addActionListener(new Virtex7ExampleAction(this));
		winterfellWebpackMenu.add(rtlExampleMenuItem);

		String rtlWebpackIpExampleText = "Small RTL project - Webpack";
		String rtlWebpackIpExampleMenuText = buildPaddedLabel("BFT Core", "Small RTL project", largeRtlText,
															  PaResourceKeys.MainMenuMgr_SMALL_RTL_PROJECT_WEBPACK);
		MenuItem rtlWebpackIpExampleMenuItem = new MenuItem(rtlWebpackIpExampleMenuText, PaResourceKeys.MainMenuMgr_SMALL_RTL_PROJECT_WEBPACK);
		rtlWebpackIpExampleMenuItem.setEnabled(!HSystem.isLongTaskRunning());
		rtlWebpackIpExampleMenuItem.addActionListener(new WebpackExampleAction(this));
		winterfellWebpackSevenSeriesMenu.add(rtlWebpackIpExampleMenuItem);

		String rtlIpExampleText = "Small IP project - Kintex-7";
		String rtlIpExampleMenuText = buildPaddedLabel("Wavegen (HDL)", "Small IP project", largeRtlText, PaResourceKeys.MainMenuMgr_SMALL_IP_PROJECT_KINTEX_7);
		MenuItem rtlIpExampleMenuItem = new MenuItem(rtlIpExampleMenuText, PaResourceKeys.MainMenuMgr_SMALL_IP_PROJECT_KINTEX_7);
		rtlIpExampleMenuItem.setEnabled(!HSystem.isLongTaskRunning());
		rtlIpExampleMenuItem.addActionListener(new Kintex7WaveHdlExampleAction(this));
		webpackMenu.add(rtlIpExampleMenuItem);

		String rtlVirtexIpExampleText = "Small IP project - Virtex-7";
		String rtlVirtexIpExampleMenuText = buildPaddedLabel("Wavegen (HDL)", "Small IP project", largeRtlText, PaResourceKeys.MainMenuMgr_SMALL_IP_PROJECT_VIRTEX_7);
		MenuItem rtlVirtexIpExampleMenuItem = new MenuItem(rtlVirtexIpExampleMenuText, PaResourceKeys.MainMenuMgr_SMALL_RTL_PROJECT_VIRTEX_7);
		rtlVirtexIpExampleMenuItem.setEnabled(!HSystem.isLongTaskRunning());
		rtlVirtexIpExampleMenuItem.addActionListener(new WaveHdlVirtex7Listener(this));
		winterfellWebpackMenu.add(rtlVirtexIpExampleMenuItem);

		String rtlWebpackGlitchIpExampleText = "Small IP project - Webpack";
		String rtlWebpackGlitchIpExampleMenuText = buildPaddedLabel("Wavegen (HDL)", "Small IP project", largeRtlText,
																	PaResourceKeys.MainMenuMgr_SMALL_IP_PROJECT_WEBPACK);
		MenuItem rtlWebpackGlitchIpExampleMenuItem = new MenuItem(rtlWebpackGlitchIpExampleMenuText, PaResourceKeys.MainMenuMgr_SMALL_IP_PROJECT_WEBPACK);
		rtlWebpackGlitchIpExampleMenuItem.setEnabled(!HSystem.isLongTaskRunning());
		rtlWebpackGlitchIpExampleMenuItem.addActionListener(new WaveHdlWebpackExampleListener(this));
		winterfellWebpackSevenSeriesMenu.add(rtlWebpackGlitchIpExampleMenuItem);

		String largeRtlExampleText = "Large mixed-language RTL project - Kintex-7";
		String largeRtlExampleMenuText = buildPaddedLabel("CPU (HDL)", "Large mixed-language RTL project", largeRtlText,
														  PaResourceKeys.MainMenuMgr_LARGE_MIXED_LANGUAGE_RTL_PROJECT_KINTEX_7);
		MenuItem largeRtlExampleMenuItem = new MenuItem(largeRtlExampleMenuText, PaResourceKeys.MainMenuMgr_LARGE_MIXED_LANGUAGE_RTL_PROJECT_KINTEX_7);
		largeRtlExampleMenuItem.setEnabled(!HSystem.isLongTaskRunning());
		largeRtlExampleMenuItem.addActionListener(new CpuHdlKintex7ExampleListener(this));
		webpackMenu.add(largeRtlExampleMenuItem);

		String largeRtlWinterfellXC7VX690TExampleText = "Large mixed-language RTL project - Virtex-7";
		String largeRtlWinterfellXC7VX690TExampleMenuText = buildPaddedLabel("CPU (HDL)", "Large mixed-language RTL project", largeRtlText,
																			 PaResourceKeys.MainMenuMgr_LARGE_MIXED_LANGUAGE_RTL_PROJECT_VIRTEX_7);
		MenuItem largeRtlWinterfellXC7VX690TExampleMenuItem = new MenuItem(largeRtlWinterfellXC7VX690TExampleMenuText,
																		   PaResourceKeys.MainMenuMgr_LARGE_MIXED_LANGUAGE_RTL_PROJECT_VIRTEX_7);
		largeRtlWinterfellXC7VX690TExampleMenuItem.setEnabled(!HSystem.isLongTaskRunning());
		largeRtlWinterfellXC7VX690TExampleMenuItem.addActionListener(new CpuHdlVirtex7ExampleListener(this));
		winterfellWebpackMenu.add(largeRtlWinterfellXC7VX690TExampleMenuItem);

		String synthNetlistText = "Large synthesized netlist project - Kintex-7";
		String synthNetlistMenuText = buildPaddedLabel("CPU (Synthesized)", "Large synthesized netlist project", largeRtlText,
													   PaResourceKeys.MainMenuMgr_LARGE_SYNTHESIZED_NETLIST_PROJECT);
		MenuItem synthNetlistMenuItem = new MenuItem(synthNetlistMenuText, PaResourceKeys.MainMenuMgr_LARGE_SYNTHESIZED_NETLIST_PROJECT);
		synthNetlistMenuItem.setEnabled(!HSystem.isLongTaskRunning());
		synthNetlistMenuItem.addActionListener(new CpuNetlistKintex7ExampleListener(this));
		webpackMenu.add(synthNetlistMenuItem);

		// Added in this order, followed by the embedded design item at the top level of
		// parentMenu.
		parentMenu.add(winterfellWebpackSevenSeriesMenu);
		parentMenu.add(webpackMenu);
		parentMenu.add(winterfellWebpackMenu);

		// Sits at the top level, outside the family submenus, with the same long-task enable rule.
		MenuItem embeddedDesignMenuItem = new MenuItem("Embedded Design...", PaResourceKeys.MainMenuMgr_EMBEDDED_DESIGN);
		embeddedDesignMenuItem.setEnabled(!HSystem.isLongTaskRunning());
		embeddedDesignMenuItem.addActionListener(new OpenEmbeddedExampleAction(this));
		parentMenu.add(embeddedDesignMenuItem);
	}

	/**
	 * Strings passed to this method are designed to be placed on the same menu line, so we're making the first item have the same length as the third item (the longest one)
	 */
	private String buildPaddedLabel(String firstPart, String secondPart, String thirdPart, HResource res)
	{
		// Text is measured with the font of a throwaway MenuItem created for res. The third part
		// only sets the target width and is not part of the result.
		MenuItem mi = new MenuItem("", res);
		FontMetrics fontMetrics = mi.getFontMetrics(mi.getFont());

		// Example: third part 300 px, first part 60 px, space 4 px gives 240/4 = 60 spaces.
		// Integer division drops any remainder. If the first part is wider, the count is zero or
		// negative and no spaces are added.
		int mismatch = fontMetrics.stringWidth(thirdPart) - fontMetrics.stringWidth(firstPart);
		int nbSpaces = mismatch / fontMetrics.stringWidth(" ");
		StringBuilder sb = new StringBuilder(firstPart);
		for (int i = 0; i < nbSpaces; i++)
			sb.append(" ");
		sb.append(secondPart);
		return sb.toString();
	}

	final PlanAheadTab getPlanAheadTab()
	{
		return m_mainWindow.getPlanAheadTab();
	}

	final ViewContext2 getActiveProjectTab()
	{
		// Null-safe: returns null when the window has no tab from getPlanAheadTab, instead of
		// throwing.
		return getPlanAheadTab() != null ? getPlanAheadTab().getActiveProjectTab() : null;
	}

	static boolean hasActiveProjectWithProject(final PlanAheadTab planAheadTab)
	{
		// True only when the tab has an active project tab whose project is a Tcl project.
		// planAheadTab must be non-null, and the active tab's project must be non-null.
		return planAheadTab.getActiveProjectTab() != null &&
			   planAheadTab.getActiveProjectTab().getProject().isTclProject();
	}
}
