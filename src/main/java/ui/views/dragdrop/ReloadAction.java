/*
 * Banner action that makes its hierarchy view refresh the hierarchy when the user clicks it.
 */
package ui.views.dragdrop;

import java.awt.event.ActionEvent;

import ui.views.BannerAction;

/**
 * The "Reload..." banner link of the hierarchy view: updates the hierarchy by hand.
 */
class ReloadAction extends BannerAction {

    final HierarchyView owner;

    ReloadAction(HierarchyView owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ae) {
        owner.refreshHierarchy();
    }
}
