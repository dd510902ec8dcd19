/*
 * Moves one given dockable frame into the west-side auto-hide area of the owning tab's docking
 * manager. PlanAheadTab installs it as the custom title-bar action of the ECO navigator frame
 * under the Synthetica look and feel.
 */
package ui.views;

import com.jidesoft.docking.AutoHideContainer;
import com.jidesoft.docking.DockContext;
import com.jidesoft.docking.DockingManager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.resource.ResourceStrings;
import ui.utils.lnf.HLookAndFeel;

/**
 * Auto hides the ECO Navigator view on the west side of the docking framework.
 */
class HideEcoNavigatorAction extends AbstractAction {

    final DockableViewFrame ecoFrame;
    final PlanAheadTab planAheadTab;

    HideEcoNavigatorAction(PlanAheadTab planAheadTab, DockableViewFrame ecoFrame) {
        this.planAheadTab = planAheadTab;
        this.ecoFrame = ecoFrame;
        
        // The icon and tooltip are set once here and read by whatever button shows the action.
        putValue(AbstractAction.SMALL_ICON, HLookAndFeel.MINIMIZE_ICON);
        putValue(AbstractAction.SHORT_DESCRIPTION, ResourceStrings.DockingHolder_HIDE_ECO_NAVIGATOR.getDescription());
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        DockingManager dkManager = planAheadTab.getDockingManager();
        AutoHideContainer container = dkManager.getAutoHideContainer(DockContext.DOCK_SIDE_WEST);
        // The current group count is used as the insertion index, so the frame becomes the last
        // group; with two groups present it goes in at index 2.
        int count = container.getGroups().size();
        dkManager.autohideFrame(ecoFrame.getKey(), DockContext.DOCK_SIDE_WEST, count);
    }
}
