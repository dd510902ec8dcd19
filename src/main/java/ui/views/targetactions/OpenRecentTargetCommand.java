/*
 * Command that pops up a menu at the mouse pointer for reopening recently used hardware targets,
 * auto-connecting or starting the open-target wizard. buildRecentTargetItems turns the stored
 * recent-target strings into menu items, each wired to a RecentTargetListener, and is public and
 * static so other menus can reuse it. In submenu mode, buildRecentTargetMenu wraps those items
 * together with auto-connect and wizard entries. The listeners for those two entries call back
 * into runCommandWhenHardwareOpen, which opens the Hardware Manager first and runs the requested
 * command afterwards.
 */
package ui.views.targetactions;

import java.awt.Component;
import java.awt.MouseInfo;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.CommandsProcessor;
import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.actions.SubMenu;
import ui.data.labtools.HwTarget;
import ui.data.labtools.LabTools;
import ui.dlg.ibert.RecentTargets;
import ui.frmwork.ActionCommand;
import ui.frmwork.Command;
import ui.frmwork.CommandHandler;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PAResourceKey2;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.SwingUtils;
import ui.views.PlanAheadTab2;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;
import ui.views.save.DesignTask;
import ui.views.save.PlanAheadTab;

public class OpenRecentTargetCommand extends ViewCommand {

    /**
     * Chooses the popup layout in run: true builds the three-part menu with a Recent Targets
     * submenu, false lists the recent targets flat.
     */
    private final boolean useSubmenu;

	public OpenRecentTargetCommand(ViewContext2 projectTab, boolean useSubmenu) {
		super(projectTab);
        this.useSubmenu = useSubmenu;
	}

	@Override
	protected boolean canRun() {
		// The command is blocked while any long task is running, so no second target operation can
		// start from this menu.
		return !HSystem.isLongTaskRunning();
	}

	@Override
	public boolean canShow() {
		return projectTab.isProgramDebug();
	}

    @Override
    public boolean canShowForPage(DesignTask page) {
        return page.equals(DesignTask.PROGRAM_DEBUG);
    }

    @Override
    public boolean canRunOnTab(DesignTask page) {
        return canRun();
    }

    public String getHandlerName() {
        return "OpenRecentTarget"; 
    }    
    
    
    public void runCommandForTab(Command command, DesignTask page) {
    	if (canRunCommand()) {
            // Progress is set to indeterminate before running, since the popup has no measurable
            // progress.
            CommandsProcessor.getTaskStatus().setDeterminate(false);
    		runCommand();
    	}
    }

	@Override
	protected void run() {
		// A read-only project stops the command before any menu is built.
		if (!projectTab.checkReadOnlyProject()) return;

        JPopupMenu contextMenu = new ContextMenu();
        if (this.useSubmenu) {
            // The empty ContextMenu created above is discarded in submenu mode.
            contextMenu = buildRecentTargetMenu();
        } else {
            Collection menuItems = buildRecentTargetItems(projectTab.getPlanAheadTab());
            for (Component item : (Collection<Component>)menuItems) {
                contextMenu.add(item);
            }
        }
        // Separators can end up adjacent or at the edges, for example after the Clear List
        // separator, so duplicates are hidden before showing.
        SwingUtils.hideDuplicateSeparators(contextMenu);
        Point pt = MouseInfo.getPointerInfo().getLocation();
        SwingUtilities.convertPointFromScreen(pt, projectTab.getMainWindow());
        // The screen pointer position is converted to main-window coordinates and offset by 10
        // pixels on each axis, so the menu opens just below and to the right of the cursor.
        contextMenu.show(projectTab.getMainWindow(), pt.x + 10, pt.y + 10);
	}

    public static Collection buildRecentTargetItems(PlanAheadTab planAheadTab) {
        ArrayList menuItems = new ArrayList();
        if (planAheadTab == null) {
            // A null tab yields an empty list rather than null, so callers can always iterate and
            // call size.
            return menuItems;
        }
        // add recent hardware targets items, skipping the active target
        ArrayList ts = RecentTargets.getRecentHardwareTargets();
        HwTarget activeTarget = LabTools.getCurrentTarget();
        for (String element : (ArrayList<String>)ts) {
            // The name of the currently open target is skipped. For example, recent entries A, B
            // and C with B open produce items for A and C only.
            if (activeTarget != null && activeTarget.getName().equals(element)) {
                continue;
            } else {
                // The stored string becomes the item text and tooltip; RecentTargetListener later
                // splits this same text into its server, host, target and parameter fields.
                MenuItem menuItem = new MenuItem(element, HIcon.HARDWARE_TARGET, (HResource) null);
                HToolTipUtils.setToolTipText(menuItem, element);
                menuItem.addActionListener(new RecentTargetListener(menuItem, planAheadTab));
                menuItems.add(menuItem);
            }
        }
        // Separator and Clear List are appended only when at least one target item exists. For
        // example, A and C give four components, while a list holding only the active target gives
        // an empty list.
        if (menuItems.size() > 0) {
            // This static caption field is shared across the UI; it is assigned before the Clear
            // List item is constructed.
            HResourceUtils.ms_tipUseCaption = "Clear recent targets";
            JMenuItem menuItem = new MenuItem("Clear List", PAResourceKey2.OpenRecentTarget_CLEAR_LIST);
            menuItem.addActionListener(new ClearRecentTargetsListener());
            menuItems.add(new JPopupMenu.Separator());
            menuItems.add(menuItem);
        }
        return menuItems;
    }

    /**
     * Builds the menu with the auto connect item, the recent targets sub-menu
     * and the open target wizard item.
     */
	private JPopupMenu buildRecentTargetMenu() {
		JPopupMenu menu = new ContextMenu();
		// Add Auto Connect item
		MenuItem autoConnectMenuItem = new MenuItem(ActionCommand.AUTO_CONNECT_TARGET);
		CommandHandler autoConnectCmd = findTabCommand(ActionCommand.AUTO_CONNECT_TARGET);
		// Auto Connect stays visible but is disabled when the tab has no such command or it cannot
		// run now.
		autoConnectMenuItem.setEnabled(autoConnectCmd != null && autoConnectCmd.canRunCommand());
		autoConnectMenuItem.addActionListener(new AutoConnectListener(OpenRecentTargetCommand.this));
		menu.add(autoConnectMenuItem);
		
		// Add 'Recently Opened Target' sub-menu items
		String tip = "Open a recently opened target";
		JMenu submenu = new SubMenu("Recent Targets", PAResourceKey2.ProgramDebugTab_OPEN_RECENTLY_OPENED_TARGET);
		menu.add(submenu);
        Collection menuItems = buildRecentTargetItems(getPlanAheadTab());  
        // Disable if no item found
        submenu.setEnabled(menuItems.size() > 0);
        for (Component item : (Collection<Component>)menuItems) {
            submenu.add(item);
        }
        menu.add(submenu);
		
		// Add Open Target Wizard item
		MenuItem wizardMenuItem = new MenuItem(ActionCommand.OPEN_TARGET_WIZARD.getCaption(), ActionCommand.OPEN_TARGET_WIZARD.getIconSpec(), ActionCommand.OPEN_TARGET_WIZARD.getResource());
		wizardMenuItem.addActionListener(new OpenTargetWizardListener(OpenRecentTargetCommand.this));
		menu.add(wizardMenuItem);
		return menu;
	}
	/**
	 * Callers pass the main window's PlanAheadTab. A competing open project stops the call, and
	 * the follow-up command runs only if opening the Hardware Manager reports success.
	 */
	void runCommandWhenHardwareOpen(final PlanAheadTab planAheadTab, final ActionCommand command) {
		// Warn the user in case another project is open
		if (planAheadTab.getProgramDebugController().warnIfOtherProjectOpen()) return;
		// run the command after hardware tab is opened
		CommandHandler commandHandler = planAheadTab.findCommand(ActionCommand.OPEN_HARDWARE_MANAGER);
		if (commandHandler != null && commandHandler.canRunCommand()) {
			if (commandHandler.runCommand()) {
				// The follow-up is deferred to a later event-queue turn so the Hardware Manager
				// tab can become active first; it runs only when that active tab is a
				// PlanAheadTab2 offering a runnable command.
				SwingUtilities.invokeLater(new Runnable () {
					public void run() {
						ViewContext2 activeTab = planAheadTab.getActiveProjectTab();
						if (activeTab != null && activeTab instanceof PlanAheadTab2) {
							CommandHandler commandHandler = activeTab.findCommand(command);
							if (commandHandler != null && commandHandler.canRunCommand()) {
								commandHandler.runCommand();
							}
						}
					}
				});
			}
		}
	}
}
