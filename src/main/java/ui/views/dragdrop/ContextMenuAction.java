/*
 * Builds and shows a popup of source actions for the owner view's current selection, primary
 * actions first and then secondary ones, placed below the component that fired the event.
 */
package ui.views.dragdrop;

import com.jidesoft.swing.JidePopupMenu;

import java.awt.Component;
import java.awt.event.ActionEvent;

import ui.actions.SourceMenuActions;
import ui.views.BannerAction;

class ContextMenuAction extends BannerAction {
    
    final HierarchyView owner;
    
    ContextMenuAction(HierarchyView owner) {
        this.owner = owner;
    }
    
    public void actionPerformed(ActionEvent ae) {

        // No menu is built while the design manager reports busy or a background task holds the
        // progress bar.
        if (owner.m_project.getDesignMgr().isBusy() || owner.projectTab.checkBackgroundProgressBar()) {
            return;            
        }

        JidePopupMenu popup = new JidePopupMenu();  
        SourceMenuActions actions = new SourceMenuActions(owner.projectTab.getActiveProjectTab(), owner.m_selection.getSelectables());
        owner.addMenuItems(popup, actions.getPrimaryActions());
        owner.addMenuItems(popup, actions.getSecondaryActions());

        // The event source must be a Component; the menu opens at its bottom edge, 10 pixels left
        // of its horizontal center (for a 100-pixel-wide button, x = 40).
        Component c = (Component) ae.getSource();
        popup.show(c, c.getWidth() / 2 - 10, c.getHeight());

    }                       
}
