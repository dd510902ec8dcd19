/*
 * Banner action that pops up the Open Hardware Target menu under the tab's main component. Each
 * click builds the menu again: an auto-connect item, a Recent Targets submenu, an Available
 * Targets submenu filled from the lab tools' inactive targets, and an open-target wizard item.
 * Each command item is enabled by its handler's canRunCommand and runs through a listener that
 * holds this action.
 */
package ui.views;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.actions.SubMenu;
import ui.data.labtools.HwTarget;
import ui.data.labtools.LabTools;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PAResourceKey2;
import ui.utils.HSystem;
import ui.utils.swing.SwingUtils;
import ui.views.targetactions.OpenRecentTargetCommand;

class DeviceListPanel extends BannerAction {
    final PlanAheadTab2 owner;
    DeviceListPanel(PlanAheadTab2 tab) {
        super();
        owner = tab;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Nothing is shown while a long task runs or when checkReadOnlyProject returns false.
        if(HSystem.checkLongTaskRunning(owner.getPlanAheadTab().getMainComponent())) return;
        if (!owner.getPlanAheadTab().checkReadOnlyProject())
            return;

        JPopupMenu menu = new ContextMenu("Open Hardware Target");
        CommandHandler connectCmd = owner.findCommand(ActionCommand.AUTO_CONNECT_TARGET);
        JMenuItem connectItem = new MenuItem(ActionCommand.AUTO_CONNECT_TARGET);
        connectItem.setEnabled(connectCmd.canRunCommand());
        connectItem.addActionListener(new RunCommandListener(this, connectCmd));
        menu.add(connectItem);

        //build the recently opened targets menu
        String recentTitle = "Open a recently opened target";
        SubMenu recentMenu = new SubMenu("Recent Targets",PAResourceKey2.ProgramDebugTab_OPEN_RECENTLY_OPENED_TARGET) ;
        menu.add(recentMenu);
                   
        Collection targetItems =OpenRecentTargetCommand.buildRecentTargetItems(owner.getPlanAheadTab());
        // Disabled when there are no recent target items.
        recentMenu.setEnabled(targetItems.size() > 0);
        // Recent target only allowed in Program and Debug view mode
        ViewContext2 vc = owner.m_mainWindow.getActiveProjectTab();
        recentMenu.setVisible(vc != null && vc.isProgramDebug());        
        for (Iterator iter = targetItems.iterator(); iter.hasNext(); ) {
            recentMenu.add((Component) iter.next());
        }
        //build and display available targets
        String availTitle = "Available Targets on Server";
        SubMenu availMenu = new SubMenu(availTitle,PAResourceKey2.ProgramDebugTab_AVAILABLE_TARGETS_ON_SERVER) ;
        // The inactive-target list is stored on the owner tab, which clears it in cleanup; the
        // submenu's enabled state follows this list.
        owner.availableTargets = LabTools.getInactiveTargets();
        availMenu.setEnabled(!owner.availableTargets.isEmpty());
        menu.add(availMenu);

        // Target items are added only when the hardware view has targets, so the submenu can be
        // enabled and still have no items.
        if ( owner.getHardwareView().hasTargets())
            {
            for (Iterator iter = owner.availableTargets.iterator(); iter.hasNext(); ) 
                {
                HwTarget target = (HwTarget) iter.next(); 
                MenuItem item= new MenuItem(target.getName(), HIcon.HARDWARE_TARGET, (HResource) null);
                item.addActionListener(new OpenDeviceListener(this, target));
                availMenu.add(item);
                }
            }
        CommandHandler openCmd = owner.findCommand(ActionCommand.OPEN_TARGET_WIZARD);
        JMenuItem openItem = new MenuItem(ActionCommand.OPEN_TARGET_WIZARD);
        openItem.setEnabled(openCmd.canRunCommand());
        openItem.addActionListener(new RunTargetCommandListener(this, openCmd));
        menu.add(openItem);
        // The popup is placed 200 pixels from the left and at the main component's height, which
        // is along its bottom edge.
        SwingUtils.showPopup(menu, owner.getPlanAheadTab().getMainComponent(), 200, owner.getPlanAheadTab().getMainComponent().getHeight());
    }
}
